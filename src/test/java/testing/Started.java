package testing;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import start.Host;

/** The app run as the start runs it, with what it prints kept for the test to read. */
public class Started {
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public final Host host;
    private int seen;

    /** A new process: fresh statics, output captured; launch() opens the launcher. */
    public Started() throws Exception {
        start.AppProcess.kill();
        start.AppProcess.clear("com.naver.glink.android.sdk.api.Community", "com.naver.kaleido.KaleidoManager");
        start.Host.playStore = null;
        start.PlatformServer.shared().reset();
        start.Host.backend().reset();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        host = new Host(System.out);
    }

    public String launch() throws Exception {
        host.launch();
        return run();
    }

    /** Runs the lines as the start does and returns what they printed. */
    public String run(String... lines) throws Exception {
        host.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        String all = out.toString("UTF-8");
        String fresh = all.substring(seen);
        seen = all.length();
        return fresh;
    }

    /**
     * The first start on a device that has run the game and holds its permissions: agrees to the
     * terms, logs in as a new guest and returns the guid the game received.
     */
    public long guestLogin() throws Exception {
        ranBefore();
        launch();
        run("tap cancel", "call OpenLogin", "tap ibtnUseLaw", "tap ibtnPrivacy", "tap ibtnChoiceLoginGuest");
        return uid(run("tap ibtnGuestLoginYes"));
    }

    /** A device that has run the game before: permissions granted, the permission screen passed. */
    public void ranBefore() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("permissionAllGranted", true).commit();
        org.robolectric.Shadows.shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
                "android.permission.CAMERA", "android.permission.READ_PHONE_STATE");
    }

    /** The guid of the last LoginResult the game received in this output. */
    public static long uid(String output) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("GameMain.LoginResult \\{\"uid\":\"(\\d+)\"").matcher(output);
        long uid = -1;
        while (m.find()) uid = Long.parseLong(m.group(1));
        org.junit.Assert.assertTrue(output, uid > 0);
        return uid;
    }

    public void close() {
        System.setOut(console);
    }
}
