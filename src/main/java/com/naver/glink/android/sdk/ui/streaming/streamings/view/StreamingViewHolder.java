/*
 * Fills one row of a broadcast list from either a live broadcast or a VOD. The constructor looks
 * up the row's views once, and bindStreaming or bindVideo then set every view that differs between
 * the two kinds. The same row may be bound as live and later as VOD, so each bind method sets the
 * play time, live icon, encoding badge, play overlay and counter icons explicitly and never relies
 * on what the previous bind left. Both bind methods use loadThumbnail, which keeps the image
 * hidden until Glide has delivered a bitmap.
 */
package com.naver.glink.android.sdk.ui.streaming.streamings.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.streaming.StreamingVideosResponse;
import com.naver.glink.android.sdk.api.streaming.StreamingsResponse;
import com.naver.glink.android.sdk.util.CountFormatter;
import com.naver.glink.android.sdk.util.RelativeDate;
import com.naver.glink.android.sdk.util.TimeFormatter;

import java.util.concurrent.TimeUnit;

/**
 * 방송 목록을 표시하기 위한 화면을 관리한다.
 */
public class StreamingViewHolder {

    private final ImageView thumbnail;
    private final ImageView liveIcon;
    private final TextView playTime;
    private final TextView nicknameTime;
    private final TextView title;
    private final TextView viewCount;
    private final TextView likeCount;
    private final View encodingBadge;
    private final View playThumb;

    /**
     * 방송 목록을 표시하기 위한 화면으로 실시간 방송, VOD 에서 사용한다.
     *
     * @param item 방송 목록을 표시하기 위한 화면
     */
    public StreamingViewHolder(View item) {
        thumbnail = (ImageView) item.findViewById(R.id.streaming_thumbnail);
        liveIcon = (ImageView) item.findViewById(R.id.live_icon);
        playTime = (TextView) item.findViewById(R.id.play_time);
        nicknameTime = (TextView) item.findViewById(R.id.streamer_nickname_time);
        title = (TextView) item.findViewById(R.id.streaming_title);
        viewCount = (TextView) item.findViewById(R.id.view_count);
        likeCount = (TextView) item.findViewById(R.id.like_count);
        encodingBadge = item.findViewById(R.id.live_encoding);
        playThumb = item.findViewById(R.id.play_thumb);
    }

    /**
     * 실시간 방송 목록의 아이템을 표시한다.
     */
    public void bindStreaming(Context context, StreamingsResponse.Streaming streaming) {
        // The thumbnail load starts first, and its view stays hidden until the bitmap arrives.
        loadThumbnail(context, streaming.thumbnailImage);

        playTime.setVisibility(View.GONE);
        liveIcon.setVisibility(View.VISIBLE);
        nicknameTime.setText(streaming.nickName);
        title.setText(streaming.title);
        viewCount.setText(CountFormatter.format(context, streaming.viewCount, Integer.MAX_VALUE));
        likeCount.setText(CountFormatter.format(context, streaming.likeCount, Integer.MAX_VALUE));

        encodingBadge.setVisibility(View.GONE);
        playThumb.setVisibility(View.GONE);
        // The icons are set on every bind because bindVideo puts other drawables on the same two
        // views; the zeros leave the top, right and bottom sides without a drawable.
        viewCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cf_icon_liveread_s, 0, 0, 0);
        likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cf_icon_dublelike_3_s, 0, 0, 0);
    }

    /**
     * VOD 목록 표시
     */
    public void bindVideo(Context context, StreamingVideosResponse.StreamingVideo video) {
        loadThumbnail(context, video.thumbnailImage);

        playTime.setVisibility(View.VISIBLE);
        // playTime is treated as seconds and converted to milliseconds before formatting, for
        // example 95 s gives 95 * 1000 = 95000 ms; the product is cast to int.
        playTime.setText(TimeFormatter.formatTimeOnMainThread((int) (video.playTime * TimeUnit.SECONDS.toMillis(1L))));
        liveIcon.setVisibility(View.GONE);
        title.setText(video.title);
        viewCount.setText(CountFormatter.format(context, video.viewCount, Integer.MAX_VALUE));
        likeCount.setText(CountFormatter.format(context, video.videoLikeCount, Integer.MAX_VALUE));

        // The encoding badge shows only while the video is not yet encoded.
        encodingBadge.setVisibility(video.encoded ? View.GONE : View.VISIBLE);
        playThumb.setVisibility(View.VISIBLE);
        // The nickname line also carries the relative creation date, joined to the nickname by a
        // middle dot.
        nicknameTime.setText(video.nickName + " \u00b7 " + RelativeDate.format(video.createDateTime));
        viewCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cf_icon_vod_play_s, 0, 0, 0);
        likeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cf_icon_like_3_s, 0, 0, 0);
    }

    /**
     * 섬네일 이미지 표시. 로딩 중일 때에는 숨긴다.
     */
    private void loadThumbnail(Context context, String imageUrl) {
        // The view is hidden first so that a reused row does not show the previous item's image
        // while the new one loads; it becomes visible only in onResourceReady, so after a failed
        // load it stays hidden.
        thumbnail.setVisibility(View.INVISIBLE);
        Glide.with(context)
                .load(imageUrl)
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false from either callback lets Glide carry on with its usual
                        // handling of the failure or the result.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        thumbnail.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(thumbnail);
    }
}
