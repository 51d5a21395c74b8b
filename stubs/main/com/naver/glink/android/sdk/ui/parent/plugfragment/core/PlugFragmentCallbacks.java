/*
 * Stand-in for the community SDK's hidden fragment callbacks (not served).
 */
package com.naver.glink.android.sdk.ui.parent.plugfragment.core;

import android.content.Intent;

public interface PlugFragmentCallbacks {
    void startPlugAlarm();

    void stopPlugAlarm();

    void pausePlugAlarm();

    void destroyPlugAlarm();

    void onActivityResultEvent(int requestCode, int resultCode, Intent data);

    void onPermissionResultEvent(int requestCode, String[] permissions, int[] grantResults);

    void onLowMemoryEvent();

    void onTrimMemoryEvent(int level);
}
