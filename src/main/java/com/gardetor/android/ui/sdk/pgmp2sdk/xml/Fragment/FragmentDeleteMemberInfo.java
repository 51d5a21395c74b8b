/*
 * A confirmation screen shown to a logged-in user, with Yes, No and Close buttons. onCreate loads
 * the SDK's shared data and arguments and finishes the host activity if no one is logged in.
 * onCreateView inflates the layout through PgpLink name lookups and fills the texts and button
 * images. Yes calls the SDK's cancel-resign-and-relogin API and, depending on the result, opens a
 * follow-up screen or shows the server message. No and Close both go through onBackPressed, which
 * notifies the host or logs out, and then finish the activity.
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

public class FragmentDeleteMemberInfo extends Fragment {

	private int fragmentTp = 0;

	private IntentKeyVO intentKeyVO = null;
	private TextView textDeleteMemberInfoTitle = null;
	private TextView textDeleteMemberInfoContents = null;
	private TextView textDeleteMemberInfoContents2 = null;
	private ImageButton ibtnDeleteMemberInfoNo = null;
	private ImageButton ibtnDeleteMemberInfoYes = null;
	private ImageButton ibtnDeleteMemberInfoClose = null;
	private AppInfoVO appInfoVO = null;
	private InitGameVO initGameVO = null;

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
		// finish() only asks the activity to close and onCreate still returns normally, so
		// onCreateView may still run afterwards.
		if ( Pgmp2Sdk.getInstance().isLogined() == false ) {
			if ( getActivity() != null ) {
		    	getActivity().finish();
			}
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
					PgpLink.getResourceIdToLayout("pgmpsdk_fragment_delete_member_info"),
					container, false);
			textDeleteMemberInfoTitle = (TextView) view.findViewById(PgpLink
					.getResourceId("textDeleteMemberInfoTitle"));
			textDeleteMemberInfoContents = (TextView) view.findViewById(PgpLink
					.getResourceId("textDeleteMemberInfoContents"));
			textDeleteMemberInfoContents2 = (TextView) view.findViewById(PgpLink
					.getResourceId("textDeleteMemberInfoContents2"));
			ibtnDeleteMemberInfoNo = (ImageButton) view.findViewById(PgpLink
					.getResourceId("ibtnDeleteMemberInfoNo"));
			ibtnDeleteMemberInfoYes = (ImageButton) view.findViewById(PgpLink
					.getResourceId("ibtnDeleteMemberInfoYes"));
			ibtnDeleteMemberInfoClose = (ImageButton) view.findViewById(PgpLink
					.getResourceId("ibtnDeleteMemberInfoClose"));

			if (textDeleteMemberInfoTitle != null) {
				textDeleteMemberInfoTitle.setText(PgpLink.getLanguageString()
						.getXml_textDeleteMemberInfoTitle());
			}
			if (textDeleteMemberInfoContents != null) {
				textDeleteMemberInfoContents.setText(PgpLink
						.getLanguageString()
						.getXml_textDeleteMemberInfoContents());
			}
			if (textDeleteMemberInfoContents2 != null) {
				textDeleteMemberInfoContents2.setText(PgpLink
						.getLanguageString()
						.getXml_textDeleteMemberInfoContents2());
			}
			if (ibtnDeleteMemberInfoNo != null) {
				ibtnDeleteMemberInfoNo
						.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_cancel"));
			}
			if (ibtnDeleteMemberInfoYes != null) {
				ibtnDeleteMemberInfoYes
						.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_restore"));
			}
			if (ibtnDeleteMemberInfoClose != null) {
				ibtnDeleteMemberInfoClose
						.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
			}

			if (ibtnDeleteMemberInfoNo != null) {
				ibtnDeleteMemberInfoNo.setOnClickListener(setOnClick);
			}
			if (ibtnDeleteMemberInfoYes != null) {
				ibtnDeleteMemberInfoYes.setOnClickListener(setOnClick);
			}
			if (ibtnDeleteMemberInfoClose != null) {
				ibtnDeleteMemberInfoClose.setOnClickListener(setOnClick);
			}

		} catch (Exception e) {
			if (Pgmp2Sdk.getInstance().isDebug()) {
				e.printStackTrace();
			}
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

	private View.OnClickListener setOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Close and No take the same path: onBackPressed, which may log the user out, then
			// finish.
			if (v.getId() == PgpLink.getResourceId("ibtnDeleteMemberInfoClose")) {
				onBackPressed();
				if (getActivity() != null) {
					getActivity().finish();
				}
				
			} else if (v.getId() == PgpLink.getResourceId("ibtnDeleteMemberInfoNo")) {
				onBackPressed();
				if (getActivity() != null) {
					getActivity().finish();
				}

			} else if (v.getId() == PgpLink.getResourceId("ibtnDeleteMemberInfoYes")) {

				// Any exception from the API call or from reading its result is printed and
				// swallowed. If it is thrown before finish(), the screen stays open.
				try {
					PgmpApiResultVO resultVO = Pgmp2Sdk.getInstance()
							.cancelResignGameAndReloginAPI();
					
					// A code of 1 finishes the activity and then opens at most one follow-up
					// screen, chosen by the result's open type. An open type not matched below
					// just closes the screen.
					if (resultVO.getCode() == 1) {
						
						if (getActivity() != null) {
							getActivity().finish();
						}
						
						// Open the follow-up screen the server asked for
						if (resultVO.getOpenType() == 4130) {
							Pgmp2Sdk.getInstance().openPopupListActivity();

						} else if (resultVO.getOpenType() == 4100) {
							Pgmp2Sdk.getInstance().openLoginAftrNotice();

						} else if (resultVO.getOpenType() == 460) {
							Pgmp2Sdk.getInstance().openDeleteMemberActivity();

						}  else if (resultVO.getOpenType() == 420) {
							Pgmp2Sdk.getInstance().openBlockMemberActivity();

						}  
					} else {

						// On failure the activity also closes, and the server message is shown as
						// a short toast only when it is not empty.
						if (getActivity() != null) {
							getActivity().finish();
						}
						
						if (resultVO.getMessage().isEmpty() == false) {
							Toast.makeText(getActivity(),
									resultVO.getMessage(),
									Toast.LENGTH_SHORT).show();
						}

					}

				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}
		}
	};

	/**
	 * Unlike the other choice screens, this one does not stop at the two host callbacks. When
	 * neither applies, it logs out through the SDK. It returns true on every path.
	 */
	public boolean onBackPressed() {

		if (Pgmp2Sdk.getInstance().isDebug()) {
			Log.d("PGMP2SDK",
					"PGMP2SDK,DeleteMemberInfo. Fragment onBackPressed");
		}
		try {
			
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
				
			} else { 
				
				// This branch is reached when the user is logged in and check mode is off, or when
				// no callback listener is registered at all. So tapping No or Close while logged
				// in, with check mode off, logs the user out.
				PgmpApiResultVO resultVO = Pgmp2Sdk.getInstance().logoutListener();
				if (resultVO.getCode() == 1) { 
					// 성공
				} else {
					if (resultVO.getMessage().isEmpty() == false) {
						// A result code other than 1 shows the server message only when it is not
						// empty.
						Toast.makeText(getActivity(), resultVO.getMessage(), Toast.LENGTH_SHORT).show();	
					}
				}

			}
			
		} catch (Exception e) {
			// Exceptions from the callbacks or from the logout call are printed and swallowed, so
			// the method still returns true.
			e.printStackTrace();
		}
		return true;
	}
	

}
