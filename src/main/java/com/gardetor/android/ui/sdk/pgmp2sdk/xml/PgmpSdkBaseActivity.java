/*
 * Hosts a single SDK screen, chosen by the integer "fragmentTp" extra, in the
 * "pgmpsdk_fragment_place" container. onCreate reads the extras into an IntentKeyVO through
 * FragmentConst. It then either runs the auto-login request or builds the matching fragment
 * through executeFragment, and finishes the activity when no fragment can be shown. onBackPressed
 * goes through the same executeFragment dispatch in back-button mode, so the fragment on screen
 * decides whether the activity closes. fragmentTp and intentKeyVO are set once in onCreate and
 * read by every later method.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.AppDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.NetDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentBlockMember;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentCSCenter;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentCheckGame;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentCheckGameExpired;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentChoiceFaceBookAutoLogin;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentChoiceGoogleAutoLogin;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentChoiceLogin;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentChoiceNaverAutoLogin;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentDeleteMemberInfo;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentFirstAgree;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentFirstAgreeCCorp;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentGuestLoginResult;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentGuestUpgrade;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentGuestUpgradeSuccess;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentLoginAfterNotice;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentLogout;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentPangLogin;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentPopupList;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentResignGame;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment.FragmentSimpleApiSdkAdWebSite;

import java.util.Iterator;
import java.util.Map;

import org.json.simple.JSONObject;

/**
 * PgmpSdkBaseActivity
 *
 *Fragment를 불러와 Activity에 추가한다.
 */
public class PgmpSdkBaseActivity extends Activity {

	/**
	 * Both are set to this activity in onCreate; autoLoginApi uses curAct to finish and as the
	 * Toast context.
	 */
	private Activity curAct = null;
	private Context curCtx = null;

	/**
	 * Stays 0 when the extra is missing; 0 matches no type in executeFragment, so no fragment is
	 * built and onCreate finishes the activity.
	 */
	private int fragmentTp = 0;
	/**
	 * Stays null when the intent has no extras, and onCreate, onKeyDown and autoLoginApi all read
	 * it.
	 */
	private IntentKeyVO intentKeyVO = null;
	private AppInfoVO appInfoVO = null;
	private InitGameVO initGameVO = null;
	
	public PgmpSdkBaseActivity(){}
	
	/**
	 * Values for executeFragment's actTp: 1 queues a replace, 10 queues an add, 20 only queries
	 * the current fragment's back handling; 30 takes no branch.
	 */
	private final int FRAGMENT_ACT_REPLACE = 1;
	private final int FRAGMENT_ACT_ADD = 10;
	private final int FRAGMENT_ACT_BACKBUTTON = 20;
	private final int FRAGMENT_ACT_ACTIVTY_RESULT = 30;
	
	/**
	 * onCreate 메소드
	 */
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		curAct = this;
		curCtx = this;
		
		// Read from the SDK singleton here, and fetched again inside autoLoginApi before they are
		// checked for null.
		appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
				
		try {
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			// The "fragmentTp" extra selects the screen; the whole Bundle is also parsed into
			// intentKeyVO and later becomes the fragment's arguments.
			if (bundle!=null&&bundle.size()>0) {
				if (bundle.containsKey("fragmentTp")) 
					fragmentTp = bundle.getInt("fragmentTp");
				intentKeyVO = FragmentConst.setIntentKeyVO(bundle);
			}
			// TYPE_AutoLogin (99) has no fragment branch in executeFragment; autoLoginApi finishes
			// the activity itself on success, on failure and on an exception.
			if(fragmentTp == FragmentConst.TYPE_AutoLogin) {				
				//자동로그인 api 호출후, 결과에 따라 프레그먼트 전환 호출
				autoLoginApi();
			}else{
				// The full Bundle is passed on so the new fragment receives the same extras
				// through setArguments.
				PgmpSdkBaseActivityVO pgmpSdkBaseActivityVO = executeFragment(FRAGMENT_ACT_REPLACE, bundle);
				if (!pgmpSdkBaseActivityVO.isFragment()) {
					curAct.finish();
				}				
			}
			// With no extras intentKeyVO is still null, so this call throws and the catch below
			// finishes the activity before any layout is set.
			setRequestedOrientation(intentKeyVO.getOrientationResId());
			//ContentView설정
			setContentView(PgpLink.getResourceIdToLayout("pgmp_common_base_activity"));			
		} catch(Exception e) {
			//SDK호출 오류 대응
			e.printStackTrace();
			this.finish();
		} finally {
			
		}
	}
	
	/**
	 * 키버튼 핸들링
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super runs first so the default key handling still takes place; the switch only changes
		// the value reported back.
		boolean isBackButtonKeyDown = super.onKeyDown(keyCode, event);
		switch(keyCode){
		case KeyEvent.KEYCODE_HOME:	
			isBackButtonKeyDown = true;
			break;
		case KeyEvent.KEYCODE_SEARCH:
			isBackButtonKeyDown = true;
			break;
		// BACK reports the caller's isUseBackButton flag (default true); HOME and SEARCH always
		// report handled, and any other key keeps super's result.
		case KeyEvent.KEYCODE_BACK:
			isBackButtonKeyDown = intentKeyVO.isUseBackButton();
			if (Pgmp2Sdk.getInstance().isDebug())
				Log.i("PGMP2SDK", "PGMP2SDK, onKeyDown (" + isBackButtonKeyDown + ")");
			break;
		default:
			break;
		}
		return isBackButtonKeyDown;
	}

	/**
	 * onDestory 메소드
	 */
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	
	/**
	 * onBackPressed 메소드
	 * Back 버튼 처리를 각 프레그먼트 별로 분리, 마지막 프레그먼트에서 백버튼 클릭 시 Activity 종료
	 */
	@Override
	public void onBackPressed() {
		try{
			// Looks up whatever fragment currently sits in the container; when it is null,
			// pgmpSdkBaseActivityVO stays null and the else branch below runs super.onBackPressed.
			Fragment fragment = getFragmentManager().findFragmentById(PgpLink.getResourceId("pgmpsdk_fragment_place"));
			PgmpSdkBaseActivityVO pgmpSdkBaseActivityVO = null;
			if(fragment!=null){
				Map<Integer, String> map = FragmentConst.getFragmentMaps();
				Iterator<Integer> iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					int type = iterator.next();
					// The check is repeated once per entry of the FragmentConst map and stops at
					// the first result whose backPress is true. Only the fragment class that
					// matches fragmentTp is asked, through its own onBackPressed.
					pgmpSdkBaseActivityVO = executeFragment(FRAGMENT_ACT_BACKBUTTON, null, fragment);
					if (pgmpSdkBaseActivityVO.isBackPress())
						break;
				}
			}
			// A true backPress from the fragment finishes the activity; otherwise the default back
			// handling runs.
			if (pgmpSdkBaseActivityVO!=null&&pgmpSdkBaseActivityVO.isBackPress()) {
				this.finish();
			} else {
				super.onBackPressed();
			}
		}catch(Exception e){
			e.printStackTrace();
		}		
	}
    
	/**
	 * onActivityResult메소드
	 */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * 프레그먼트 초기화 및 실행
     * @param int actTp ( 1 : replace, 10 : add, 20 : backbutton, 30 : actvity result ), Bundle bundle
     * @return PgmpSdkBaseActivityVO
     */
    private PgmpSdkBaseActivityVO executeFragment(int actTp, Bundle bundle){
    	// With a null fragment every back-button instanceof test in the three-argument version
    	// fails, so only the create-and-commit path has an effect.
    	return executeFragment(actTp, bundle, null);
    }
    
    /**
     * 프레그먼트 초기화 및 실행
     * @param int actTp ( 1 : replace, 10 : add, 20 : backbutton, 30 : actvity result ), Bundle bundle, Fragment fragment
     * @return PgmpSdkBaseActivityVO
     */
    private PgmpSdkBaseActivityVO executeFragment(int actTp, Bundle bundle, Fragment fragment){
    	// Returned even after an exception, with whatever flags were set before the failure.
    	PgmpSdkBaseActivityVO pgmpSdkBaseActivityVO = new PgmpSdkBaseActivityVO();
    	try{    				
			
			// Hardware acceleration is switched on for the two web-view screens only when the SDK
			// setting allows it, and the window flag is set before the fragment is attached.
			if((fragmentTp==FragmentConst.TYPE_LoginAfterNotice
					||fragmentTp==FragmentConst.TYPE_PopupList)){
				if( Pgmp2Sdk.getInstance().isUseWebViewHardWareAcceleration() ) { //하드웨어 가속 설정
					getWindow().setFlags( WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED );
				}
			}
    			
    		// Each branch builds a new instance of the fragment class that matches fragmentTp. In
    		// back-button mode it also asks the displayed fragment, when it is of that class,
    		// whether the activity should close.
    		Fragment fragmentRender = null;
			if(fragmentTp==FragmentConst.TYPE_FirstAgree){
				fragmentRender = new FragmentFirstAgree();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentFirstAgree){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentFirstAgree)fragment).onBackPressed() );
				}				
			}else if(fragmentTp==FragmentConst.TYPE_FirstAgreeCCorp){
				fragmentRender = new FragmentFirstAgreeCCorp();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentFirstAgreeCCorp){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentFirstAgreeCCorp)fragment).onBackPressed() );
				}				
			}else if(fragmentTp==FragmentConst.TYPE_CheckGame){
				fragmentRender = new FragmentCheckGame();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentCheckGame){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentCheckGame)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_CheckGameExpired){
				fragmentRender = new FragmentCheckGameExpired();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentCheckGameExpired){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentCheckGameExpired)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_BlockMember){
				fragmentRender = new FragmentBlockMember();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentBlockMember){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentBlockMember)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_ChoiceLogin){
				fragmentRender = new FragmentChoiceLogin();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentChoiceLogin){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentChoiceLogin)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_ChoiceGoogleAutoLogin){
				fragmentRender = new FragmentChoiceGoogleAutoLogin();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentChoiceGoogleAutoLogin){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentChoiceGoogleAutoLogin)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_ChoiceNaverAutoLogin){
				fragmentRender = new FragmentChoiceNaverAutoLogin();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentChoiceNaverAutoLogin){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentChoiceNaverAutoLogin)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_ChoiceFaceBookAutoLogin){
				fragmentRender = new FragmentChoiceFaceBookAutoLogin();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentChoiceFaceBookAutoLogin){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentChoiceFaceBookAutoLogin)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_CSCenter){
				fragmentRender = new FragmentCSCenter();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentCSCenter){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentCSCenter)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_DeleteMemberInfo){
				fragmentRender = new FragmentDeleteMemberInfo();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentDeleteMemberInfo){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentDeleteMemberInfo)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_GuestLoginResult){
				fragmentRender = new FragmentGuestLoginResult();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentGuestLoginResult){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentGuestLoginResult)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_GuestUpgrade){
				fragmentRender = new FragmentGuestUpgrade();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentGuestUpgrade){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentGuestUpgrade)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_GuestUpgradeSuccess){
				fragmentRender = new FragmentGuestUpgradeSuccess();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentGuestUpgradeSuccess){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentGuestUpgradeSuccess)fragment).onBackPressed() );
				}
			}			
			else if(fragmentTp==FragmentConst.TYPE_LoginAfterNotice){
				fragmentRender = new FragmentLoginAfterNotice();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentLoginAfterNotice){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentLoginAfterNotice)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_Logout){
				fragmentRender = new FragmentLogout();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentLogout){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentLogout)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_PangLogin){
				fragmentRender = new FragmentPangLogin();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentPangLogin){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentPangLogin)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_PopupList){
				fragmentRender = new FragmentPopupList();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentPopupList){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentPopupList)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_ResignGame){
				fragmentRender = new FragmentResignGame();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentResignGame){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentResignGame)fragment).onBackPressed() );
				}
			}else if(fragmentTp==FragmentConst.TYPE_SimpleApiSdkAdWebSite){
				fragmentRender = new FragmentSimpleApiSdkAdWebSite();
				if(actTp==FRAGMENT_ACT_BACKBUTTON&&fragment instanceof FragmentSimpleApiSdkAdWebSite){
					pgmpSdkBaseActivityVO.setBackPress( ((FragmentSimpleApiSdkAdWebSite)fragment).onBackPressed() );
				}
			}
			
			// These five screens need a logged-in session. For example, fragmentTp 450 (CSCenter)
			// without a login leaves fragmentRender null, isFragment is not set, and onCreate
			// finishes the activity.
			if( (fragmentTp==FragmentConst.TYPE_BlockMember
					||fragmentTp==FragmentConst.TYPE_CSCenter
					||fragmentTp==FragmentConst.TYPE_DeleteMemberInfo
					||fragmentTp==FragmentConst.TYPE_ResignGame
					||fragmentTp==FragmentConst.TYPE_PopupList)
					&& !Pgmp2Sdk.getInstance().isLogined() ) {
				fragmentRender = null;
			}
			
			if(fragmentRender!=null){
				pgmpSdkBaseActivityVO.setFragment(true);
				// The bundle passed in becomes the fragment's arguments; it is null in back-button
				// mode.
				fragmentRender.setArguments(bundle);
				FragmentTransaction fts = getFragmentManager().beginTransaction();
				// With actTp 20 neither branch runs, so the transaction that is committed holds no
				// change.
				if(actTp == FRAGMENT_ACT_REPLACE){
					fts.replace(PgpLink.getResourceId("pgmpsdk_fragment_place"), fragmentRender);
				}else if(actTp == FRAGMENT_ACT_ADD){
					fts.add(PgpLink.getResourceId("pgmpsdk_fragment_place"), fragmentRender);
				}
				// commit only schedules the transaction, which is why onCreate can call
				// setContentView with the container layout after this method returns.
				fts.commit();
			}			
    	}catch(Exception e){
    		e.printStackTrace();
    	}finally{
    		
    	}
    	return pgmpSdkBaseActivityVO;
    }    
    
	/**
	 * 자동로그인 시도 및 결과처리
	 * @return PgmpApiResultVO
	 */		
	private PgmpApiResultVO autoLoginApi(){		
		// A fresh result is returned as-is when a prerequisite is missing, and it is handed to
		// apiErrorResult when the request fails.
		PgmpApiResultVO rt = new PgmpApiResultVO();
		
		try{
			appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
			initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
			
			// Returns without finishing the activity or calling the error handler when the intent
			// extras or the SDK's app or game info are missing.
			if(this.intentKeyVO==null||this.appInfoVO==null||this.initGameVO==null){
				return rt;
			}
			
			appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
			initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
			
			// appdata carries the app identity plus the game netkey and is encrypted by
			// AppDataUtils without a key argument.
			JSONObject appJo = new JSONObject();
			appJo.put("appno", appInfoVO.getAppno());
			appJo.put("appkey", appInfoVO.getAppkey() );
			appJo.put("netkey", initGameVO.getNetkey());
		
			// netdata carries the saved guid and loginkey along with device details, and is
			// encrypted with the game's netkey.
			JSONObject netdataJo = new JSONObject();
			netdataJo.put("guid", intentKeyVO.getGuid());
			netdataJo.put("loginkey", intentKeyVO.getLoginkey());
			
			netdataJo.put("android_id", appInfoVO.getAndroid_id());
			netdataJo.put("market_type", appInfoVO.getMarket_type());
			netdataJo.put("game_ver", appInfoVO.getGame_ver());
			netdataJo.put("device_model", appInfoVO.getDevice_model());
			netdataJo.put("config_notify", appInfoVO.getConfig_notify() );
			netdataJo.put("pushid", appInfoVO.getPushid() );
			
			String encodeAppdata = AppDataUtils.encryptJson(appJo); 
			String encodeNetdata = NetDataUtils.encryptJson(initGameVO.getNetkey(), netdataJo);
			
			// Both encrypted strings are sent to the auto_login endpoint on the SDK's server URL,
			// using the SDK's API connect timeout. The reply is then parsed into a
			// PgmpApiResultVO.
			String rs = Pgmp2Sdk.getInstance().getResponseData(
									Pgmp2Sdk.getInstance().getPGPSeverURL(Pgmp2Sdk.getInstance().getPGPApiConnectTimeout()), 
									"pgmp/api/client/auto_login.jsp", 
									Pgmp2Sdk.getInstance().getPGPApiConnectTimeout(), 
									encodeAppdata, 
									encodeNetdata);
			rt = Pgmp2Sdk.getInstance().apiResponseToJSONObject(rs);						
			
			// Success requires a parsed response map and code 1; any other code deletes the stored
			// login and reports the result through apiErrorResult.
			if (rt!=null&&rt.getResponseMap()!=null) {
				if ( rt.getCode() == 1 ) {
					if (Pgmp2Sdk.getInstance().isDebug())
						Log.d("PGMP2SDK", "PgmpSdkBaseActivity. autoLoginApi(). SUCCESS !!! ");
					// The activity finishes before the login is recorded, and any follow-up screen
					// opens from the SDK as a separate activity.
					curAct.finish();
					//SUCCESS && 오픈 플래그가 있을 경우 처리
					rt = Pgmp2Sdk.getInstance().setLoginCompleteVO(rt);
					// The openType in the reply can request one follow-up screen: the popup list,
					// the one-time post-login notice, member deletion or block notice; any other
					// value opens nothing.
					if(rt.getOpenType() == FragmentConst.TYPE_PopupList){
						Pgmp2Sdk.getInstance().openPopupListActivity(); //팝업창 리스트 실행
					} else if(rt.getOpenType() == FragmentConst.TYPE_LoginAfterNotice){
						Pgmp2Sdk.getInstance().openLoginAftrNotice(); //로그인 이후 1회전용 팝업창
					} else if(rt.getOpenType() == FragmentConst.TYPE_DeleteMemberInfo) {
						Pgmp2Sdk.getInstance().openDeleteMemberActivity(); //회원탈퇴
					} else if(rt.getOpenType() == FragmentConst.TYPE_BlockMember){
						Pgmp2Sdk.getInstance().openBlockMemberActivity(); //이용제한 안내
					}										
				} else {//실패 시 오류 메시지 전달 처리 
					// The toast is shown only in dev mode.
					if ( Pgmp2Sdk.getInstance().isDev() ) 
						Toast.makeText(curAct, "자동로그인이 실패했습니다. 로그인 창을 엽니다.", Toast.LENGTH_SHORT).show();
					if (Pgmp2Sdk.getInstance().isDebug()) 
						Log.d("PGMP2SDK", "PgmpSdkBaseActivity. 자동로그인이 실패했습니다. 로그인 창을 엽니다. !!! ");
					// Clears the saved login so the failed guid and loginkey are not sent again.
					Pgmp2Sdk.getInstance().deleteLoginVO(); //로그인 정보 삭제
					curAct.finish();
				
				//자동로그인 API 에러 핸들러
                Pgmp2Sdk.getInstance().apiErrorResult(rt);
				}
			}else{
				// Reached when parsing gives no result or no response map; the error handler
				// receives that same result.
				curAct.finish();
				Pgmp2Sdk.getInstance().apiErrorResult(rt);
			}
		}catch(Exception e){
			e.printStackTrace();
			// Any exception while building, encrypting or sending the request also closes the
			// activity and reports the result built so far.
			curAct.finish();
			Pgmp2Sdk.getInstance().apiErrorResult(rt);
		}finally{
			
		}		
		return rt;
	}	
}
