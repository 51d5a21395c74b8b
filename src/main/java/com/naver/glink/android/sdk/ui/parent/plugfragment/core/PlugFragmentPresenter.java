/*
 * Presenter behind the hidden plug fragment. It turns lifecycle calls into the PlugAlarm start,
 * stop, pause and release operations, each gated on an active SDK session. It reposts activity and
 * permission results as events on the EventBus. The activity is held through a weak reference, so
 * this object does not keep it alive.
 */
package com.naver.glink.android.sdk.ui.parent.plugfragment.core;

import android.app.Activity;
import android.content.Intent;

import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.alarm.PlugAlarm;
import com.naver.glink.android.sdk.ui.parent.plugfragment.activityresult.event.ActivityResultEvent;
import com.naver.glink.android.sdk.ui.parent.plugfragment.activityresult.event.PermissionResultEvent;
import com.naver.glink.android.sdk.event.EventBus;

import java.lang.ref.WeakReference;

public class PlugFragmentPresenter implements PlugFragmentCallbacks {

    private WeakReference<Activity> activityRef;

    public PlugFragmentPresenter(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void startPlugAlarm() {
        // With no session, a login is started in place of the alarm, and this method does not
        // start the alarm afterwards.
        if (SdkContext.getSession() == null) {
            SdkContext.login(activityRef.get());
            return;
        }
        PlugAlarm.start(activityRef.get());
    }

    @Override
    public void stopPlugAlarm() {
        if (SdkContext.getSession() == null) {
            return;
        }
        PlugAlarm.stop();
    }

    @Override
    public void pausePlugAlarm() {
        if (SdkContext.getSession() == null) {
            return;
        }
        PlugAlarm.setRunning(false);
    }

    @Override
    public void destroyPlugAlarm() {
        // The activity is checked first because handleActivityStop below needs a live activity.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        if (SdkContext.getSession() == null) {
            return;
        }
        // Running is set back to true before release, which reverses what pausePlugAlarm set.
        PlugAlarm.setRunning(true);
        PlugAlarm.release();
        if (SdkContext.shouldLogin()) {
            SdkContext.handleActivityStop(activityRef.get(), false);
        }
    }

    @Override
    public void onActivityResultEvent(int requestCode, int resultCode, Intent data) {
        // The fourth argument of the event is always null from this path.
        EventBus.post(new ActivityResultEvent(requestCode, resultCode, data, null));
    }

    @Override
    public void onPermissionResultEvent(int requestCode, String[] permissions, int[] grantResults) {
        EventBus.post(new PermissionResultEvent(requestCode, permissions,
                grantResults));
    }

    @Override
    public void onLowMemoryEvent() {
    }

    @Override
    public void onTrimMemoryEvent(int level) {
    }

}
