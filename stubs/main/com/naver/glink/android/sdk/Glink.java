/*
 * Stand-in for the community SDK's entry point (com.naver.glink.android.sdk.Glink), whose rest is
 * not served: it sets the SDK up for the game's cafe, keeps the settings (in PrefStore) and listeners
 * the game hands it and prints the screens it would open (writing a post with a picture or a video).
 * Its widget is a small bar on the game's screen with the screenshot and recording buttons that the
 * settings turn on (a recording is an empty file: no renderer records the screen here). Its home is a
 * plain dialog where the person joins the cafe, writes a post on the board, comments on or votes for
 * the newest post, each told to the game's listeners, or opens the community's broadcasts or board
 * (GlinkActivity).
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.naver.glink.android.sdk.api.Community;
import com.naver.glink.android.sdk.api.requests.Requests;
import com.naver.glink.android.sdk.model.Article;
import com.naver.glink.android.sdk.util.DelegatingTextWatcher;
import com.naver.glink.android.sdk.util.PrefStore;
import com.naver.plug.android.core.api.PlugError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Glink {
    public interface OnSdkStartedListener { void onSdkStarted(); }
    public interface OnSdkStoppedListener { void onSdkStopped(); }
    public interface OnClickAppSchemeBannerListener { void onClickAppSchemeBanner(String appScheme); }
    public interface OnJoinedListener { void onJoined(); }
    public interface OnPostedArticleListener { void onPostedArticle(int menuId, int articleId, int statusCode); }
    public interface OnPostedCommentListener { void onPostedComment(int articleId); }
    public interface OnVotedListener { void onVoted(int articleId); }
    public interface OnWidgetScreenshotClickListener { void onScreenshotClick(); }
    public interface OnRecordFinishListener { void onRecordFinished(String uri); }

    static OnSdkStartedListener sdkStarted;
    static OnSdkStoppedListener sdkStopped;
    static OnClickAppSchemeBannerListener appSchemeBanner;
    static OnJoinedListener joined;
    static OnPostedArticleListener postedArticle;
    static OnPostedCommentListener postedComment;
    static OnVotedListener voted;
    static OnWidgetScreenshotClickListener screenshotClick;
    static OnRecordFinishListener recordFinish;

    private static void show(String screen) {
        System.out.println("[community] " + screen);
    }

    public static void init(Context context, String clientId, String clientSecret, int cafeId) {
        SdkContext.setUpCafe(context, clientId, clientSecret, cafeId);
    }

    /** The SDK runs from Android 4.1 (API 16) on. */
    public static boolean isSupportAndroidVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    private static View widget;
    private static boolean recording;

    public static void startHome(final Activity activity) {
        int cafeId = SdkContext.getInstance().isCafeMode() ? SdkContext.getInstance().cafeConfig.id : 0;
        show("home of cafe " + cafeId);
        if (sdkStarted != null) sdkStarted.onSdkStarted();
        LinearLayout actions = new LinearLayout(activity);
        actions.setOrientation(LinearLayout.VERTICAL);
        final AlertDialog home = new AlertDialog.Builder(activity).setTitle("카페 " + cafeId).setView(actions)
                .setOnDismissListener(d -> { if (sdkStopped != null) sdkStopped.onSdkStopped(); }).create();
        action(actions, "카페 가입", () -> { if (joined != null) joined.onJoined(); });
        action(actions, "글쓰기", () -> write(activity));
        action(actions, "댓글쓰기", () -> {
            Article post = Community.comment();
            if (post != null && postedComment != null) postedComment.onPostedComment(post.articleId);
        });
        action(actions, "투표하기", () -> {
            Article post = Community.vote();
            if (post != null && voted != null) voted.onVoted(post.articleId);
        });
        action(actions, "방송", () -> { home.dismiss(); GlinkActivity.open(activity, GlinkActivity.BROADCASTS, null); });
        action(actions, "게시판", () -> { home.dismiss(); GlinkActivity.open(activity, GlinkActivity.BOARD, null); });
        action(actions, "닫기", home::dismiss);
        home.show();
    }

    private static Button action(LinearLayout actions, String name, Runnable run) {
        Button button = new Button(actions.getContext());
        button.setText(name);
        button.setOnClickListener(v -> run.run());
        actions.addView(button);
        return button;
    }

    /** The member writes a post on the board (send is off while the subject is empty). */
    private static void write(Activity activity) {
        final EditText subject = new EditText(activity);
        subject.setHint("제목");
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("글쓰기").setView(subject)
                .setPositiveButton("등록", (d, which) -> {
                    Article post = Community.write(subject.getText().toString().trim(), writer(activity));
                    if (postedArticle != null) postedArticle.onPostedArticle(Community.BOARD_MENU, post.articleId, Community.WRITTEN);
                }).setNegativeButton("취소", null).show();
        final Button send = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        send.setEnabled(false);
        subject.addTextChangedListener(new DelegatingTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                send.setEnabled(!TextUtils.isEmpty(text.toString().trim()));
            }
        });
    }

    /** The logged-in member's nickname; a guest without a Naver login. */
    private static String writer(Context context) {
        try {
            return SdkContext.shouldLogin() ? "게스트" : Requests.userRequest.respond(context).nickName;
        } catch (PlugError e) {
            return "게스트";
        }
    }

    public static void startWidget(final Activity activity) {
        show("widget (screenshot " + PrefStore.isUseScreenshot(activity) + ", video " + PrefStore.isUseRecord(activity) + ")");
        removeWidget();
        LinearLayout bar = new LinearLayout(activity);
        if (PrefStore.isUseScreenshot(activity)) {
            action(bar, "스크린샷", () -> { if (screenshotClick != null) screenshotClick.onScreenshotClick(); });
        }
        if (PrefStore.isUseRecord(activity)) {
            final Button record = action(bar, "녹화", null);
            record.setOnClickListener(v -> record(activity, record));
        }
        widget = bar;
        activity.addContentView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 녹화 starts a recording of the screen; 녹화 종료 ends it in a file, handed to the game's listener. */
    private static void record(Activity activity, Button button) {
        recording = !recording;
        button.setText(recording ? "녹화 종료" : "녹화");
        if (recording) return;
        File file = new File(activity.getFilesDir(), "record" + System.currentTimeMillis() + ".mp4");
        try {
            new FileOutputStream(file).close();
        } catch (IOException e) {
            show("recording not saved: " + e.getMessage());
            return;
        }
        if (recordFinish != null) recordFinish.onRecordFinished(Uri.fromFile(file).toString());
    }

    private static void removeWidget() {
        if (widget != null && widget.getParent() != null) ((ViewGroup) widget.getParent()).removeView(widget);
        widget = null;
        recording = false;
    }

    public static void stopWidget(Activity activity) {
        show("widget closed");
        removeWidget();
    }

    public static void showWidgetWhenUnloadSdk(Activity activity, boolean show) { PrefStore.setWidgetShow(activity, show); }
    public static void setUseVideoRecord(Activity activity, boolean use) { PrefStore.setUseRecord(activity, use); }
    public static void setUseScreenshot(Activity activity, boolean use) { PrefStore.setUseScreenshot(activity, use); }

    /** The game's user id, synced with the community at once. */
    public static void syncGameUserId(Activity activity, String userId) {
        PrefStore.setGameUserId(activity, new PrefStore.GameUserId(userId));
        PrefStore.setSyncedGameUserId(activity, userId);
    }

    public static void startImageWrite(Context context, String imageUri) {
        show("new post with picture " + imageUri);
    }

    public static void startVideoWrite(Context context, String videoUri) {
        show("new post with video " + videoUri);
    }

    public static void setOnSdkStartedListener(OnSdkStartedListener l) { sdkStarted = l; }
    public static void setOnSdkStoppedListener(OnSdkStoppedListener l) { sdkStopped = l; }
    public static void setOnClickAppSchemeBannerListener(OnClickAppSchemeBannerListener l) { appSchemeBanner = l; }
    public static void setOnJoinedListener(OnJoinedListener l) { joined = l; }
    public static void setOnPostedArticleListener(OnPostedArticleListener l) { postedArticle = l; }
    public static void setOnPostedCommentListener(OnPostedCommentListener l) { postedComment = l; }
    public static void setOnVotedListener(OnVotedListener l) { voted = l; }
    public static void setOnWidgetScreenshotClickListener(OnWidgetScreenshotClickListener l) { screenshotClick = l; }
    public static void setOnRecordFinishListener(OnRecordFinishListener l) { recordFinish = l; }
}
