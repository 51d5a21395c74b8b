/*
 * Stand-in for the community SDK's zoomable image (not served): a tap is told to its listener;
 * pinching or a double tap zooms between 1x and 3x (told to its scale listener); a zoomed image
 * moves with the finger.
 */
package com.naver.glink.android.sdk.ui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.naver.glink.android.sdk.ui.widget.photoview.gesture.MultiPointerGestureDetector;

public class PhotoView extends ImageView {
    static final float MAX_SCALE = 3f;

    private final GestureDetector taps;
    private final ScaleGestureDetector pinch;
    private final MultiPointerGestureDetector drag;
    private PhotoViewAttacher.OnViewTapListener tapListener;
    private PhotoViewAttacher.OnScaleChangeListener scaleListener;
    private float scale = 1f;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }
        });
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        drag = new MultiPointerGestureDetector(context);
        drag.setOnDragListener((dx, dy) -> {
            if (scale > 1f) {
                setTranslationX(getTranslationX() + dx);
                setTranslationY(getTranslationY() + dy);
            }
        });
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        tapListener = listener;
    }

    public void setOnScaleChangeListener(PhotoViewAttacher.OnScaleChangeListener listener) {
        scaleListener = listener;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        setScaleX(scale);
        setScaleY(scale);
        if (scale <= 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    private void zoom(float factor, float focusX, float focusY) {
        float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        if (next == scale) return;
        float applied = next / scale;
        setScale(next);
        if (scaleListener != null) scaleListener.onScaleChange(applied, focusX, focusY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        drag.onTouchEvent(event);
        taps.onTouchEvent(event);
        return true;
    }
}
