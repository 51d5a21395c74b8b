/*
 * Stand-in for the community SDK's broadcast loader (not served): the broadcast from the community
 * stand-in, with what this viewer may do on it. Members chat, like and report; chat also needs the
 * broadcast's chat to be open. An unknown broadcast loads nothing.
 */
package com.naver.glink.android.sdk.api.streaming;

import android.content.Context;

import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.api.Community;
import com.naver.glink.android.sdk.ui.streaming.viewer.WatchingStreaming;

public class WatchingStreamingLoader {
    public interface Callback {
        void onLoaded(WatchingStreaming streaming);
    }

    public static void load(Context context, WatchingStreaming.Type type, String streamingId, Callback callback) {
        StreamingsResponse.Streaming streaming = Community.streaming(streamingId);
        if (streaming == null) return;
        boolean member = SdkContext.getSession() != null;
        String login = "로그인 후 이용할 수 있습니다.";
        StreamingResponse response = new StreamingResponse();
        response.chat = new StreamingResponse.Authority(member && !streaming.chatClosed,
                member ? "채팅이 종료된 방송입니다." : login);
        response.like = new StreamingResponse.Authority(member, login);
        response.report = new StreamingResponse.Authority(member, login);
        callback.onLoaded(new WatchingStreaming(streamingId, response));
    }
}
