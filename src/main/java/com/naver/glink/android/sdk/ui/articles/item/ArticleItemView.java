/*
 * Binds one Article to the views of a list row. The constructor looks up every child view once
 * from the row root, and bind fills them on each call, so one holder can be reused across rows.
 * bind sets the title, highlighting it when a search word is given, then the nickname and date,
 * and then the counts, which are suppressed for guests or the "R" community. It shows the
 * thumbnail and the media icons only when the article has them.
 */
package com.naver.glink.android.sdk.ui.articles.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.model.Article;
import com.naver.glink.android.sdk.ui.articles.SearchHighlighter;
import com.naver.glink.android.sdk.util.CountFormatter;

public class ArticleItemView {

    /**
     * All nine views are resolved once in the constructor. bind assumes the row layout contains
     * every one of these ids, because none of them is null-checked.
     */
    private final TextView titleView;
    private final TextView writerNicknameView;
    private final TextView writeDateView;
    private final TextView viewCountView;
    private final TextView commentCountView;
    private final View thumbnailLayout;
    private final ImageView thumbnailImage;
    private final ImageView movieIcon;
    private final ImageView gifIcon;

    public ArticleItemView(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        writerNicknameView = (TextView) view.findViewById(R.id.writer_nickname);
        writeDateView = (TextView) view.findViewById(R.id.write_date);
        viewCountView = (TextView) view.findViewById(R.id.view_count);
        commentCountView = (TextView) view.findViewById(R.id.comment_count);
        thumbnailLayout = view.findViewById(R.id.thumbnail_layout);
        thumbnailImage = (ImageView) view.findViewById(R.id.thumbnail_image);
        movieIcon = (ImageView) view.findViewById(R.id.movie_icon);
        gifIcon = (ImageView) view.findViewById(R.id.gif_icon);
    }

    public void bind(Context context, Article article, String searchWord, String communityId) {
        // A null or empty searchWord shows the subject as it is. Otherwise literal <b> and </b>
        // markers are stripped first, so the highlighter works on plain text.
        if (TextUtils.isEmpty(searchWord)) {
            titleView.setText(article.subject);
        } else {
            // <b> 태그를 제거한 뒤 검색어를 강조
            CharSequence subject = SearchHighlighter.highlight(
                    article.subject.replaceAll("<b>", "").replaceAll("</b>", ""), searchWord,
                    SdkContext.getInstance().config);
            titleView.setText(subject);
        }
        writerNicknameView.setText(article.writerNickname);
        writeDateView.setText(article.getFormattedWriteDate());
        // For the "R" community the comment count is blanked and its view keeps its place in the
        // layout. The view count below is removed with GONE instead.
        if ("R".equals(communityId)) {
            commentCountView.setText("");
        } else {
            // CountFormatter gets a cap of 999 for comments here and 9999 for reads below; how
            // values above the cap appear is decided there.
            commentCountView.setText(CountFormatter.format(context, article.commentCount, 999));
        }
        if (SdkContext.isGuest() || "R".equals(communityId)) {
            viewCountView.setVisibility(View.GONE);
        } else {
            viewCountView.setVisibility(View.VISIBLE);
            viewCountView.setText(CountFormatter.format(context, article.readCount, 9999));
        }
        // Every branch sets visibility explicitly, so a reused row never keeps the thumbnail or
        // icons of the previous article.
        if (TextUtils.isEmpty(article.thumbnailImage)) {
            thumbnailLayout.setVisibility(View.GONE);
        } else {
            thumbnailLayout.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(article.thumbnailImage)
                    .centerCrop()
                    .into(thumbnailImage);
        }
        movieIcon.setVisibility(article.movie ? View.VISIBLE : View.GONE);
        gifIcon.setVisibility(article.gif ? View.VISIBLE : View.GONE);
    }

}
