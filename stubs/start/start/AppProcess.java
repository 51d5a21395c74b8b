package start;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.gardetor.android.ui.sdk.PgpLink;
import com.naver.kaleido.KaleidoManager;

/**
 * The app's process ending: its statics and singletons go back to what a new process has. (Under
 * Robolectric the classes outlive the app, so a restart and each test's new app need this.)
 */
public class AppProcess {
    private static final String[] CLASSES = { // libraries first: the app's singletons hand them listeners as they are made
        "com.naver.glink.android.sdk.Glink", "android.support.v4.content.FileProvider",
        "com.gardetor.android.ui.sdk.PgpLink", "com.gardetor.android.ui.sdk.WidgetMenu",
        "com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk", "com.gardetor.android.ui.sdk.MAppPermission.AppPermissionUtils",
        "com.gardetor.android.ui.sdk.pay.PayPlugin", "com.gardetor.android.ui.sdk.admob.AdMobPlugin",
        "com.gardetor.android.ui.sdk.gamegrade.GameGradePlugin", "com.gardetor.android.ui.sdk.igaworks.IGAWroksPlugin",
        "com.gardetor.android.ui.sdk.obbfile.ObbFilePlugin", "com.gardetor.android.ui.sdk.pgmp2sdk.sns.google.PgpGoogle",
        "com.gardetor.android.ui.sdk.pgmp2sdk.sns.facebook.PgpFaceBook", "com.gardetor.android.ui.sdk.pgmp2sdk.sns.naver.PgpNaver",
        "com.elmelix.gundo3D.google.GamePlatformSdk", "com.elmelix.gundo3D.google.PermissionActivity",
        "com.elmelix.gundo3D.google.OrderManager", "com.telvotec.x3dgame.X3DGameActivity",
        "com.telvotec.x3dgame.lib.PlatformHelper", "com.telvotec.x3dgame.lib.NotificationHelper",
        "com.telvotec.x3dgame.lib.UnitySplashSDK", "sdk.android.util.SharedPreferencesUtils",
        "com.naver.glink.android.sdk.SdkContext", "com.naver.glink.android.sdk.alarm.PlugAlarm", "com.naver.glink.android.sdk.util.SdkValidator",
    };
    /** Classes whose final statics hold objects of the process (the event bus, the realtime sessions): made anew in place. */
    private static final String[] FINAL_HOLDERS = {
        "com.naver.glink.android.sdk.event.EventBus", "com.naver.glink.android.sdk.kaleido.KaleidoConnector",
        "com.naver.glink.android.sdk.api.requests.Requests",
    };

    /** Singletons that the app first makes with its context (PgpLink's activity): made anew once it has one again. */
    private static final List<String> MADE_WITH_CONTEXT = Arrays.asList("com.gardetor.android.ui.sdk.igaworks.IGAWroksPlugin",
        "com.gardetor.android.ui.sdk.pgmp2sdk.sns.facebook.PgpFaceBook", "com.gardetor.android.ui.sdk.pgmp2sdk.sns.naver.PgpNaver");
    private static final Set<Class<?>> unmade = new LinkedHashSet<>();

    public static void kill() throws Exception {
        for (String name : CLASSES) {
            clear(name);
            if (MADE_WITH_CONTEXT.contains(name)) unmade.add(Class.forName(name));
            else renew(Class.forName(name));
        }
        // the realtime service keeps its values (as the community's servers keep theirs): only the app's holders end
        Map<?, ?> store = (Map<?, ?>) held(KaleidoManager.class, null, "store");
        synchronized (store) {
            for (Object stored : store.values()) ((Collection<?>) held(stored.getClass(), stored, "holders")).clear();
        }
        KaleidoManager.init(null);
        for (String name : FINAL_HOLDERS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) continue;
                field.setAccessible(true);
                Object held = field.get(null);
                if (held == null || held.getClass().getName().startsWith("java.")) continue;
                try {
                    Constructor<?> constructor = held.getClass().getDeclaredConstructor();
                    constructor.setAccessible(true);
                    copy(constructor.newInstance(), held);
                } catch (NoSuchMethodException e) {
                    // not made without arguments: not the process's state
                }
            }
        }
    }

    /** The new process's singletons that need the app's context, once the app has set it. */
    public static void makeWithContext() throws Exception {
        if (unmade.isEmpty() || PgpLink.getCurCtx() == null) return;
        for (Class<?> cls : unmade) renew(cls);
        unmade.clear();
    }

    /** The classes' statics go back to a new process's (the tests start the servers' stand-ins afresh with this too). */
    public static void clear(String... names) throws Exception {
        for (String name : names) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Collection) ((Collection<?>) value).clear();
                else if (value instanceof Map) ((Map<?, ?>) value).clear();
                else if (!Modifier.isFinal(field.getModifiers())) field.set(null, defaultOf(field.getType()));
            }
        }
    }

    private static Object held(Class<?> cls, Object of, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    private static void copy(Object fresh, Object into) throws Exception {
        for (Class<?> cls = into.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                field.set(into, field.get(fresh));
            }
        }
    }

    /**
     * A singleton held in a final field gets the fields of a newly made one, its inner listeners included
     * (one in a plain static field is made anew).
     */
    private static void renew(Class<?> cls) throws Exception {
        for (Field field : cls.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == cls && !Modifier.isFinal(field.getModifiers())) return;
        }
        Method getInstance;
        Constructor<?> constructor;
        try {
            getInstance = cls.getMethod("getInstance");
            constructor = cls.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            return;
        }
        constructor.setAccessible(true);
        Object current = getInstance.invoke(null);
        Object fresh = constructor.newInstance();
        for (Field field : cls.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            Object value = field.get(fresh);
            field.set(current, value);
            for (Field outer : value == null ? new Field[0] : value.getClass().getDeclaredFields()) {
                if (outer.getName().equals("this$0")) { // a listener the new one made belongs to the kept one
                    outer.setAccessible(true);
                    outer.set(value, current);
                }
            }
        }
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type.isPrimitive()) return (byte) 0;
        return null;
    }
}
