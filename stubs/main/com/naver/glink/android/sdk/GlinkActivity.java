/*
 * Stand-in for the community SDK's own screens (not served): the activity its home opens, with the
 * SDK's parts in it. Broadcasts: the popular streamers strip, then the live broadcasts and the
 * recorded ones (a live one opens its chat, a recorded one its video). Board: a search field and
 * the posts (one with media opens the media viewer). Chat: the chat panel of a broadcast, with its
 * like and viewer counts and a like button. Media:
 * the pictures and videos of a post, or a recorded broadcast, one page at a time. A hidden
 * PlugFragment follows the screen's lifecycle (it asks a guest to log in with Naver).
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.naver.glink.android.sdk.api.Community;
import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.api.streaming.StreamingHomeResponse;
import com.naver.glink.android.sdk.api.streaming.StreamingVideosResponse;
import com.naver.glink.android.sdk.api.streaming.StreamingsResponse;
import com.naver.glink.android.sdk.event.EventBus;
import com.naver.glink.android.sdk.model.Article;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotLogger;
import com.naver.glink.android.sdk.ui.articles.item.ArticleItemView;
import com.naver.glink.android.sdk.ui.parent.plugfragment.core.PlugFragment;
import com.naver.glink.android.sdk.ui.streaming.chatting.ChattingFragment;
import com.naver.glink.android.sdk.ui.streaming.chatting.ChattingMessagePresenter;
import com.naver.glink.android.sdk.ui.streaming.chatting.ChattingPresenter;
import com.naver.glink.android.sdk.ui.streaming.streamings.view.PopularStreamersWidget;
import com.naver.glink.android.sdk.ui.streaming.streamings.view.StreamingViewHolder;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;
import com.naver.glink.android.sdk.ui.viewer.media.MediaView;
import com.naver.glink.android.sdk.ui.viewer.media.PhotoMediaView;
import com.naver.glink.android.sdk.ui.viewer.media.VideoMediaPresenter;
import com.naver.glink.android.sdk.ui.viewer.source.ArticleMediaList;
import com.naver.glink.android.sdk.ui.viewer.source.MediaSource;
import com.naver.glink.android.sdk.util.JackpotHelper;
import com.naver.glink.android.sdk.util.PrefStore;
import com.naver.glink.android.sdk.util.ViewUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GlinkActivity extends Activity {
    public static final String BROADCASTS = "broadcasts";
    public static final String BOARD = "board";
    public static final String CHAT = "chat";
    public static final String POST_MEDIA = "post-media";
    public static final String VIDEO = "video";

    /** The screens, as the usage statistics count them. */
    enum Scene implements JackpotLogger.JackpotScene {
        BROADCASTS, BOARD, CHAT, POST_MEDIA, VIDEO;

        @Override
        public String getAction() {
            return "view";
        }

        @Override
        public String getSceneId() {
            return name().toLowerCase();
        }

        @Override
        public String getClassifier() {
            return "glink";
        }
    }

    private MediaSource media;
    private MediaView shown;
    private int position;
    private View controls;
    private TextView counts;
    private int likes;
    private int viewers;

    public static void open(Context context, String screen, String id) {
        Intent intent = new Intent(context, GlinkActivity.class).putExtra("screen", screen).putExtra("id", id);
        if (SdkContext.shouldUseNewTask(context)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String screen = getIntent().getStringExtra("screen");
        String id = getIntent().getStringExtra("id");
        JackpotHelper.sendEvent(Scene.valueOf(screen.toUpperCase().replace('-', '_')));
        if (savedInstanceState == null) getFragmentManager().beginTransaction().add(PlugFragment.newInstance(), "plug").commit();
        switch (screen) {
            case BROADCASTS:
                broadcasts();
                break;
            case BOARD:
                board(null);
                break;
            case CHAT:
                chat(id);
                break;
            default:
                media(screen, id);
                break;
        }
    }

    private void broadcasts() {
        setContentView(R.layout.glink_list);
        ViewGroup rows = (ViewGroup) findViewById(R.id.glink_rows);
        RecyclerView strip = new RecyclerView(this); // made here: the support library's own resources aren't built
        strip.setId(R.id.popular_streamers);
        rows.addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(100)));
        List<StreamingHomeResponse.Streamer> streamers = new ArrayList<>();
        for (final StreamingsResponse.Streaming streaming : Community.data().streamings) {
            StreamingHomeResponse.Streamer streamer = new StreamingHomeResponse.Streamer();
            streamer.streamerId = streaming.streamerId;
            streamer.nickName = streaming.nickName;
            streamer.profileImageUrl = streaming.profileImageUrl;
            streamer.live = streaming.live;
            streamers.add(streamer);
            if (!streaming.live) continue;
            View row = getLayoutInflater().inflate(R.layout.glink_item_streaming, rows, false);
            new StreamingViewHolder(row).bindStreaming(this, streaming);
            row.setOnClickListener(v -> open(this, CHAT, streaming.streamingId));
            rows.addView(row);
        }
        new PopularStreamersWidget(this, findViewById(android.R.id.content)).setStreamers(streamers);
        for (final StreamingVideosResponse.StreamingVideo video : Community.data().videos) {
            View row = getLayoutInflater().inflate(R.layout.glink_item_streaming, rows, false);
            new StreamingViewHolder(row).bindVideo(this, video);
            row.setOnClickListener(v -> open(this, VIDEO, video.vid));
            rows.addView(row);
        }
    }

    /** The chat panel, under the broadcast's like and viewer counts and a like button. */
    private void chat(String streamingId) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        counts = new TextView(this);
        bar.addView(counts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button like = new Button(this);
        like.setText("좋아요");
        bar.addView(like);
        page.addView(bar);
        FrameLayout panel = new FrameLayout(this);
        panel.setId(R.id.glink_rows);
        page.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        ChattingFragment chat = ChattingFragment.newInstance(false);
        final ChattingMessagePresenter presenter = new ChattingMessagePresenter(this, chat, streamingId);
        like.setOnClickListener(v -> presenter.onLikeClick());
        getFragmentManager().beginTransaction().add(panel.getId(), chat).commit();
    }

    @Subscribe
    public void onLikes(ChattingPresenter.ReactionLikeEvent event) {
        likes = event.count;
        counts.setText("좋아요 " + likes + " · 시청 " + viewers);
    }

    @Subscribe
    public void onViewers(ChattingPresenter.ViewerCountEvent event) {
        viewers = event.count;
        counts.setText("좋아요 " + likes + " · 시청 " + viewers);
    }

    /** The board; with a search word, the posts whose subject has it (the word goes to the search history). */
    private void board(String word) {
        setContentView(R.layout.glink_list);
        ViewGroup rows = (ViewGroup) findViewById(R.id.glink_rows);
        final EditText search = new EditText(this);
        search.setHint("검색어");
        search.setText(word);
        Button go = new Button(this);
        go.setText("검색");
        go.setOnClickListener(v -> {
            String sought = search.getText().toString().trim();
            if (!sought.isEmpty()) PrefStore.addQueryHistory(this, sought);
            board(sought.isEmpty() ? null : sought);
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(search, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(go);
        rows.addView(bar);
        String community = String.valueOf(SdkContext.getInstance().cafeConfig.id);
        for (final Article article : Community.data().articles) {
            if (word != null && !article.subject.toLowerCase().contains(word.toLowerCase())) continue;
            View row = getLayoutInflater().inflate(R.layout.glink_item_article, rows, false);
            new ArticleItemView(row).bind(this, article, word, community);
            if (!article.media.isEmpty()) row.setOnClickListener(v -> open(this, POST_MEDIA, String.valueOf(article.articleId)));
            rows.addView(row);
        }
    }

    /** The media viewer: a post's media, or a recorded broadcast as a video. */
    private void media(String screen, String id) {
        List<ArticleMedia> list = Collections.emptyList();
        if (screen.equals(VIDEO) && Community.video(id) != null) {
            ArticleMedia video = new ArticleMedia();
            video.type = "video";
            video.vid = id;
            video.logoImage = Community.video(id).thumbnailImage;
            list = Collections.singletonList(video);
        }
        for (Article article : Community.data().articles) {
            if (screen.equals(POST_MEDIA) && String.valueOf(article.articleId).equals(id)) list = article.media;
        }
        media = new ArticleMediaList(list);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        FrameLayout holder = new FrameLayout(this);
        holder.setId(R.id.glink_rows);
        page.addView(holder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button next = new Button(this);
        next.setText("다음");
        next.setOnClickListener(v -> showMedia(position + 1));
        next.setVisibility(media.size() > 1 ? View.VISIBLE : View.GONE);
        controls = next;
        page.addView(next);
        setContentView(page);
        showMedia(0);
    }

    private void showMedia(int at) {
        ArticleMedia item = media.getMedia(at);
        if (item == null) return;
        ViewGroup holder = (ViewGroup) findViewById(R.id.glink_rows);
        if (shown != null) {
            shown.show(this, MediaViewerDialog.From.ARTICLE, media.getMedia(position), false);
            shown.release();
            holder.removeAllViews();
        }
        position = at;
        shown = item.isVideo() ? new VideoMediaPresenter(getLayoutInflater().inflate(R.layout.glink_media_video, holder, false))
                : new PhotoMediaView(getLayoutInflater().inflate(R.layout.glink_media_photo, holder, false));
        holder.addView(shown.getView());
        shown.show(this, MediaViewerDialog.From.ARTICLE, item, true);
    }

    @Subscribe
    public void onControls(MediaViewerDialog.ControlsEvent event) {
        if (controls == null || media.size() < 2) return;
        int visibility = event.visibility >= 0 ? event.visibility
                : controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        controls.setVisibility(visibility);
    }

    @Subscribe
    public void onClose(MediaViewerDialog.CloseEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.register(this);
    }

    @Override
    protected void onPause() {
        EventBus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (shown != null) shown.release();
        super.onDestroy();
    }
}
