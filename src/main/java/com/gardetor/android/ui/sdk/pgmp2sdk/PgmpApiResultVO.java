package com.gardetor.android.ui.sdk.pgmp2sdk;

import lorrevex.util.DataMap;

/** A platform API answer: api_result (1 = ok), its message, the decrypted fields and the screen to open next. */
public class PgmpApiResultVO {
	private int code = 0;
	private String message = "";
	private DataMap responseMap = null;
	private int openType = 0;

	public int getCode() { return code; }
	public void setCode(int code) { this.code = code; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public DataMap getResponseMap() { return responseMap; }
	public void setResponseMap(DataMap responseMap) { this.responseMap = responseMap; }
	public int getOpenType() { return openType; }
	public void setOpenType(int openType) { this.openType = openType; }
}
