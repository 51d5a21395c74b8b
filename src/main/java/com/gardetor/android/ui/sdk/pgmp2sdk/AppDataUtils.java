/*
 * Encrypts and decrypts app-side JSON or text under one fixed class key, either through
 * NetDataUtils with URL encoding turned off or straight through AESUtils.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk;

import lorrevex.util.cryptology.AESUtils;

import org.json.simple.JSONObject;

public class AppDataUtils {

	private static final String APP_DATA_KEY = "gndo3dAppDataKey";

	public static JSONObject decryptJson(String encoded) {
		return NetDataUtils.decryptJson(APP_DATA_KEY, encoded, false);
	}
	
	public static String encryptJson(JSONObject mJson) {
		return NetDataUtils.encryptJson(APP_DATA_KEY, mJson, false);
	}
	
	public static String encrypt(JSONObject mJson) {
		// Null or empty JSON gives null here, whereas encryptJson gives "" for the same input.
		return mJson != null && mJson.size() > 0 ? AESUtils.ecbEncryptBase64(APP_DATA_KEY, mJson.toJSONString()) : null;
	}
	
	public static String decrypt(String cipherText) {
		// Null or empty cipher text gives "" without calling AESUtils; any exception from AESUtils
		// is not caught here.
		return cipherText != null && !cipherText.isEmpty() ? AESUtils.ecbDecryptBase64(APP_DATA_KEY, cipherText) : "";
	}
}
