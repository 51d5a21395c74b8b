/*
 * Glide image target that sets its ImageView to a chosen scale type when a load fails, before the
 * failure drawable is shown. createCentered uses CENTER, which shows that drawable at its own size
 * in the middle of the view.
 */
package com.naver.glink.android.sdk.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class ScaleTypeRestoreTarget extends GlideDrawableImageViewTarget {

    ScaleType scaleType;

    public ScaleTypeRestoreTarget(ImageView view, ScaleType scaleType) {
        super(view);
        this.scaleType = scaleType;
    }

    @NonNull
    public static ScaleTypeRestoreTarget createCentered(ImageView view) {
        return new ScaleTypeRestoreTarget(view, ScaleType.CENTER);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable drawable) {
        // Set before calling super, so the drawable that super sets is laid out with this scale
        // type.
        getView().setScaleType(scaleType);
        super.onLoadFailed(e, drawable);
    }
}
