/*
 * Stand-in for IGAWorks' analytics SDK (com.igaworks.IgawCommon), which is not served: it records
 * nothing and sends nothing, it only prints the calls that reach it.
 */
package com.igaworks;

import android.app.Activity;
import android.content.Context;

import com.igaworks.interfaces.DeferredLinkListener;

public class IgawCommon {
    static void note(String call) {
        System.out.println("[igaworks] " + call);
    }

    public static void setUserId(Context context, String userId) {
        note("setUserId");
    }

    public static void startSession(Activity activity) {
        note("startSession");
    }

    public static void endSession() {
        note("endSession");
    }

    public static void protectSessionTracking(Activity activity) {
        note("protectSessionTracking");
    }

    /** No deferred deep link ever arrives here. */
    public static void setDeferredLinkListener(Context context, DeferredLinkListener listener) {
        note("setDeferredLinkListener");
    }
}
