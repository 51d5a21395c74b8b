/*
 * Stand-in for the community SDK's video request (not served): whether a video is encoded and where
 * it plays from, as the community stand-in keeps it.
 */
package com.naver.glink.android.sdk.api.requests;

import android.content.Context;

import com.naver.glink.android.sdk.api.Community;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.streaming.StreamingVideosResponse;
import com.naver.plug.android.core.api.PlugError;
import com.naver.plug.android.core.api.request.Request;

public class VideoInfoRequests {
    public static Request<Responses.VideoPlayInfo> create(final String vid) {
        return new Request<Responses.VideoPlayInfo>() {
            @Override
            public Responses.VideoPlayInfo respond(Context context) throws PlugError {
                StreamingVideosResponse.StreamingVideo video = Community.video(vid);
                if (video == null) throw new PlugError("없는 동영상입니다.");
                Responses.VideoPlayInfo info = new Responses.VideoPlayInfo();
                info.isEncodingComplete = video.encoded;
                info.playUrl = video.playUrl;
                return info;
            }
        };
    }
}
