/*
 * Drives one video slot made of a PlugVideoView, a thumbnail with a play overlay, an error view,
 * an encoding notice and a mobile-data alert. play resets all of these, loads the thumbnail and
 * installs a default VideoAlertListener. Tapping the thumbnail or the alert's confirm button calls
 * notifyConfirm, which passes the choice to the current listener. That listener checks
 * connectivity, shows the data alert when a Wi-Fi check is asked for and Wi-Fi is off, and
 * otherwise calls loadVideo, which fetches the play info and either starts the stream and reports
 * playback or shows the encoding notice.
 */
package com.naver.glink.android.sdk.ui.viewer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.requests.VideoInfoRequests;
import com.naver.glink.android.sdk.api.requests.VideoPlayRequests;
import com.naver.glink.android.sdk.ui.AlertDialogFragmentView;
import com.naver.glink.android.sdk.ui.widget.video.PlugVideoView;
import com.naver.glink.android.sdk.util.UriUtils;
import com.naver.plug.android.core.api.request.Request;
import com.naver.plug.android.core.network.NetworkUtils;

/**
 * VOD 를 {@link PlugVideoView} 로 표시한다.
 * <p>
 *
 * {@link #play(Context, String, String)} 을 통해서 동영상을 표시하고
 * {@link #setListener(VideoAlertListener)} 을 통해서 네트워크 타입이 WIFI 가 아닌 경우의 동작을 통제한다.
 *
 */
class VideoMediaView {

    private static final String TAG = "c";

    public PlugVideoView videoView;
    public View errorView;
    private View encodingLayout;
    private ImageView thumb;
    private ImageView thumbPlay;

    private View dataAlertLayout;
    private View confirmButton;
    private View cancelButton;

    private VideoAlertListener listener;

    public VideoMediaView(View view, boolean hideFullButton) {
        videoView = (PlugVideoView) view.findViewById(R.id.video_view);
        errorView = view.findViewById(R.id.video_error_view);
        encodingLayout = view.findViewById(R.id.video_encoding_layout);
        thumb = (ImageView) view.findViewById(R.id.video_thumb);
        thumbPlay = (ImageView) view.findViewById(R.id.video_thumb_play);

        dataAlertLayout = view.findViewById(R.id.video_data_alert_layout);
        confirmButton = view.findViewById(R.id.btn_confirm);
        cancelButton = view.findViewById(R.id.cancel);

        if (hideFullButton) {
            videoView.setFullButtonVisibility(View.GONE);
        }
    }

    /**
     * 동영상의 섬네일을 보여주거나 자동 재생한다.
     */
    public void play(final Context context, final String videoId, String logoImage) {
        // With no context or video view, nothing is reset and no listener is installed, so
        // notifyConfirm keeps using whatever listener was set before.
        if (context == null || videoView == null) {
            return;
        }

        // 일종의 초기화를 수행한다.
        dataAlertLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        encodingLayout.setVisibility(View.GONE);
        thumb.setVisibility(View.VISIBLE);
        thumbPlay.setVisibility(View.VISIBLE);
        // The player is reset and autoplay switched off so that a reused slot does not start on
        // its own; autoplay is switched back on only after loadVideo has set a URI.
        videoView.resetVideo();
        videoView.setShouldAutoplay(false);
        // Controls can be toggled only once the MediaPlayer reports that it is prepared.
        videoView.setControlsToggleEnabled(false);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.setControlsToggleEnabled(true);
            }
        });
        // The empty listener makes the video view consume taps, so they do not reach the views
        // behind it.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 클릭 이벤트만 소비한다.
            }
        });
        videoView.setOnFullScreenListener(new PlugVideoView.OnFullScreenListener() {
            @Override
            public void onFullScreen() {
                com.naver.glink.android.sdk.ui.main.MainNavigator.showFullscreenVideo(videoView);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Leaves full screen before showing the error text in the slot's error view.
                videoView.setFullscreen(false);
                showError(context.getString(R.string.unable_load_videos));
                return false;
            }
        });

        // 섬네일 이미지가 바뀔 때만 다시 로딩한다.
        if (!TextUtils.equals(logoImage, (String) thumb.getTag(R.id.glide_image_url_tag))) {
            thumb.setTag(R.id.glide_image_url_tag, logoImage);
            Glide.with(context)
                    .load(logoImage)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            thumb.setTag(R.id.glide_image_url_tag, null);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // The video view is made visible once the thumbnail has loaded.
                            videoView.setVisibility(View.VISIBLE);
                            thumb.setTag(R.id.glide_image_url_tag, null);
                            return false;
                        }
                    })
                    .dontAnimate()
                    .into(thumb);
        }

        thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A thumbnail tap asks for the Wi-Fi check with true; the data alert's confirm
                // button passes false, which skips that check.
                notifyConfirm(true);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataAlertLayout.setVisibility(View.GONE);
                notifyConfirm(false);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataAlertLayout.setVisibility(View.GONE);
            }
        });
        // This default listener is what VideoMediaPresenter reads with getListener and wraps, so
        // it has to be installed here during play, before any wrapper is set.
        setListener(new VideoAlertListener() {
            @Override
            public void onConfirm(boolean cellular) {
                // With no connection at all only an alert dialog is shown, whatever the cellular
                // flag says.
                if (!NetworkUtils.isConnected(context)) {
                    AlertDialogFragmentView.create(context, context.getString(R.string.internet_not_connected_error)).show();
                    return;
                }

                // Example: a thumbnail tap on mobile data gives cellular true and no Wi-Fi, so the
                // alert appears; its confirm button then calls again with false, and that call
                // reaches loadVideo.
                if (cellular && !NetworkUtils.isWifiConnected(context)) {
                    dataAlertLayout.setVisibility(View.VISIBLE);
                    return;
                }

                loadVideo(context, videoId);
            }
        });
    }

    /**
     * Does nothing until play or a caller has set a listener.
     */
    public void notifyConfirm(boolean cellular) {
        if (listener != null) {
            listener.onConfirm(cellular);
        }
    }

    public void showThumb() {
        thumb.setVisibility(View.VISIBLE);
        thumbPlay.setVisibility(View.VISIBLE);
    }

    public void showError(String message) {
        ((TextView) errorView.findViewById(R.id.message)).setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    private void loadVideo(final Context context, final String videoId) {
        // A null context or an empty video id stops here, before the thumbnail is hidden.
        if (context == null || TextUtils.isEmpty(videoId)) {
            return;
        }
        // The thumbnail and overlay are hidden before the request so the player area shows while
        // the info loads; showThumb brings them back.
        thumb.setVisibility(View.GONE);
        thumbPlay.setVisibility(View.GONE);
        VideoInfoRequests
                .create(videoId)
                .execute(context, new com.naver.plug.android.core.api.request.RequestListener<Responses.VideoPlayInfo>() {
                    @Override
                    public void onSuccess(@NonNull Responses.VideoPlayInfo videoInfo) {
                        // The stream is set up only when encoding is complete and a play URL
                        // exists; otherwise the encoding notice is shown and the thumbnail stays
                        // hidden.
                        if (videoInfo.isEncodingComplete && !TextUtils.isEmpty(videoInfo.playUrl)) {
                            Uri playUrl = UriUtils.toUri(videoInfo.playUrl);

                            try {
                                videoView.setVideoURI(playUrl);
                                videoView.setShouldAutoplay(true);

                                dataAlertLayout.setVisibility(View.GONE);
                            } catch (Exception e) {
                                // An exception while setting the URI is logged at debug level, the
                                // error and thumbnail are shown, and no playback is reported.
                                Log.d(TAG, "", e);
                                showError(context.getString(R.string.unable_load_videos));
                                showThumb();
                                return;
                            }
                            // Playback is reported only when setting the URI succeeded.
                            requestPlayback(context, videoId);
                        } else {
                            encodingLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void requestPlayback(Context context, String videoId) {
        Request<VideoPlayRequests.Result> request = VideoPlayRequests.create(videoId);
        // If create returns null, nothing is sent.
        if (request != null) {
            request.execute(context);
        }
    }

    public void stopPlayback() {
        // Pauses only a video that is playing; a paused or unloaded one is left alone.
        if (videoView.isVideoPlaying()) {
            videoView.pauseVideo();
        }
    }

    public VideoAlertListener getListener() {
        return listener;
    }

    public void setListener(VideoAlertListener listener) {
        this.listener = listener;
    }

    public interface VideoAlertListener {
        /**
         * over3G carries the same flag as cellular in the default listener: true asks for the
         * Wi-Fi check.
         */
        void onConfirm(boolean over3G);
    }
}
