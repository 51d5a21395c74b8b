/*
 * Stand-in for the Kaleido realtime data service (com.naver.kaleido), which is not served: the app's context handed to it.
 */
package com.naver.kaleido;

import android.content.Context;

public class AndroidContext {
    final Context context;

    public AndroidContext(Context context) {
        this.context = context;
    }
}
