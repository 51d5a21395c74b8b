/*
 * Shows a dialog saying the game has expired and then closes the hosting activity. onCreate
 * captures the SDK's InitGameVO and the fragment arguments. onCreateView inflates the expired
 * layout by resource name, sets a localized title, and replaces the subject with the server's
 * "game_expire_contents" option when check_result is not 1 and that option is non-empty. It then
 * always asks the SDK to reload its init data. Both buttons fire one SDK callback through
 * onBackPressed and finish the activity.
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

public class FragmentCheckGameExpired extends Fragment {

	private int fragmentTp = 0;
	
	private IntentKeyVO intentKeyVO = null;
	
	private TextView textCheckGameExpiredTitle = null;
	private TextView textCheckGameExpiredSubject = null;
	
	private ImageButton ibtnCheckGameExpiredYes = null;
	private ImageButton ibtnCheckGameExpiredClose = null;
	
	private AppInfoVO appInfoVO = null;
	private InitGameVO initGameVO = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		// These values are read once, so later SDK reloads do not change what this fragment shows.
		this.appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		this.initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
		
		try {
			
			// If parsing the arguments throws, only the stack trace is printed and intentKeyVO
			// stays null.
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
			
			// Resource ids come from names through PgpLink. An unknown name makes this throw into
			// the catch below.
			v = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_check_game_expired"), container, false);
			
			this.textCheckGameExpiredTitle = (TextView) v.findViewById(PgpLink.getResourceId("textCheckGameExpiredTitle"));
			this.textCheckGameExpiredSubject = (TextView) v.findViewById(PgpLink.getResourceId("textCheckGameExpiredSubject"));
			
			this.ibtnCheckGameExpiredYes = (ImageButton) v.findViewById(PgpLink.getResourceId("ibtnCheckGameExpiredYes"));
			this.ibtnCheckGameExpiredClose = (ImageButton) v.findViewById(PgpLink.getResourceId("ibtnCheckGameExpiredClose"));
			
			
			/* 리소스 문자열 */ 
			if(this.textCheckGameExpiredTitle != null) this.textCheckGameExpiredTitle.setText(PgpLink.getLanguageString().getXml_textCheckGameExpiredTitle());	
			
			// 이미지
			if(this.ibtnCheckGameExpiredYes != null) this.ibtnCheckGameExpiredYes.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_confirm"));
			// The confirm and close drawables are set in code rather than taken from the layout.
			if(this.ibtnCheckGameExpiredClose != null) this.ibtnCheckGameExpiredClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
			
			// Both buttons share one listener, which tells them apart by view id.
			if(this.ibtnCheckGameExpiredYes != null) this.ibtnCheckGameExpiredYes.setOnClickListener(this.setOnClick);
			if(this.ibtnCheckGameExpiredClose != null) this.ibtnCheckGameExpiredClose.setOnClickListener(this.setOnClick);
			
			// When initGameVO is null or check_result is 1, the subject keeps whatever text the
			// layout gives it.
			if(this.initGameVO != null && this.initGameVO.getCheck_result() != 1){
				// The option is read twice: once for the emptiness test and once for the text. An
				// empty value leaves the layout text in place.
				if(this.textCheckGameExpiredSubject != null && this.initGameVO.getGameOptionMap().getString("game_expire_contents").isEmpty() != true) this.textCheckGameExpiredSubject.setText(this.initGameVO.getGameOptionMap().getString("game_expire_contents"));
			}
			
		} catch (Exception e) {
			// Errors are printed only in debug mode. If inflation failed, v stays null and null is
			// returned.
			if(Pgmp2Sdk.getInstance().isDebug()) e.printStackTrace();
		} finally {
		
			try{
				// The reload runs after every onCreateView, whether the view was built or not. Its
				// failures are swallowed the same way.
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
			
			// Close and Yes behave the same: each fires the callback, then finishes the activity
			// if the fragment is still attached.
			if(v.getId() == PgpLink.getResourceId("ibtnCheckGameExpiredClose")){
				
				FragmentCheckGameExpired.this.onBackPressed();
				
				if(FragmentCheckGameExpired.this.getActivity() != null) FragmentCheckGameExpired.this.getActivity().finish();
				
			}else if(v.getId() == PgpLink.getResourceId("ibtnCheckGameExpiredYes")){
				
				FragmentCheckGameExpired.this.onBackPressed();
				
				if(FragmentCheckGameExpired.this.getActivity() != null) FragmentCheckGameExpired.this.getActivity().finish();	
			}
		}
	};

	/**
	 * This is a plain method, not a framework override, so it runs when the click listener calls
	 * it. The check-game callback wins over the no-login one, and nothing fires without a
	 * registered listener.
	 */
	public boolean onBackPressed(){
		
		if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK,CheckGameExpired. Fragment onBackPressed");
		
		if(Pgmp2Sdk.getInstance().isCheckGame() == true && PgpLink.getCallBackListener() != null){
			PgpLink.getCallBackListener().OnCheckActivityCloseListener();
			
			if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)");
			
		}else if(Pgmp2Sdk.getInstance().isLogined() != true && PgpLink.getCallBackListener() != null){
			PgpLink.getCallBackListener().OnNoLoginCloseListener();
			
			if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
			
		}
		
		// Returns true whether or not a callback ran.
		return true;
	}
}
