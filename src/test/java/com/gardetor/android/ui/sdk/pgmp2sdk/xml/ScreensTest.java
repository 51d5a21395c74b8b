/*
 * Tests the screens the platform SDK shows around the game: the customer-service centre and its
 * web pages, registration, guest upgrade, password change, blocked and resigned accounts,
 * maintenance and service end, and post-login popups. Each test logs in or launches through
 * started, may change server settings or account fields, and then runs script commands. It checks
 * both the printed screen text and the server's account records. Restarts are used where a state
 * only shows at the next login.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.simple.JSONObject;
import org.junit.Before;
import org.junit.Test;

import start.PlatformServer;
import testing.AppTest;
import testing.Started;

/** The customer-service centre, its web pages, guest upgrade, account status screens, notices and popups. */
public class ScreensTest extends AppTest {
    private static final String CS_CENTER = "static com.telvotec.x3dgame.lib.PlatformHelper callSdkFunc openCSCenter {} 1";

    private void operate(String setting, String json) throws Exception {
        // Sends one setting path and its JSON value in the list form server.operate takes.
        server.operate(java.util.Arrays.asList(setting, json));
    }

    @Test
    public void customerCentreButtonsOpenTheirPages() throws Exception {
        long guid = started.guestLogin();
        String o = run(CS_CENTER);
        assertTrue(o, o.contains("[ibtnCSCenterDynamic]"));
        // Guests get the upgrade button in the dynamic slot and no resign button.
        assertFalse("a guest cannot resign", o.contains("[ibtnCSCenterResignGame]"));
        assertTrue(run("tap ibtnCSCenterNotice").contains("\"공지사항\" 정기 점검 안내"));
        assertTrue(run("back", CS_CENTER, "tap ibtnCSCenterMyInfo").contains("아이디: guest" + guid));
        assertTrue(run("back", CS_CENTER, "tap ibtnCSCenterTerm").contains("\"이용약관\""));
        // Changes how the centre behaves under its web pages for the rest of the test.
        operate("game_option_json.android_cscenter_config", "1");
        o = run("back", CS_CENTER, "tap ibtnCSCenterTerm");
        assertTrue(o, o.contains("\"이용약관\""));
        assertTrue(o, o.contains("[textCSCenterTitle]")); // with this setting the centre stays open below
        // Closing the page and then the centre returns to the game.
        assertTrue(run("tap ibtnWebSiteClose", "tap ibtnCSCenterClose").contains("[screen] MainActivity"));
    }

    @Test
    public void registerPageMakesAMemberAndLogsIn() throws Exception {
        started.guestLogin();
        // Logs out and reopens login to reach the own-account form without a saved login.
        run("static com.telvotec.x3dgame.lib.PlatformHelper callSdkFunc openLogoutActivity {} 1", "tap ibtnLogoutYes",
                "call OpenLogin", "call OpenLogin", "tap ibtnChoiceLoginPang");
        // The find page answers with the email stored for the tester account.
        assertTrue(run("tap ibtnPangLoginFind", "submit id=tester").contains("tester@example.com 으로 비밀번호 안내"));
        String o = run("back", "call OpenLogin", "tap ibtnChoiceLoginPang", "tap ibtnPangLoginJoin",
                "submit id=tester passwd=abcd1234");
        assertTrue(o, o.contains("사용할 수 없는 아이디")); // taken
        // A free id with a password and email creates the member and logs in, and the output
        // carries its uid.
        long guid = Started.uid(run("submit id=rookie passwd=abcd1234 email=rookie@example.com"));
        assertEquals("rookie", server.account(guid).get("id"));
    }

    @Test
    public void guestUpgradesToAnOwnAccount() throws Exception {
        long guid = started.guestLogin();
        String o = run(CS_CENTER, "tap ibtnCSCenterDynamic");
        assertTrue(o, o.contains("[textGuestUpgradeTitle]") && o.contains("[ibtnGuestUpgradePang]"));
        run("tap ibtnGuestUpgradePang");
        // A one-character password is refused.
        assertTrue(run("submit id=hero passwd=1").contains("사용할 수 없는"));
        // The upgrade keeps the guest's guid, and the account becomes a member.
        assertEquals(guid, Started.uid(run("submit id=hero passwd=hero1234 email=hero@example.com")));
        JSONObject account = server.account(guid);
        assertEquals("hero", account.get("id"));
        assertEquals("0", account.get("is_guest").toString());
        // a member changes the password instead
        o = run(CS_CENTER, "tap ibtnCSCenterDynamic", "submit passwd=wrong new_passwd=hero5678");
        assertTrue(o, o.contains("비밀번호를 확인해 주세요."));
        assertTrue(run("submit passwd=hero1234 new_passwd=hero5678").contains("변경되었습니다"));
        assertEquals("hero5678", account.get("passwd"));
    }

    @Test
    public void blockedMembersSeeWhyAndAreLoggedOut() throws Exception {
        long guid = started.guestLogin();
        // The status and the JSON status info are read at the next login, and the block screen
        // shows its reason and period fields.
        server.account(guid).put("status", 52);
        server.account(guid).put("status_info", "{\"reason\":\"비정상 이용\",\"period\":\"2026-12-31까지\"}");
        String o = run("restart", "tap cancel", "call OpenLogin");
        assertTrue(o, o.contains("[textBlockMemberContents] 비정상 이용 | [textBlockMemberContents2] 2026-12-31까지"));
        // Declining on the block screen logs out.
        assertTrue(run("tap ibtnBlockMemberNo").contains("client/logout 1"));
    }

    @Test
    public void resignedMembersCanRestoreTheirAccount() throws Exception {
        long guid = started.guestLogin();
        // Upgrades first, since guests get no resign button.
        run(CS_CENTER, "tap ibtnCSCenterDynamic", "tap ibtnGuestUpgradePang", "submit id=hero passwd=hero1234");
        assertTrue(run(CS_CENTER, "tap ibtnCSCenterResignGame", "tap ibtnResignGameNo").contains("[screen] MainActivity"));
        String o = run(CS_CENTER, "tap ibtnCSCenterResignGame", "tap ibtnResignGameYes");
        assertTrue(o, o.contains("client/resign_game 1") && o.contains("CallScriptFunc {\"func\":\"logout\""));
        // One script string with newline-separated commands, reused for both logins below.
        String login = "call OpenLogin\ncall OpenLogin\ntap ibtnChoiceLoginPang\ntype eTextPangLoginId hero\n"
                + "type eTextPangLoginPass hero1234\ntap ibtnPangLogin1";
        assertTrue(run(login).contains("[textDeleteMemberInfoContents2] 탈퇴를 취소하고"));
        // closing without restoring logs out; the account stays resigning
        assertTrue(run("tap ibtnDeleteMemberInfoClose").contains("client/logout 1"));
        // Closing leaves the server status at 2, the value for an account still resigning.
        assertEquals("2", server.account(guid).get("status").toString());
        assertEquals(guid, Started.uid(run(login, "tap ibtnDeleteMemberInfoYes")));
        // Restoring sets the status back to 1 and logs in with the same guid.
        assertEquals("1", server.account(guid).get("status").toString());
    }

    @Test
    public void maintenanceAndServiceEndCloseTheGame() throws Exception {
        started.guestLogin();
        // A check result of 0 with a message shows the maintenance screen at the next start.
        operate("check_result", "0");
        operate("check_message", "\"서버 점검 중입니다.\"");
        String o = run("restart", "call OpenLogin");
        assertTrue(o, o.contains("[textCheckGameSubject] 서버 점검 중입니다."));
        assertTrue(run("tap ibtnCheckGameClose").contains("[app process killed]"));
        // A check result of 9 shows the service-end screen instead; both screens end the app
        // process.
        operate("check_result", "9");
        o = run("restart", "call OpenLogin");
        assertTrue(o, o.contains("[textCheckGameExpiredSubject] 본 게임은 서비스가 종료되었습니다."));
        assertTrue(run("tap ibtnCheckGameExpiredYes").contains("[app process killed]"));
    }

    @Test
    public void popupsAndTheNoticeComeBeforeTheLoginResult() throws Exception {
        // With the login listener option off and automatic popups on, the popups and the notice
        // come before the login result.
        operate("game_option_json.android_callback_login_listener", "0");
        operate("game_option_json.android_auto_open_popuplist", "1");
        operate("popups", "[{\"seq\":1,\"url\":\"/popup/1.jsp\"},{\"seq\":2,\"url\":\"/popup/2.jsp\"}]");
        started.ranBefore();
        started.launch();
        run("tap cancel", "call OpenLogin", "tap ibtnUseLaw", "tap ibtnPrivacy", "tap ibtnChoiceLoginGuest");
        String o = run("tap ibtnGuestLoginYes");
        assertTrue(o, o.contains("\"이벤트 1\"") && !o.contains("LoginResult"));
        // Ticking the today box before closing hides popup 1 at later logins that day, and popup 2
        // follows.
        assertTrue(run("tap chkBoxPopupListTodayInvisible", "tap ibtnPopupListClose").contains("\"이벤트 2\""));
        o = run("tap ibtnPopupListClose");
        assertTrue(o, o.contains("[webViewLoginAfterNotice] \"공지사항\""));
        // Closing the notice finally reports the login, and Started.uid parses it.
        Started.uid(run("tap ibtnLoginAfterNoticeClose"));
        // the first popup is hidden for today
        o = run("restart", "tap cancel", "call OpenLogin");
        assertTrue(o, o.contains("\"이벤트 2\"") && !o.contains("\"이벤트 1\""));
    }
}
