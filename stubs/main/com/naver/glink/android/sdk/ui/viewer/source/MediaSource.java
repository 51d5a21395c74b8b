/*
 * Stand-in for the community SDK's media viewer source (not served).
 */
package com.naver.glink.android.sdk.ui.viewer.source;

import com.naver.glink.android.sdk.api.response.ArticleMedia;

public interface MediaSource {
    interface Observer {
        void onChanged();
    }

    ArticleMedia getMedia(int position);

    int size();

    void registerObserver(Observer observer);
}
