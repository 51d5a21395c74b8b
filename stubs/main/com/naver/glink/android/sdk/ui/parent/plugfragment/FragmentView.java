/*
 * Stand-in for the community SDK's screen container (not served): it finds the innermost focused view.
 */
package com.naver.glink.android.sdk.ui.parent.plugfragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FragmentView extends FrameLayout {
    public FragmentView(Context context) {
        super(context);
    }

    public View getDeepestFocusedChild() {
        View focused = getFocusedChild();
        while (focused instanceof ViewGroup && ((ViewGroup) focused).getFocusedChild() != null) {
            focused = ((ViewGroup) focused).getFocusedChild();
        }
        return focused;
    }
}
