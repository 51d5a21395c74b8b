/* Stand-in for IGAWorks' push SDK (com.igaworks.liveops.IgawLiveOps): prints the calls that reach it. */
package com.igaworks.liveops;

import android.content.Context;

public class IgawLiveOps {
    private static void note(String call) {
        System.out.println("[igaworks] " + call);
    }

    public static void initialize(Context context) {
        note("LiveOps.initialize");
    }

    public static void resume(Context context) {
        note("LiveOps.resume");
    }

    public static void enableService(Context context, boolean enable) {
        note("LiveOps.enableService " + enable);
    }

    public static void setTargetingData(Context context, String key, boolean value) {
        note("LiveOps.setTargetingData " + key + "=" + value);
    }

    /**
     * The color is ignored here; the icons are only printed, and no notification is styled.
     */
    public static void setNotificationIconStyle(Context context, String smallIcon, String largeIcon, int color) {
        note("LiveOps.setNotificationIconStyle " + smallIcon + " " + largeIcon);
    }
}
