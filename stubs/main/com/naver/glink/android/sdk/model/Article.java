/*
 * Stand-in for the community SDK's post (not served): what a board row shows, and its media.
 */
package com.naver.glink.android.sdk.model;

import com.naver.glink.android.sdk.api.response.ArticleMedia;
import com.naver.glink.android.sdk.util.RelativeDate;

import java.util.ArrayList;
import java.util.List;

public class Article {
    public int articleId;
    public String subject;
    public String writerNickname;
    public String writeDate;
    public String thumbnailImage;
    public int commentCount;
    public int readCount;
    public int voteCount;
    public boolean movie;
    public boolean gif;
    public List<ArticleMedia> media = new ArrayList<>();

    /** The write date as the board shows it: "방금 전", "5분 전", "어제", ... */
    public CharSequence getFormattedWriteDate() {
        return RelativeDate.format(writeDate);
    }
}
