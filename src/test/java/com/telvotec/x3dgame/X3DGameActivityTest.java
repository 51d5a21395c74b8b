/*
 * Runs the game activity through the scripted host and checks three things: the texts it prints,
 * the calls it sends back to the game script, and platform state such as settings, files, location
 * and notifications. launch() marks all permissions as granted in the default preferences before
 * starting, so the permission screen is passed. restore() puts System.out back afterwards. Launch
 * shows a brightness-settings dialog, so most scripts begin by tapping cancel. run() returns only
 * output printed since its previous call. Some checks call activity methods directly through
 * game(); others use call lines that the host routes to the activity.
 */
package com.telvotec.x3dgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Host;
import testing.Started;

/** The game's calls on the game activity, run as the start runs them, on a device that has run the game before. */
@RunWith(RobolectricTestRunner.class)
public class X3DGameActivityTest {
    private Started started;
    private Host host;
    /**
     * Output of the launch, kept for tests that check what the start printed.
     */
    private String launched;

    @Before
    public void launch() throws Exception {
        started = new Started();
        host = started.host;
        // Written before launch so the start finds the flag on its very first read.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("permissionAllGranted", true).commit();
        launched = started.launch();
    }

    @After
    public void restore() {
        started.close();
    }

    private String run(String... lines) throws Exception {
        return started.run(lines);
    }

    private X3DGameActivity game() {
        // The cast reaches methods that only X3DGameActivity has.
        return (X3DGameActivity) host.gameActivity();
    }

    @Test
    public void lifecycleMessagesFollowTheScreens() throws Exception {
        assertTrue(launched, launched.contains("GameMain.onStart") && launched.contains("GameMain.OnResume"));
        // onStart is printed before OnResume.
        assertTrue(launched, launched.indexOf("GameMain.onStart") < launched.indexOf("GameMain.OnResume"));
        // Opening a browser page and backing out must print the steps below in this order.
        String o = run("tap cancel", "call OpenBowser https://example.org/", "tap btn_back");
        String[] order = { "GameMain.onPause", "[screen] WebViewHelper", "GameMain.onStop", "GameMain.OnRestart",
                "GameMain.onStart", "GameMain.OnResume" };
        int at = 0;
        for (String step : order) {
            // Each search starts at the previous match, so a step that appears only earlier
            // returns -1 and fails.
            at = o.indexOf(step, at);
            assertTrue(step + " in\n" + o, at >= 0);
        }
    }

    @Test
    public void platformFunctionsAnswerAndTheBackKeyGoesToTheScript() throws Exception {
        run("tap cancel");
        // The JSON's defaultl value, 120, becomes defaultLight, and the call answers yes.
        assertTrue(run("call CallPlatformFunc SetDefaultLigt {\"lowl\":10,\"defaultl\":120} \"\"").contains("= yes"));
        assertEquals(120, game().defaultLight);
        // An argument that is not JSON answers false; an unknown function name answers null.
        assertTrue(run("call CallPlatformFunc SetDefaultLigt nojson \"\"").contains("= false"));
        assertTrue(run("call CallPlatformFunc NoSuchFunc \"\" \"\"").contains("= null"));
        // before the script is ready, back asks the platform SDK to quit
        assertTrue(run("back").contains("[message] 종료하겠습니까?"));
        String o = run("tap 아니오", "call CallPlatformFunc LuaInitDone \"\" \"\"", "back");
        // After LuaInitDone, back goes to the script as a DoBackPress call with an empty param.
        assertTrue(o, o.contains("[game] GameMain.CallScriptFunc {\"func\":\"DoBackPress\",\"param\":\"\"}"));
    }

    @Test
    public void exitDialogShowsItsTextsAndCancelKeepsTheGame() throws Exception {
        String o = run("tap cancel", "call exitCommonDialog");
        assertTrue(o, o.contains("[dialog] [title] 알림 | [content] 게임을 종료하시겠습니까? | [cancel] 취소 | [submit] 확인"));
        o = run("tap 취소");
        // Cancel closes the dialog and returns to the game screen without finishing the activity.
        assertTrue(o, o.contains("[on screen]"));
        assertFalse(game().isFinishing());
    }

    @Test
    public void rebootEndsTheProcessAndTheAppComesBack() throws Exception {
        X3DGameActivity before = game();
        String o = run("tap cancel", "call RebootApplication");
        // The restart passes PermissionActivity first, and MainActivity prints after the restart
        // mark.
        assertTrue(o, o.contains("[app process killed]\n[app restarted]\n[screen] PermissionActivity"));
        assertTrue(o, o.indexOf("[screen] MainActivity") > o.indexOf("[app restarted]"));
        // A new activity instance replaces the one held before the reboot.
        assertTrue(game() != before && !game().isFinishing());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void deviceInfoComesFromTheDevice() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "5a1f0c3e9b2d4f60");
        // getOsType returns the ANDROID_ID value set just before.
        assertEquals("5a1f0c3e9b2d4f60", game().getOsType());
        // a 640 x 360 dp screen at 2 pixels a dp
        assertEquals(1280f, game().getScreenWidth(), 0f);
        assertEquals(720f, game().getScreenHeight(), 0f);
        // xhdpi is 320 dpi, so inches = hypot(1280/320, 720/320) = hypot(4, 2.25) ≈ 4.59.
        assertEquals(320, game().getDPI());
        assertEquals(Math.hypot(1280 / 320.0, 720 / 320.0), game().getScreenInches(), 0.01);
    }

    @Test
    public void getRequestHandsTheBodyToTheGame() throws Exception {
        // Port 0 binds a free port on loopback; the URLs read it back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ping", exchange -> {
            byte[] body = "pong".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            assertTrue(game().isInternetConnected());
            String o = run("tap cancel", "call DoGetRequest http://127.0.0.1:" + server.getAddress().getPort() + "/ping");
            assertTrue(o, o.contains("[game] GameMain.DoNetRequest_OnGetFinish pong"));
            o = run("call DoGetRequest http://127.0.0.1:" + server.getAddress().getPort() + "/missing");
            // A path with no context gets a 404 from the server, and the game receives an empty
            // body: the line ends right after the space.
            assertTrue(o, o.contains("[game] GameMain.DoNetRequest_OnGetFinish \n"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fileChecksAndCacheClearing() throws Exception {
        File dir = new File(game().getCacheDir(), "game_cache/sub");
        assertTrue(dir.mkdirs() && new File(dir, "a.bin").createNewFile());
        File root = dir.getParentFile();
        assertTrue(game().IsFileExist(new File(dir, "a.bin").getPath()));
        // 0 means the whole tree was removed, including the non-empty subdirectory.
        assertEquals(0, game().clearCache(root.getPath()));
        assertFalse(root.exists());
        assertFalse(game().IsFileExist(root.getPath()));
        // Clearing a path that no longer exists returns 1.
        assertEquals(1, game().clearCache(root.getPath()));
    }

    @Test
    public void brightnessNeedsTheSettingsGrant() throws Exception {
        // The launch asks for the write-settings grant before brightness can be changed.
        assertTrue(launched, launched.contains("[dialog] [title] 건도3D | [content] 화면 밝기를 조절하려면"));
        String o = run("tap submit");
        assertTrue(o, o.contains("[other app] android.settings.action.MANAGE_WRITE_SETTINGS"));
        // "result ok" comes back from the settings screen, and then brightness is set.
        run("result ok", "call CallPlatformFunc SetLight 90 \"\"");
        // SetLight dims to a fifth of the system brightness (128 on this device)
        assertEquals(25, Settings.System.getInt(game().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        // The window brightness is the same value as a fraction: 25 / 255 ≈ 0.098.
        assertEquals(25 / 255f, game().getWindow().getAttributes().screenBrightness, 0.001f);
        // ResetLight brings back the brightness the system had before
        run("call CallPlatformFunc ResetLight 0 \"\"");
        assertEquals(128, Settings.System.getInt(game().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        // ticking "never remind" keeps the dialog away
        run("call showNeedPermissionDialog android.permission.RECORD_AUDIO", "tap cb_nver_remind", "tap cancel");
        // Once "never remind" is ticked, the same permission prints no dialog.
        assertFalse(run("call showNeedPermissionDialog android.permission.RECORD_AUDIO").contains("[dialog]"));
    }

    @Test
    public void progressUpdateAlertBrowserAndSplash() throws Exception {
        assertTrue(run("tap cancel", "call showProgress 'loading...'").contains("[dialog] [content] loading..."));
        // closeProgress dismisses the dialog and the game screen is back.
        assertTrue(run("call closeProgress").contains("[on screen]"));
        String o = run("call popUpdateAlertView 'Update' 'New version' 'OK' 'Later' https://example.org/app", "tap OK");
        // OK hands the update link to another app as a VIEW intent.
        assertTrue(o, o.contains("[message] New version") && o.contains("[other app] android.intent.action.VIEW https://example.org/app"));
        android.view.ViewGroup content = game().findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        run("call hideSplash");
        // content has two children before hideSplash and one after.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void clipboardRoundTrip() throws Exception {
        assertTrue(run("tap cancel", "call copyToClipBoard 'hello game'", "call getTextFormClipBoard").contains("= hello game"));
    }

    @Test
    public void photosReachTheGame() throws Exception {
        File src = new File(game().getCacheDir(), "big.jpg");
        try (FileOutputStream os = new FileOutputStream(src)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        File dest = new File(game().getCacheDir(), "small.jpg");
        // A 400 x 300 picture fitted into 100 x 100 keeps its ratio: scale 0.25 gives 100 x 75.
        assertTrue(game().resizeJpegImage(src.getPath(), dest.getPath(), 100, 100, 80));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Decodes only the bounds, so the size is read without loading pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dest.getPath(), size);
        assertEquals(100, size.outWidth);
        assertEquals(75, size.outHeight);

        String o = run("tap cancel", "call takePhoto openPhotoAlbum");
        // The album needs read-storage, requested with code 101.
        assertTrue(o, o.contains("[permission request 101] android.permission.READ_EXTERNAL_STORAGE"));
        // a request the system cancels comes back with no results
        game().onRequestPermissionsResult(X3DGameActivity.REQUEST_STORAGE, new String[0], new int[0]);
        o = run("grant", "call takePhoto openPhotoAlbum", "result ok " + src.getPath());
        // After the grant, the game receives a path ending in album_ followed by digits and .jpg.
        assertTrue(o, o.matches("(?s).*GameMain.ImagePickerHelper_OnPickFinish \\S+album_\\d+\\.jpg.*"));
        o = run("call takePhoto takePhoto", "result ok " + src.getPath());
        assertTrue(o, o.contains("[other app] android.media.action.IMAGE_CAPTURE"));
        assertTrue(o, o.matches("(?s).*GameMain.ImagePickerHelper_OnPickFinish \\S+photo_\\d+\\.jpg.*"));
        o = run("call takePhoto openPhotoAlbum", "result cancel");
        // A cancelled pick sends the game an empty path.
        assertTrue(o, o.contains("GameMain.ImagePickerHelper_OnPickFinish \n"));
    }

    @Test
    public void recordingTellsTheGameItsFileAndLength() throws Exception {
        File dir = new File(game().getCacheDir(), "voice");
        String o = run("tap cancel", "call startRecord " + dir.getPath(), "wait 1", "call stopRecord");
        // Recording creates record/local under the directory it was given.
        assertTrue(new File(dir, "record/local").isDirectory());
        // The finish call carries the file name and, after @, a length of 1 or 2 for the
        // one-second wait.
        assertTrue(o, o.matches("(?s).*GameMain.SoundRecorderHelper_OnRecordFinish record_android_\\d+\\.amr@[12]\\b.*"));
    }

    @Test
    public void locationUpdatesAndDistance() throws Exception {
        // The distance comes back in meters; divided by 1000 it must be 324.9 km within 0.5.
        assertEquals(324.9, game().calcGPSDistance(37.5665f, 126.978f, 35.1796f, 129.0756f) / 1000, 0.5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) game().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        game().startUpdatingLocation();
        // With no fix yet, nothing is pending.
        assertFalse(game().isPendingUpdate());
        Location seoul = new Location(LocationManager.GPS_PROVIDER);
        seoul.setLatitude(37.5665);
        seoul.setLongitude(126.978);
        shadowOf(manager).simulateLocation(seoul);
        host.settle();
        // A simulated fix, once the host settles, sets the pending flag and the latitude.
        assertTrue(game().isPendingUpdate());
        assertEquals(37.5665, game().getLatitude(), 1e-6);
        game().setPendingUpdate(false);
        game().stopUpdatingLocation();
        shadowOf(manager).simulateLocation(seoul);
        host.settle();
        // The flag was cleared by hand; after stopping, a new fix leaves it false, so updates no
        // longer arrive.
        assertFalse(game().isPendingUpdate());
    }

    @Test
    public void scheduledNotificationsPopWhenDue() throws Exception {
        String o = run("tap cancel", "call scheduleNotification 7 2 'Energy' 'Your energy is full' 0", "wait 1");
        assertFalse(o, o.contains("[notification]"));
        // Notification 7 has not shown after 1 second and shows after the second wait, 2 seconds
        // in.
        assertTrue(run("wait 1").contains("[notification] Energy: Your energy is full"));
        // Unscheduling id 8 before it is due keeps it from showing.
        o = run("call scheduleNotification 8 1 'Gift' 'A gift waits' 0", "call unscheduleNotification 8", "wait 2");
        assertFalse(o, o.contains("[notification]"));
        // A notification scheduled before a restart is still cancelled by
        // unscheduleAllNotifications afterwards.
        o = run("call scheduleNotification 9 2 'Daily' 'Come back' 60", "restart", "call unscheduleAllNotifications", "wait 3");
        assertFalse(o, o.contains("[notification]"));
    }

    @Test
    public void batteryLevelFromTheStickyBroadcast() throws Exception {
        // The level is read from the sticky battery broadcast in this setup.
        assertEquals(76, game().GetBatteryLevel());
    }
}
