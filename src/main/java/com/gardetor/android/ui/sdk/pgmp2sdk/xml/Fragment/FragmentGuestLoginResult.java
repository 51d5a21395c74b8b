/*
 * Shows the result screen after a guest login. onCreate takes the SDK's app and init-game data and
 * parses the fragment arguments into an IntentKeyVO. onCreateView inflates one layout, fills its
 * texts from the SDK language strings and, when the arguments were parsed, shows the guest id.
 * Both image buttons share one click listener: yes finishes the host activity and asks the SDK to
 * auto-login with the guid and login key, while close runs onBackPressed's callbacks before
 * finishing. onBackPressed always returns true and notifies the game's callback listener according
 * to check-game and login state.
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

/**
 * 게스트 로그인 결과 
 * 
 */
public class FragmentGuestLoginResult extends Fragment {
	
	private int fragmentTp 					= 0;
	/**
	 * Parsed from the arguments in onCreate; stays null if parsing throws, which switches the
	 * contents text to the generic message and makes the yes button skip auto-login.
	 */
	private IntentKeyVO intentKeyVO 			= null;
	
	private TextView textGuestLoginTitle 		= null;
	private TextView textGuestLoginSubject 		= null;
	private TextView textGuestLoginContents		= null;
	private TextView textGuestLoginContents2	= null;
	
	private ImageButton ibtnGuestLoginYes 		= null;
	private ImageButton ibtnGuestLoginClose 	= null;
	
	/**
	 * Both are snapshots taken from the SDK singleton once in onCreate.
	 */
	private AppInfoVO appInfoVO 				= null;
	private InitGameVO initGameVO 				= null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
        try {
        	// A parsing failure is printed rather than rethrown, so the fragment still builds with
        	// intentKeyVO left null.
        	intentKeyVO = FragmentConst.setIntentKeyVO(getArguments());
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
		}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
	        
        	boolean isGameOrientationLandscape = Pgmp2Sdk.getInstance().isGameOrientationLandScape();
        	// Both branches inflate the same layout name, so the view built does not depend on
        	// orientation.
        	if(isGameOrientationLandscape) {
        		rootView = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_guest_login_result"), container, false);
        		
        	} else {
        		rootView = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_guest_login_result"), container, false);
        	}
        	
        	// IDs are resolved by name through PgpLink at runtime, and findViewById gives null for
        	// an id the layout lacks, hence the null checks before each use below.
        	textGuestLoginTitle 	= (TextView) rootView.findViewById(PgpLink.getResourceId("textGuestLoginTitle"));
        	textGuestLoginSubject 	= (TextView) rootView.findViewById(PgpLink.getResourceId("textGuestLoginSubject"));
        	textGuestLoginContents 	= (TextView) rootView.findViewById(PgpLink.getResourceId("textGuestLoginContents"));
        	textGuestLoginContents2 = (TextView) rootView.findViewById(PgpLink.getResourceId("textGuestLoginContents2"));
        	
        	ibtnGuestLoginYes 		= (ImageButton) rootView.findViewById(PgpLink.getResourceId("ibtnGuestLoginYes"));
        	ibtnGuestLoginClose 	= (ImageButton) rootView.findViewById(PgpLink.getResourceId("ibtnGuestLoginClose"));
			
			if(textGuestLoginTitle != null) {
				textGuestLoginTitle.setText(PgpLink.getLanguageString().getXml_textGuestLoginTitle());
			}
			if(textGuestLoginSubject != null) {
				textGuestLoginSubject.setText(PgpLink.getLanguageString().getXml_textGuestLoginSubject());
			}
			if(textGuestLoginContents2 != null) {
				textGuestLoginContents2.setText(PgpLink.getLanguageString().getXml_textGuestLoginContents2());
			}
			
			if(ibtnGuestLoginYes != null) {
				ibtnGuestLoginYes.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_contact"));
			}
			if(ibtnGuestLoginClose != null) {
				ibtnGuestLoginClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
			}
			
			if(ibtnGuestLoginYes != null) {
				ibtnGuestLoginYes.setOnClickListener(setOnClick);
			}
			if(ibtnGuestLoginClose != null) {
				ibtnGuestLoginClose.setOnClickListener(setOnClick);
			}
			
			// With parsed arguments the text is the id label, " : " and the guest id, e.g. a guest
			// id of 123 gives "<label> : 123"; otherwise a generic message is shown.
			if(intentKeyVO != null) {
				textGuestLoginContents.setText(PgpLink.getLanguageString().getGuestlogin_id_text()+" : "+intentKeyVO.getGuest_id());
			} else {
				textGuestLoginContents.setText(PgpLink.getLanguageString().getGuestlogin_id_contents());
			}
        	
        	// Runs last, after the close listener was attached, so of the two buttons only yes
        	// stays visible on this screen.
        	ibtnGuestLoginClose.setVisibility(View.GONE);
        	
        } catch (Exception e) {
        	// Any setup exception ends setup early and is printed only in debug mode; the returned
        	// rootView may then be null or only partly filled.
        	if(Pgmp2Sdk.getInstance().isDebug()) {
        		e.printStackTrace();
        	}
        } finally {
		}
        return rootView;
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
	
	/**
	 * One listener serves both buttons and tells them apart by comparing the clicked id with the
	 * id resolved by name on each click.
	 */
	private View.OnClickListener setOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			if(v.getId() == PgpLink.getResourceId("ibtnGuestLoginClose")) {
				// The back handler runs first so the game's close callback fires before the host
				// activity is finished.
				onBackPressed();
				if (getActivity() != null) {
					getActivity().finish();
				}
			} else if(v.getId() == PgpLink.getResourceId("ibtnGuestLoginYes")) {
				try {
					if (getActivity() != null) {
						// The activity is finished before autoLogin is called; autoLogin still
						// runs when getActivity() returned null.
						getActivity().finish();
					}
					if(intentKeyVO != null) {
						Pgmp2Sdk.getInstance().autoLogin(intentKeyVO.getGuid(), intentKeyVO.getLoginkey());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 액티비티가 종료되기 전에 호출되는 함수 
	 */
	public boolean onBackPressed() {
		// Logging here and below happens only in debug mode.
		if(Pgmp2Sdk.getInstance().isDebug()) {
			Log.d("PGMP2SDK", "PGMP2SDK,GuestLoginResult. Fragment onBackPressed");
		}
		// Check-game mode takes precedence; the no-login callback fires only outside that mode
		// when the user is not logged in, and with no listener registered neither callback is
		// called.
		if(Pgmp2Sdk.getInstance().isCheckGame() && PgpLink.getCallBackListener() != null) {
			PgpLink.getCallBackListener().OnCheckActivityCloseListener();
			if(Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)");
			}
		} else if (!Pgmp2Sdk.getInstance().isLogined() && PgpLink.getCallBackListener() != null) {
			PgpLink.getCallBackListener().OnNoLoginCloseListener();
			if(Pgmp2Sdk.getInstance().isDebug()) {
				Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
			}
		}
		// Always true, whichever branch ran.
		return true;
	}
}
