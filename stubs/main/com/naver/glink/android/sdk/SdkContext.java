/*
 * Stand-in for the community SDK's context (not served): the community it was set up for (a Naver
 * cafe, by Glink.init), the app's context, the member's login and the device's screen.
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.configure.Configuration;
import com.naver.glink.android.sdk.event.EventBus;
import com.naver.glink.android.sdk.login.LoginHelper;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;

public class SdkContext {
    public enum TargetType { CAFE, PLUG }

    public static class NeoidInfo {
        public String id;
    }

    public static class State {
        public final NeoidInfo neoidInfo = new NeoidInfo();
        public TargetType targetType = TargetType.CAFE;
    }

    public static class Screen {
        public Point getSize() {
            DisplayMetrics metrics = instance.context.getResources().getDisplayMetrics();
            return new Point(metrics.widthPixels, metrics.heightPixels);
        }
    }

    private static final SdkContext instance = new SdkContext();
    private static final int THEME_COLOR = Color.parseColor("#03C75A");

    private Context context;
    private final State state = new State();
    public final Configuration config = new Configuration();
    public Configuration.Target cafeConfig;
    public Configuration.Target plugConfig;

    public static SdkContext getInstance() {
        return instance;
    }

    /** Glink.init: the SDK is set up for one Naver cafe. */
    static void setUpCafe(Context context, String clientId, String clientSecret, int cafeId) {
        instance.context = context.getApplicationContext();
        instance.cafeConfig = new Configuration.Target();
        instance.cafeConfig.key = clientId;
        instance.cafeConfig.secret = clientSecret;
        instance.cafeConfig.id = cafeId;
        instance.state.targetType = TargetType.CAFE;
    }

    public boolean isCafeMode() {
        return cafeConfig != null;
    }

    public boolean isPlugMode() {
        return plugConfig != null;
    }

    /** A Naver cafe is a local (Korean) community, and the glink one. */
    public static boolean isLocal() {
        return instance.isCafeMode();
    }

    public static boolean isGlink() {
        return instance.isCafeMode();
    }

    public static boolean isProduction() {
        return instance.config.environment == Configuration.Environment.REAL;
    }

    public static boolean isStaging() {
        return instance.config.environment == Configuration.Environment.STAGING;
    }

    public static boolean isDevelopment() {
        return instance.config.environment == Configuration.Environment.DEVELOPMENT;
    }

    public static boolean isDebugBuild() {
        return instance.context != null && (instance.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Usage statistics are sent from the real service only. */
    public static boolean isJackpotEnabled() {
        return isProduction();
    }

    /** Article addresses carry the language for the global communities, not for a cafe. */
    public static boolean isLocalizedUrlEnabled() {
        return instance.isPlugMode();
    }

    public static Context getContext() {
        return instance.context;
    }

    public static Context getAppContext() {
        return instance.context == null ? null : instance.context.getApplicationContext();
    }

    public static Configuration getConfig() {
        return instance.config;
    }

    public static State getState() {
        return instance.state;
    }

    public static String getString(int id, Object... args) {
        return instance.context.getString(id, args);
    }

    public static boolean isTabletMode() {
        return instance.context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static Screen getScreen() {
        return new Screen();
    }

    /** A screen started from outside an activity needs a task of its own. */
    public static boolean shouldUseNewTask(Context context) {
        return !(context instanceof Activity);
    }

    /** The SDK would wait for the person to come back from another app; none of its screens here waits. */
    public static void setPendingFlag(Context context, boolean pending) {
    }

    /** The member's session: the Naver login's token, or null. */
    public static Object getSession() {
        return instance.context != null && LoginHelper.getInstance().isLogin(instance.context)
                ? LoginHelper.getInstance().getAccessToken() : null;
    }

    public static boolean shouldLogin() {
        return getSession() == null;
    }

    public static boolean isGuest() {
        return getSession() == null;
    }

    /** Naver's login screen; a login is told on the bus. */
    public static void login(final Activity activity) {
        OAuthLogin.getInstance().startOauthLoginActivity(activity, new OAuthLoginHandler() {
            @Override
            public void run(boolean success) {
                if (success) EventBus.post(new LoginHelper.LoginEvent());
            }
        });
    }

    /** The activity stops before its member logged in: the Naver login dialog ends with it, nothing else is open. */
    public static void handleActivityStop(Activity activity, boolean finishing) {
    }

    /** The community's colour on a control: its background, or a text's colour. */
    public void applyTheme(View view, boolean background) {
        if (background || !(view instanceof TextView)) view.setBackgroundColor(THEME_COLOR);
        else ((TextView) view).setTextColor(THEME_COLOR);
    }
}
