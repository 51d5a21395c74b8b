/*
 * Stand-in for the community SDK's entry point (com.naver.glink.android.sdk.Glink), whose rest is
 * not served: it sets the SDK up for the game's cafe, keeps the settings (in PrefStore) and listeners
 * the game hands it and prints the screens it would open (widget, writing a post with a picture or a
 * video). Its home is a plain dialog where the person joins the cafe, writes, comments or votes, each
 * told to the game's listeners, or opens the community's broadcasts or board (GlinkActivity).
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.widget.Button;
import android.widget.LinearLayout;

import com.naver.glink.android.sdk.util.PrefStore;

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

    private static int articles;

    public static void startHome(final Activity activity) {
        int cafeId = SdkContext.getInstance().isCafeMode() ? SdkContext.getInstance().cafeConfig.id : 0;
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
        action(actions, "방송", () -> { home.dismiss(); GlinkActivity.open(activity, GlinkActivity.BROADCASTS, null); });
        action(actions, "게시판", () -> { home.dismiss(); GlinkActivity.open(activity, GlinkActivity.BOARD, null); });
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
        show("widget (screenshot " + PrefStore.isUseScreenshot(activity) + ", video " + PrefStore.isUseRecord(activity) + ")");
    }

    public static void stopWidget(Activity activity) {
        show("widget closed");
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
