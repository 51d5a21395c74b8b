/*
 * Bean of configuration values: per-provider API maps, cafe and blog URL maps, rule-page URLs, a
 * check result with message and period, an SDK type with option maps, and store public keys and
 * product id lists. The constructor fixes start values and every other method is a get/set pair
 * that stores or returns the reference as given, with no copy or check.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.model;

import lorrevex.util.DataMap;

import java.util.ArrayList;

public class InitGameVO {
	/**
	 * Per-provider API settings as DataMaps, null until set, so readers must check for null before
	 * use.
	 */
	private DataMap googleApiMap;
	private DataMap naverApiMap;
	private DataMap facebookApiMap;
	private DataMap kakaoApiMap;
	private DataMap appleApiMap;
	/**
	 * Cafe and blog URL maps, also null until set.
	 */
	private DataMap cafeUrlMap;
	private DataMap blogUrlMap;
	/**
	 * Not touched by the constructor, so it stays null until setNetkey is called.
	 */
	private String netkey;
	/**
	 * The four rule URLs, like netkey, keep Java's null default since the constructor skips them.
	 */
	private String privacy_rule_url;
	private String terms_rule_url;
	private String operation_rule_url;
	private String change_corp_rule_url;
	/**
	 * Check message and period stay null and check_result stays 0 until set; 0 is therefore also
	 * what an unset result reads as.
	 */
	private String check_message;
	private String check_period;
	private int check_result;
	
	/**
	 * SDK type code, 0 by default; this class gives no meaning to its values.
	 */
	private int sdkType;
	/**
	 * Option and company maps split by game, common, Android and iOS scope plus pgmp options; each
	 * starts null.
	 */
	private DataMap gameOptionMap;
	private DataMap companyCommonMap;
	private DataMap companyAndroidMap;
	private DataMap companyiOSMap;
	private DataMap pgmpOptionMap;
	
	/**
	 * Store keys and ids start as "" while the product lists start null, so an empty key and a
	 * missing list read differently.
	 */
	private String googlePublicKey;
	private ArrayList<String> googleInAppProducts;
	private String oneStoreAppId;
	private String oneStorePublicKey;
	private ArrayList<String> oneStoreInAppProducts;
	/**
	 * Second product list for the same store, kept apart from oneStoreInAppProducts and set on its
	 * own.
	 */
	private ArrayList<String> oneStoreInAppProductsAuto;
	
	/**
	 * Writes defaults explicitly: maps and lists null and sdkType 0 match Java's defaults, while
	 * the three store key and id strings become "" instead of null.
	 */
	public InitGameVO() {
		googleApiMap = null;
		naverApiMap = null;
		facebookApiMap = null;
		kakaoApiMap = null;
		appleApiMap = null;
		cafeUrlMap = null;
		blogUrlMap = null;
		
		sdkType = 0;
		gameOptionMap = null;
		companyCommonMap = null;
		companyAndroidMap = null;
		companyiOSMap = null;
		pgmpOptionMap = null;
		
		googlePublicKey = "";
		googleInAppProducts = null;
		
		oneStoreAppId = "";
		oneStorePublicKey = "";
		oneStoreInAppProducts = null;
		oneStoreInAppProductsAuto = null;
	}
	
	public String getNetkey() {
		return netkey;
	}
	public void setNetkey(String netkey) {
		this.netkey = netkey;
	}
	public DataMap getGoogleApiMap() {
		return googleApiMap;
	}
	public void setGoogleApiMap(DataMap googleApiMap) {
		this.googleApiMap = googleApiMap;
	}
	public DataMap getNaverApiMap() {
		return naverApiMap;
	}
	public void setNaverApiMap(DataMap naverApiMap) {
		this.naverApiMap = naverApiMap;
	}
	public DataMap getFacebookApiMap() {
		return facebookApiMap;
	}
	public void setFacebookApiMap(DataMap facebookApiMap) {
		this.facebookApiMap = facebookApiMap;
	}
	public DataMap getKakaoApiMap() {
		return kakaoApiMap;
	}
	public void setKakaoApiMap(DataMap kakaoApiMap) {
		this.kakaoApiMap = kakaoApiMap;
	}
	public DataMap getAppleApiMap() {
		return appleApiMap;
	}
	public void setAppleApiMap(DataMap appleApiMap) {
		this.appleApiMap = appleApiMap;
	}

	public int getCheck_result() {
		return check_result;
	}
	public void setCheck_result(int check_result) {
		this.check_result = check_result;
	}
	public String getCheck_message() {
		return check_message;
	}
	public void setCheck_message(String check_message) {
		this.check_message = check_message;
	}
	public String getCheck_period() {
		return check_period;
	}
	public void setCheck_period(String check_period) {
		this.check_period = check_period;
	}
	public DataMap getCafeUrlMap() {
		return cafeUrlMap;
	}
	public void setCafeUrlMap(DataMap cafeUrlMap) {
		this.cafeUrlMap = cafeUrlMap;
	}
	public DataMap getBlogUrlMap() {
		return blogUrlMap;
	}
	public void setBlogUrlMap(DataMap blogUrlMap) {
		this.blogUrlMap = blogUrlMap;
	}
	public String getPrivacy_rule_url() {
		return privacy_rule_url;
	}
	public void setPrivacy_rule_url(String privacy_rule_url) {
		this.privacy_rule_url = privacy_rule_url;
	}
	public String getTerms_rule_url() {
		return terms_rule_url;
	}
	public void setTerms_rule_url(String terms_rule_url) {
		this.terms_rule_url = terms_rule_url;
	}
	public String getOperation_rule_url() {
		return operation_rule_url;
	}
	public void setOperation_rule_url(String operation_rule_url) {
		this.operation_rule_url = operation_rule_url;
	}
	public String getChange_corp_rule_url() {
		return change_corp_rule_url;
	}
	public void setChange_corp_rule_url(String change_corp_rule_url) {
		this.change_corp_rule_url = change_corp_rule_url;
	}
	
	public int getSdkType() {
		return sdkType;
	}
	public void setSdkType(int sdkType) {
		this.sdkType = sdkType;
	}
	public DataMap getGameOptionMap() {
		return gameOptionMap;
	}
	public void setGameOptionMap(DataMap gameOptionMap) {
		this.gameOptionMap = gameOptionMap;
	}
	public DataMap getCompanyCommonMap() {
		return companyCommonMap;
	}
	public void setCompanyCommonMap(DataMap companyCommonMap) {
		this.companyCommonMap = companyCommonMap;
	}
	public DataMap getCompanyAndroidMap() {
		return companyAndroidMap;
	}
	public void setCompanyAndroidMap(DataMap companyAndroidMap) {
		this.companyAndroidMap = companyAndroidMap;
	}
	public DataMap getCompanyiOSMap() {
		return companyiOSMap;
	}
	public void setCompanyiOSMap(DataMap companyiOSMap) {
		this.companyiOSMap = companyiOSMap;
	}
	public DataMap getPgmpOptionMap() {
		return pgmpOptionMap;
	}
	public void setPgmpOptionMap(DataMap pgmpOptionMap) {
		this.pgmpOptionMap = pgmpOptionMap;
	}
	public String getGooglePublicKey() {
		return googlePublicKey;
	}
	public void setGooglePublicKey(String googlePublicKey) {
		this.googlePublicKey = googlePublicKey;
	}
	/**
	 * Returns the stored list itself, so edits by a caller change this object's list; null if
	 * never set.
	 */
	public ArrayList<String> getGoogleInAppProducts() {
		return googleInAppProducts;
	}
	/**
	 * Keeps the caller's list reference without copying, so later changes to that list show here.
	 */
	public void setGoogleInAppProducts(ArrayList<String> googleInAppProducts) {
		this.googleInAppProducts = googleInAppProducts;
	}
	public String getOneStoreAppId() {
		return oneStoreAppId;
	}
	public void setOneStoreAppId(String oneStoreAppId) {
		this.oneStoreAppId = oneStoreAppId;
	}
	public String getOneStorePublicKey() {
		return oneStorePublicKey;
	}
	public void setOneStorePublicKey(String oneStorePublicKey) {
		this.oneStorePublicKey = oneStorePublicKey;
	}
	public ArrayList<String> getOneStoreInAppProducts() {
		return oneStoreInAppProducts;
	}
	public void setOneStoreInAppProducts(ArrayList<String> oneStoreInAppProducts) {
		this.oneStoreInAppProducts = oneStoreInAppProducts;
	}
	public ArrayList<String> getOneStoreInAppProductsAuto() {
		return oneStoreInAppProductsAuto;
	}
	public void setOneStoreInAppProductsAuto(ArrayList<String> oneStoreInAppProductsAuto) {
		this.oneStoreInAppProductsAuto = oneStoreInAppProductsAuto;
	}	
}
