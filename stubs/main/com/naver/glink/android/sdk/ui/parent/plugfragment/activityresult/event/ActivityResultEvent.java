/*
 * Stand-in for the community SDK's bus event (not served): an activity result its screens wait for.
 */
package com.naver.glink.android.sdk.ui.parent.plugfragment.activityresult.event;

import android.content.Intent;

public class ActivityResultEvent {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;
    public final Object source;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data, Object source) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.source = source;
    }
}
