/*
 * The start's host: plays the Android system around the app under Robolectric (activity stack,
 * services, alarms, permission answers, other apps' results) and the game's Unity scripts (calls on
 * the game activity, static calls by class name), and prints what the game and the person see.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.Permission;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

public class Host {
    /** An activity on the stack, with who started it for which result. */
    static class Screen {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Activity caller;
        int requestCode;
        boolean stopped;
    }

    /** The runtime permissions of the manifest; the rest are granted when the app is installed. */
    private static final List<String> DANGEROUS = Arrays.asList("android.permission.RECORD_AUDIO",
            "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_SETTINGS");

    private final PrintStream out;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final List<Screen> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private ShadowActivity.PermissionsRequest lastPermissionRequest;
    private ShadowActivity.PermissionsRequest openPermissionRequest;
    private Activity permissionActivity;
    private ShadowActivity.IntentForResult outside;
    private Activity outsideCaller;
    private int toastsSeen;
    private final Set<Notification> notificationsSeen = Collections.newSetFromMap(new IdentityHashMap<>()); // one that replaces another is new too
    private String lastScreen = "";
    private final Map<String, String> pages = new HashMap<>();
    private int startId;
    private boolean deviceReady;
    private boolean ended;

    /** The app's System.exit, turned back to the host: the app's process ends, not the start. */
    static class AppExit extends Error {
        AppExit() {
            super("the app's process exited");
        }
    }

    public Host(PrintStream out) {
        this.out = out;
        final Thread appThread = Thread.currentThread(); // the app's main thread; the start's own exit is on another
        System.setSecurityManager(new SecurityManager() {
            // Every permission check passes here, unlike java.lang.SecurityManager, whose
            // checkPermission asks the access controller and throws AccessControlException when
            // the permission is not granted. Only checkExit refuses anything, and only on the
            // app's thread.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                if (Thread.currentThread() == appThread) throw new AppExit();
            }
        });
    }

    /** Starts the servers of this machine, then the app's process with its launcher activity. */
    public void launch() throws Exception {
        startProcess();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
        settle();
        report();
    }

    /** The servers of this machine, then the app's process: its providers and services. */
    private void startProcess() throws Exception {
        PlatformServer.shared();
        backend();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class))
                        .create(provider);
            }
        }
        if (info.services != null) {
            for (ServiceInfo service : info.services) {
                ServiceController<? extends Service> controller =
                        Robolectric.buildService(Class.forName(service.name).asSubclass(Service.class)).create();
                services.put(service.name, controller);
                shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, service.name),
                        controller.get().onBind(new Intent()));
            }
        }
        if (!deviceReady) device();
        deviceReady = true;
        ended = false;
    }

    /** The game's backend, at the address the app is set to use. */
    public static BackendServer backend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return BackendServer.shared(app.getPackageManager().getApplicationInfo(app.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("backendUrl"));
    }

    /** The Play Store's billing service this phone offers (tests may put in another). */
    public static IInAppBillingService.Stub playStore;

    /** The Play Store is installed: its billing service is found and bound as the system would. */
    private void installPlayStore() {
        if (playStore == null) playStore = new PlayStore();
        Intent bind = new Intent(PlayStore.BIND).setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), playStore);
    }

    /** A phone's state the app reads: install-time permissions, brightness settings, the battery, no settings-write grant yet. */
    private void device() throws Exception {
        installPlayStore();
        String storeType = System.getProperty("start.store"); // the app's store build, when the start is given one
        if (storeType != null) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString("storeType", storeType);
        }
        for (String permission : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (!DANGEROUS.contains(permission)) shadowApp.grantPermissions(permission);
        }
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        PrintStream console = System.err;
        System.setErr(new PrintStream(OutputStream.nullOutputStream())); // Robolectric notes the broadcast there
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_SCALE, 100));
        System.setErr(console);
        allowWriteSettings(false);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMinutes(1)); // the phone has been on for a while
        // the phone's media player plays any video it is given, for a minute (no picture is drawn)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /**
     * What a person sets up on the phone: "google-account <email>" signs that Google account in to the app;
     * "revoke <permission>" takes a permission back in the phone's settings, and the system ends the app for it;
     * "location <latitude> <longitude>": the phone's GPS reports that fix.
     */
    private void device(List<String> args) throws Exception {
        if (args.get(0).equals("location")) {
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(args.get(1)));
            fix.setLongitude(Double.parseDouble(args.get(2)));
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(fix);
            return;
        }
        if (args.get(0).equals("revoke")) {
            shadowApp.denyPermissions(args.get(1));
            end();
            out.println("[app process killed]  (start it again with: restart)");
            return;
        }
        if (!args.get(0).equals("google-account")) throw new IllegalArgumentException("unknown device setting " + args.get(0));
        String email = args.get(1);
        JSONObject account = new JSONObject();
        account.put("id", String.valueOf(1000000000L + Math.abs(email.hashCode())));
        account.put("email", email);
        account.put("displayName", email.substring(0, email.indexOf('@')));
        account.put("givenName", email.substring(0, email.indexOf('@')));
        account.put("familyName", "");
        account.put("expirationTime", System.currentTimeMillis() / 1000 + 3600);
        account.put("obfuscatedIdentifier", email);
        account.put("grantedScopes", new org.json.JSONArray().put("profile").put("email"));
        // GoogleSignInAccount's own JSON form, read as Play services keeps a signed-in account
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(GoogleSignInAccount.zaa(account.toString()),
                GoogleSignInOptions.DEFAULT_SIGN_IN);
    }

    private void allowWriteSettings(boolean allowed) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    public void run(BufferedReader in) throws Exception {
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            try {
                exec(line);
            } catch (Throwable e) {
                failed(e);
            }
            try {
                settle();
            } catch (Throwable e) {
                failed(e);
                settle();
            }
            report();
        }
    }

    /** An error is printed; the app's exit ends its process (what it asked of the system before goes on). */
    private void failed(Throwable e) throws Exception {
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            if (cause instanceof AppExit) {
                ShadowProcess.clearKilledProcesses();
                end();
                out.println("[app process killed]");
                return;
            }
        }
        out.println("[error] " + (e instanceof InvocationTargetException ? e.getCause() : e));
    }

    // ---------------------------------------------------------------- commands

    public Object exec(String line) throws Exception {
        List<String> words = split(line);
        String cmd = words.get(0);
        List<String> args = words.subList(1, words.size());
        switch (cmd) {
            case "call":
                return show(invoke(gameActivity(), gameActivity().getClass(), args.get(0), args.subList(1, args.size())));
            case "static": {
                // AndroidJavaClass(cls).CallStatic(method, args), or CallStatic("getInstance").Call(method, args) for getInstance.method
                Class<?> cls = Class.forName(args.get(0));
                String[] methods = args.get(1).split("\\.");
                Object target = methods.length > 1 ? invoke(null, cls, methods[0], new ArrayList<>()) : null;
                return show(invoke(target, target != null ? target.getClass() : cls, methods[methods.length - 1],
                        args.subList(2, args.size())));
            }
            case "tap":
                View view = args.isEmpty() ? firstClickable(topWindow()) : find(line.substring(4).trim());
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent(); // the touch reaches the row
                if (!view.isEnabled()) {
                    out.println("[disabled] " + (args.isEmpty() ? "the screen" : line.substring(4).trim()) + ": the tap does nothing");
                    return null;
                }
                if (view.hasOnClickListeners() || view instanceof CompoundButton) view.performClick();
                else touch(view); // a view that follows the finger itself gets the press and the release
                return null;
            case "scroll":
                swipe(find(args.get(0)), args.get(1).equals("up"));
                return null;
            case "type":
                String[] parts = line.split(" +", 3);
                ((EditText) find(parts[1])).setText(parts.length > 2 ? parts[2] : "");
                return null;
            case "back":
                back();
                return null;
            case "grant":
            case "deny":
                answerPermissions(cmd.equals("grant"));
                return null;
            case "result":
                answerOutside(args.get(0).equals("ok"), args.size() > 1 ? args.get(1) : null);
                return null;
            case "wait":
                passTime(Long.parseLong(args.get(0)));
                return null;
            case "screen":
                lastScreen = "";
                return null;
            case "device":
                device(args);
                return null;
            case "server":
                PlatformServer.shared().operate(args);
                return null;
            case "submit":
                submit(args);
                return null;
            case "restart":
                restart();
                return null;
            default:
                throw new IllegalArgumentException("unknown command " + cmd);
        }
    }

    private Object show(Object value) {
        if (value != NOTHING) {
            out.println("= " + (value instanceof byte[] ? ((byte[]) value).length + " bytes" : value));
        }
        return value;
    }

    private static final Object NOTHING = new Object();

    /** The activity the game's scripts talk to: the newest Unity player activity. */
    public Activity gameActivity() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).activity instanceof com.unity3d.player.UnityPlayerActivity) {
                return stack.get(i).activity;
            }
        }
        throw new IllegalStateException("no game activity is running");
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    private Object invoke(Object target, Class<?> cls, String name, List<String> args) throws Exception {
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.size()
                    && (target != null || Modifier.isStatic(method.getModifiers()))) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    values[i] = convert(args.get(i), types[i]);
                }
                method.setAccessible(true);
                Object result = method.invoke(target, values);
                return method.getReturnType() == void.class ? NOTHING : result;
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name + " with " + args.size() + " arguments");
    }

    private Object convert(String value, Class<?> type) {
        if (Activity.class.isAssignableFrom(type)) return gameActivity();
        if (type.isInterface()) return callbacks(type);
        if (type == int.class || type == Integer.class) return Integer.parseInt(value);
        if (type == long.class || type == Long.class) return Long.parseLong(value);
        if (type == float.class || type == Float.class) return Float.parseFloat(value);
        if (type == double.class || type == Double.class) return Double.parseDouble(value);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(value);
        if (type == String[].class) return value.isEmpty() ? new String[0] : value.split(",");
        if (type == String.class) return value;
        throw new IllegalArgumentException("cannot pass " + type.getSimpleName() + " from the input");
    }

    /** What the game's script hands in as a listener (Unity's AndroidJavaProxy): each call is printed. */
    private Object callbacks(Class<?> type) {
        return java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            out.println("[game] " + type.getSimpleName() + "." + method.getName() + " "
                    + (args == null ? "" : Arrays.toString(args)));
            // Every listener call returns null, unlike Unity's AndroidJavaProxy, which hands back
            // what the script's method returns. A listener method with a primitive return type
            // therefore makes the proxy throw NullPointerException.
            return null;
        });
    }

    /** Words split on spaces; '...' keeps spaces, {...} and [...] run to their closing bracket, "" is empty. */
    static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            if (c == ' ') {
                i++;
            } else if (c == '\'') {
                int end = line.indexOf('\'', i + 1);
                words.add(line.substring(i + 1, end));
                i = end + 1;
            } else if (line.startsWith("\"\"", i)) {
                words.add("");
                i += 2;
            } else if (c == '{' || c == '[') {
                int depth = 0;
                int j = i;
                boolean quoted = false;
                for (; j < line.length(); j++) {
                    char d = line.charAt(j);
                    if (d == '"' && line.charAt(j - 1) != '\\') quoted = !quoted;
                    if (!quoted && (d == '{' || d == '[')) depth++;
                    if (!quoted && (d == '}' || d == ']') && --depth == 0) break;
                }
                words.add(line.substring(i, Math.min(j + 1, line.length())));
                i = j + 1;
            } else {
                int end = line.indexOf(' ', i);
                end = end < 0 ? line.length() : end;
                words.add(line.substring(i, end));
                i = end;
            }
        }
        return words;
    }

    /** The view on the top window with this id name, else the one showing this text. */
    public View find(String name) {
        View root = topWindow();
        View found = find(root, name, true);
        if (found == null) found = find(root, name, false);
        if (found == null) throw new IllegalArgumentException("no view '" + name + "' on the screen");
        return found;
    }

    private View find(View view, String name, boolean byId) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (byId ? name.equals(idName(view))
                : view instanceof TextView && (name.contentEquals(((TextView) view).getText())
                        || ((TextView) view).getHint() != null && name.contentEquals(((TextView) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name, byId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger drags the view's content: toward its top (the finger moves down) or toward its end. */
    private void swipe(View view, boolean towardTop) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = towardTop ? view.getHeight() / 8f : view.getHeight() * 7 / 8f;
        float to = towardTop ? view.getHeight() * 7 / 8f : view.getHeight() / 8f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, to, 0));
    }

    private void touch(View view) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** What a tap anywhere on the screen hits: its first clickable view. */
    private View firstClickable(View view) {
        if (view.getVisibility() == View.VISIBLE && view.isClickable()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && activityOf(dialog.getContext()) == top()) return dialog;
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private View topWindow() {
        Dialog dialog = topDialog();
        if (dialog != null) return dialog.getWindow().getDecorView();
        return top().getWindow().getDecorView();
    }

    private void back() {
        Dialog dialog = topDialog();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        if (dialog != null) {
            dialog.dispatchKeyEvent(down);
            dialog.dispatchKeyEvent(up);
        } else {
            top().dispatchKeyEvent(down);
            top().dispatchKeyEvent(up);
        }
    }

    private void answerPermissions(boolean grant) {
        if (openPermissionRequest == null) throw new IllegalStateException("no permission request is open");
        String[] permissions = openPermissionRequest.requestedPermissions;
        int[] results = new int[permissions.length];
        // One answer covers every permission of the request, so all are granted or all are denied.
        // Android's dialog instead lets the person answer each permission in turn.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowApp.grantPermissions(permissions);
        } else {
            shadowApp.denyPermissions(permissions);
        }
        Activity activity = permissionActivity;
        int code = openPermissionRequest.requestCode;
        openPermissionRequest = null;
        activity.onRequestPermissionsResult(code, permissions, results);
    }

    /** Another app (camera, album, settings) hands back its result; a file stands for the photo. */
    private void answerOutside(boolean ok, String file) throws Exception {
        if (outside == null) throw new IllegalStateException("no other app is open");
        Intent data = null;
        if (ok && file != null) {
            Uri output = outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (InputStream in = new FileInputStream(file);
                     OutputStream os = app.getContentResolver().openOutputStream(output)) {
                    in.transferTo(os);
                }
            } else {
                data = new Intent().setData(Uri.fromFile(new java.io.File(file)));
            }
        }
        if (ok && Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(outside.intent.getAction())) {
            allowWriteSettings(true);
        }
        ShadowActivity.IntentForResult answered = outside;
        outside = null;
        shadowOf(outsideCaller).callOnActivityResult(answered.requestCode,
                ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /** Lets time pass, on the clock and for real: delayed work runs and due alarms fire. */
    public void passTime(long seconds) throws InterruptedException {
        Thread.sleep(seconds * 1000);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(seconds));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            boolean elapsed = alarm.type == AlarmManager.ELAPSED_REALTIME || alarm.type == AlarmManager.ELAPSED_REALTIME_WAKEUP;
            long now = elapsed ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
            if (alarm.triggerAtTime <= now) {
                alarms.fireAlarm(alarm);
            }
        }
    }

    // ---------------------------------------------------------------- the system's part

    /** The app's process ends (its activities go, its statics are lost) and the person starts it again. */
    private void restart() throws Exception {
        end();
        shadowApp.clearNextStartedActivities();
        out.println("[app restarted]");
        launch();
    }

    /** The app's process ends: its activities and services go, its statics are lost. */
    private void end() throws Exception {
        // Each activity is paused, stopped and destroyed, and each service is destroyed, before
        // AppProcess.kill runs. When Android kills a process, the app gets no onPause, onStop or
        // onDestroy calls, so the app's teardown code runs here where it would not on a phone.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.stopped) screen.controller.pause().stop();
            screen.controller.destroy();
        }
        stack.clear();
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
        openPermissionRequest = null;
        outside = null;
        ended = true;
        AppProcess.kill();
    }

    private void start(Intent intent, int requestCode, Activity caller) throws Exception {
        AppProcess.makeWithContext();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the permission dialog: answered with grant or deny
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
            if (resolved != null && resolved.activityInfo.packageName.equals(app.getPackageName())) {
                component = new ComponentName(app, resolved.activityInfo.name);
            }
        }
        // An intent that resolves to no activity of this app is never started. It is printed and,
        // when a result was asked for, kept in outside for a later result command. Android would
        // open the other app, or throw ActivityNotFoundException when no app handles the intent.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            out.println("[other app] " + intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
                    + (requestCode >= 0 ? "  (answer with: result ok|cancel)" : ""));
            if (requestCode >= 0) {
                outside = new ShadowActivity.IntentForResult(intent, requestCode);
                outsideCaller = caller;
            }
            return;
        }
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        int launchMode = app.getPackageManager().getActivityInfo(component, 0).launchMode;
        boolean singleTask = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        // FLAG_ACTIVITY_CLEAR_TOP alone counts as single-top here, so a matching activity lower on
        // the stack is kept and gets onNewIntent. Android instead finishes and re-creates an
        // activity of the standard launch mode when CLEAR_TOP comes without
        // FLAG_ACTIVITY_SINGLE_TOP.
        boolean singleTop = singleTask || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0;
        for (int i = stack.size() - 1; i >= 0 && singleTop; i--) {
            Screen screen = stack.get(i);
            if (screen.activity.getClass() == cls && !screen.activity.isFinishing()
                    && (i == stack.size() - 1 || singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
                for (int j = stack.size() - 1; j > i; j--) {
                    stack.get(j).activity.finish(); // cleared off the top of the task
                }
                screen.controller.newIntent(intent);
                return;
            }
        }
        Screen covered = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (covered != null) covered.controller.pause();
        Screen screen = new Screen();
        screen.controller = Robolectric.buildActivity(cls, intent);
        screen.activity = screen.controller.get();
        if (requestCode >= 0 && caller != null) {
            shadowOf(screen.activity).setCallingActivity(caller.getComponentName());
            shadowOf(screen.activity).setCallingPackage(app.getPackageName());
        }
        screen.caller = caller;
        screen.requestCode = requestCode;
        stack.add(screen);
        out.println("[screen] " + cls.getSimpleName());
        screen.controller.setup();
        if (covered != null && !covered.activity.isFinishing()) {
            covered.controller.stop();
            covered.stopped = true;
        }
    }

    private void finish(Screen screen) {
        boolean wasTop = screen == stack.get(stack.size() - 1);
        stack.remove(screen);
        screen.controller.pause().stop().destroy();
        Screen uncovered = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (wasTop && uncovered != null && uncovered.stopped) {
            uncovered.controller.restart();
            uncovered.stopped = false;
        }
        if (screen.requestCode >= 0 && screen.caller != null && !screen.caller.isFinishing()) {
            ShadowActivity finished = shadowOf(screen.activity);
            shadowOf(screen.caller).callOnActivityResult(screen.requestCode, finished.getResultCode(),
                    finished.getResultIntent());
        }
        if (wasTop && uncovered != null) {
            uncovered.controller.resume();
            out.println("[screen] " + uncovered.activity.getClass().getSimpleName());
        }
    }

    /** Follows what the app asked of the system: new activities, finished ones, started services. */
    private boolean follow() throws Exception {
        boolean changed = false;
        AppProcess.makeWithContext();
        if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
            ShadowProcess.clearKilledProcesses();
            end();
            out.println("[app process killed]  (start it again with: restart)");
            return true;
        }
        ShadowActivity.IntentForResult next;
        while ((next = shadowApp.getNextStartedActivityForResult()) != null) {
            if (ended) { // what the app or an alarm started after its process ended runs in a new one
                out.println("[app restarted]");
                startProcess();
            }
            Activity caller = null;
            for (int i = stack.size() - 1; i >= 0 && caller == null; i--) {
                if (!stack.get(i).activity.isFinishing()) caller = stack.get(i).activity;
            }
            start(next.intent, next.requestCode, caller != null ? caller : top());
            changed = true;
        }
        for (Screen screen : new ArrayList<>(stack)) {
            if (screen.activity.isFinishing()) {
                finish(screen);
                changed = true;
            }
        }
        Intent service;
        while ((service = shadowApp.getNextStartedService()) != null) {
            ServiceController<? extends Service> controller =
                    service.getComponent() == null ? null : services.get(service.getComponent().getClassName());
            if (controller != null) {
                controller.withIntent(service).startCommand(0, ++startId);
            }
            changed = true;
        }
        Activity top = top();
        if (top != null) {
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            if (request != null && request != lastPermissionRequest) {
                lastPermissionRequest = request;
                openPermissionRequest = request;
                permissionActivity = top;
                out.println("[permission request " + request.requestCode + "] "
                        + String.join(", ", request.requestedPermissions) + "  (answer with: grant|deny)");
                changed = true;
            }
        }
        return changed;
    }

    /** Runs the main looper and waits for background work until the app is quiet. */
    public void settle() throws Exception {
        int quiet = 0;
        for (int round = 0; round < 400 && quiet < 6; round++) {
            ShadowLooper.shadowMainLooper().idle();
            quiet = follow() ? 0 : quiet + 1;
            Thread.sleep(quiet == 0 ? 0 : 20);
        }
    }

    /** Prints the toasts, notifications and the texts of the screen on top that are new. */
    public void report() {
        List<Toast> toasts = shadowApp.getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            out.println("[toast] " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        }
        List<Notification> notifications = shadowOf((android.app.NotificationManager)
                app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (Notification n : notifications) {
            if (notificationsSeen.add(n)) out.println("[notification] " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        if (top() == null) return;
        Dialog dialog = topDialog();
        StringBuilder texts = new StringBuilder();
        texts(topWindow(), texts);
        String screen = (dialog != null ? "[dialog] " : "[on screen] ") + texts;
        if (!screen.equals(lastScreen)) {
            out.println(screen);
            lastScreen = screen;
        }
    }

    /** A web view shows the page it loaded: the host fetches it as the browser would. */
    private String pageText(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        if (url == null || url.isEmpty()) return "(blank)";
        return pages.computeIfAbsent(url, u -> {
            try {
                String html = http(u, null);
                return html.replaceAll("(?s).*?<title>(.*?)</title>.*?<body>(.*)</body>.*", "\"$1\" $2")
                        .replaceAll("<script>.*?</script>|<form.*?</form>", "").replaceAll("</p>\\s*<p>", " / ")
                        .replaceAll("<[^>]+>", "");
            } catch (Exception e) {
                return "(" + e.getMessage() + ")";
            }
        });
    }

    private static String http(String url, String form) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            con.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = con.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private WebView webView(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A person fills in the page's form and sends it; the page then calls the app's JavaScript bridge, if it does. */
    private void submit(List<String> fields) throws Exception {
        WebView web = webView(topWindow());
        if (web == null) throw new IllegalStateException("no web page on the screen");
        StringBuilder form = new StringBuilder();
        for (String field : fields) {
            int eq = field.indexOf('=');
            form.append(form.length() > 0 ? "&" : "").append(field, 0, eq + 1)
                    .append(URLEncoder.encode(field.substring(eq + 1), "UTF-8"));
        }
        String url = shadowOf(web).getLastLoadedUrl();
        String html = http(url, form.toString());
        pages.put(url, html.replaceAll("(?s).*<body>(.*)</body>.*", "$1").replaceAll("<script>.*?</script>", "").replaceAll("<[^>]+>", " ").trim());
        lastScreen = "";
        Matcher call = Pattern.compile("<script>(\\w+)\\.(\\w+)\\((.*?)\\);</script>").matcher(html);
        if (call.find()) {
            Object bridge = shadowOf(web).getJavascriptInterface(call.group(1));
            List<String> args = new ArrayList<>();
            Matcher arg = Pattern.compile("'([^']*)'").matcher(call.group(3));
            while (arg.find()) args.add(arg.group(1));
            invoke(bridge, bridge.getClass(), call.group(2), args);
        }
    }

    private void texts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = idName(view);
        if (view instanceof WebView) {
            texts.append("[").append(id).append("] ").append(pageText((WebView) view)).append(" | ");
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0 || id != null || view instanceof EditText) {
                texts.append(id != null ? "[" + id + "] " : "");
                if (text.length() == 0 && ((TextView) view).getHint() != null) texts.append("(").append(((TextView) view).getHint()).append(") ");
                if (view instanceof CompoundButton) texts.append(((CompoundButton) view).isChecked() ? "(x) " : "( ) ");
                texts.append(text).append(" | ");
            }
        } else if (view.isClickable()) {
            texts.append("[").append(id != null ? id : view.getClass().getSimpleName()).append("]");
            CharSequence word = view.getContentDescription();
            texts.append(word != null ? " " + word : "").append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
