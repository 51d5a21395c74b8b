/*
 * Shows a logout confirmation screen inside an Activity and turns its buttons into SDK actions.
 * onCreate caches the SDK's app and init data and parses the fragment arguments. onCreateView
 * inflates the layout by resource name through PgpLink, fills each label and button image from the
 * language strings and drawables, and attaches one shared click listener. No and Close report the
 * close to the game through onBackPressed and then finish the host Activity, while Yes finishes
 * the Activity and runs the SDK logout. Each view lookup is null-checked, so a layout missing a
 * view still shows the rest.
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
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

/**
 * 로그아웃 알림 (UI)
 *
 */
public class FragmentLogout extends Fragment {

	private int fragmentTp = 0;								//프래그먼트 구분
	private IntentKeyVO	intentKeyVO = null;						//인텐트 전달값

	private TextView textLogoutTitle = null;   				//xml_로그아웃
	private TextView textLogoutSubject = null; 				//xml_알림
	private TextView textLogoutContents = null;			 	//xml 내용
	private ImageButton ibtnLogoutNo = null;					//xml 아니오
	private ImageButton ibtnLogoutYes = null;					//xml 예
	private ImageButton ibtnLogoutClose = null;				//xml 닫기(안드로이드 백버튼)

	private AppInfoVO appInfoVO = null;						//앱 정보
	private InitGameVO initGameVO = null;					//초기화 정보

	/**
	 * onCreateView() 이전에 실행
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		this.initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

		try {
			// A failure to read the arguments is only printed, which leaves intentKeyVO null.
			this.intentKeyVO = FragmentConst.setIntentKeyVO(getArguments());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;

		try {

			Pgmp2Sdk.getInstance().isGameOrientationLandScape();

			// Layout and view ids are resolved by name at run time through PgpLink, so these
			// strings must match the resource names packaged with the SDK.
			view = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_logout"), container, false);

			this.textLogoutTitle = (TextView)view.findViewById(PgpLink.getResourceId("textLogoutTitle"));
			this.textLogoutSubject = (TextView)view.findViewById(PgpLink.getResourceId("textLogoutSubject"));
			this.textLogoutContents = (TextView)view.findViewById(PgpLink.getResourceId("textLogoutContents"));
			this.ibtnLogoutNo = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnLogoutNo"));
			this.ibtnLogoutYes = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnLogoutYes"));
			this.ibtnLogoutClose = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnLogoutClose"));

			//로그아웃
			if (this.textLogoutTitle != null) {
				this.textLogoutTitle.setText(PgpLink.getLanguageString().getXml_textLogoutTitle());
			}

			//알림
			if (this.textLogoutSubject != null) {
				this.textLogoutSubject.setText(PgpLink.getLanguageString().getXml_textLogoutSubject());
			}

			//로그아웃을 하시겠습니까?
			if (this.textLogoutContents != null) {
				this.textLogoutContents.setText(PgpLink.getLanguageString().getXml_textLogoutContents());
			}

			//아니오(취소)
			if (this.ibtnLogoutNo != null) {
				this.ibtnLogoutNo.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_cancel"));
			}

			//예(로그아웃)
			if (this.ibtnLogoutYes != null) {
				this.ibtnLogoutYes.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_logout"));
			}

			//닫기
			if (this.ibtnLogoutClose != null) {
				this.ibtnLogoutClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
			}

			//아니오(취소) 선택
			if (this.ibtnLogoutNo != null) {
				// All three buttons share setOnClick, which tells them apart by view id.
				this.ibtnLogoutNo.setOnClickListener(this.setOnClick);
			}

			//예(로그아웃) 선택
			if (this.ibtnLogoutYes != null) {
				this.ibtnLogoutYes.setOnClickListener(this.setOnClick);
			}

			//안드로이드 백버튼
			if (this.ibtnLogoutClose != null) {
				this.ibtnLogoutClose.setOnClickListener(this.setOnClick);
			}

			if (this.ibtnLogoutNo != null) {
				this.ibtnLogoutNo.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_cancel"));	//아니오(취소)
			}

		} catch (Exception e) {
			// Any failure while building the view is printed only in debug mode, and the method
			// then returns null or a partly filled view.
			if (Pgmp2Sdk.getInstance().isDebug()) e.printStackTrace();
		} finally {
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
	
	
	/**************************************************************
	 *
	 * Button Click
	 *
	**************************************************************/
	/**
	 * 버튼 이벤트 리스너
	 */
	private View.OnClickListener setOnClick = new View.OnClickListener() {
	    // Each click resolves the button ids by name again and compares them. No and Close share
	    // one path and Yes has another, while any other id does nothing.
	    @Override
		public void onClick(View v) {
			//닫기 / 아니오 선택
			if (v.getId() == PgpLink.getResourceId("ibtnLogoutClose")
				|| v.getId() == PgpLink.getResourceId("ibtnLogoutNo")) {

				// onBackPressed runs first so the game's close callback fires before the Activity
				// is finished; the getActivity check covers a fragment that is no longer attached.
				FragmentLogout.this.onBackPressed();

				if (FragmentLogout.this.getActivity() != null) {
					FragmentLogout.this.getActivity().finish();
				}

			} else if (v.getId() == PgpLink.getResourceId("ibtnLogoutYes")) {

				if (FragmentLogout.this.getActivity() != null) {
					FragmentLogout.this.getActivity().finish();
				}

				//로그아웃
				if (Pgmp2Sdk.getInstance().logoutListener().getCode() != 1) {
					// Any logout result code other than 1 shows the localized failure toast, and a
					// code of 1 shows nothing here.
					Toast.makeText(FragmentLogout.this.getActivity(), PgpLink.getLanguageString().getLogout_fail_message(), Toast.LENGTH_SHORT).show();
				}
	        }
    	}
	};
	
	
	/**************************************************************
	 *
	 * Custom Event
	 *
	**************************************************************/
	/**
	 * 백버튼 선택
	 * @return
	 */
	public boolean onBackPressed() {
		// Sends at most one callback, and only when a callback listener is registered. The
		// check-game close takes precedence, and the no-login close is sent only when the SDK is
		// not logged in. The method returns true in every case.
		if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK,Logout. Fragment onBackPressed");
		
		//체크 게임
		if (Pgmp2Sdk.getInstance().isCheckGame() && PgpLink.getCallBackListener() != null) {
			PgpLink.getCallBackListener().OnCheckActivityCloseListener();
			if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)");
		
		} else if (!Pgmp2Sdk.getInstance().isLogined() && PgpLink.getCallBackListener() != null) {
			PgpLink.getCallBackListener().OnNoLoginCloseListener();
			if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
		}
		
		return true;
	}

}
