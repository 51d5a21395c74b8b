/*
 * Tests the social login and guest upgrade flows and the community SDK. It also checks that Play
 * Games activity results and leaderboard logs reach their handlers. Naver screens are driven by
 * their visible labels, Google and Facebook only up to their own screens, and community actions
 * through the backend's reward log. Server options are switched on with server.operate before
 * login when a test needs them.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.SdkConst;
import com.naver.glink.android.sdk.api.Community;

import org.json.simple.JSONArray;
import org.junit.Before;
import org.junit.Test;

import start.Host;
import start.PlatformServer;
import testing.AppTest;
import testing.Started;

/** Naver, Google and Facebook logins and upgrades, the community SDK and Play Games results. */
public class SnsTest extends AppTest {
    private static final String CS_CENTER = "static com.telvotec.x3dgame.lib.PlatformHelper callSdkFunc openCSCenter {} 1";

    /** First start up to the login choice. */
    private void toLoginChoice() throws Exception {
        // A first start: the flag and permissions are set, and the terms are accepted, leaving the
        // login choice shown.
        started.ranBefore();
        started.launch();
        run("tap cancel", "call OpenLogin", "tap ibtnUseLaw", "tap ibtnPrivacy");
    }

    @Test
    public void naverLoginEndsOnCancelAndLogsInWithAToken() throws Exception {
        toLoginChoice();
        String o = run("tap ibtnChoiceLoginNaver", "tap 취소");
        // Cancelling returns to the game without sending any login result.
        assertTrue(o, o.contains("[screen] MainActivity") && !o.contains("LoginResult"));
        long guid = Started.uid(run("call OpenLogin", "tap ibtnChoiceLoginNaver", "type 아이디 navy", "tap 로그인"));
        // The Naver login creates an account marked with the Naver id sort and an email built from
        // the id.
        assertEquals(String.valueOf(SdkConst.IDSORT_NAVER), server.account(guid).get("idsort").toString());
        assertEquals("navy@naver.com", server.account(guid).get("email"));
        // the same Naver id is the same account
        run("static com.telvotec.x3dgame.lib.PlatformHelper callSdkFunc openLogoutActivity {} 1", "tap ibtnLogoutYes", "back");
        // Logging in again with navy after logout must give back the same guid.
        assertEquals(guid, Started.uid(run("call OpenLogin", "call OpenLogin", "tap ibtnChoiceLoginNaver",
                "type 아이디 navy", "tap 로그인")));
    }

    @Test
    public void guestUpgradesWithNaver() throws Exception {
        long guid = started.guestLogin();
        String o = run(CS_CENTER, "tap ibtnCSCenterDynamic", "tap ibtnGuestUpgradeNaver", "type 아이디 navy", "tap 로그인");
        // The upgrade keeps the guest's guid and shows the old guest id next to the new Naver id.
        assertTrue(o, o.contains("[textGuestUpgradeSuccessValue1] guest" + guid) && o.contains("[textGuestUpgradeSuccessValue2] navy"));
        assertEquals("navy", server.account(guid).get("id"));
        // Confirming the upgrade success logs the session out.
        assertTrue(run("tap ibtnGuestUpgradeSuccessYes").contains("client/logout 1"));
    }

    @Test
    public void googleSignInStopsAtTheMissingPlayServices() throws Exception {
        toLoginChoice();
        String o = run("tap ibtnChoiceLoginGoogle");
        // Google sign-in needs Play services, which the test environment lacks, so the flow stops
        // on its own screen.
        assertTrue(o, o.contains("[screen] GooglePlusActionActivity") && o.contains("without Google Play services"));
        o = run("back");
        assertTrue(o, o.contains("[screen] MainActivity") && !o.contains("LoginResult"));
    }

    @Test
    public void facebookLoginRunsUntilFacebookAndCanBeCancelled() throws Exception {
        toLoginChoice();
        String o = run("tap ibtnChoiceLoginFaceBook");
        assertTrue(o, o.contains("[screen] FacebookActivity"));
        o = run("back");
        assertTrue(o, o.contains("[screen] MainActivity") && !o.contains("LoginResult"));
    }

    @Test
    public void communityRewardsReachTheBackend() throws Exception {
        long guid = started.guestLogin();
        String o = run("call setUserInfo 1 7 3 'role1' '' 'Server 1' 'Hero' 12 ''");
        // Setting the user info opens the community screen, as its alert title shows.
        assertTrue(o, o.contains("[alertTitle] 카페 28001"));
        run("tap 카페 가입", "tap 글쓰기", "tap 등록", "type 제목 후기", "tap 등록", "tap 댓글쓰기", "tap 투표하기", "tap 닫기");
        // Waits up to five seconds, polling every 50 ms, for the four rewards.
        for (int i = 0; i < 100 && Host.backend().rewards.size() < 4; i++) Thread.sleep(50); // the posts go out on Volley's threads
        // the written post is the board's fourth (an empty subject is not sent); the comment and the vote are on it
        assertEquals(java.util.Arrays.asList("join " + guid + " 3 ", "post_article " + guid + " 3 {\"menu_id\":\"1\",\"image_count\":\"4\",\"video_count\":\"200\"}",
                "post_comment " + guid + " 3 {\"article_id\":\"4\"}", "vote " + guid + " 3 {\"is_guest\":\"1\",\"email\":\"\",\"articleId\":\"4\"}"),
                Host.backend().rewards);
        // The newest post carries the typed subject and the one comment written on it.
        assertEquals("후기", Community.newest().subject);
        assertEquals(1, Community.newest().commentCount);
        // the customer-service centre opens the community too
        assertTrue(run(CS_CENTER, "tap ibtnCSCenterNaverCafe").contains("[alertTitle] 카페 28001"));
    }

    @Test
    public void widgetScreenshotAndRecordingBecomeNewPosts() throws Exception {
        // Both options must be on for the widget to offer screenshot and recording.
        server.operate(java.util.Arrays.asList("game_option_json.android_use_naver_cafe_screenshot", "1"));
        server.operate(java.util.Arrays.asList("game_option_json.android_use_naver_cafe_video_record", "1"));
        started.guestLogin();
        String o = run("call setUserInfo 1 7 3 'role1' '' 'Server 1' 'Hero' 12 ''", "tap 닫기", "tap 스크린샷");
        // Captures the file URI the community prints for the new picture post.
        java.util.regex.Matcher picture = java.util.regex.Pattern.compile("new post with picture (\\S+)").matcher(o);
        assertTrue(o, picture.find());
        assertTrue(new java.io.File(java.net.URI.create(picture.group(1))).length() > 0); // the screen, drawn into a PNG
        o = run("tap 녹화", "tap 녹화 종료");
        assertTrue(o, o.contains("[community] new post with video file:"));
    }

    @Test
    public void activityResultsReachThePlayGamesHandler() throws Exception {
        server.operate(java.util.Arrays.asList("google_api_json.use_play_games", "1"));
        started.guestLogin();
        run(CS_CENTER, "tap ibtnCSCenterGoogleAchievements");
        // Play Games answers the achievements screen: the sign-in there failed
        shadowOf(started.host.gameActivity()).callOnActivityResult(38059, 10002, null);
        String o = run("screen");
        assertTrue(o, o.contains("[toast] 다른 구글 계정으로 업적 보기를 이용해 주세요."));
    }

    @Test
    public void leaderboardLogsGoToTheLeaderboardEndpoint() throws Exception {
        long guid = started.guestLogin();
        // Calls the SDK directly with a submitscore entry for board1.
        Pgmp2Sdk.getInstance().googlePlayGameLeaderBoardsLog("submitscore", "board1", 1200, "g-1", "hero@gmail.com", null);
        JSONArray log = (JSONArray) server.account(guid).get("logs");
        assertTrue(String.valueOf(log), log.get(0).toString().startsWith("client/google_play_game_leaderboards"));
        // The log goes to the leaderboard endpoint only, not to the achievements one.
        assertFalse(log.get(0).toString().contains("achievements"));
    }
}
