/*
 * Stand-in for the community SDK's tab navigation (not served): a streamer opens on their live
 * broadcast's chat, in the SDK's screen; a streamer who isn't live gets a note.
 */
package com.naver.glink.android.sdk.ui.tabs;

import android.content.Context;
import android.widget.Toast;

import com.naver.glink.android.sdk.GlinkActivity;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.api.Community;
import com.naver.glink.android.sdk.api.streaming.StreamingsResponse;

public class TabNavigator {
    public static void openStreamer(String streamerId, boolean fromWidget) {
        Context context = SdkContext.getContext();
        for (StreamingsResponse.Streaming streaming : Community.data().streamings) {
            if (streaming.live && streaming.streamerId.equals(streamerId)) {
                GlinkActivity.open(context, GlinkActivity.CHAT, streaming.streamingId);
                return;
            }
        }
        Toast.makeText(context, "방송 중이 아닙니다.", Toast.LENGTH_SHORT).show();
    }
}
