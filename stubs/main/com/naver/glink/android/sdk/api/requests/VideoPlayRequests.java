/*
 * Stand-in for the community SDK's play count request (not served): the community stand-in counts
 * one more play of the video.
 */
package com.naver.glink.android.sdk.api.requests;

import android.content.Context;

import com.naver.glink.android.sdk.api.Community;
import com.naver.glink.android.sdk.api.streaming.StreamingVideosResponse;
import com.naver.plug.android.core.api.PlugError;
import com.naver.plug.android.core.api.Response;
import com.naver.plug.android.core.api.request.Request;

public class VideoPlayRequests {
    public static class Result extends Response {
    }

    public static Request<Result> create(final String vid) {
        return new Request<Result>() {
            @Override
            public Result respond(Context context) throws PlugError {
                StreamingVideosResponse.StreamingVideo video = Community.video(vid);
                if (video == null) throw new PlugError("없는 동영상입니다.");
                synchronized (video) {
                    video.viewCount++;
                }
                return new Result();
            }
        };
    }
}
