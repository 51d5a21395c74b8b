/*
 * Pairs a guid with a login key under save-prefixed names; saveGuid starts at 0 and saveLoginkey
 * at null until set.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.model;

public class SaveLoginVO {
	private long saveGuid;
	private String saveLoginkey;
		
	public long getSaveGuid() {
		return saveGuid;
	}
	public void setSaveGuid(long saveGuid) {
		this.saveGuid = saveGuid;
	}
	public String getSaveLoginkey() {
		return saveLoginkey;
	}
	public void setSaveLoginkey(String saveLoginkey) {
		this.saveLoginkey = saveLoginkey;
	}
}
