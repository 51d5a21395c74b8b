/*
 * Stand-in for the community SDK's search highlight (not served): every occurrence of the searched
 * word, in any case, in bold.
 */
package com.naver.glink.android.sdk.ui.articles;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.naver.glink.android.sdk.configure.Configuration;

import java.util.Locale;

public class SearchHighlighter {
    public static CharSequence highlight(String text, String word, Configuration config) {
        SpannableString highlighted = new SpannableString(text);
        String lower = text.toLowerCase(Locale.ROOT);
        String sought = word.toLowerCase(Locale.ROOT);
        for (int at = lower.indexOf(sought); at >= 0 && !sought.isEmpty(); at = lower.indexOf(sought, at + sought.length())) {
            highlighted.setSpan(new StyleSpan(Typeface.BOLD), at, at + sought.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return highlighted;
    }
}
