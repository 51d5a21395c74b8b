/*
 * Stand-in for the community SDK's list of recorded broadcasts (VOD, not served); the community
 * stand-in also keeps where each plays from.
 */
package com.naver.glink.android.sdk.api.streaming;

public class StreamingVideosResponse {
    public static class StreamingVideo {
        public String vid;
        public String thumbnailImage;
        public String title;
        public String nickName;
        public String createDateTime;
        public long playTime;
        public int viewCount;
        public int videoLikeCount;
        public boolean encoded;
        public String playUrl;
    }
}
