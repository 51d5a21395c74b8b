/*
 * Stand-in for the community SDK's drag detector (not served): tells how far the finger it follows
 * moved since the last event. Which finger it follows is up to getActiveX/getActiveY.
 */
package com.naver.glink.android.sdk.ui.widget.photoview.gesture;

import android.content.Context;
import android.view.MotionEvent;

public class BaseGestureDetector {
    public interface OnDragListener {
        void onDrag(float dx, float dy);
    }

    float lastTouchX;
    float lastTouchY;
    private OnDragListener listener;

    public BaseGestureDetector(Context context) {
    }

    public void setOnDragListener(OnDragListener listener) {
        this.listener = listener;
    }

    float getActiveX(MotionEvent event) {
        return event.getX();
    }

    float getActiveY(MotionEvent event) {
        return event.getY();
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = getActiveX(event);
        float y = getActiveY(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null) {
            listener.onDrag(x - lastTouchX, y - lastTouchY);
        }
        lastTouchX = x;
        lastTouchY = y;
        return true;
    }
}
