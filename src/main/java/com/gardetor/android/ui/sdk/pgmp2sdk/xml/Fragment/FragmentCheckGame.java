/*
 * Shows a dialog telling the user the game is unavailable, reporting a server check, an expiry, or
 * another check state, and then closes the hosting activity. onCreate takes the SDK's InitGameVO
 * and the fragment arguments. onCreateView inflates the layout by resource name, picks the title,
 * subject and period text from check_result, and then always asks the SDK to reload its init data.
 * Both buttons run the same path: onBackPressed fires one SDK callback, and the activity is
 * finished.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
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
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

public class FragmentCheckGame extends Fragment {

	private int fragmentTp = 0;
	
	private IntentKeyVO intentKeyVO = null;
	
	private TextView textCheckGameTitle = null;
	private TextView textCheckGameSubject = null;
	private TextView textCheckGameContents = null;
	
	private ImageButton ibtnCheckGameYes = null;
	private ImageButton ibtnCheckGameClose = null;
	
	private AppInfoVO appInfoVO = null;
	private InitGameVO initGameVO = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		// These are the singleton's values when the fragment is created, so onCreateView works
		// from this state even if the SDK reloads its data later.
		this.appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		this.initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
		
		try {
			
			// If parsing the arguments throws, the stack trace is printed and intentKeyVO stays
			// null.
			this.intentKeyVO = FragmentConst.setIntentKeyVO(this.getArguments());
			
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {	
		
		View v = null;
		
		try {
			Pgmp2Sdk.getInstance().isGameOrientationLandScape();
			
			// Layouts, views and drawables are looked up by their string names through PgpLink,
			// not through R fields. If a name is not found, inflation fails and the catch below
			// handles it.
			v = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_check_game"), container, false);
			
			this.textCheckGameTitle = (TextView) v.findViewById(PgpLink.getResourceId("textCheckGameTitle"));
			this.textCheckGameSubject = (TextView) v.findViewById(PgpLink.getResourceId("textCheckGameSubject"));
			this.textCheckGameContents = (TextView) v.findViewById(PgpLink.getResourceId("textCheckGameContents"));
			
			this.ibtnCheckGameYes = (ImageButton) v.findViewById(PgpLink.getResourceId("ibtnCheckGameYes"));
			this.ibtnCheckGameClose = (ImageButton) v.findViewById(PgpLink.getResourceId("ibtnCheckGameClose"));
			
			
			// 이미지
			if(this.ibtnCheckGameYes != null) this.ibtnCheckGameYes.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_confirm"));
			if(this.ibtnCheckGameClose != null) this.ibtnCheckGameClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
			
			// Both buttons share one listener, which tells them apart by view id.
			if(this.ibtnCheckGameYes != null) this.ibtnCheckGameYes.setOnClickListener(this.setOnClick);
			if(this.ibtnCheckGameClose != null) this.ibtnCheckGameClose.setOnClickListener(this.setOnClick);
			
			/* 리소스 문자열 */ 
			String szCheckGameTitle = PgpLink.getLanguageString().getCheck_app_title();
			String szCheckGameSubject = PgpLink.getLanguageString().getCheck_app_contents();
			// These defaults stay in place when initGameVO is null or check_result is 1: the app
			// title, the app contents, and an empty content line.
			String szCheckGameContent = "";
			String szCheckPeriod = PgpLink.getLanguageString().getCheck_app_period_title();
			
			// check_result 0 gives the server wording, 9 gives the expiry wording, and any other
			// value except 1 gives the app wording.
			if(this.initGameVO != null && this.initGameVO.getCheck_result() != 1){
				if(this.initGameVO.getCheck_result() == 0){
					szCheckGameTitle = PgpLink.getLanguageString().getCheck_server_title();
					// The server's own message is used only when it is non-null and non-empty;
					// otherwise the localized server text is shown.
					szCheckGameSubject = this.initGameVO.getCheck_message() != null && this.initGameVO.getCheck_message().isEmpty() != true ? this.initGameVO.getCheck_message() : PgpLink.getLanguageString().getCheck_server_contents();
					// For example, a check_period of "P" gives the period title, then " : ", a
					// newline, then "P". A null or empty period leaves the content line blank.
					szCheckGameContent = this.initGameVO.getCheck_period() != null && this.initGameVO.getCheck_period().isEmpty() != true ? szCheckPeriod + " : " + "\n" + this.initGameVO.getCheck_period() : "";
					
				}else if(this.initGameVO.getCheck_result() == 9){
					// Expiry uses only fixed localized strings and ignores any message or period
					// from the server.
					szCheckGameTitle = PgpLink.getLanguageString().getCheck_expire_title();
					szCheckGameSubject = PgpLink.getLanguageString().getCheck_expire_contents();
					szCheckGameContent = "";
					
				}else{
					szCheckGameTitle = PgpLink.getLanguageString().getCheck_app_title();
					// This branch matches the server branch but falls back to the app texts
					// instead of the server texts.
					szCheckGameSubject = this.initGameVO.getCheck_message() != null && this.initGameVO.getCheck_message().isEmpty() != true ? this.initGameVO.getCheck_message() : PgpLink.getLanguageString().getCheck_app_contents();
					szCheckGameContent = this.initGameVO.getCheck_period() != null && this.initGameVO.getCheck_period().isEmpty() != true ? szCheckPeriod + " : " + "\n" + this.initGameVO.getCheck_period() : "";
				}
			}
			
			// Each view is null-checked because findViewById returns null when the layout has no
			// view with that id.
			if(this.textCheckGameTitle != null) this.textCheckGameTitle.setText(szCheckGameTitle);	
			
			if(this.textCheckGameSubject != null) this.textCheckGameSubject.setText(szCheckGameSubject);
			
			if(this.textCheckGameContents != null) this.textCheckGameContents.setText(szCheckGameContent);
			
		} catch (Exception e) {
			// Errors are printed only in debug mode. If inflation threw, v is still null and null
			// is returned.
			if(Pgmp2Sdk.getInstance().isDebug()) e.printStackTrace();
		} finally {
			
			try{
				// This runs after every onCreateView, successful or not. A failure here is also
				// logged only in debug mode.
				Pgmp2Sdk.getInstance().reloadInitGame();
			}catch(Exception e){
				if(Pgmp2Sdk.getInstance().isDebug()) e.printStackTrace();
			}
		}
		
		return v;		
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
	
	private View.OnClickListener setOnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// The ids are resolved by name on each click. Both branches do the same thing: fire
			// the callback, then finish the activity.
			if(v.getId() == PgpLink.getResourceId("ibtnCheckGameClose")){
				
				FragmentCheckGame.this.onBackPressed();
				
				if(FragmentCheckGame.this.getActivity() != null) FragmentCheckGame.this.getActivity().finish();
				
			}else if(v.getId() == PgpLink.getResourceId("ibtnCheckGameYes")){
				
				FragmentCheckGame.this.onBackPressed();
				
				if(FragmentCheckGame.this.getActivity() != null) FragmentCheckGame.this.getActivity().finish();	
			}
		}
	};

	/**
	 * android.app.Fragment declares no onBackPressed, so this runs only when called directly, as
	 * the click listener does. The check-game callback takes priority over the no-login one, and
	 * neither fires when no listener is registered.
	 */
	public boolean onBackPressed(){
		
		if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK,CheckGame. Fragment onBackPressed");
		
		if(Pgmp2Sdk.getInstance().isCheckGame() == true && PgpLink.getCallBackListener() != null){
			PgpLink.getCallBackListener().OnCheckActivityCloseListener();
			
			if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)");
			
		}else if(Pgmp2Sdk.getInstance().isLogined() != true && PgpLink.getCallBackListener() != null){
			PgpLink.getCallBackListener().OnNoLoginCloseListener();
			
			if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
			
		}
		
		// Returns true on every path, whichever callback ran or none.
		return true;
	}

}
