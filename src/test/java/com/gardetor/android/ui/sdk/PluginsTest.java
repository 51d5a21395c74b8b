/*
 * Robolectric tests, on the AppTest base with its started harness and fake server, for plugins the
 * game reaches by class name: rewarded video, game grade, analytics, OBB download, permission
 * prompts and the widget menu. A "static" command names a class, a method chain and its arguments.
 * Effects on the server side are checked through the logs list the server keeps for an account
 * guid. The start.store system property selects a store build and is cleared after every test.
 */
package com.gardetor.android.ui.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import testing.AppTest;

/** What the game calls by class name: rewarded video, game grade, analytics, data download; permission screens; the widget. */
public class PluginsTest extends AppTest {
    /**
     * Command that opens the customer service center through PlatformHelper.callSdkFunc.
     */
    private static final String CS_CENTER = "static com.telvotec.x3dgame.lib.PlatformHelper callSdkFunc openCSCenter {} 1";
    /**
     * The two %s slots take the target directory and the comma-separated part URLs.
     */
    private static final String OBB = "static com.gardetor.android.ui.sdk.obbfile.ObbFilePlugin getInstance.obbFileDownload activity %s main.obb %s listener 0";

    @After
    public void googleBuild() {
        // Clears the store choice, so the next test runs the default build.
        System.clearProperty("start.store");
    }

    private String logs(long guid) {
        // Joins the account's server log entries into one string for contains checks.
        return String.join("\n", (JSONArray) server.account(guid).get("logs"));
    }

    @Test
    public void rewardedVideoWithoutAnAdNetworkClosesAfterTheTimeOut() throws Exception {
        long guid = started.guestLogin();
        // an unknown reward code opens nothing
        assertFalse(run("static com.gardetor.android.ui.sdk.admob.AdMobPlugin getInstance.openRewardedVideo silver 7 Hero")
                .contains("[screen]"));
        assertTrue(run("static com.gardetor.android.ui.sdk.admob.AdMobPlugin getInstance.openRewardedVideo gold 7 Hero")
                .contains("[screen] AdMobRewardVideoAcitvity"));
        String o = "";
        // Eight rounds of 10 seconds of looper time make 80 seconds, beyond a one-minute limit.
        // The short sleeps give background threads time to post their results.
        for (int i = 0; i < 8; i++) { // past the ads SDK's one-minute load time-out
            Thread.sleep(100);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(10));
            o += run("screen");
        }
        assertTrue(o, o.contains("[screen] MainActivity"));
        Object logs = server.account(guid).get("logs");
        // The server log must include an admob_rewarded_video entry.
        assertTrue(String.valueOf(logs), String.valueOf(logs).contains("admob_rewarded_video")); // logged as not rewarded
    }

    @Test
    public void gameGradeGoesToTheStoreAndLogsBothSteps() throws Exception {
        long guid = started.guestLogin();
        String o = run("static com.gardetor.android.ui.sdk.gamegrade.GameGradePlugin getInstance.openGameGradeActivity 7 Hero");
        assertTrue(o, o.contains("[screen] GameGradeAcitvity") && o.contains("[ibtnGameGradeYes] 마켓으로 이동하기"));
        o = run("tap ibtnGameGradeYes");
        // The yes button opens the store page of the app's own package.
        assertTrue(o, o.contains("[other app] android.intent.action.VIEW market://details?id=com.elmelix.gundo3D.google"));
        // Both log_type 1 and log_type 2 entries must be on the server after the tap.
        assertTrue(logs(guid), logs(guid).contains("\"log_type\":1") && logs(guid).contains("\"log_type\":2"));
    }

    @Test
    public void oneStoreGameGradeFollowsItsOwnSwitchAndOpensOneStore() throws Exception {
        System.setProperty("start.store", "onestore");
        // Turns off the Google game-grade switch on the fake server. The OneStore build must still
        // open the grade screen and link to its OneStore product.
        server.operate(java.util.Arrays.asList("google_api_json.google_use_game_grade", "0"));
        started.guestLogin();
        run("static com.gardetor.android.ui.sdk.gamegrade.GameGradePlugin getInstance.openGameGradeActivity 7 Hero");
        assertTrue(run("tap ibtnGameGradeYes").contains("onestore://common/product/OA00712345"));
    }

    @Test
    public void luaCommandsReachTheAnalyticsAndFirstTimesAreSentOnce() throws Exception {
        started.guestLogin();
        // pushEnable 0 must disable LiveOps, sendVipLevel 3 must send VIP_3, and firstCharge must
        // send First_Charge.
        String o = run("static com.telvotec.x3dgame.lib.PlatformHelper callSdkFunc pushEnable 0 1",
                "static com.telvotec.x3dgame.lib.PlatformHelper callSdkFunc sendVipLevel 3 1",
                "static com.telvotec.x3dgame.lib.PlatformHelper callSdkFunc firstCharge 1 1");
        assertTrue(o, o.contains("[igaworks] LiveOps.enableService false") && o.contains("[igaworks] firstTimeExperience VIP_3")
                && o.contains("[igaworks] firstTimeExperience First_Charge"));
        // A second firstCharge sends nothing, since First_Charge is a first-time event.
        assertFalse(run("static com.telvotec.x3dgame.lib.PlatformHelper callSdkFunc firstCharge 1 1").contains("First_Charge"));
    }

    /**
     * Writes a part file of size bytes, each equal to 'a' + i, and returns its URL on the local
     * file server.
     */
    private String part(File dir, int i, int size) throws Exception {
        byte[] bytes = new byte[size];
        java.util.Arrays.fill(bytes, (byte) ('a' + i));
        Files.write(new File(dir, "part" + i).toPath(), bytes);
        return "http://127.0.0.1:18091/files/" + new File(dir, "part" + i).getAbsolutePath();
    }

    @Test
    public void obbDownloadAsksForStorageThenMergesThePartsAndResumes() throws Exception {
        File dir = Files.createTempDirectory("obb").toFile();
        List<String> urls = new ArrayList<>();
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // Eight parts of 1500 to 1507 bytes. The MD5 is accumulated over them in order, which is
        // the digest expected for the merged file.
        for (int i = 0; i < 8; i++) {
            urls.add(part(dir, i, 1500 + i));
            md5.update(Files.readAllBytes(new File(dir, "part" + i).toPath()));
        }
        // Hiding part6 makes the first download fail partway.
        new File(dir, "part6").renameTo(new File(dir, "later"));
        String download = String.format(OBB, dir, String.join(",", urls));
        started.launch();
        // Gets past the start permission screens before the download is tried.
        run("tap", "grant", "tap cancel");
        String o = run(download, "tap 계속", "deny", "tap 닫기");
        // A denied storage request (code 88501) must stop the download before any listener
        // callback.
        assertTrue(o, o.contains("[permission request 88501] android.permission.READ_EXTERNAL_STORAGE") && !o.contains("ObbFileListener"));
        o = run(download, "tap 계속", "grant");
        assertTrue(o, o.contains("[game] ObbFileListener.ObbFileDownloadMAppPermissionAllGrantListener"));
        // a missing part fails the second four; the first four are kept
        o = run(download, "wait 1");
        assertTrue(o, o.contains("ObbFileDownloadProgressListener") && o.contains("ObbFileDownloadFailListener"));
        assertTrue(run("static com.gardetor.android.ui.sdk.obbfile.ObbFilePlugin getInstance.obbFileGetPrefContinueIndex main.obb")
                .contains("= 4"));
        // part6 comes back and part0 is deleted, so the second run can only succeed if it resumes
        // at index 4 without fetching part0 again.
        new File(dir, "later").renameTo(new File(dir, "part6"));
        new File(dir, "part0").delete();
        o = run(download, "wait 1");
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest()) hex.append(String.format("%02x", b));
        assertTrue(o, o.contains("[game] ObbFileListener.ObbFileDownloadCompleteListener [" + hex + "]"));
        // 8 * 1500 plus the extra bytes 0 + 1 + ... + 7 = 28 gives 12028 bytes.
        assertEquals(8 * 1500 + 28, new File(dir, "main.obb").length());
    }

    @Test
    public void grantingAtGameStartGoesOnToLogin() throws Exception {
        started.launch();
        run("tap", "grant", "tap cancel");
        // Granting the login permission (code 7101) must lead on to the terms screen, not back to
        // the game.
        String o = run("call OpenLogin", "tap 계속", "grant");
        assertTrue(o, o.contains("[permission request 7101]") && o.contains("[textTitleUseLaw]"));
        assertFalse(o, o.contains("[screen] MainActivity"));
    }

    @Test
    public void refusingTheFirstPermissionsCanEndTheGame() throws Exception {
        started.launch();
        // Denying twice leads to a dialog whose button ends the game; tapping it kills the
        // process.
        String o = run("tap", "deny", "tap 권한요청", "deny");
        assertTrue(o, o.contains("[permission request 7001]") && o.contains("[button2] 게임종료"));
        assertTrue(run("tap 게임종료").contains("[app process killed]"));
    }

    @Test
    public void theInquiryAsksForTheCameraWhenItWasTakenBack() throws Exception {
        started.guestLogin();
        // The camera permission is taken back and the app restarted before the inquiry page is
        // opened.
        run("device revoke android.permission.CAMERA", "restart", "tap cancel", "call OpenLogin");
        // Denying the camera request (code 7103) must keep the QnA page from loading.
        String o = run(CS_CENTER, "tap ibtnCSCenterMyQnA", "tap 계속", "deny", "tap 닫기");
        assertTrue(o, o.contains("[permission request 7103] android.permission.CAMERA") && !o.contains("myqna"));
        run(CS_CENTER, "tap ibtnCSCenterMyQnA", "tap 계속", "grant");
        // After the grant, the inquiry page loads without another prompt.
        assertTrue(run(CS_CENTER, "tap ibtnCSCenterMyQnA").contains("page /mypage/myqna/list.jsp"));
    }

    @Test
    public void widgetMenuOffersLoginThenTheMemberButtons() throws Exception {
        started.ranBefore();
        started.launch();
        run("tap cancel");
        run("static com.gardetor.android.ui.sdk.PgpLink showWidgetMenu " + WidgetMenu.getInstance().POS_RIGHT_MIDDLE);
        String o = run("tap ibtnWidgetMain");
        // Before login, the widget offers only the login button.
        assertTrue(o, o.contains("[ibtnWidgetLogin]") && !o.contains("[ibtnWidgetCSCenter]") && !o.contains("[ibtnWidgetNotice]"));
        // Walks the guest login through the terms and privacy screens.
        o = run("tap ibtnWidgetLogin", "tap ibtnUseLaw", "tap ibtnPrivacy", "tap ibtnChoiceLoginGuest", "tap ibtnGuestLoginYes");
        assertTrue(o, o.contains("LoginResult"));
        o = run("tap ibtnWidgetMain");
        // After login, the member buttons replace the login button.
        assertTrue(o, o.contains("[ibtnWidgetCSCenter]") && !o.contains("[ibtnWidgetLogin]") && !o.contains("[ibtnWidgetPopupList]"));
        assertTrue(run("tap ibtnWidgetCSCenter").contains("[textCSCenterTitle]"));
        run("back");
        o = run("static com.gardetor.android.ui.sdk.PgpLink hideWidgetMenu");
        // Hiding the menu must remove the widget's main button from the screen.
        assertTrue(o, o.contains("[on screen]") && !o.contains("[ibtnWidgetMain]"));
    }
}
