/*
 * Stand-in for the community SDK's main screen navigation (not served): a video goes full screen.
 */
package com.naver.glink.android.sdk.ui.main;

import com.naver.glink.android.sdk.ui.widget.video.PlugVideoView;

public class MainNavigator {
    public static void showFullscreenVideo(PlugVideoView videoView) {
        videoView.setFullscreen(true);
    }
}
