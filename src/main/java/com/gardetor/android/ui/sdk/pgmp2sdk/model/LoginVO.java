/*
 * Mutable bean for one login: account identifiers, login key, guest flag, status, token and popup
 * list, a separate resign_ guid and key pair, and extra state such as status info, level product
 * JSON and upgrade_ id fields. Only get/set pairs act on it, storing and returning references as
 * given.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.model;

import lorrevex.util.DataMap;

import java.util.List;

import org.json.simple.JSONArray;

public class LoginVO {

	// API result fields
	private long guid = 0;
	/**
	 * id and email start as "" and guid, idsort and is_guest at 0, while loginkey, token and
	 * status_name start null, so empty and missing values differ per field.
	 */
	private String loginkey;
	private String id = "";
	/**
	 * 0 matches none of SdkConst's IDSORT_* codes, which start at 1.
	 */
	private int idsort = 0;
	/**
	 * Guest flag held as an int, 0 by default, not a boolean.
	 */
	private int is_guest = 0;
	private String email = "";
	private int attendance;
	private int status;
	private String status_name;
	private String token;
	/**
	 * Null until set; the getter returns the stored list itself.
	 */
	private List<DataMap> popupListMap;
	
	/**
	 * A second guid and key pair kept apart from guid and loginkey; resign_guid starts at 0 and
	 * resign_loginkey at null.
	 */
	private long resign_guid;
	private String resign_loginkey;
		
	// additional information
	private DataMap statusInfoMap = null;
	private JSONArray level_product_json;
	/**
	 * upgrade_idsort starts at 0 and upgrade_email and upgrade_id at null, unlike the matching
	 * email and id, which start as "".
	 */
	private int upgrade_idsort;
	private String upgrade_email;
	private String upgrade_id;
	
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
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getIdsort() {
		return idsort;
	}
	public void setIdsort(int idsort) {
		this.idsort = idsort;
	}
	public int getIs_guest() {
		return is_guest;
	}
	public void setIs_guest(int is_guest) {
		this.is_guest = is_guest;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public int getAttendance() {
		return attendance;
	}
	public void setAttendance(int attendance) {
		this.attendance = attendance;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public List<DataMap> getPopupListMap() {
		return popupListMap;
	}
	public void setPopupListMap(List<DataMap> popupListMap) {
		this.popupListMap = popupListMap;
	}
	public long getResign_guid() {
		return resign_guid;
	}
	public void setResign_guid(long resign_guid) {
		this.resign_guid = resign_guid;
	}
	public String getResign_loginkey() {
		return resign_loginkey;
	}
	public void setResign_loginkey(String resign_loginkey) {
		this.resign_loginkey = resign_loginkey;
	}
	public DataMap getStatusInfoMap() {
		return statusInfoMap;
	}
	public void setStatusInfoMap(DataMap statusInfoMap) {
		this.statusInfoMap = statusInfoMap;
	}

	public JSONArray getLevel_product_json() {
		return level_product_json;
	}
	public void setLevel_product_json(JSONArray level_product_json) {
		this.level_product_json = level_product_json;
	}

	public int getUpgrade_idsort() {
		return upgrade_idsort;
	}
	public void setUpgrade_idsort(int upgrade_idsort) {
		this.upgrade_idsort = upgrade_idsort;
	}

	public String getUpgrade_email() {
		return upgrade_email;
	}
	public void setUpgrade_email(String upgrade_email) {
		this.upgrade_email = upgrade_email;
	}

	public String getUpgrade_id() {
		return upgrade_id;
	}
	public void setUpgrade_id(String upgrade_id) {
		this.upgrade_id = upgrade_id;
	}

	public String getStatus_name() { return status_name; }
	public void setStatus_name(String status_name) { this.status_name = status_name; }
}
