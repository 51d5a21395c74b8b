/*
 * Offers a guest the choice of upgrading to a Pang, Google, Naver or Facebook account.
 * onCreateView inflates the layout, sets the title and button images, and attaches one shared
 * listener to all five image buttons. Each provider button is shown only when its SDK flag is on:
 * isUsePangLogin for Pang, or a use_app_login value of 1 in the init-game API map for the others.
 * The height of the left wrapper is then set from the count of visible provider buttons, and in
 * every case the finally block asks the SDK to reload its init-game data. A provider click
 * finishes the host activity and then opens that provider's upgrade flow, while close runs
 * onBackPressed's callbacks before finishing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.facebook.PgpFaceBook;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.google.PgpGoogle;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.naver.PgpNaver;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

/**
 * 게스트 업글 
 * 
 */
public class FragmentGuestUpgrade extends Fragment {
	
	private int fragmentTp 					= 0;
	/**
	 * Parsed from the arguments in onCreate; stays null if parsing throws.
	 */
	private IntentKeyVO intentKeyVO 		= null;
	
	/**
	 * Container whose height is set to a dimension that matches the number of visible provider
	 * buttons.
	 */
	private RelativeLayout wrapGuestUpgradeLeft = null;
	
	private TextView textGuestUpgradeTitle 		= null;
	
	private ImageButton ibtnGuestUpgradePang 	= null;
	private ImageButton ibtnGuestUpgradeGoogle 	= null;
	private ImageButton ibtnGuestUpgradeNaver 	= null;
	private ImageButton ibtnGuestUpgradeFaceBook = null;
	private ImageButton ibtnGuestUpgradeClose 	= null;
	
	private AppInfoVO appInfoVO 				= null;
	/**
	 * Read in onCreate; if it is null when a Google, Naver or Facebook button exists, the
	 * resulting exception is caught below and the remaining setup, including the height, is
	 * skipped.
	 */
	private InitGameVO initGameVO 				= null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
        try {
        	// A parsing failure is printed rather than rethrown, so the fragment still builds.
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
        		rootView = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_guest_upgrade"), container, false);
        		
        	} else {
        		rootView = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_guest_upgrade"), container, false);
        	}
			
			// IDs are resolved by name through PgpLink at runtime; a missing id yields null, which
			// every use below checks before touching the view.
			wrapGuestUpgradeLeft 	= (RelativeLayout) rootView.findViewById(PgpLink.getResourceId("wrapGuestUpgradeLeft"));
        	
        	textGuestUpgradeTitle 	= (TextView) rootView.findViewById(PgpLink.getResourceId("textGuestUpgradeTitle"));
        	
        	ibtnGuestUpgradePang 	= (ImageButton) rootView.findViewById(PgpLink.getResourceId("ibtnGuestUpgradePang"));
        	ibtnGuestUpgradeGoogle 	= (ImageButton) rootView.findViewById(PgpLink.getResourceId("ibtnGuestUpgradeGoogle"));
        	ibtnGuestUpgradeNaver 	= (ImageButton) rootView.findViewById(PgpLink.getResourceId("ibtnGuestUpgradeNaver"));
        	ibtnGuestUpgradeFaceBook= (ImageButton) rootView.findViewById(PgpLink.getResourceId("ibtnGuestUpgradeFaceBook"));
        	ibtnGuestUpgradeClose 	= (ImageButton) rootView.findViewById(PgpLink.getResourceId("ibtnGuestUpgradeClose"));
			
			if(textGuestUpgradeTitle != null) {
				textGuestUpgradeTitle.setText(PgpLink.getLanguageString().getXml_textGuestUpgradeTitle());
			}
			if(ibtnGuestUpgradePang != null) {
				ibtnGuestUpgradePang.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_guest_upgrade_pang"));
			}
			if(ibtnGuestUpgradeGoogle != null) {
				ibtnGuestUpgradeGoogle.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_guest_upgrade_google"));
			}
			if(ibtnGuestUpgradeNaver != null) {
				ibtnGuestUpgradeNaver.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_guest_upgrade_naver"));
			}
			if(ibtnGuestUpgradeFaceBook != null) {
				ibtnGuestUpgradeFaceBook.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_guest_upgrade_facebook"));
			}
			if(ibtnGuestUpgradeClose != null) {
				ibtnGuestUpgradeClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
			}
			
			if(ibtnGuestUpgradePang != null) {
				ibtnGuestUpgradePang.setOnClickListener(setOnClick);
			}
			if(ibtnGuestUpgradeGoogle != null) {
				ibtnGuestUpgradeGoogle.setOnClickListener(setOnClick);
			}
			if(ibtnGuestUpgradeNaver != null) {
				ibtnGuestUpgradeNaver.setOnClickListener(setOnClick);
			}
			if(ibtnGuestUpgradeFaceBook != null) {
				ibtnGuestUpgradeFaceBook.setOnClickListener(setOnClick);
			}
			
			
			if(ibtnGuestUpgradeClose != null) {
				ibtnGuestUpgradeClose.setOnClickListener(setOnClick);
			}
			// Counts only the provider buttons made visible below; close is not counted.
			int yesNo_count = 0;
			if(ibtnGuestUpgradePang != null) {
				// The Pang button follows the SDK flag rather than the init-game maps.
				if(Pgmp2Sdk.getInstance().isUsePangLogin()) {
					yesNo_count++;
					ibtnGuestUpgradePang.setVisibility(View.VISIBLE);
				} else {
					ibtnGuestUpgradePang.setVisibility(View.GONE);
				}
			}
			if(ibtnGuestUpgradeGoogle != null) {
				// Shown only when the map exists and use_app_login is exactly 1; any other value,
				// e.g. 0, hides the button and leaves the count unchanged.
				if(initGameVO.getGoogleApiMap() != null && initGameVO.getGoogleApiMap().getInt("use_app_login") == 1) {
					yesNo_count++;
					ibtnGuestUpgradeGoogle.setVisibility(View.VISIBLE);
				} else {
					ibtnGuestUpgradeGoogle.setVisibility(View.GONE);
				}
			}
			if(ibtnGuestUpgradeNaver != null) {
				// Same rule as Google, applied to the Naver map.
				if(initGameVO.getNaverApiMap() != null && initGameVO.getNaverApiMap().getInt("use_app_login") == 1) {
					yesNo_count++;
					ibtnGuestUpgradeNaver.setVisibility(View.VISIBLE);
				} else {
					ibtnGuestUpgradeNaver.setVisibility(View.GONE);
				}
			}
			if(ibtnGuestUpgradeFaceBook != null) {
				// Same rule as Google, applied to the Facebook map.
				if(initGameVO.getFacebookApiMap() != null && initGameVO.getFacebookApiMap().getInt("use_app_login") == 1) {
					yesNo_count++;
					ibtnGuestUpgradeFaceBook.setVisibility(View.VISIBLE);
				} else {
					ibtnGuestUpgradeFaceBook.setVisibility(View.GONE);
				}
			}
			// Height lookup: counts 2 to 5 pick pgmp_height_choice2 to choice5, and any other
			// count, including 0 or 1, picks choice1; e.g. Pang and Google on with Naver and
			// Facebook off gives 2 and so pgmp_height_choice2.
			if(wrapGuestUpgradeLeft != null) {
				ViewGroup.LayoutParams linearParams = wrapGuestUpgradeLeft.getLayoutParams();
				// Without an attached activity no resources can be read, so the height is left as
				// it was.
				if(getActivity() != null) {
					if(yesNo_count == 2) {
						linearParams.height = getActivity().getResources().getDimensionPixelSize(PgpLink.getResourceIdToDimen("pgmp_height_choice2"));
					} else if(yesNo_count == 3) {
						linearParams.height = getActivity().getResources().getDimensionPixelSize(PgpLink.getResourceIdToDimen("pgmp_height_choice3"));
					} else if(yesNo_count == 4) {
						linearParams.height = getActivity().getResources().getDimensionPixelSize(PgpLink.getResourceIdToDimen("pgmp_height_choice4"));
					} else if(yesNo_count == 5) {
						linearParams.height = getActivity().getResources().getDimensionPixelSize(PgpLink.getResourceIdToDimen("pgmp_height_choice5"));
					} else {
						linearParams.height = getActivity().getResources().getDimensionPixelSize(PgpLink.getResourceIdToDimen("pgmp_height_choice1"));
					}
				}
				// Reapplies the params so the changed height takes effect; this runs even when no
				// activity was attached.
				wrapGuestUpgradeLeft.setLayoutParams(linearParams);
			}
        	
        } catch (Exception e) {
        	if(Pgmp2Sdk.getInstance().isDebug()) {
        		e.printStackTrace();
        	}
        } finally {
			// Runs after every setup attempt, successful or not; a failure of the reload is caught
			// here and printed only in debug mode, so rootView is still returned.
			try {
				Pgmp2Sdk.getInstance().reloadInitGame();
			} catch (Exception e) {
				if(Pgmp2Sdk.getInstance().isDebug()) {
					e.printStackTrace();
				}
			}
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
	
	private View.OnClickListener setOnClick = new View.OnClickListener() {
		public void onClick(View view) {
			// The back handler runs first so the game's close callback fires before the host
			// activity is finished.
			if(view.getId() == PgpLink.getResourceId("ibtnGuestUpgradeClose")) {
				onBackPressed();
				if (getActivity() != null) {
					getActivity().finish();
				}
			} else if(view.getId() == PgpLink.getResourceId("ibtnGuestUpgradePang")) {
				// Each provider branch finishes the host activity first and then starts that
				// provider's upgrade flow, which runs even when getActivity() returned null.
				if (getActivity() != null) {
					getActivity().finish();
				}
				Pgmp2Sdk.getInstance().openUpgradeGuestToPangMember();
			} else if(view.getId() == PgpLink.getResourceId("ibtnGuestUpgradeGoogle")) {
				if (getActivity() != null) {
					getActivity().finish();
				}
				PgpGoogle.getInstance().openUpgradeGuestToGooglePlusSignInActivity();
			} else if(view.getId() == PgpLink.getResourceId("ibtnGuestUpgradeNaver")) {
				if (getActivity() != null) {
					getActivity().finish();
				}
				PgpNaver.getInstance().openUpgradeGuestToNaverLoginActivity();
			} else if(view.getId() == PgpLink.getResourceId("ibtnGuestUpgradeFaceBook")) {
				if (getActivity() != null) {
					getActivity().finish();
				}
				PgpFaceBook.getInstance().openUpgradeGuestToFaceBookLoginActivity();
			}
		}
	};

	/**
	 * 액티비티가 종료되기 전에 호출되는 함수 
	 */
	public boolean onBackPressed() {
		// Logging here and below happens only in debug mode.
		if(Pgmp2Sdk.getInstance().isDebug()) {
			Log.d("PGMP2SDK", "PGMP2SDK,GuestUpgrade. Fragment onBackPressed");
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
