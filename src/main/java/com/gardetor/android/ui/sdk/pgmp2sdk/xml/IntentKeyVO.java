/*
 * Holds the values passed between activities in intent extras. FragmentConst.setIntentKeyVO copies
 * only the keys present in the Bundle, so any absent key keeps the default set here.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml;

/**
 * Activity 간 데이터 전달 IntentKeyVO
 */
public class IntentKeyVO {
	
	/**
	 * Passed to setRequestedOrientation in PgmpSdkBaseActivity.onCreate; the default 0 equals
	 * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
	 */
	private int orientationResId = 0;
	/**
	 * Returned by PgmpSdkBaseActivity.onKeyDown for the BACK key, so the default true reports BACK
	 * as handled unless the caller passes false.
	 */
	private boolean isUseBackButton = true;
	private String path = "";
	private String appdata = "";
	private String netdata = "";
	
	/**
	 * guid and loginkey are the credentials that autoLoginApi puts into the encrypted netdata of
	 * the auto-login request.
	 */
	private long guid = 0;
	private String loginkey = null;
	
	//콘텐츠 회원가입 데이터 전달 필드
	private String guest_id = null;
	private String upgrade_id = null;
	private String upgrade_email = null;
	
	public int getOrientationResId() {
		return orientationResId;
	}
	public void setOrientationResId(int orientationResId) {
		this.orientationResId = orientationResId;
	}
	public boolean isUseBackButton() {
		return isUseBackButton;
	}
	public void setUseBackButton(boolean isUseBackButton) {
		this.isUseBackButton = isUseBackButton;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getAppdata() {
		return appdata;
	}
	public void setAppdata(String appdata) {
		this.appdata = appdata;
	}
	public String getNetdata() {
		return netdata;
	}
	public void setNetdata(String netdata) {
		this.netdata = netdata;
	}
	public long getGuid() {
		return guid;
	}
	public void setGuid(long guid) {
		this.guid = guid;
	}
	public String getLoginkey() {
		return loginkey;
	}
	public void setLoginkey(String loginkey) {
		this.loginkey = loginkey;
	}
	public String getGuest_id() {
		return guest_id;
	}
	public void setGuest_id(String guest_id) {
		this.guest_id = guest_id;
	}
	public String getUpgrade_id() {
		return upgrade_id;
	}
	public void setUpgrade_id(String upgrade_id) {
		this.upgrade_id = upgrade_id;
	}
	public String getUpgrade_email() {
		return upgrade_email;
	}
	public void setUpgrade_email(String upgrade_email) {
		this.upgrade_email = upgrade_email;
	}
	

}
