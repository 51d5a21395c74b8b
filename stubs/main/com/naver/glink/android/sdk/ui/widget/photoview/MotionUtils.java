/*
 * Stand-in for the community SDK's touch helper (not served).
 */
package com.naver.glink.android.sdk.ui.widget.photoview;

import android.view.MotionEvent;

public class MotionUtils {
    /** The pointer an ACTION_POINTER_DOWN or _UP action is about. */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
