/*
 * Stand-in for the community SDK's API answers (not served): a deleted chat message, a video's play
 * information.
 */
package com.naver.glink.android.sdk.api;

import com.naver.plug.android.core.api.Response;

public class Responses {
    public static class DeleteChattingMessageResponse extends Response {
    }

    public static class VideoPlayInfo extends Response {
        public boolean isEncodingComplete;
        public String playUrl;
    }
}
