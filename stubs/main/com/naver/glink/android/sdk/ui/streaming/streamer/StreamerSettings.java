/*
 * Stand-in for the community SDK's streamer settings screen (not served): whether its settings are
 * open to change.
 */
package com.naver.glink.android.sdk.ui.streaming.streamer;

import android.app.Fragment;

public class StreamerSettings extends Fragment {
    public static final String TAG = "streamer-settings";

    public boolean enabled = true;
}
