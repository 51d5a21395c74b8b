/*
 * Holds one rewarded-video outcome, which the activity fills and AdMobPlugin sends to the server.
 * Strings default to empty and numbers to zero, so fields that were never set are sent as empty or
 * 0.
 */
package com.gardetor.android.ui.sdk.admob;

/*
* 	AdMob 결과 VO
*/
public class AdModResultVO {
	// Critical Vars
	private String ad_unit_id = "";
	private String app_id = "";
	
	private String reward_type ="";
	private int reward_amount = 0;
	
	private int is_rewarded = 0; // 0: None(Off/No reward), 1: Finish
	
	public String getAd_unit_id() {
		return ad_unit_id;
	}
	public void setAd_unit_id(String ad_unit_id) {
		this.ad_unit_id = ad_unit_id;
	}
	public String getApp_id() {
		return app_id;
	}
	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}
	public String getReward_type() {
		return reward_type;
	}
	public void setReward_type(String reward_type) {
		this.reward_type = reward_type;
	}
	public int getReward_amount() {
		return reward_amount;
	}
	public void setReward_amount(int reward_amount) {
		this.reward_amount = reward_amount;
	}
	public int getIs_rewarded() {
		return is_rewarded;
	}
	public void setIs_rewarded(int is_rewarded) {
		this.is_rewarded = is_rewarded;
	}
}
