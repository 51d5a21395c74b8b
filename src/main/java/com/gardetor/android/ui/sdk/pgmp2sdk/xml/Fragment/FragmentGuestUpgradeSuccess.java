/*
 * Shows a confirmation screen after a guest account upgrade, filling three value fields from the
 * fragment arguments (guest id, upgrade id, upgrade email) or, when those arguments could not be
 * parsed, from localized validation messages. onCreate reads shared app and game state from the
 * Pgmp2Sdk singleton and parses the arguments into intentKeyVO, which onCreateView reads later.
 * Views, layouts and drawables are looked up by name through PgpLink rather than through compiled
 * resource constants. Both buttons run onBackPressed, which notifies a callback or triggers a
 * logout depending on SDK state, and then finish the host activity.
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

public class FragmentGuestUpgradeSuccess extends Fragment {
    private int fragmentTp 		= 0;
    /**
     * Set in onCreate and read in onCreateView; it stays null if parsing the arguments throws, and
     * the screen then shows the fallback validation messages.
     */
    private IntentKeyVO intentKeyVO 		= null;

    /**
     * Filled in onCreateView; each lookup can yield null when the inflated layout lacks that id,
     * which is why most uses below are null-checked.
     */
    private TextView textGuestUpgradeSuccessTitle = null;
    private TextView textGuestUpgradeSuccessCol1 = null;
    private TextView textGuestUpgradeSuccessCol2 = null;
    private ImageButton ibtnGuestUpgradeSuccessClose = null;
    private ImageButton ibtnGuestUpgradeSuccessYes = null;
    private TextView textGuestUpgradeSuccessValue1 = null;
    private TextView textGuestUpgradeSuccessValue2 = null;
    private TextView textGuestUpgradeSuccessValue3 = null;

    /**
     * Snapshots taken from the singleton when the fragment is created; later changes to the SDK's
     * objects are not re-read here.
     */
    private AppInfoVO appInfoVO 				= null;
    private InitGameVO initGameVO 				= null;


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
        initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
        try {
            try{
                // An exception here is printed and swallowed, so creation continues with
                // intentKeyVO left null.
                intentKeyVO = FragmentConst.setIntentKeyVO(getArguments());
            }catch (Exception e){
                e.printStackTrace();
            }
        }finally {
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = null;

        try {
            try{
                // Both branches inflate the same layout name, so orientation does not change which
                // layout is shown here.
                boolean isGameOrientationLandScape = Pgmp2Sdk.getInstance().isGameOrientationLandScape();
                if(isGameOrientationLandScape == true)
                {
                    view = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_guest_upgrade_success"), container, false);
                } else{
                    view = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_guest_upgrade_success"), container, false);
                }

                // Ids are resolved at runtime from strings, so each name must match an id in the
                // inflated layout exactly or findViewById returns null.
                textGuestUpgradeSuccessTitle = 			(TextView) view.findViewById(PgpLink.getResourceId("textGuestUpgradeSuccessTitle"));
                textGuestUpgradeSuccessCol1 = 			(TextView) view.findViewById(PgpLink.getResourceId("textGuestUpgradeSuccessCol1"));
                textGuestUpgradeSuccessCol2 = 			(TextView) view.findViewById(PgpLink.getResourceId("textGuestUpgradeSuccessCol2"));
                ibtnGuestUpgradeSuccessClose = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnGuestUpgradeSuccessClose"));
                ibtnGuestUpgradeSuccessYes = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnGuestUpgradeSuccessYes"));
                textGuestUpgradeSuccessValue1 = 		(TextView) view.findViewById(PgpLink.getResourceId("textGuestUpgradeSuccessValue1"));
                textGuestUpgradeSuccessValue2 = 		(TextView) view.findViewById(PgpLink.getResourceId("textGuestUpgradeSuccessValue2"));
                textGuestUpgradeSuccessValue3 = 		(TextView)	 view.findViewById(PgpLink.getResourceId("textGuestUpgradeSuccessValue3"));
                if(textGuestUpgradeSuccessTitle != null){
                    textGuestUpgradeSuccessTitle.setText(PgpLink.getLanguageString().getXml_textGuestUpgradeSuccessTitle());
                }
                if(textGuestUpgradeSuccessCol1 != null){
                    textGuestUpgradeSuccessCol1.setText(PgpLink.getLanguageString().getXml_textGuestUpgradeSuccessCol1());
                }
                if(textGuestUpgradeSuccessCol2 != null){
                    textGuestUpgradeSuccessCol2.setText(PgpLink.getLanguageString().getXml_textGuestUpgradeSuccessCol2());
                }
                if(ibtnGuestUpgradeSuccessClose != null){
                    ibtnGuestUpgradeSuccessClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
                }
                if(ibtnGuestUpgradeSuccessYes != null){
                    ibtnGuestUpgradeSuccessYes.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_restart"));
                }
                // Both buttons share one listener, which tells them apart by comparing the clicked
                // view's id.
                if(ibtnGuestUpgradeSuccessClose != null){
                    ibtnGuestUpgradeSuccessClose.setOnClickListener(setOnClick);
                }
                if(ibtnGuestUpgradeSuccessYes != null){
                    ibtnGuestUpgradeSuccessYes.setOnClickListener(setOnClick);
                }

                // For example, parsed arguments with guest id "g1" put "g1" in the first value
                // field; without arguments, the three fields show validation messages 1, 2 and 3
                // instead.
                if(intentKeyVO != null){
                    textGuestUpgradeSuccessValue1.setText(intentKeyVO.getGuest_id());
                    textGuestUpgradeSuccessValue2.setText(intentKeyVO.getUpgrade_id());
                    textGuestUpgradeSuccessValue3.setText(intentKeyVO.getUpgrade_email());
                }else{
                    textGuestUpgradeSuccessValue1.setText(PgpLink.getLanguageString().getUpgrade_guest_validation1_message());
                    textGuestUpgradeSuccessValue2.setText(PgpLink.getLanguageString().getUpgrade_guest_validation2_message());
                    textGuestUpgradeSuccessValue3.setText(PgpLink.getLanguageString().getUpgrade_guest_validation3_message());
                }
            }catch(Exception e){
                if(Pgmp2Sdk.getInstance().isDebug()) e.printStackTrace();
            }
        }finally {
        }
        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override public void onPause() {
        super.onPause();
    }


    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Picks one action in priority order: check-game mode with a registered callback fires
     * OnCheckActivityCloseListener; otherwise, not logged in with a callback fires
     * OnNoLoginCloseListener; otherwise a logout runs. It returns true whichever branch ran, even
     * when an exception was caught.
     */
    public boolean onBackPressed()
    {
        if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK,GuestUpgradeSuccess. Fragment onBackPressed" );
        try {
            try{
                if(Pgmp2Sdk.getInstance().isCheckGame() && PgpLink.getCallBackListener() != null)
                {
                    PgpLink.getCallBackListener().OnCheckActivityCloseListener();
                    if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)" );
                }else if(Pgmp2Sdk.getInstance().isLogined() == false && PgpLink.getCallBackListener() != null)
                {
                    PgpLink.getCallBackListener().OnNoLoginCloseListener();
                    if(Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)" );
                }else{
                    PgmpApiResultVO pavo = null;
                    pavo = Pgmp2Sdk.getInstance().logoutListener();
                    // A result code of 1 shows nothing; any other code shows its message as a
                    // short toast, but only when that message is non-empty.
                    if(pavo.getCode() != 1){
                        if(pavo.getMessage().isEmpty() == false){
                            Toast.makeText(getActivity(), pavo.getMessage() , Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }finally {
        }
        return true;
    }

    /**
     * Ids are resolved by name on every click and compared with the clicked view; both buttons
     * then do the same thing, running onBackPressed and closing the activity.
     */
    private View.OnClickListener setOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == PgpLink.getResourceId("ibtnGuestUpgradeSuccessClose"))
            {
                onBackPressed();
                // getActivity returns null once the fragment is detached, so finish is only called
                // while a host activity is attached.
                if(getActivity() != null)
                    getActivity().finish();
            }else if(id == PgpLink.getResourceId("ibtnGuestUpgradeSuccessYes"))
            {
                onBackPressed();
                if(getActivity() != null) getActivity().finish();
            }
        }
    };


}
