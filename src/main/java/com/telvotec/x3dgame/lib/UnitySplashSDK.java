/*
 * A lazily created singleton lays a full-screen image over the activity content in onCreate and
 * removes it in onHideSplash. onHideSplash posts the removal to the UI thread, so it can be called
 * from any thread. If onCreate has not run, onHideSplash does nothing.
 */
package com.telvotec.x3dgame.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvotec.x3dgame.R;

/** The splash image over the Unity view until the game hides it. */
public class UnitySplashSDK
{
	private static UnitySplashSDK sInstance;

	private Activity mActivity;
	private ImageView mSplash;

	public static synchronized UnitySplashSDK getInstance()
	{
		if (sInstance == null)
			sInstance = new UnitySplashSDK();
		return sInstance;
	}

	public void onCreate(Activity activity, Bundle savedInstanceState)
	{
		mActivity = activity;
		mSplash = new ImageView(activity);
		mSplash.setImageResource(R.drawable.splash2);
		mSplash.setScaleType(ImageView.ScaleType.FIT_XY);
		// addContentView places the image above the existing content, and FIT_XY stretches it to
		// fill the screen.
		activity.addContentView(mSplash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void onHideSplash()
	{
		if (mActivity == null)
			return;
		mActivity.runOnUiThread(new Runnable() {
			public void run()
			{
				// The parent check makes a second hide harmless, and clearing mSplash releases the
				// view.
				if (mSplash != null && mSplash.getParent() != null)
					((ViewGroup) mSplash.getParent()).removeView(mSplash);
				mSplash = null;
			}
		});
	}
}
