/*
 * Serves media from the list given at construction and treats that list as fixed, so registering
 * an observer does nothing.
 */
package com.naver.glink.android.sdk.ui.viewer.source;

import com.naver.glink.android.sdk.api.response.ArticleMedia;

import java.util.List;

/**
 * 고정된 미디어 목록을 제공한다.
 */
public class ArticleMediaList implements MediaSource {

    private final List<ArticleMedia> mediaList;

    public ArticleMediaList(List<ArticleMedia> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public ArticleMedia getMedia(int position) {
        // Out-of-range positions, negatives included, give null instead of throwing.
        return position < 0 || position >= mediaList.size() ? null : mediaList.get(position);
    }

    @Override
    public int size() {
        return mediaList.size();
    }

    @Override
    public void registerObserver(MediaSource.Observer observer) {
        // do nothing
    }
}
