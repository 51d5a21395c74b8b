/*
 * Stand-in for the community SDK's broadcast home (not served): a streamer in the popular strip.
 */
package com.naver.glink.android.sdk.api.streaming;

public class StreamingHomeResponse {
    public static class Streamer {
        public String streamerId;
        public String profileImageUrl;
        public boolean live;
        public String nickName;
    }
}
