/*
 * Stand-in for the community SDK's media viewer page (not served).
 */
package com.naver.glink.android.sdk.ui.viewer.media;

import android.content.Context;
import android.view.View;

import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.ui.viewer.MediaViewerDialog;

public interface MediaView {
    View getView();

    void show(Context context, MediaViewerDialog.From from, ArticleMedia media, boolean attached);

    void release();

    boolean isPlaying();
}
