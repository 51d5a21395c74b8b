/*
 * Stand-in for the community's servers (not served): its broadcasts with their chat, its recorded
 * broadcasts, its posts and the reports it received, kept in this process. The API stand-ins answer from here. It starts
 * from glink-community.json on the class path (the start's and the tests' community), or empty.
 */
package com.naver.glink.android.sdk.api;

import com.naver.glink.android.sdk.api.streaming.StreamingVideosResponse;
import com.naver.glink.android.sdk.api.streaming.StreamingsResponse;
import com.naver.glink.android.sdk.json.GsonProvider;
import com.naver.glink.android.sdk.model.Article;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Community {
    public static class Data {
        public List<StreamingsResponse.Streaming> streamings = new ArrayList<>();
        public List<StreamingVideosResponse.StreamingVideo> videos = new ArrayList<>();
        public List<Article> articles = new ArrayList<>();
        /** Reported chat messages, as "streamingId messageId". */
        public List<String> reports = new ArrayList<>();
    }

    private static Data data;

    public static synchronized Data data() {
        if (data == null) {
            InputStream in = Community.class.getResourceAsStream("/glink-community.json");
            data = in == null ? new Data()
                    : GsonProvider.getGson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        return data;
    }

    public static StreamingsResponse.Streaming streaming(String streamingId) {
        for (StreamingsResponse.Streaming streaming : data().streamings) {
            if (streaming.streamingId.equals(streamingId)) return streaming;
        }
        return null;
    }

    public static StreamingVideosResponse.StreamingVideo video(String vid) {
        for (StreamingVideosResponse.StreamingVideo video : data().videos) {
            if (video.vid.equals(vid)) return video;
        }
        return null;
    }
}
