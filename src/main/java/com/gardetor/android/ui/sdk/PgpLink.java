package com.gardetor.android.ui.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.gardetor.android.ui.sdk.MAppPermission.AppPermissionUtils;
import com.gardetor.android.ui.sdk.language.LanguageObj;
import com.gardetor.android.ui.sdk.language.LanguageStringVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.SdkConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.google.GoogleServiceObj;

import sdk.android.util.AppUtils;

/** The SDK's entry point for the game: set-up, the game's callbacks, and the SDK's resources and texts. */
public class PgpLink {
	public interface CallBackListener {
		void OnLoginListener(long guid, int is_guest, String email, int login_type);
		void OnNoLoginCloseListener();
		void OnLogoutListener();
		void OnNoAgreeNoLoginCloseListener();
		void OnAllFirstAgreeNoLoginCloseListener();
		void OnCheckActivityCloseListener();
	}

	private static CallBackListener callBackListener = null;
	private static Activity curAct = null;
	private static GoogleServiceObj googleService = null;
	private static LanguageStringVO languageString = null;

	public static CallBackListener getCallBackListener() { return callBackListener; }
	public static void setCallBackListener(CallBackListener listener) { callBackListener = listener; }

	/** Sets the SDK up on the game's activity and runs its handshake with the platform server (blocks). */
	public static void init(Activity activity, String appId, String gameVer) {
		if (curAct == null) {
			activity.getApplication().registerActivityLifecycleCallbacks(successor);
		}
		curAct = activity;
		googleService = new GoogleServiceObj(activity);
		Pgmp2Sdk.getInstance().initGame(appId, gameVer);
	}

	/** When the activity the SDK was set up on is gone, the next one the person sees takes its place. */
	private static final Application.ActivityLifecycleCallbacks successor = new Application.ActivityLifecycleCallbacks() {
		public void onActivityResumed(Activity activity) {
			if (curAct == null || curAct.isFinishing() || curAct.isDestroyed()) {
				curAct = activity;
				googleService = new GoogleServiceObj(activity);
			}
		}
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
		public void onActivityStarted(Activity activity) { }
		public void onActivityPaused(Activity activity) { }
		public void onActivityStopped(Activity activity) { }
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
		public void onActivityDestroyed(Activity activity) { }
	};

	/** The same set-up, then the permission screen; with every permission already granted the game goes on at once. */
	public static void initPermission(Activity activity, String appId, String gameVer, String[] permissions, String drawableName) {
		init(activity, appId, gameVer);
		Pgmp2Sdk.getInstance().useMPermmsionAgree(permissions, drawableName);
		if (Pgmp2Sdk.getInstance().getDoNotAllowPermissions(activity, activity, permissions) == null
				&& AppPermissionUtils.getCallBackListener() != null) {
			AppPermissionUtils.getCallBackListener().OnMAppPermissionAllGrantsClientGameListener();
		}
	}

	/** Logs the character's level on the platform server. */
	public static void gameUserLevel(String serverName, int level, String roleName) {
		Pgmp2Sdk.getInstance().gameUserLevelAPI(serverName, level, roleName);
	}

	/** Shows the SDK's floating menu at a side of the screen (WidgetMenu's POS_* values). */
	public static void showWidgetMenu(int position) { WidgetMenu.getInstance().show(position); }
	public static void hideWidgetMenu() { WidgetMenu.getInstance().hide(); }

	public static Activity getCurAct() { return curAct; }
	public static Context getCurCtx() { return curAct; }
	public static Application getCurApp() { return curAct == null ? null : curAct.getApplication(); }
	public static GoogleServiceObj getGoogleService() { return googleService; }

	/** The SDK's texts: Taiwanese Chinese on a zh_TW device, Korean elsewhere. */
	public static LanguageStringVO getLanguageString() {
		if (languageString == null) {
			languageString = new LanguageObj().setting(
					SdkConst.LOCALE_LANGUAGE_zh_TW.equals(AppUtils.getLocaleLanguageCode()) ? 21 : 0);
		}
		return languageString;
	}

	public static String getDirNameWebView() { return SdkConst.DIRNAME_WEBVIEW; }

	public static int getResourceId(String name) { return AppUtils.getResId(name, curAct, curAct.getPackageName()); }
	public static int getResourceIdToDrawable(String name) { return AppUtils.getResIdToDrawable(name, curAct, curAct.getPackageName()); }
	public static int getResourceIdToLayout(String name) { return AppUtils.getResIdToLayout(name, curAct, curAct.getPackageName()); }
	public static int getResourceIdToDimen(String name) { return AppUtils.getResIdToDimen(name, curAct, curAct.getPackageName()); }
	public static int getResourceIdToRaw(String name) { return AppUtils.getResIdToRaw(name, curAct, curAct.getPackageName()); }

	/** The layout's variant for the display bits (name_bits) when there is one, else the layout itself. */
	public static int getResourceIdToLayout(String name, int displayBitValue) {
		int variant = displayBitValue != 0 ? getResourceIdToLayout(name + "_" + displayBitValue) : 0;
		return variant != 0 ? variant : getResourceIdToLayout(name);
	}
}
