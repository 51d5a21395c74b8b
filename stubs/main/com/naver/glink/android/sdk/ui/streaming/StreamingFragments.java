/*
 * Stand-in for the community SDK's broadcast screens (not served): finds the streamer settings.
 */
package com.naver.glink.android.sdk.ui.streaming;

import android.app.FragmentManager;

import com.naver.glink.android.sdk.ui.streaming.streamer.StreamerSettings;

public class StreamingFragments {
    public static StreamerSettings findStreamerSettings(FragmentManager fragmentManager) {
        return (StreamerSettings) fragmentManager.findFragmentByTag(StreamerSettings.TAG);
    }
}
