/*
 * Stand-in for the community SDK's entry point (com.naver.glink.android.sdk.Glink), whose rest is
 * not served: it keeps the settings and listeners the game hands it and prints the screens it would
 * open (widget, writing a post with a picture or a video). Its home is a plain dialog where the
 * person joins the cafe, writes, comments or votes; each tells the game's listeners.
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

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

    static int cafeId;
    static String gameUserId;
    static boolean widgetWhenUnloaded, videoRecord, screenshot;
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
        Glink.cafeId = cafeId;
    }

    private static int articles;

    public static void startHome(Activity activity) {
        show("home of cafe " + cafeId);
        if (sdkStarted != null) sdkStarted.onSdkStarted();
        LinearLayout actions = new LinearLayout(activity);
        actions.setOrientation(LinearLayout.VERTICAL);
        final AlertDialog home = new AlertDialog.Builder(activity).setTitle("카페 " + cafeId).setView(actions)
                .setOnDismissListener(d -> { if (sdkStopped != null) sdkStopped.onSdkStopped(); }).create();
        action(actions, "카페 가입", () -> { if (joined != null) joined.onJoined(); });
        action(actions, "글쓰기", () -> { if (postedArticle != null) postedArticle.onPostedArticle(1, ++articles, 200); });
        action(actions, "댓글쓰기", () -> { if (postedComment != null) postedComment.onPostedComment(articles); });
        action(actions, "투표하기", () -> { if (voted != null) voted.onVoted(articles); });
        action(actions, "닫기", home::dismiss);
        home.show();
    }

    private static void action(LinearLayout actions, String name, Runnable run) {
        Button button = new Button(actions.getContext());
        button.setText(name);
        button.setOnClickListener(v -> run.run());
        actions.addView(button);
    }

    public static void startWidget(Activity activity) {
        show("widget (screenshot " + screenshot + ", video " + videoRecord + ")");
    }

    public static void stopWidget(Activity activity) {
        show("widget closed");
    }

    public static void showWidgetWhenUnloadSdk(Activity activity, boolean show) { widgetWhenUnloaded = show; }
    public static void setUseVideoRecord(Activity activity, boolean use) { videoRecord = use; }
    public static void setUseScreenshot(Activity activity, boolean use) { screenshot = use; }
    public static void syncGameUserId(Activity activity, String userId) { gameUserId = userId; }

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
