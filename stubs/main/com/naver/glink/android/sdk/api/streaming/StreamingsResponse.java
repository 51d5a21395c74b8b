/*
 * Stand-in for the community SDK's list of broadcasts (not served). A broadcast, as the community
 * stand-in keeps it: its streamer, its counts, whether chat is open, and its chat.
 */
package com.naver.glink.android.sdk.api.streaming;

import java.util.ArrayList;
import java.util.List;

public class StreamingsResponse {
    public static class Streaming {
        public String streamingId;
        public String streamerId;
        public String nickName;
        public String profileImageUrl;
        public String title;
        public String thumbnailImage;
        public boolean live;
        public int viewCount;
        public int likeCount;
        public boolean chatClosed;
        public List<ChattingMessage> messages = new ArrayList<>();
    }
}
