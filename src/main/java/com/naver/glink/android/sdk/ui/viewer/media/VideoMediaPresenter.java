/*
 * Connects VideoMediaView to the media viewer. show with attached true either displays the media's
 * error or starts the slot with play. It then wraps the slot's listener to track the playing state
 * and to skip one confirm after a drag, and hooks the close button and completion. show with
 * attached false pauses playback. While attached, the presenter is registered on the event bus to
 * receive DragView drag events; detaching or release unregisters it. For BANNER sources, closing
 * or finishing the video closes the whole viewer.
 */
package com.naver.glink.android.sdk.ui.viewer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.event.EventBus;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;
import com.naver.glink.android.sdk.ui.widget.dragviewer.DragView;
import com.squareup.otto.Subscribe;

/**
 * 동영상 미디어를 관리한다. 이를 위해서 {@link VideoMediaView} 를 사용한다.
 */
public class VideoMediaPresenter implements MediaView {

    private final View view;
    private final VideoMediaView videoMedia;
    // videoMedia 에서 "재생" 버튼을 눌렀거나, 터치해서 재생중인 상태.
    private boolean playing;
    // drag 중에 들어온 재생 요청을 한 번 무시하기 위한 상태.
    private boolean dragging;
    // 화면에 붙을 때 자동 재생할지 여부.
    private boolean autoplay;
    /**
     * Makes registerBus and unregisterBus safe to call repeatedly, so the presenter is never
     * registered twice or unregistered while not registered.
     */
    private boolean busRegistered;

    public VideoMediaPresenter(View view) {
        this.view = view;
        this.videoMedia = new VideoMediaView(view, true);
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void show(final Context context, final MediaViewerDialog.From from, final ArticleMedia media, boolean attached) {
        // media attached to MediaViewerDialog
        if (attached) {
            if (media.hasError(true)) {
                videoMedia.showError(media.getErrorMessage(true));
            } else {
                videoMedia.play(context, media.vid, media.logoImage);
                // Must be read after play, which installs the listener this wrapper delegates to.
                final VideoMediaView.VideoAlertListener listener = videoMedia.getListener();
                videoMedia.setListener(new VideoMediaView.VideoAlertListener() {
                    @Override
                    public void onConfirm(boolean over3G) {
                        // drag 중에 들어온 요청은 무시한다.
                        if (dragging) {
                            dragging = false;
                        } else {
                            playing = true;
                            listener.onConfirm(over3G);
                            // A ControlsEvent with 8 is posted only when the confirm goes through.
                            EventBus.post(new MediaViewerDialog.ControlsEvent(8));
                        }
                    }
                });
                videoMedia.videoView.setOnVideoCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For banner sources the close button closes the viewer; otherwise the
                        // video resets to its thumbnail, playing goes false and a ControlsEvent
                        // with 0 is posted.
                        if (from == MediaViewerDialog.From.BANNER) {
                            postClose();
                        } else {
                            playing = false;
                            videoMedia.videoView.resetVideo();
                            videoMedia.showThumb();
                            EventBus.post(new MediaViewerDialog.ControlsEvent(0));
                        }
                    }
                });
                videoMedia.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (from == MediaViewerDialog.From.BANNER) {
                            postClose();
                        }
                    }
                });

                // autoplay fires once and is cleared before confirming; the confirm passes true,
                // so on mobile data the data alert appears instead of playback.
                if (autoplay) {
                    autoplay = false;
                    videoMedia.notifyConfirm(true);
                }
            }

            // Registration happens even when the media has an error, so drag events still arrive.
            registerBus();
        } else { // detached from MediaViewerDialog
            // 재생중이면 재생을 중단한다.
            videoMedia.stopPlayback();
            unregisterBus();
        }
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    private void postClose() {
        EventBus.post(new MediaViewerDialog.CloseEvent());
    }

    private void registerBus() {
        if (!busRegistered) {
            busRegistered = true;
            EventBus.register(this);
        }
    }

    private void unregisterBus() {
        if (busRegistered) {
            busRegistered = false;
            EventBus.unregister(this);
        }
    }

    /**
     * {@link DragView} 의 drag 상태를 기록한다.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onDrag(final DragView.DragEvent event) {
        // Only the DRAGGING state sets the flag; it is cleared only by the next confirm.
        if (event.state == DragView.DragState.DRAGGING) {
            dragging = true;
        }
    }

    @Override
    public void release() {
        unregisterBus();
    }

    @Override
    public boolean isPlaying() {
        // True from a confirmed play until the close button resets the video; completion does not
        // clear it.
        return playing;
    }
}
