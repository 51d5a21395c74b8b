/*
 * Stand-in for the community SDK's article media (not served): a picture or a video of a post, or
 * why it can't be shown.
 */
package com.naver.glink.android.sdk.api.response;

import android.net.Uri;

public class ArticleMedia {
    public String type;
    public String imageUrl;
    public String vid;
    public String logoImage;
    public String error;

    public boolean isVideo() {
        return "video".equals(type);
    }

    public boolean hasError(boolean inViewer) {
        return error != null;
    }

    public String getErrorMessage(boolean inViewer) {
        return error;
    }

    public Uri getImageUri() {
        return Uri.parse(imageUrl);
    }
}
