/*
 * Keeps one touch pointer as the one that drives a gesture: onTouchEvent updates the tracked
 * pointer id per action, turns it into an index in the current event, then defers to the base
 * detector, while getActiveX and getActiveY read coordinates at that index.
 */
package com.naver.glink.android.sdk.ui.widget.photoview.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

import com.naver.glink.android.sdk.ui.widget.photoview.MotionUtils;

@TargetApi(5)
public class MultiPointerGestureDetector extends BaseGestureDetector {
    private static final int INVALID_POINTER_ID = -1;
    private int activePointerId = -1;
    private int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Masks off the pointer-index bits to get the action: 0 down, 1 up, 3 cancel, 6 a
        // secondary pointer up.
        switch (motionEvent.getAction() & 255) {
            case 0:
                this.activePointerId = motionEvent.getPointerId(0);
                break;
            case 1:
                this.activePointerId = -1;
                break;
            case 3:
                this.activePointerId = -1;
                break;
            case 6:
                // the active pointer went up: continue tracking the other one
                int pointerIndex = MotionUtils.getPointerIndex(motionEvent.getAction());
                if (motionEvent.getPointerId(pointerIndex) == this.activePointerId) {
                    // With two fingers the other one is index 1 or 0; its position becomes the
                    // last touch so tracking continues from where that finger is.
                    int i = pointerIndex == 0 ? 1 : 0;
                    this.activePointerId = motionEvent.getPointerId(i);
                    this.lastTouchX = motionEvent.getX(i);
                    this.lastTouchY = motionEvent.getY(i);
                    break;
                }
                break;
        }
        // With no tracked pointer the index of id 0 is used; findPointerIndex gives -1 when the id
        // is absent, which the getters' fallbacks cover.
        this.activePointerIndex = motionEvent.findPointerIndex(this.activePointerId != -1 ? this.activePointerId : 0);
        return super.onTouchEvent(motionEvent);
    }

    @Override
    float getActiveX(MotionEvent motionEvent) {
        // Falls back to the first pointer's coordinate when the stored index is invalid for this
        // event.
        try {
            return motionEvent.getX(this.activePointerIndex);
        } catch (Exception e) {
            return motionEvent.getX();
        }
    }

    @Override
    float getActiveY(MotionEvent motionEvent) {
        try {
            return motionEvent.getY(this.activePointerIndex);
        } catch (Exception e) {
            return motionEvent.getY();
        }
    }
}
