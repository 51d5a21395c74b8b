/*
 * Stand-in for the community's servers (not served): its broadcasts with their chat, its recorded
 * broadcasts, its posts (written, commented and voted on from the home) and the reports it received,
 * kept in this process. The API stand-ins answer from here. It starts from glink-community.json on
 * the class path (the start's and the tests' community), or empty.
 */
package com.naver.glink.android.sdk.api;

import com.naver.glink.android.sdk.api.streaming.StreamingVideosResponse;
import com.naver.glink.android.sdk.api.streaming.StreamingsResponse;
import com.naver.glink.android.sdk.json.GsonProvider;
import com.naver.glink.android.sdk.model.Article;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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

    /** The board's menu that posts are written to, and the status of a post written there. */
    public static final int BOARD_MENU = 1;
    public static final int WRITTEN = 200;

    /** A post written on the board now: the next free id, at the top of the board. */
    public static synchronized Article write(String subject, String writer) {
        Article post = new Article();
        Article newest = newest();
        post.articleId = newest == null ? 1 : newest.articleId + 1;
        post.subject = subject;
        post.writerNickname = writer;
        post.writeDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date());
        data().articles.add(0, post);
        return post;
    }

    /** The newest post on the board (the highest id), or null on an empty board. */
    public static synchronized Article newest() {
        Article newest = null;
        for (Article article : data().articles) {
            if (newest == null || article.articleId > newest.articleId) newest = article;
        }
        return newest;
    }

    /** A comment on the newest post; the post, or null when there is none. */
    public static synchronized Article comment() {
        Article post = newest();
        if (post != null) post.commentCount++;
        return post;
    }

    /** A vote on the newest post; the post, or null when there is none. */
    public static synchronized Article vote() {
        Article post = newest();
        if (post != null) post.voteCount++;
        return post;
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
