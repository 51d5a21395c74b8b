/*
 * Shows a confirmation screen for resigning from the game, with its layout, images and strings all
 * looked up by name through PgpLink. onCreate caches the SDK's app and game info and builds the
 * intent keys from the fragment arguments. onCreateView inflates the view, fills three text views
 * with localized text, sets the button images and attaches one shared click listener. Close and No
 * run onBackPressed, which may notify the host callback, and then finish the activity. Yes calls
 * the SDK's resign request; on result code 1 it finishes the activity and calls the logout
 * listener, otherwise it shows any returned message as a toast.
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
import android.widget.Toast;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

public class FragmentResignGame extends Fragment {

	private int fragmentTp = 0;
	private IntentKeyVO intentKeyVO = null;
	
	private TextView textResignGameTitle = null;
	private TextView textResignGameContents = null;
	private TextView textResignGameContents2 = null;

	private ImageButton ibtnResignGameNo = null;
	private ImageButton ibtnResignGameYes = null;
	private ImageButton ibtnResignGameClose = null;
	
	private AppInfoVO appInfoVO = null;
	private InitGameVO initGameVO = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
		
		try {		
			// If reading the arguments throws, the stack trace is printed and intentKeyVO stays
			// null.
			intentKeyVO = FragmentConst.setIntentKeyVO(getArguments());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = null;
		try {
			// Both branches inflate the same layout name, so the view does not depend on
			// orientation.
			boolean isOrientation = Pgmp2Sdk.getInstance().isGameOrientationLandScape();
			//Orientation 사용여부
			if(isOrientation == true){
				v = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_resign_game"), container, false);
			}else{
				v = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_resign_game"), container, false);
			}
			
			// A lookup can return null when the layout has no view with that name, so every later
			// use of these fields is guarded by a null check.
			textResignGameTitle = (TextView)v.findViewById(PgpLink.getResourceId("textResignGameTitle"));
			textResignGameContents = (TextView)v.findViewById(PgpLink.getResourceId("textResignGameContents"));
			textResignGameContents2 = (TextView)v.findViewById(PgpLink.getResourceId("textResignGameContents2"));
					
			ibtnResignGameNo = (ImageButton)v.findViewById(PgpLink.getResourceId("ibtnResignGameNo"));
			ibtnResignGameYes = (ImageButton)v.findViewById(PgpLink.getResourceId("ibtnResignGameYes"));
			ibtnResignGameClose = (ImageButton)v.findViewById(PgpLink.getResourceId("ibtnResignGameClose"));
			
			//텍스트 설정
			if(textResignGameTitle != null){
				textResignGameTitle.setText(PgpLink.getLanguageString().getXml_textResignGameTitle());	
			}
			if(textResignGameContents != null){
				textResignGameContents.setText(PgpLink.getLanguageString().getXml_textResignGameContents());	
			}
			if(textResignGameContents2 != null){
				textResignGameContents2.setText(PgpLink.getLanguageString().getXml_textResignGameContents2());	
			}
			
			
			//백 버튼 이미지 지정
			if(ibtnResignGameNo != null){
				// The images are set before the listeners are attached, but the two steps do not
				// depend on each other.
				ibtnResignGameNo.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_cancel"));
			}
			
			//회원탈퇴 버튼
			if(ibtnResignGameYes != null){
				ibtnResignGameYes.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_withdrawal"));
			}
			
			//닫기 버튼 이미지 지정
			if(ibtnResignGameClose != null){
				ibtnResignGameClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
			}
			
			//노버튼
			if(ibtnResignGameNo != null){
				ibtnResignGameNo.setOnClickListener(setOnClick);
			}
			
			//회원탈퇴 버튼
			if(ibtnResignGameYes != null){
				ibtnResignGameYes.setOnClickListener(setOnClick);
			}
			
			//닫기 버튼
			if(ibtnResignGameClose != null){
				ibtnResignGameClose.setOnClickListener(setOnClick);
			}
		} catch (Exception e) {
			// Any failure here is swallowed, so the method may return a null view or one that is
			// only partly set up. The stack trace is printed only in debug mode.
			if(Pgmp2Sdk.getInstance().isDebug()){
				e.printStackTrace();
			}	
		}
		return v;
	}
	
	/**
	 * These lifecycle overrides only call through to the superclass.
	 */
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
	
	/**
	 * One listener serves all three buttons. It tells them apart by comparing the clicked view's
	 * id with ids resolved by name on each click.
	 */
	private View.OnClickListener setOnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if(v.getId() == PgpLink.getResourceId("ibtnResignGameClose") ||
					v.getId() == PgpLink.getResourceId("ibtnResignGameNo")){
				//닫기
				onBackPressed();
				
				// getActivity() is null once the fragment is detached, so finishing is skipped
				// then.
				if(getActivity() != null){
					//Activity를 종료 한다.
					getActivity().finish();
				}
				
			}else if(v.getId() == PgpLink.getResourceId("ibtnResignGameYes")){

				try {
					//회원탈퇴 요청
					PgmpApiResultVO resultVO = Pgmp2Sdk.getInstance().resignGameAPI();
					
					// Only code 1 counts as success. The activity is finished first, and then the
					// logout listener runs.
					if(resultVO.getCode() == 1){//성공
						if(getActivity() != null){
							//Activity를 종료 한다.
							getActivity().finish();	
						}
						
						PgmpApiResultVO logoutVO = Pgmp2Sdk.getInstance().logoutListener();
						
						// A logout failure with a non-empty message shows that message as a short
						// toast. An empty message shows nothing.
						if(logoutVO.getCode() != 1){
							if(!logoutVO.getMessage().isEmpty()){
								Toast.makeText(getActivity(), logoutVO.getMessage(), Toast.LENGTH_SHORT).show();	
							}
						}
						
					}else{
						if(!resultVO.getMessage().isEmpty()){
							Toast.makeText(getActivity(), resultVO.getMessage(), Toast.LENGTH_SHORT).show();	
						}
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();	
				}
			}
		}
	};
	
	/**
	 * Always returns true. At most one callback fires per call.
	 */
	public boolean onBackPressed(){
		
		if(Pgmp2Sdk.getInstance().isDebug()){
			Log.d("PGMP2SDK", "PGMP2SDK,ResignGame. Fragment onBackPressed");
		}
		
		// Check-game mode takes priority. For example, if isCheckGame is true and no user is
		// logged in, only OnCheckActivityCloseListener is called. Neither callback fires when no
		// callback listener is registered.
		if(Pgmp2Sdk.getInstance().isCheckGame() == true && PgpLink.getCallBackListener() != null){
			PgpLink.getCallBackListener().OnCheckActivityCloseListener();
			
			if(Pgmp2Sdk.getInstance().isDebug()){
				Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)");
			}
			
		}else if(Pgmp2Sdk.getInstance().isLogined() == false && PgpLink.getCallBackListener() != null){
			PgpLink.getCallBackListener().OnNoLoginCloseListener();
			
			if(Pgmp2Sdk.getInstance().isDebug()){
				Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
			}
			
		}
		
		return true;
	}
	
}
