/*
 * Tests SDK initialisation, the terms screens and guest, saved and own-account login. It also
 * covers logout, level logging and recovery from a stale net key. Each test drives the app through
 * script commands via started and reads results from the output text or from the server's account
 * records. A test can change server settings or accounts before restarting the app to steer which
 * path login takes. Uids are parsed from the output by Started.uid.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.preference.PreferenceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import start.PlatformServer;
import testing.AppTest;
import testing.Started;

/** SDK init, terms, guest / auto / own-account login, logout and the level log, against the platform server stand-in. */
public class LoginTest extends AppTest {
    @Before
    public void ranBefore() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("permissionAllGranted", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    private JSONObject gameOptions() {
        // Returns the server's live option object, so puts made on it change what a later launch
        // receives.
        return (JSONObject) server.settings.get("game_option_json");
    }

    private static long uid(String output) {
        return Started.uid(output);
    }

    private long guestLogin() throws Exception {
        return started.guestLogin();
    }

    @Test
    public void initGameFillsTheSdkSettings() throws Exception {
        started.launch();
        Pgmp2Sdk sdk = Pgmp2Sdk.getInstance();
        // After launch the SDK holds what init_game returned: a 16-character net key and a check
        // result of 1.
        assertEquals(16, sdk.getInitGameVO().getNetkey().length());
        assertEquals(1, sdk.getInitGameVO().getCheck_result());
        assertTrue(sdk.isUsePangLogin());
        assertEquals("Gundo3D", sdk.getInitGameVO().getGameOptionMap().getString("game_name"));
    }

    @Test
    public void termsComeFirstThenAGuestLoginReachesTheGame() throws Exception {
        started.launch();
        String o = started.run("tap cancel", "call OpenLogin");
        assertTrue(o, o.contains("[textTitleUseLaw] 이용약관") && o.contains("[textTitlePrivacy]"));
        // The guest choice appears only once both the terms and the privacy screens are accepted.
        assertFalse(started.run("tap ibtnUseLaw").contains("[ibtnChoiceLoginGuest]"));
        o = started.run("tap ibtnPrivacy");
        assertTrue(o, o.contains("[ibtnChoiceLoginGuest]"));
        o = started.run("tap ibtnChoiceLoginGuest");
        // Captures the guid the server assigned at registration; it must equal the uid reported
        // after confirming.
        Matcher guid = Pattern.compile("register_guest 1 guid (\\d+)").matcher(o);
        assertTrue(o, guid.find());
        o = started.run("tap ibtnGuestLoginYes");
        assertEquals(Long.parseLong(guid.group(1)), uid(o));
        // The token check URL appears with JSON-escaped slashes, as it is printed inside JSON.
        assertTrue(o, o.contains("127.0.0.1:18090\\/pgp4\\/pgmp\\/payapi\\/check_token.jsp"));
        assertEquals("1", server.account(uid(o)).get("is_guest").toString());
    }

    @Test
    public void portraitGamesWithAChangedCompanyAskForThreeAgreements() throws Exception {
        // Both options together add a third agreement screen before the login choice.
        gameOptions().put("first_agree_display", 1);
        gameOptions().put("game_orientation", 1);
        started.launch();
        String o = started.run("tap cancel", "call OpenLogin", "tap ibtnUseLaw", "tap ibtnPrivacy");
        assertTrue(o, o.contains("[textTitleChangeCorp]"));
        assertFalse(o, o.contains("[ibtnChoiceLoginGuest]"));
        assertTrue(started.run("tap ibtnChangeCorp").contains("[ibtnChoiceLoginGuest]"));
    }

    @Test
    public void theNextStartLogsInWithTheSavedLogin() throws Exception {
        long guid = guestLogin();
        String o = started.run("restart", "tap cancel", "call OpenLogin");
        // A restart reuses the saved login: auto_login succeeds for the same guid and no login
        // choice is shown.
        assertTrue(o, o.contains("client/auto_login 1 guid " + guid));
        assertEquals(guid, uid(o));
        assertFalse(o.contains("ibtnChoiceLogin"));
    }

    @Test
    public void ownAccountLoginChecksItsFields() throws Exception {
        started.launch();
        started.run("tap cancel", "call OpenLogin", "tap ibtnUseLaw", "tap ibtnPrivacy", "tap ibtnChoiceLoginPang",
                "type eTextPangLoginId tester");
        // Only the id is filled in, so the app refuses locally before any server call.
        assertTrue(started.run("tap ibtnPangLogin1").contains("[toast] 아이디 또는 비밀번호를 입력해주세요."));
        String o = started.run("type eTextPangLoginPass wrong", "tap ibtnPangLogin1");
        assertTrue(o, o.contains("client/pang_login 0") && o.contains("[toast] 아이디 또는 비밀번호가 맞지 않습니다."));
        o = started.run("type eTextPangLoginPass pass1234", "tap ibtnPangLogin1");
        // The uid the server holds for the tester account.
        assertEquals(1000001L, uid(o));
    }

    @Test
    public void logoutFromTheScriptEndsTheLogin() throws Exception {
        long guid = guestLogin();
        String loginkey = (String) server.account(guid).get("loginkey");
        // Calls the logout entry the game script uses, with empty JSON arguments.
        String o = started.run("static com.telvotec.x3dgame.lib.PlatformHelper callSdkFunc openLogoutActivity {} 1");
        assertTrue(o, o.contains("[textLogoutSubject] 정말 로그아웃하시겠습니까?"));
        o = started.run("tap ibtnLogoutYes");
        assertTrue(o, o.contains("[game] GameMain.CallScriptFunc {\"func\":\"logout\",\"param\":\"\"}"));
        // The server issued a new login key, so the one saved on the device no longer matches.
        assertNotEquals(loginkey, server.account(guid).get("loginkey"));
        // the saved login is gone: the next start asks again
        o = started.run("restart", "tap cancel", "call OpenLogin");
        assertTrue(o, o.contains("[ibtnChoiceLoginGuest]"));
    }

    @Test
    public void userInfoLogsTheLevel() throws Exception {
        long guid = guestLogin();
        started.run("call setUserInfo 1 7 3 'role1' '' 'Server 1' 'Hero' 12 ''");
        // The setUserInfo arguments land in the first entry of the account's level log.
        JSONObject level = (JSONObject) ((JSONArray) server.account(guid).get("levels")).get(0);
        assertEquals("Server 1", level.get("cur_game_server"));
        assertEquals("Hero", level.get("char_name"));
        assertEquals(12L, level.get("level_no"));
    }

    @Test
    public void aRejectedSavedLoginRunsTheLoginAgain() throws Exception {
        long guid = guestLogin();
        // The server rejects the saved key at the next start, and the app falls back to the login
        // choice.
        server.account(guid).put("loginkey", "changed on the server");
        String o = started.run("restart", "tap cancel", "call OpenLogin");
        assertTrue(o, o.contains("client/auto_login -6"));
        assertTrue(o, o.contains("[ibtnChoiceLoginGuest]"));
    }

    @Test
    public void aStaleNetKeyReloadsTheSettings() throws Exception {
        guestLogin();
        String before = Pgmp2Sdk.getInstance().getInitGameVO().getNetkey();
        // Resetting the server makes the held net key stale; the level log then returns -2, and
        // the app reloads init_game and gets a new key.
        server.reset();
        String o = started.run("call setUserInfo 1 7 3 'role1' '' 'Server 1' 'Hero' 12 ''");
        assertTrue(o, o.contains("client/log_gameuser_level -2") && o.contains("init_game"));
        assertTrue(o, o.contains("[toast] "));
        assertNotEquals(before, Pgmp2Sdk.getInstance().getInitGameVO().getNetkey());
    }
}
