/*
 * Stand-in for the community SDK's photo zoom listeners (not served).
 */
package com.naver.glink.android.sdk.ui.widget.photoview;

import android.view.View;

public class PhotoViewAttacher {
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public interface OnScaleChangeListener {
        void onScaleChange(float scaleFactor, float focusX, float focusY);
    }
}
