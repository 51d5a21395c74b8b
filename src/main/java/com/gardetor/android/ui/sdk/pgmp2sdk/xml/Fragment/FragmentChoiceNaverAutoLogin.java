/*
 * A countdown screen that starts Naver login on its own after a delay, unless the user first picks
 * another login or closes it. onCreate reads the SDK's shared app and init-game data and the
 * fragment arguments. onCreateView inflates the layout through PgpLink name lookups, binds the
 * three buttons to one listener and starts a Handler runnable that ticks once per second.
 * onResume, onPause and onDestroy restart or cancel that runnable. When the count reaches zero it
 * clicks the Naver button, so auto-login runs through the same listener as a tap.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.naver.PgpNaver;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

public class FragmentChoiceNaverAutoLogin extends Fragment {

	private int fragmentTp = 0;

	private IntentKeyVO intentKeyVO = null;
	private TextView textChoiceNaverAutoTitle = null;
	private TextView textChoiceNaverAutoContents = null;
	private ImageButton ibtnChoiceNaverAutoLogin = null;
	private ImageButton ibtnChoiceNaverAutoChoiceLogin = null;
	private ImageButton ibtnChoiceNaverAutoClose = null;

	private AppInfoVO appInfoVO = null;
	private InitGameVO initGameVO = null;

	/**
	 * delaySeconds is the countdown length and processImageCnt is the number of ticks already
	 * shown; their difference is the number on screen. onResume does not reset processImageCnt, so
	 * after a pause the countdown picks up where it stopped.
	 */
	private int delaySeconds = 0;
	private int processImageCnt = 0;
	private Handler mHandler;
	private Runnable mRunnable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
		
		try {
			intentKeyVO = FragmentConst
					.setIntentKeyVO(getArguments());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = null;
		try {
			Pgmp2Sdk.getInstance()
					.isGameOrientationLandScape();
			view = (View) inflater.inflate(
					PgpLink.getResourceIdToLayout("pgmpsdk_fragment_choice_naver_auto_login"),
					container, false);
			textChoiceNaverAutoTitle = (TextView) view.findViewById(PgpLink
					.getResourceId("textChoiceNaverAutoTitle"));
			textChoiceNaverAutoContents = (TextView) view.findViewById(PgpLink
					.getResourceId("textChoiceNaverAutoContents"));
			ibtnChoiceNaverAutoLogin = (ImageButton) view.findViewById(PgpLink
					.getResourceId("ibtnChoiceNaverAutoLogin"));
			ibtnChoiceNaverAutoChoiceLogin = (ImageButton) view.findViewById(PgpLink
					.getResourceId("ibtnChoiceNaverAutoChoiceLogin"));
			ibtnChoiceNaverAutoClose = (ImageButton) view.findViewById(PgpLink
					.getResourceId("ibtnChoiceNaverAutoClose"));

			if (textChoiceNaverAutoTitle != null) {
				textChoiceNaverAutoTitle.setText(PgpLink.getLanguageString()
						.getXml_textChoiceNaverAutoTitle());
			}

			if (ibtnChoiceNaverAutoLogin != null) {
				ibtnChoiceNaverAutoLogin
						.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_naver"));
			}
			
			if (ibtnChoiceNaverAutoChoiceLogin != null) {
				ibtnChoiceNaverAutoChoiceLogin
						.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_other"));
			}

			if (ibtnChoiceNaverAutoClose != null) {
				ibtnChoiceNaverAutoClose
						.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
			}

			if (ibtnChoiceNaverAutoLogin != null) {
				ibtnChoiceNaverAutoLogin.setOnClickListener(setOnClick);
			}
			
			if (ibtnChoiceNaverAutoChoiceLogin != null) {
				ibtnChoiceNaverAutoChoiceLogin.setOnClickListener(setOnClick);
			}

			if (ibtnChoiceNaverAutoClose != null) {
				ibtnChoiceNaverAutoClose.setOnClickListener(setOnClick);
			}

			try {
				// If this lookup throws, the catch below skips the rest of the block, so no
				// countdown is scheduled and auto-login never fires. A value of 0 falls back to 3
				// seconds.
				delaySeconds = initGameVO.getGameOptionMap().getInt("login_layout_auto_seconds");

				if (0 == delaySeconds) {
					delaySeconds = 3;
				}// end if

				// Shows the full delay at once, so the text is filled before the first tick runs.
				textChoiceNaverAutoContents.setText(String.format(PgpLink.getLanguageString()
						.getAutologin_naver_message(), delaySeconds));

				processImageCnt = 0;
				// Counts down once per second, then triggers the Naver login button
				mRunnable = new Runnable() {
					@Override
					public void run() {
						// With delaySeconds 3 the ticks show 3, 2, 1 and 0 one second apart, and
						// the 0 tick clicks the Naver button about 3 seconds after start. A
						// negative setting clicks on the very first tick.
						int remains_seconds = delaySeconds
								- processImageCnt;
						textChoiceNaverAutoContents.setText(String
								.format(PgpLink.getLanguageString()
										.getAutologin_naver_message(),
										remains_seconds));
						if (remains_seconds > 0) {
							processImageCnt++;
							mHandler.postDelayed(mRunnable, 1000);
						} else {
							// performClick goes through setOnClick, so auto-login takes exactly
							// the path of a user tap.
							ibtnChoiceNaverAutoLogin.performClick();
						}
					}
				};

				mHandler = new Handler();
				// The Handler binds to the thread that creates it, here the UI thread running
				// onCreateView, and the first tick is posted with no delay.
				mHandler.postDelayed(mRunnable, 0);

			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			if (Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
		} finally {
			
			try {
				// This runs in finally, so the init data is reloaded even when inflation fails and
				// a null view is returned.
				Pgmp2Sdk.getInstance().reloadInitGame();
			} catch (Exception e) {
				if (Pgmp2Sdk.getInstance().isDebug()) {
					e.printStackTrace();
				}
			}

		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Any pending tick is dropped before reposting, so only one chain of ticks runs. The new
		// tick fires at once and continues from the current count.
		if ( mHandler != null && mRunnable != null ) {
			mHandler.removeCallbacks(mRunnable);
			mHandler.postDelayed(mRunnable, 0);
		}
	}

	@Override
	public void onPause() {
		if ( mHandler != null ) {
			// Stops the countdown while the fragment is paused, so auto-login cannot fire behind
			// another screen.
			mHandler.removeCallbacks(mRunnable);
		}
		super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		if ( mHandler != null ) {
			// Cancels any pending tick so that none touches this fragment's views after it is
			// destroyed.
			mHandler.removeCallbacks(mRunnable);
		}
		super.onDestroy();
	}

	private View.OnClickListener setOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Each button is matched by comparing the clicked view's id with the id PgpLink
			// resolves from the same name used to find the view.
			if (v.getId() == PgpLink.getResourceId("ibtnChoiceNaverAutoClose")) {
			
				// Close notifies the host through onBackPressed before finishing the activity; the
				// two login buttons skip that notification.
				onBackPressed();
				if (getActivity() != null) {
					getActivity().finish();
				}
				
			} else if (v.getId() == PgpLink.getResourceId("ibtnChoiceNaverAutoLogin")) {

				// The host activity is finished first, then the Naver login screen is opened
				// through the PgpNaver singleton.
				if (getActivity() != null) {
					getActivity().finish();
				}
				PgpNaver.getInstance().openNaverLoginActivity();

			} else if (v.getId() == PgpLink.getResourceId("ibtnChoiceNaverAutoChoiceLogin")) {

				if (getActivity() != null) {
					getActivity().finish();
				}
				Pgmp2Sdk.getInstance().openChoiceLoginActivity();

			}

		}
	};

	/**
	 * Returns true on every path and closes nothing by itself. It fires at most one host callback,
	 * preferring the check-game close over the not-logged-in close, and fires none when neither
	 * applies or no listener is registered.
	 */
	public boolean onBackPressed() {

		if (Pgmp2Sdk.getInstance().isDebug()) {
			Log.d("PGMP2SDK",
					"PGMP2SDK,ChoiceNaverAuto. Fragment onBackPressed");
		}

		if (Pgmp2Sdk.getInstance().isCheckGame()
				&& PgpLink.getCallBackListener() != null) {
			
			PgpLink.getCallBackListener().OnCheckActivityCloseListener();
			
			if (Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK",
						"PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)");
			}
			
			
		} else if(Pgmp2Sdk.getInstance().isLogined() == false && PgpLink.getCallBackListener() != null) {
			
			PgpLink.getCallBackListener().OnNoLoginCloseListener();
			
			if (Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK",
						"PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
			}
			
		}
		return true;
	}
	

}
