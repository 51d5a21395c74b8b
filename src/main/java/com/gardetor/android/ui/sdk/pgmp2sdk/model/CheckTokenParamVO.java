/*
 * Pairs an appdata and a netdata string, both starting as "" so the getters return empty text, not
 * null, until set.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.model;

public class CheckTokenParamVO {
	private String appdata = "";
	private String netdata = "";
	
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
}
