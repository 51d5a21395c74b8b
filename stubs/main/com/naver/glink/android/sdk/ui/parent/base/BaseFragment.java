/*
 * Stand-in for the community SDK's fragment base (not served): on the event bus while resumed, as
 * its dialogs are.
 */
package com.naver.glink.android.sdk.ui.parent.base;

import android.app.Fragment;

import com.naver.glink.android.sdk.event.EventBus;

public class BaseFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();
        EventBus.register(this);
    }

    @Override
    public void onPause() {
        EventBus.unregister(this);
        super.onPause();
    }
}
