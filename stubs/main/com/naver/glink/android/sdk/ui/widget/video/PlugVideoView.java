/*
 * Stand-in for the community SDK's video player view (not served): it plays the address through the
 * phone's media player (the picture itself isn't drawn: a renderer is not rebuilt), says what it is
 * doing, and has close and full-screen buttons; a tap shows or hides the buttons once the video is
 * ready, if allowed.
 */
package com.naver.glink.android.sdk.ui.widget.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

public class PlugVideoView extends FrameLayout {
    public interface OnFullScreenListener {
        void onFullScreen();
    }

    private final TextView state;
    private final LinearLayout controls;
    private final Button full;
    private final Button close;
    private MediaPlayer player;
    private boolean prepared;
    private boolean autoplay;
    private boolean controlsToggle;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private OnFullScreenListener fullScreenListener;
    private OnClickListener clickListener;

    public PlugVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        state = new TextView(context);
        state.setTextColor(Color.WHITE);
        addView(state, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        controls = new LinearLayout(context);
        full = new Button(context);
        full.setText("전체화면");
        full.setOnClickListener(v -> {
            if (fullScreenListener != null) fullScreenListener.onFullScreen();
        });
        close = new Button(context);
        close.setText("닫기");
        controls.addView(full);
        controls.addView(close);
        addView(controls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        super.setOnClickListener(v -> {
            if (controlsToggle) controls.setVisibility(controls.getVisibility() == VISIBLE ? GONE : VISIBLE);
            if (clickListener != null) clickListener.onClick(v);
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void setFullButtonVisibility(int visibility) {
        full.setVisibility(visibility);
    }

    public void setOnVideoCloseClickListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        fullScreenListener = listener;
    }

    public void setControlsToggleEnabled(boolean enabled) {
        controlsToggle = enabled;
    }

    public void setShouldAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
        if (autoplay && prepared && !player.isPlaying()) play();
    }

    public void setFullscreen(boolean fullscreen) {
        if (getContext() instanceof Activity) {
            if (fullscreen) ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            else ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setVideoURI(Uri uri) throws IOException {
        resetVideo();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            state.setText("준비됨");
            if (preparedListener != null) preparedListener.onPrepared(mp);
            if (autoplay) play();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            state.setText("");
            return errorListener != null && errorListener.onError(mp, what, extra);
        });
        player.setOnCompletionListener(mp -> {
            state.setText("재생 끝");
            if (completionListener != null) completionListener.onCompletion(mp);
        });
        player.setDataSource(getContext(), uri);
        state.setText("불러오는 중");
        player.prepareAsync();
    }

    private void play() {
        player.start();
        state.setText("재생 중");
    }

    public boolean isVideoPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void pauseVideo() {
        player.pause();
        state.setText("일시정지");
    }

    public void resetVideo() {
        if (player != null) player.release();
        player = null;
        prepared = false;
        state.setText("");
    }
}
