/*
 * Mutable bean describing the running app and device, exposed only through plain get/set pairs
 * with no checks, so any value including null can be stored.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.model;

public class AppInfoVO {
	/**
	 * Numeric fields start at 0 and strings at null, apart from locale_code.
	 */
	private int appno;
	private String appkey;
	/**
	 * Kept as a bare int; nothing here limits it to the SdkConst MARKET_* codes.
	 */
	private int market_type;
	private String game_ver;
	private String device_model;
	private int config_notify;
	private String pushid;
	private String android_id;
	private String curPackageName;
	/**
	 * Defaults to "ko", the same text as SdkConst.LOCALE_LANGUAGE_ko, so getLocale_code returns it
	 * until setLocale_code is called; passing null there replaces it with null.
	 */
	private String locale_code = "ko";
	/**
	 * String id kept apart from the int appno; the two are set independently.
	 */
	private String appId;
	
	public int getAppno() {
		return appno;
	}
	public void setAppno(int appno) {
		this.appno = appno;
	}
	public String getAppkey() {
		return appkey;
	}
	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
	public int getMarket_type() {
		return market_type;
	}
	public void setMarket_type(int market_type) {
		this.market_type = market_type;
	}
	public String getGame_ver() {
		return game_ver;
	}
	public void setGame_ver(String game_ver) {
		this.game_ver = game_ver;
	}
	public String getDevice_model() {
		return device_model;
	}
	public void setDevice_model(String device_model) {
		this.device_model = device_model;
	}
	public int getConfig_notify() {
		return config_notify;
	}
	public void setConfig_notify(int config_notify) {
		this.config_notify = config_notify;
	}
	public String getPushid() {
		return pushid;
	}
	public void setPushid(String pushid) {
		this.pushid = pushid;
	}
	public String getAndroid_id() {
		return android_id;
	}
	public void setAndroid_id(String android_id) {
		this.android_id = android_id;
	}
	public String getCurPackageName() {
		return curPackageName;
	}
	public void setCurPackageName(String curPackageName) {
		this.curPackageName = curPackageName;
	}
	public String getLocale_code() {
		return locale_code;
	}
	public void setLocale_code(String locale_code) {
		this.locale_code = locale_code;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
}
