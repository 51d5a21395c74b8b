/*
 * Stand-in for the community SDK's progress view (not served): a spinning progress bar.
 */
package com.naver.glink.android.sdk.ui.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class PlugProgressbar extends ProgressBar {
    public PlugProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
