/*
 * Shows one image in the media viewer with zoom support. show with attached true loads the image
 * through Glide into a PhotoView and wires the retry button, while attached false stops any GIF
 * and restores the zoom level recorded when the image finished loading. Load failures and media
 * already flagged as errors go to an error view. When the root view is a DragView, zoom changes
 * are forwarded to it. release stops the GIF, clears the Glide request, recycles any bitmap and
 * drops the scale listener.
 */
package com.naver.glink.android.sdk.ui.viewer.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.event.EventBus;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;
import com.naver.glink.android.sdk.ui.widget.dragviewer.DragView;
import com.naver.glink.android.sdk.ui.widget.photoview.PhotoView;
import com.naver.glink.android.sdk.ui.widget.photoview.PhotoViewAttacher;
import com.naver.glink.android.sdk.ui.widget.progress.PlugProgressbar;

/**
 * 이미지 미디어를 화면에 표시한다.
 */
public class PhotoMediaView implements MediaView {

    private static final String TAG = "b";

    private final View rootView;
    private final PhotoView photoView;
    private final PlugProgressbar progressBar;
    private final View errorView;
    private final View retryView;

    /**
     * Zoom level the PhotoView had when the image finished loading (unzoomed until then); show with
     * attached false sets the view back to it.
     */
    private float scale = 1f;
    private ScaleListener listener;

    public PhotoMediaView(View view) {
        rootView = view;
        progressBar = (PlugProgressbar) view.findViewById(R.id.full_image_progress);
        errorView = view.findViewById(R.id.viewer_error_view);
        retryView = view.findViewById(R.id.retry);
        SdkContext.getInstance().applyTheme(retryView, true);
        photoView = (PhotoView) view.findViewById(R.id.full_image);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Every tap on the image posts a ControlsEvent with -1.
                EventBus.post(new MediaViewerDialog.ControlsEvent(-1));
            }
        });

        // Only a DragView root receives scale updates; for any other root listener stays null.
        if (view instanceof DragView) {
            listener = (DragView) view;
            photoView.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
                @Override
                public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                    // The null check covers scale callbacks that arrive after release has cleared
                    // listener.
                    if (listener != null) {
                        // Sends the PhotoView's absolute scale after the change, not the
                        // incremental scaleFactor that the callback receives.
                        listener.onScale(photoView.getScale());
                    }
                }
            });
        }
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void show(final Context context, final MediaViewerDialog.From from, final ArticleMedia media, boolean attached) {
        if (attached) {
            loadImage(context, media);

            // Retry runs show again with attached true, which goes through loadImage and hides the
            // error view on the way.
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(context, from, media, true);
                }
            });
        } else {
            // Leaving the viewer stops GIF animation and undoes any zoom the user applied, so the
            // image comes back at its loaded scale.
            stopGif();
            if (scale != photoView.getScale()) {
                photoView.setScale(scale);
            }
        }
    }

    private void loadImage(final Context context, final ArticleMedia media) {
        // Media already flagged as an error is reported without any network request and without a
        // retry button.
        if (media.hasError(true)) {
            showError(media.getErrorMessage(true), false);
            return;
        }

        // Hides an error left by an earlier attempt before loading again.
        errorView.setVisibility(View.GONE);

        Glide.with(context)
                .load(media.getImageUri())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontTransform()
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Network failures get a retry button, unlike errors already flagged on
                        // the media.
                        showError(context.getString(R.string.network_error), true);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The progress bar is hidden only on success; on failure it is left as it
                        // is.
                        progressBar.setVisibility(View.GONE);
                        // The scale right after loading becomes the reference that show restores
                        // on detach.
                        scale = photoView.getScale();
                        return false;
                    }
                }).into(photoView);
    }

    private void showError(String error, boolean showRetry) {
        errorView.setVisibility(View.VISIBLE);
        ((TextView) errorView.findViewById(R.id.message)).setText(error);
        retryView.setVisibility(showRetry ? View.VISIBLE : View.GONE);

        // Posts a ControlsEvent with 0 whenever an error is shown.
        EventBus.post(new MediaViewerDialog.ControlsEvent(0));
    }

    private void stopGif() {
        // Only GIF drawables need stopping; any other drawable is left alone.
        if (photoView.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) photoView.getDrawable()).stop();
        }
    }

    @Override
    public void release() {
        stopGif();
        // Clearing the Glide request first cancels any pending load, so nothing is delivered into
        // the view after it has been emptied.
        Glide.clear(photoView);
        recycleImage(photoView);
        photoView.setOnScaleChangeListener(null);
        listener = null;
    }

    /**
     * Recycles the bitmap behind a BitmapDrawable and detaches that drawable; any other drawable
     * is only removed from the view. An exception is logged at debug level and swallowed, so
     * release does not fail on it.
     */
    private static void recycleImage(ImageView imageView) {
        if (null == imageView) {
            return;
        }
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (null != bitmap) {
                    bitmap.recycle();
                }
                // setCallback(null) unlinks the drawable from the view it was attached to.
                drawable.setCallback(null);
            }
            imageView.setImageDrawable(null);
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }
    }

    @Override
    public boolean isPlaying() {
        // An image never counts as playing.
        return false;
    }

    /**
     * Implemented by DragView, which receives the PhotoView's absolute zoom scale.
     */
    public interface ScaleListener {
        void onScale(float scale);
    }
}
