/*
 * Drives the community screens through the scripted host and checks two things: the printed screen
 * text, and the SDK state the screens leave behind. Each test calls home() first, which logs in a
 * guest and sends the first user info. Then open() taps a screen and handles the login prompt if
 * one appears. Each run() returns only what was printed since the previous call, so each assertion
 * sees only the effect of its own steps. Some checks go past the screen, through Community,
 * reflection or a second realtime client, to reach state the text does not show.
 */
package com.naver.glink.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.naver.glink.android.sdk.api.Community;
import com.naver.glink.android.sdk.api.streaming.ChattingMessage;
import com.naver.glink.android.sdk.kaleido.KaleidoVariableHandler;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;
import com.naver.glink.android.sdk.ui.viewer.media.PhotoMediaView;
import com.naver.glink.android.sdk.util.IntentHelper;
import com.naver.glink.android.sdk.util.PrefStore;
import com.naver.kaleido.AndroidSyncAgents;
import com.naver.kaleido.KaleidoClient;
import com.naver.kaleido.KaleidoManager;
import com.naver.kaleido.NaverOauth;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import testing.AppTest;

/** The community SDK's parts in the screens its home opens: chat, media viewer, list rows, realtime session, utilities. */
public class CommunityTest extends AppTest {
    /**
     * A script line calling setUserInfo with fixed arguments; home() sends it once per test, after
     * the guest login.
     */
    private static final String FIRST_USER_INFO = "call setUserInfo 1 7 3 'role1' '' 'Server 1' 'Hero' 12 ''";
    /**
     * Two script lines joined by a newline: a static call that opens the customer-service screen,
     * then a tap on its cafe button. Tests run it after backing out of the community, to get back
     * to its home.
     */
    private static final String CAFE = "static com.telvotec.x3dgame.lib.PlatformHelper callSdkFunc openCSCenter {} 1\ntap ibtnCSCenterNaverCafe";

    /** A guest of the game; the game's first user info opens the community's home. */
    private void home() throws Exception {
        started.guestLogin();
        run(FIRST_USER_INFO);
    }

    /** The person opens a screen of the community's home; without a Naver login, they log in (or not). */
    private String open(String screen, String naverId) throws Exception {
        // When no login prompt appears, the output of the tap itself is returned.
        String o = run("tap " + screen);
        if (!o.contains("네이버 로그인")) return o;
        // A null id taps cancel and the person stays a guest. Otherwise the id is typed and login
        // tapped, and only the output of those later steps is returned.
        return naverId == null ? run("tap 취소") : run("type 아이디 " + naverId, "tap 로그인");
    }

    /**
     * View lookups by id in the tests go through whichever activity the host has on top at that
     * moment.
     */
    private Activity top() {
        return started.host.top();
    }

    @Test
    public void chatShowsHistoryTheStreamAndSentMessages() throws Exception {
        home();
        open("방송", "navy");
        run("tap 건도왕");
        android.widget.ListView list = (android.widget.ListView) top().findViewById(R.id.streaming_chat_messages);
        // The first load fills the list with one page of 20 messages.
        assertEquals("the newest page", 20, list.getCount());
        String up = "scroll streaming_chat_messages up";
        // Scrolling down, then up three times, fetches the earlier page; the count grows from 20
        // to 22.
        run("scroll streaming_chat_messages down", up, up, up);
        assertEquals("and the page before it", 22, list.getCount());
        String o = run("tap 채팅 입력", "type 메시지 안녕하세요", "tap 보내기");
        assertTrue(o, o.contains("[chatting_contents] navy 안녕하세요"));
        // Index 22 is the slot just after the 22 loaded messages, so the sent message was appended
        // at the end of the stream's list.
        assertEquals("navy", Community.streaming("live1").messages.get(22).writerId);
        // another viewer's message comes through the realtime stream
        KaleidoClient other = KaleidoManager.getClient(new NaverOauth("token", null), SdkContext.getConfig().kaleidoLocalWorkspaceKey, "other");
        other.connect(AndroidSyncAgents.createRealtime());
        // Both callbacks are empty because this handler only writes a value; it never reads one.
        KaleidoVariableHandler<ChattingMessage> viewer = new KaleidoVariableHandler<ChattingMessage>(other, "glink:streamingChat:live1", ChattingMessage.class) {
            @Override
            public void onValueAttached() {
            }

            @Override
            public void onValueRemoteChanged(ChattingMessage value, boolean first) {
            }
        };
        viewer.attach();
        ChattingMessage message = new ChattingMessage();
        message.nickName = "바람";
        message.contents = "반가워요";
        message.type = "TEXT";
        viewer.setValue(message);
        // This message reaches the screen only through the realtime stream, so seeing it in the
        // next screen dump shows the stream path works end to end.
        assertTrue(run("screen").contains("[chatting_contents] 바람 반가워요"));
    }

    @Test
    public void ownMessagesAreDeletedAndOthersReported() throws Exception {
        home();
        open("방송", "navy");
        run("tap 건도왕", "tap 채팅 입력", "type 메시지 지울 말", "tap 보내기");
        String o = run("tap navy 지울 말");
        // The person's own message offers delete and no report.
        assertTrue(o, o.contains("[chatting_message_detail_delete] 삭제") && !o.contains("신고"));
        assertTrue(run("tap 삭제").contains("[chatting_contents] 삭제된 메시지입니다."));
        // The sent message stays at index 22 with its deleted flag set, so deleting marks the
        // message instead of removing it from the list.
        assertTrue(Community.streaming("live1").messages.get(22).deleted);
        o = run("tap 별빛 응원합니다 22");
        // Another writer's message offers report and no delete.
        assertTrue(o, o.contains("[chatting_message_detail_report] 신고") && !o.contains("삭제"));
        assertTrue(run("tap 신고", "tap 신고하기").contains("[toast] 신고가 접수되었습니다."));
        // One report is recorded, as the stream id followed by the message id.
        assertEquals(Arrays.asList("live1 live1-22"), Community.data().reports);
    }

    @Test
    public void aGuestReadsButCannotChat() throws Exception {
        home();
        open("방송", null);
        // Null at each prompt keeps the guest logged out, yet the chat messages still print.
        String o = open("건도왕", null);
        assertTrue(o, o.contains("[chatting_contents]"));
        assertTrue(run("tap 채팅 입력").contains("[toast] 로그인 후 이용할 수 있습니다."));
        o = run("back", "back", CAFE);
        o = open("게시판", null);
        // On the guest's board, comment counts above 999 print as 999+ and rows print no view
        // count.
        assertTrue(o, o.contains("[comment_count] 999+") && !o.contains("[view_count]"));
    }

    @Test
    public void theSessionIsKeyedAgainWhenTheGuestLogsIn() throws Exception {
        home();
        open("방송", null);
        open("건도왕", null);
        // The static session object is read once and checked twice. Its workspaceKey changes on
        // that same object, so logging in re-keys the session in place rather than replacing it.
        Object session = ReflectionHelpers.getStaticField(com.naver.glink.android.sdk.kaleido.KaleidoConnector.class, "glinkSession");
        // The key holds the user id between the cafe type and the app package; for a guest that
        // slot prints as null.
        assertEquals("glink:CAFE:null:com.elmelix.gundo3D.google", ReflectionHelpers.getField(session, "workspaceKey"));
        run("back", "back", CAFE);
        open("방송", "navy");
        assertEquals("glink:CAFE:navy:com.elmelix.gundo3D.google", ReflectionHelpers.getField(session, "workspaceKey"));
    }

    @Test
    public void listRowsAndTheStripShowTheBroadcasts() throws Exception {
        home();
        String o = open("방송", "navy");
        // "LIVE" occurs exactly once in the whole screen, next to the one live streamer.
        assertTrue(o, o.contains("[live_on] LIVE | [streamer_nickname] 건도왕") && o.indexOf("LIVE") == o.lastIndexOf("LIVE"));
        // View counts print with thousands separators: 1,234.
        assertTrue(o, o.contains("[streaming_title] 건도3D 보스 레이드 | [streamer_nickname_time] 건도왕 | [view_count] 1,234"));
        assertTrue(o, o.contains("[play_time] 01:35") && o.contains("[live_encoding] 인코딩 중"));
        // An entry that is not live shows a toast instead of opening.
        assertTrue(run("tap 파일럿").contains("[toast] 방송 중이 아닙니다."));
        run("back", CAFE);
        open("게시판", "navy");
        run("type 검색어 보스");
        o = run("tap 검색");
        // Searching filters the rows, so the row with 길드원 is gone. View counts above 9,999 print
        // as 9,999+.
        assertTrue(o, o.contains("[view_count] 9,999+") && !o.contains("길드원"));
    }

    @Test
    public void mediaViewerShowsPicturesPlaysVideosAndReportsErrors() throws Exception {
        home();
        open("게시판", "navy");
        run("tap 보스 레이드 공략 정리");
        View progress = top().findViewById(R.id.full_image_progress);
        // Polls at most 50 times with 100 ms sleeps, about 5 seconds, refreshing the screen each
        // time, until the spinner is no longer VISIBLE.
        for (int i = 0; i < 50 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            run("screen");
        }
        assertEquals("the picture loaded", View.GONE, progress.getVisibility());
        String o = run("tap 다음", "tap video_thumb");
        // Playing a video first asks whether to use mobile data.
        assertTrue(o, o.contains("모바일 데이터로 재생하시겠습니까?"));
        assertTrue(run("tap 재생").contains("재생 중"));
        // After play is confirmed, the video's view count reads 322.
        assertEquals(322, Community.video("v1").viewCount);
        // The next item fails to load and shows a network error with a retry button.
        assertTrue(run("tap 닫기", "tap 다음").contains("[message] 네트워크 오류가 발생했습니다. | [retry] 다시 시도"));
        o = run("back", "tap 삭제된 사진이 있는 글");
        // A deleted picture gets its own message and no retry button.
        assertTrue(o, o.contains("[message] 삭제된 사진입니다.") && !o.contains("다시 시도"));
    }

    @Test
    public void aPictureLeftBeforeItLoadedKeepsItsSize() throws Exception {
        home();
        open("게시판", "navy");
        run("tap 보스 레이드 공략 정리");
        // A photo page is built apart from the viewer dialog and shown with the first article's
        // first media item. Its PhotoView scale must stay exactly 1, with zero tolerance.
        PhotoMediaView page = new PhotoMediaView(top().getLayoutInflater().inflate(R.layout.glink_media_photo, null));
        page.show(top(), MediaViewerDialog.From.ARTICLE, Community.data().articles.get(0).media.get(0), false);
        assertEquals(1f, ((com.naver.glink.android.sdk.ui.widget.photoview.PhotoView) page.getView().findViewById(R.id.full_image)).getScale(), 0f);
    }

    @Test
    public void utilitiesKeepSettingsCutInputAndOpenLinks() throws Exception {
        // The option is set on the platform server before home() starts the app, so the screenshot
        // setting reads as on.
        server.operate(Arrays.asList("game_option_json.android_use_naver_cafe_screenshot", "1"));
        home();
        open("방송", "navy");
        Activity host = top();
        // the game's settings, kept
        assertTrue(PrefStore.isUseScreenshot(host));
        assertFalse(PrefStore.isUseRecord(host));
        PrefStore.addQueryHistory(host, "a,b");
        PrefStore.addQueryHistory(host, "c");
        PrefStore.addQueryHistory(host, "a,b");
        // Adding "a,b" twice still gives only two entries, and the comma inside a query is kept.
        assertEquals(Arrays.asList("a,b", "c"), PrefStore.getQueryHistories(host));
        StringBuilder text = new StringBuilder();
        // 150 letters are typed, but the field keeps 100, the count the assertion message gives
        // for a 200-byte limit.
        for (int i = 0; i < 150; i++) text.append('가');
        run("tap 건도왕", "tap 채팅 입력", "type 메시지 " + text);
        assertEquals("200 bytes: 100 Korean letters", 100, ((android.widget.TextView) started.host.find("메시지")).length());
        // a link no app on the phone opens: the store's page of the link's app (a plain link names none, so nothing opens)
        while (Shadows.shadowOf(host).getNextStartedActivity() != null) continue;
        IntentHelper.openUrl(host, "game://open");
        // A plain custom-scheme link names no package, so nothing is started.
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
        IntentHelper.openUrl(host, "intent://open#Intent;scheme=game;package=com.example.game;end");
        // An intent link that nothing opens leads to a market details link for the package it
        // names.
        assertEquals("market://details?id=com.example.game", Shadows.shadowOf(host).getNextStartedActivity().getDataString());
    }
}
