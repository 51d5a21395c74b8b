/*
 * Click listener that drops clicks arriving within intervalMillis (default 1000) of the last
 * accepted click and passes the rest to onThrottledClick, logging anything that method throws.
 */
package com.naver.glink.android.sdk.util;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

	private static final String TAG = "s";

	private long intervalMillis = 1000;
	private long lastClickTime;

	public ThrottledClickListener() {
	}

	public ThrottledClickListener(int intervalMillis) {
		this.intervalMillis = intervalMillis;
	}

	@Override
	public void onClick(View v) {
		// Dropped clicks don't move lastClickTime: after an accepted click at 5000 ms, a click at
		// 5600 ms is dropped (600) and one at 6000 ms passes (1000).
		if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		try {
			onThrottledClick(v);
		} catch (Exception e) {
			Log.d(TAG, "", e);
		}
	}

	public abstract void onThrottledClick(View v);

}
