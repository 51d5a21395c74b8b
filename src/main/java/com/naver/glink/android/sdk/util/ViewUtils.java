/*
 * Layout helpers for SDK views: dp to pixel conversion using the SdkContext context and tablet
 * mode, and edits to a view's existing layout params for size, margins and RelativeLayout rules.
 * Size and margin edits go through resolveSize, so passing MATCH_PARENT or WRAP_CONTENT leaves the
 * current value in place.
 */
package com.naver.glink.android.sdk.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;

import java.util.List;

public class ViewUtils {

    public static int dpToPx(float dp) {
        Context context = SdkContext.getContext();
        // Returns 0 while SdkContext has no context.
        if (context == null) return 0;

        // The cast truncates: 1.5 dp at density 1.5 gives 2.25 px and returns 2.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
        return px;
    }

    public static int dpToPxByMode(float tablet, float phone) {
        Context context = SdkContext.getContext();
        if (context == null) return 0;

        float dp = SdkContext.isTabletMode() ? tablet : phone;
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
        return px;
    }

    public static void setSize(View target, int width, int height) {
        // target must already have layout params; because of resolveSize, these methods cannot set
        // MATCH_PARENT or WRAP_CONTENT.
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        lp.width = resolveSize(width, lp.width);
        lp.height = resolveSize(height, lp.height);
        target.setLayoutParams(lp);
    }

    public static void setMargins(View target, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // Only LinearLayout and RelativeLayout params are changed; any other params type leaves
        // the margins as they are.
        if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
            llp.setMargins(
                    resolveSize(left, llp.leftMargin),
                    resolveSize(top, llp.topMargin),
                    resolveSize(right, llp.rightMargin),
                    resolveSize(bottom, llp.bottomMargin)
            );
            target.setLayoutParams(llp);
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
            rlp.setMargins(
                    resolveSize(left, rlp.leftMargin),
                    resolveSize(top, rlp.topMargin),
                    resolveSize(right, rlp.rightMargin),
                    resolveSize(bottom, rlp.bottomMargin)
            );
            target.setLayoutParams(rlp);
        }
    }

    public static void addRules(View target, List<Integer> rules) {
        // The cast throws ClassCastException unless target's params are RelativeLayout params.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) target.getLayoutParams();
        for (int rule : rules) {
            // -1 is RelativeLayout.TRUE, the anchor value used by rules such as ALIGN_PARENT_TOP.
            lp.addRule(rule, -1);
        }
        target.setLayoutParams(lp);
    }

    public static View createSpace(Context context, ViewGroup parent, int height, @DrawableRes int resId) {
        // Inflating against parent without attaching gives layout params of the parent's type.
        // Passing MATCH_PARENT as the width then keeps whatever width the layout file sets.
        View v = LayoutInflater.from(context).inflate(R.layout.item_empty_space, parent, false);
        setSize(v, ViewGroup.LayoutParams.MATCH_PARENT, height);
        v.setBackgroundResource(resId);
        return v;
    }

    // MATCH_PARENT and WRAP_CONTENT keep the original value.
    static int resolveSize(int newSize, int origin) {
        // Example: setSize(v, -1, 40) keeps v's width and sets its height to 40.
        return newSize == ViewGroup.LayoutParams.MATCH_PARENT
                || newSize == ViewGroup.LayoutParams.WRAP_CONTENT ? origin : newSize;
    }
}
