package com.gardetor.android.ui.sdk.pgmp2sdk.xml;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * FragmentConst
 * 
 * 프레그먼트 호출 상수, bundle 정보 set 
 */
public class FragmentConst {
	public final static int TYPE_AutoLogin = 99;					//자동로그인
	public final static int TYPE_FirstAgree = 410;					//초회동의
	public final static int TYPE_FirstAgreeCCorp = 411;				//초회동의 (common corp 대응)
	public final static int TYPE_CheckGame = 430;					//게임상태정보
	public final static int TYPE_CheckGameExpired = 431;			//계정삭제 콘텐츠 이용기간 확인
	public final static int TYPE_ChoiceLogin = 440;					//회원 로그인 선택
	public final static int TYPE_ChoiceGoogleAutoLogin = 441;		//구글 자동로그인 선택
	public final static int TYPE_ChoiceNaverAutoLogin = 443;		//네이버 자동로그인 선택
	public final static int TYPE_ChoiceFaceBookAutoLogin = 444;		//페이스북 자동로그인 선택
	public final static int TYPE_PangLogin = 4120;					//회원로그인
	public final static int TYPE_GuestLoginResult = 470;			//게스트 로그인 결과
	public final static int TYPE_GuestUpgrade = 480;				//게스트 회원 가입
	public final static int TYPE_GuestUpgradeSuccess = 490;			//게스트 회원 가입 완료
	public final static int TYPE_BlockMember = 420;					//계정 이용제한
	public final static int TYPE_Logout = 4110;						//로그 아웃
	public final static int TYPE_ResignGame = 4140;					//콘텐츠 서비스 해지
	public final static int TYPE_DeleteMemberInfo = 460;			//계정삭제 		
	public final static int TYPE_CSCenter = 450;					//고객센터	
	public final static int TYPE_LoginAfterNotice = 4100;			//로그인 후 팝업창 (웹뷰)
	public final static int TYPE_PopupList = 4130;					//팝업창 리스트 (웹뷰)
	public final static int TYPE_SimpleApiSdkAdWebSite = 4900;		//심플홈피 (웹뷰)	

	/**
	 * 프레그먼트 호출 상수 설정 map
	 * @return Map
	 */
	public static Map<Integer, String> getFragmentMaps(){
		Map<Integer, String> map = new HashMap<Integer, String>();
		try{
			map.put(TYPE_FirstAgree, null);
			map.put(TYPE_FirstAgreeCCorp, null);
			map.put(TYPE_CheckGame, null);
			map.put(TYPE_CheckGameExpired, null);
			map.put(TYPE_ChoiceLogin, null);
			map.put(TYPE_ChoiceGoogleAutoLogin, null);
			map.put(TYPE_ChoiceNaverAutoLogin, null);
			map.put(TYPE_ChoiceFaceBookAutoLogin, null);		
			map.put(TYPE_PangLogin, null);
			map.put(TYPE_GuestLoginResult, null);
			map.put(TYPE_GuestUpgrade, null);
			map.put(TYPE_GuestUpgradeSuccess, null);			
			map.put(TYPE_BlockMember, null);
			map.put(TYPE_Logout, null);	
			map.put(TYPE_ResignGame, null);
			map.put(TYPE_DeleteMemberInfo, null);
			map.put(TYPE_CSCenter, null);
			map.put(TYPE_LoginAfterNotice, null);
			map.put(TYPE_PopupList, null);
			map.put(TYPE_SimpleApiSdkAdWebSite, null);
		}catch(Exception e){
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * IntentKeyVO bundle 설정
	 * @param Bundle bundle
	 * @return IntentKeyVO
	 */
	public static IntentKeyVO setIntentKeyVO(Bundle bundle) {
		IntentKeyVO intentKeyVO = null;
		try{
			if (bundle!=null&&bundle.size()>0) {
				intentKeyVO = new IntentKeyVO();				
				try{
					if (bundle.containsKey("orientationResId"))
						intentKeyVO.setOrientationResId(bundle.getInt("orientationResId"));
					if (bundle.containsKey("isUseBackButton"))
						intentKeyVO.setUseBackButton(bundle.getBoolean("isUseBackButton"));
					if (bundle.containsKey("path"))
						intentKeyVO.setPath(bundle.getString("path"));
					if (bundle.containsKey("appdata"))
						intentKeyVO.setAppdata(bundle.getString("appdata"));
					if (bundle.containsKey("netdata"))
						intentKeyVO.setNetdata(bundle.getString("netdata"));
					if (bundle.containsKey("guid"))
						intentKeyVO.setGuid(bundle.getLong("guid"));			
					if (bundle.containsKey("loginkey"))
						intentKeyVO.setLoginkey(bundle.getString("loginkey"));
					if (bundle.containsKey("guest_id"))
						intentKeyVO.setGuest_id(bundle.getString("guest_id"));
					if (bundle.containsKey("upgrade_id"))
						intentKeyVO.setUpgrade_id(bundle.getString("upgrade_id"));
					if (bundle.containsKey("upgrade_email"))
						intentKeyVO.setUpgrade_email(bundle.getString("upgrade_email"));
				}catch(Exception e){
					//설정 중 오류는 무시하고 그때까지 설정된 값을 반환
				}
			}
		}catch(Exception e){
			//오류 시 null 반환
		}finally{
			
		}
		return intentKeyVO;
	}
	
}
