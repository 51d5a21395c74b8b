package com.gardetor.android.ui.sdk.pgmp2sdk.sns.facebook;

/** The logged-in Facebook user: id and name. */
public class FaceBookUserVO {
	private String id = "";
	private String name = "";

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
