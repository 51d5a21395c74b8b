/*
 * Stand-in for the community SDK's draggable viewer page (not served): while its image isn't zoomed,
 * a vertical drag moves the page (a DragEvent tells it is being dragged); let go far enough, it
 * closes the viewer, otherwise it springs back.
 */
package com.naver.glink.android.sdk.ui.widget.dragviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.naver.glink.android.sdk.event.EventBus;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;
import com.naver.glink.android.sdk.ui.viewer.media.PhotoMediaView;

public class DragView extends FrameLayout implements PhotoMediaView.ScaleListener {
    public enum DragState { IDLE, DRAGGING }

    public static class DragEvent {
        public final DragState state;

        DragEvent(DragState state) {
            this.state = state;
        }
    }

    private float scale = 1f;
    private float downY;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScale(float scale) {
        this.scale = scale;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scale > 1f) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getRawY();
        boolean dragging = event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getRawY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (dragging) EventBus.post(new DragEvent(DragState.DRAGGING));
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float moved = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(moved);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setTranslationY(0);
                EventBus.post(Math.abs(moved) > getHeight() / 4f ? new MediaViewerDialog.CloseEvent() : new DragEvent(DragState.IDLE));
                break;
            default:
                break;
        }
        return true;
    }
}
