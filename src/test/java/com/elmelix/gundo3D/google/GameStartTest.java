/*
 * Robolectric tests for the start path: the launcher, the permission screens, the game activity
 * and the platform SDK held by PlatformHelper. Each test gets a fresh Started harness, whose run
 * method drives the app with text commands and returns output lines tagged like [screen], [game]
 * or [permission request n]. Tests that store permissionAllGranted before launching expect to
 * reach MainActivity without a grant step.
 */
package com.elmelix.gundo3D.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.preference.PreferenceManager;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.telvotec.x3dgame.lib.PlatformHelper;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import start.Host;
import testing.Started;

/** From the launcher through the permission gate to the game activity and its platform SDK. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Started started;
    private Host host;

    @Before
    public void reset() throws Exception {
        // A new harness for each test, closed again in restore.
        started = new Started();
        host = started.host;
    }

    @After
    public void restore() {
        started.close();
    }

    private String run(String... lines) throws Exception {
        return started.run(lines);
    }

    private Object platformSdk() {
        // Reads PlatformHelper's private static mSdk by reflection, to see which SDK instance it
        // holds.
        return ReflectionHelpers.getStaticField(PlatformHelper.class, "mSdk");
    }

    @Test
    public void firstRunAsksForThePermissionsThenStartsTheGame() throws Exception {
        host.launch();
        String o = run();
        // On a first launch with no permissions, both permission screens appear.
        assertTrue(o, o.contains("[screen] PermissionActivity") && o.contains("[screen] AppPermissionCheckActivity"));
        // the SDK is set up before the game activity exists
        assertTrue(Pgmp2Sdk.getInstance().getAppInfoVO().getAppno() > 0);
        // Tapping asks for CAMERA with request code 7001.
        assertTrue(run("tap").contains("[permission request 7001] android.permission.CAMERA"));
        o = run("grant");
        assertTrue(o, o.contains("[screen] MainActivity") && o.contains("[game] GameMain.OnResume"));
        assertTrue(platformSdk() instanceof GamePlatformSdk);
        // Granting everything records permissionAllGranted as true in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("permissionAllGranted", false));
    }

    @Test
    public void grantedPermissionsGoStraightOn() throws Exception {
        // With all four permissions already granted, the check screen is skipped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        host.launch();
        String o = run();
        assertFalse(o, o.contains("AppPermissionCheckActivity"));
        assertTrue(o, o.contains("[screen] MainActivity"));
    }

    @Test
    public void laterRunsSetTheSdkUpOnTheGameActivity() throws Exception {
        // commit writes the flag synchronously, so it is in place before the launch.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("permissionAllGranted", true).commit();
        host.launch();
        String o = run();
        assertTrue(o, o.contains("[screen] MainActivity"));
        // The SDK's current activity must be the game activity itself.
        assertSame(host.gameActivity(), PgpLink.getCurAct());
        assertNotNull(PgpLink.getGoogleService());
        assertEquals("google", GamePlatformSdk.storeType);
    }

    @Test
    public void gameCallsReachThePlatformSdk() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("permissionAllGranted", true).commit();
        host.launch();
        // Three game calls. The output must contain a result of 0, and setUserInfo must store its
        // second number, 7, as serverId and "Hero" as roleName.
        String o = run("call getChannelId", "call SendStatistic 1 'level'",
                "call setUserInfo 1 7 3 'role1' '' 'Server 1' 'Hero' 12 ''");
        assertTrue(o, o.contains("= 0"));
        assertEquals(7, GamePlatformSdk.serverId);
        assertEquals("Hero", GamePlatformSdk.roleName);
    }
}
