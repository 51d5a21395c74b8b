/*
 * Shows the terms-of-use and privacy documents in two web views, each with a toggle button, and
 * closes the hosting activity once both toggles are on. onCreate reads the shared Pgmp2Sdk game
 * data and clears the stored first-agree record. onCreateView inflates a layout chosen by
 * orientation and wires both buttons to one shared click listener. Every click flips a flag,
 * redraws its button and calls checkAgreeAll. When both flags are set, checkAgreeAll finishes the
 * activity, may show a configured toast, stores the agreement again and notifies the PgpLink
 * callback.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

public class FragmentFirstAgree extends Fragment {

	private int fragmentTp = 0;
	
	private IntentKeyVO intentKeyVO = null;

	private TextView textTitleUseLaw = null;
	private WebView webViewUseLaw = null;
	private ImageButton ibtnUseLaw = null;
	
	private TextView textTitlePrivacy = null;
	private WebView webViewPrivacy = null;
	private ImageButton ibtnPrivacy = null;
	
	private TextView textTitleChangeCorp = null;
	private WebView webViewChangeCorp = null;
	private ImageButton ibtnChangeCorp = null;
	
	private AppInfoVO appInfoVO = null;
	private InitGameVO initGameVO = null;
	
	/**
	 * Both flags start false, are flipped only by setOnClick, and checkAgreeAll needs both of them
	 * true.
	 */
	private boolean isUseLawAgree = false;
	private boolean isPrivacyAgree = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		this.initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
		
		try {
			
			// If reading the arguments fails, the error is printed and ignored, intentKeyVO stays
			// null and the screen still opens.
			this.intentKeyVO = FragmentConst.setIntentKeyVO(this.getArguments());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Clears the stored first-agree record on every creation; only checkAgreeAll sets it
		// again, so leaving through onBackPressed leaves it cleared.
		Pgmp2Sdk.getInstance().deleteSharedPreferencesFirstAgree();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = null;

		try {
			
			// Both layouts are searched with one set of ids below; the buttons are null-checked,
			// but the titles and web views are not.
			if (Pgmp2Sdk.getInstance().isGameOrientationLandScape()) {
				view = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_first_agree"), container, false);
			} else {
				view = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_portrait_first_agree"), container, false);
			}
			
			this.textTitleUseLaw = (TextView) view.findViewById(PgpLink.getResourceId("textTitleUseLaw"));
			this.webViewUseLaw = (WebView) view.findViewById(PgpLink.getResourceId("webViewUseLaw"));
			this.ibtnUseLaw = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnUseLaw"));
			
			this.textTitlePrivacy = (TextView) view.findViewById(PgpLink.getResourceId("textTitlePrivacy"));
			this.webViewPrivacy = (WebView) view.findViewById(PgpLink.getResourceId("webViewPrivacy"));
			this.ibtnPrivacy = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnPrivacy"));
			
			if (this.ibtnUseLaw != null) {
				this.ibtnUseLaw.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_text_agree_off"));
			}
			
			if (this.ibtnPrivacy != null) {
				this.ibtnPrivacy.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_text_agree_off"));
			}
			
			if (this.ibtnUseLaw != null) {
				this.ibtnUseLaw.setOnClickListener(this.setOnClick);
			}
			
			if (this.ibtnPrivacy != null) {
				this.ibtnPrivacy.setOnClickListener(this.setOnClick);
			}
			
			// With no game data the titles and documents stay blank, but the buttons still toggle
			// and can complete agreement.
			if (this.initGameVO != null) {
				
				try {
					
					this.textTitleUseLaw.setText(Pgmp2Sdk.getInstance().getFirstAgreeTitleUselaw());
					
					// A null URL throws here, and the inner catch then skips every remaining step,
					// including the whole privacy panel.
					if (!this.initGameVO.getTerms_rule_url().isEmpty()) {
						this.webViewUseLaw.loadUrl(this.initGameVO.getTerms_rule_url());
					}
					this.webViewUseLaw.getSettings().setJavaScriptEnabled(true);
					this.webViewUseLaw.setWebViewClient(new WebViewClient());
					this.webViewUseLaw.setBackgroundColor(Color.TRANSPARENT);
					
					this.textTitlePrivacy.setText(Pgmp2Sdk.getInstance().getFirstAgreeTitlePrivacy());
					
					if (!this.initGameVO.getPrivacy_rule_url().isEmpty()) {
						this.webViewPrivacy.loadUrl(this.initGameVO.getPrivacy_rule_url());
					}
					this.webViewPrivacy.getSettings().setJavaScriptEnabled(true);
					this.webViewPrivacy.setWebViewClient(new WebViewClient());
					this.webViewPrivacy.setBackgroundColor(Color.TRANSPARENT);

					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			// If inflation fails, the view stays null and null is returned; the stack trace prints
			// only in debug mode.
			if (Pgmp2Sdk.getInstance().isDebug()) e.printStackTrace();
		}
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
// Button OnClick Event ----------------------------------------------------------------------------------------
	
	private OnClickListener setOnClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			
			if (view.getId() == PgpLink.getResourceId("ibtnUseLaw")) {
				if (isUseLawAgree) {
					isUseLawAgree = false;
					((ImageView) view).setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_text_agree_off"));
					((ImageView) view).setBackgroundResource(PgpLink.getResourceIdToDrawable("pgmpsdk_btn2"));
				} else {
					isUseLawAgree = true;
					((ImageView) view).setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_text_agree_on"));
					((ImageView) view).setBackgroundResource(PgpLink.getResourceIdToDrawable("pgmpsdk_btn1"));
				}
			}  else if (view.getId() == PgpLink.getResourceId("ibtnPrivacy")) {
				if (isPrivacyAgree) {
					isPrivacyAgree = false;
					((ImageView) view).setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_text_agree_off"));
					((ImageView) view).setBackgroundResource(PgpLink.getResourceIdToDrawable("pgmpsdk_btn2"));
				} else {
					isPrivacyAgree = true;
					((ImageView) view).setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_text_agree_on"));
					((ImageView) view).setBackgroundResource(PgpLink.getResourceIdToDrawable("pgmpsdk_btn1"));
				}
			} 
			
			// Runs after every click, including clicks that match neither id.
			checkAgreeAll();
		}
	};
	
	/**
	 * android.app.Fragment has no back-press callback, so this runs only when the host calls it.
	 * With first-agree enabled and a callback set, isBeforeFirstAgree picks which close is
	 * reported; otherwise a logged-out user gets a plain no-login close. With no callback nothing
	 * is sent, and every branch returns true.
	 */
	public boolean onBackPressed() {

		if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK,FirstAgree. Fragment onBackPressed");
		//Capture BackButton
		
		if (Pgmp2Sdk.getInstance().isUseFirsAgree() && PgpLink.getCallBackListener() != null) {
			if (Pgmp2Sdk.getInstance().isBeforeFirstAgree()) {
				PgpLink.getCallBackListener().OnNoAgreeNoLoginCloseListener();
				if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoAgreeNoLoginCloseListener(BackButton)");
			} else {
				PgpLink.getCallBackListener().OnAllFirstAgreeNoLoginCloseListener();
				if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnAllFirstAgreeNoLoginCloseListener(BackButton)");
			}
		} else if (!Pgmp2Sdk.getInstance().isLogined() && PgpLink.getCallBackListener() != null) {
			PgpLink.getCallBackListener().OnNoLoginCloseListener();
			if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
		}
		return true;
	}
	
	private void checkAgreeAll() {
		
		try {

			if (this.isUseLawAgree && this.isPrivacyAgree) {
				// finish() only schedules teardown, so getActivity() below still returns the
				// activity that serves as the toast's context.
				if (this.getActivity() != null) this.getActivity().finish();
				
				if (this.initGameVO != null) {
					if (this.initGameVO.getGameOptionMap() != null) {
						// The toast shows only when the option equals 1 and the message is
						// non-empty; a failed lookup jumps to the catch, which also skips storing
						// the agreement and the callback.
						if (this.initGameVO.getGameOptionMap().getInt("alarm_first_agree") == 1) {
							if (!this.initGameVO.getGameOptionMap().getString("alarm_first_msg").isEmpty()) {
								Toast.makeText(this.getActivity(), this.initGameVO.getGameOptionMap().getString("alarm_first_msg"), Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
				
				// Stores the agreement that onCreate cleared, before the callback hears that every
				// item was agreed.
				Pgmp2Sdk.getInstance().setSharedPreferencesFirstAgree();
				
				if (PgpLink.getCallBackListener() != null) {
					PgpLink.getCallBackListener().OnAllFirstAgreeNoLoginCloseListener();
					if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnAllFirstAgreeNoLoginCloseListener(BackButton)");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
