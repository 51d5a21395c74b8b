/*
 * Shows a blocked-member screen filled from the SDK's login data: the status name, a reason and,
 * only for status 52, a period. onCreate reads the SDK state and finishes the host activity when
 * nobody is logged in. onCreateView inflates the layout by resource name through PgpLink, fills
 * the texts and sizes the left panel. It also wires all three buttons to one shared listener. The
 * close and "No" buttons run onBackPressed, which fires a check-game or no-login callback when one
 * applies, or else runs the SDK logout listener and opens the next screen chosen by its open type.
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
import android.widget.Toast;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

public class FragmentBlockMember extends Fragment
{
    private int fragmentTp = 0;
    /**
     * Built from the fragment arguments in onCreate; stays null when that conversion throws.
     */
    private IntentKeyVO intentKeyVO = null;

    private RelativeLayout wrapBlockMemberLeft = null;
    private TextView textBlockMemberTitle = null;
    private TextView textBlockMemberSubject = null;
    private TextView textBlockMemberContents = null;
    private TextView textBlockMemberContents2 = null;
    private ImageButton ibtnBlockMemberNo = null;
    private ImageButton ibtnBlockMemberMyQnA = null;  //1:1 문의
    private ImageButton ibtnBlockMemberClose = null; //창 닫기

    private AppInfoVO appInfoVO = null;
    private InitGameVO initGameVO = null;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // Both values are read from the SDK singleton once, at creation time.
        this.appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
        this.initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();



        try
        {
            // The exception is caught here, so missing or malformed arguments leave intentKeyVO
            // null instead of stopping creation.
            this.intentKeyVO = FragmentConst.setIntentKeyVO(getArguments());
        }
        catch ( Exception e)
        {
            e.printStackTrace();
        }

        // Without a login there is no status to show, so the host activity is finished when one is
        // attached.
        if( Pgmp2Sdk.getInstance().isLogined() == false)
        {
            if( getActivity() != null )
                getActivity().finish();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = null;

        try
        {

            Pgmp2Sdk.getInstance().isGameOrientationLandScape();

            // The layout, view ids and drawables are resolved by name through PgpLink, which is
            // why every view found below is null-checked before use.
            v = inflater.inflate(PgpLink.getResourceIdToLayout("pgmpsdk_fragment_block_member"), container, false);
            this.wrapBlockMemberLeft = (RelativeLayout) v.findViewById(PgpLink.getResourceId("wrapBlockMemberLeft")) ;
            this.textBlockMemberTitle = (TextView) v.findViewById(PgpLink.getResourceId("textBlockMemberTitle")) ;
            this.textBlockMemberSubject = (TextView) v.findViewById(PgpLink.getResourceId("textBlockMemberSubject")) ;
            this.textBlockMemberContents = (TextView) v.findViewById(PgpLink.getResourceId("textBlockMemberContents")) ;
            this.textBlockMemberContents2 = (TextView) v.findViewById(PgpLink.getResourceId("textBlockMemberContents2")) ;
            this.ibtnBlockMemberNo = (ImageButton) v.findViewById(PgpLink.getResourceId("ibtnBlockMemberNo")) ;
            this.ibtnBlockMemberMyQnA = (ImageButton) v.findViewById(PgpLink.getResourceId("ibtnBlockMemberMyQnA")) ; //1:1 문의
            this.ibtnBlockMemberClose = (ImageButton) v.findViewById(PgpLink.getResourceId("ibtnBlockMemberClose")) ;


            if( textBlockMemberTitle != null )
                textBlockMemberTitle.setText(PgpLink.getLanguageString().getXml_textBlockMemberTitle());


            if( ibtnBlockMemberNo != null )
                ibtnBlockMemberNo.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_restart"));

            if( ibtnBlockMemberMyQnA != null )
                ibtnBlockMemberMyQnA.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_qna")); //1:1 문의


            if( ibtnBlockMemberClose != null )
                ibtnBlockMemberClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close")); // 창 닫기



            // All three buttons share setOnClick, which tells them apart by comparing view ids.
            if( ibtnBlockMemberNo != null )
                ibtnBlockMemberNo.setOnClickListener(setOnClick);
            if( ibtnBlockMemberMyQnA != null )
                ibtnBlockMemberMyQnA.setOnClickListener(setOnClick);
            if( ibtnBlockMemberClose != null )
                ibtnBlockMemberClose.setOnClickListener(setOnClick);



            // The status name is shown in every case; reason and period stay empty strings when
            // the status info map is null or empty.
            String strStatus_name = Pgmp2Sdk.getInstance().getLoginVO().getStatus_name();
            String strReason = "";
            String strPeriod = "";

            // The panel height is only changed when the map has entries; otherwise the layout
            // keeps its inflated height.
            if( Pgmp2Sdk.getInstance().getLoginVO().getStatusInfoMap() != null && Pgmp2Sdk.getInstance().getLoginVO().getStatusInfoMap().size() > 0 )
            {
                strReason = Pgmp2Sdk.getInstance().getLoginVO().getStatusInfoMap().getString("reason");
                strPeriod = Pgmp2Sdk.getInstance().getLoginVO().getStatusInfoMap().getString("period");

                // 기간은 상태 52 일 때만 표시
                if( Pgmp2Sdk.getInstance().getLoginVO().getStatus() != 52 )
                    strPeriod = "";

                // For example, with status 52 and a non-empty period, the second content line is
                // shown and the height comes from pgmp_height_block2. Any other status clears the
                // period, so that line is hidden and pgmp_height_block1 is used.
                ViewGroup.LayoutParams params = this.wrapBlockMemberLeft.getLayoutParams();

                if( strPeriod.isEmpty() ) // 기간 값이 없을 때
                {
                    this.textBlockMemberContents2.setVisibility(View.GONE);
                    // With no attached activity the height is left unchanged, but the params are
                    // still reapplied below.
                    if( this.getActivity() != null )
                        params.height = this.getActivity().getResources().getDimensionPixelSize(PgpLink.getResourceIdToDimen("pgmp_height_block1"));
                }
                else
                {
                    this.textBlockMemberContents2.setVisibility(View.VISIBLE);
                    if( this.getActivity() != null )
                        params.height = this.getActivity().getResources().getDimensionPixelSize(PgpLink.getResourceIdToDimen("pgmp_height_block2"));
                }

                this.wrapBlockMemberLeft.setLayoutParams(params);
            }


            // Texts are set after the visibility change, so an empty period is written into a view
            // that is already hidden.
            if( this.textBlockMemberSubject != null)
                this.textBlockMemberSubject.setText(strStatus_name);
            if( this.textBlockMemberContents != null)
                this.textBlockMemberContents.setText(strReason);
            if( this.textBlockMemberContents2 != null)
                this.textBlockMemberContents2.setText(strPeriod);


        }
        catch (Exception e)
        {
            // Exceptions are printed only in debug mode, and the view built so far is returned,
            // which is null if inflation itself failed.
            if (Pgmp2Sdk.getInstance().isDebug() == true)
                e.printStackTrace();
        }

        return v;

    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onPause()
    {
        super.onPause();

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);



    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    /**
     * Returns true on every path, including when an exception is caught, so the back event is
     * always reported as handled.
     */
    public boolean onBackPressed()
    {
        if (Pgmp2Sdk.getInstance().isDebug() == true)
            Log.d("PGMP2SDK", "PGMP2SDK,BlockMember. Fragment onBackPressed");

        PgmpApiResultVO resultVO = null;

        try
        {
            // 체크중인 게임 체크액티비티 종료 콜백
            if( Pgmp2Sdk.getInstance().isCheckGame() == true && PgpLink.getCallBackListener() !=null )
            {
                PgpLink.getCallBackListener().OnCheckActivityCloseListener();
                if (Pgmp2Sdk.getInstance().isDebug() == true)
                    Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)");
                return true;
            }
            // 비로그인 콜백
            else if( Pgmp2Sdk.getInstance().isLogined() == false && PgpLink.getCallBackListener() !=null )
            {
                PgpLink.getCallBackListener().OnNoLoginCloseListener();
                if (Pgmp2Sdk.getInstance().isDebug() == true)
                    Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
                return true;
            }
            else
            {
                // A result code of 1 finishes the host activity and then opens the screen matching
                // the open type; any other open type only finishes. Open type 420 opens this block
                // screen again.
                resultVO = Pgmp2Sdk.getInstance().logoutListener();
                if( resultVO.getCode() == 1 )
                {
                    if( this.getActivity() != null )
                        this.getActivity().finish();

                    if( resultVO.getOpenType() == 4130 ) //팝업 리스트
                        Pgmp2Sdk.getInstance().openPopupListActivity();
                    else if( resultVO.getOpenType() == 4100 ) //공지(알림) 팝업
                        Pgmp2Sdk.getInstance().openLoginAftrNotice();
                    else if( resultVO.getOpenType() == 460 ) //탈퇴 대기 팝업
                        Pgmp2Sdk.getInstance().openDeleteMemberActivity();
                    else if( resultVO.getOpenType() == 420 ) // 차단화면
                        Pgmp2Sdk.getInstance().openBlockMemberActivity();

                }
                else
                {

                    // For any other code the activity is finished, and the result message is shown
                    // as a short toast only when it is non-empty.
                    if( this.getActivity() != null )
                        this.getActivity().finish();

                    if( resultVO.getMessage().isEmpty() == false )
                        Toast.makeText(this.getActivity(), resultVO.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        return true;
    }

    /**
     * A single listener serves all three buttons, and the branches below are chosen by view id.
     */
    private View.OnClickListener setOnClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {

            //창 닫기
            if(v.getId() == PgpLink.getResourceId("ibtnBlockMemberClose")) /* 창 닫기 */
            {

                // The close and "No" buttons act the same: they run the back handling, then finish
                // the host activity if it is still attached.
                onBackPressed();
                if( getActivity() != null )
                    getActivity().finish();

            }
            //1:1문의
            else if(v.getId() == PgpLink.getResourceId("ibtnBlockMemberMyQnA")) /* 1:1 문의 */
            {
                // The 1:1 inquiry opens on top and leaves this screen open.
                Pgmp2Sdk.getInstance().openMyQNA();

            }
            else if(v.getId() == PgpLink.getResourceId("ibtnBlockMemberNo"))
            {
                onBackPressed();
                if( getActivity() != null )
                    getActivity().finish();

            }

        }
    };

}
