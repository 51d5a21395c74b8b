/*
 * Converts a JSON object to a string via AESUtils.ecbEncryptBase64 and back via ecbDecryptBase64
 * under a caller-given key, with an optional URL-encoding step on the JSON text in between. The
 * two-argument overloads turn that step on, so a string must be decrypted with the same flag used
 * to encrypt it.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk;

import lorrevex.util.SimpleJSONUtils;
import lorrevex.util.Utils;
import lorrevex.util.cryptology.AESUtils;

import org.json.simple.JSONObject;

public class NetDataUtils {
	public static JSONObject decryptJson(String keyString, String encoded) {
		return decryptJson(keyString, encoded, true);
	}
	/**
	 * Returns null on any exception, on empty text after decryption and decoding, or when parsing
	 * fails; errors are only printed.
	 */
	public static JSONObject decryptJson(String keyString, String encoded, boolean toUrlEncode) {
		JSONObject returnJson = null;
		try {
			String originString = AESUtils.ecbDecryptBase64(keyString, encoded);
			if(toUrlEncode) originString = Utils.urlDecode(originString);
			if(originString != null && !originString.isEmpty()) {
				originString = originString.trim();
				try {
					returnJson = SimpleJSONUtils.parsingJSON(originString);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnJson;
	}
	
	public static String encryptJson(String keyString, JSONObject mJson) {
		return encryptJson(keyString, mJson, true);
	}
	/**
	 * Gives "" for null or empty JSON and when any exception is caught.
	 */
	public static String encryptJson(String keyString, JSONObject mJson, boolean toUrlEncode) {
		String encryptResult = "";
		if(mJson != null && mJson.size() > 0) {
			try {
				String originString = mJson.toJSONString();
				if(toUrlEncode && originString != null && !originString.isEmpty()) originString = Utils.urlEncode(originString);
				encryptResult = AESUtils.ecbEncryptBase64(keyString, originString);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return encryptResult;
	}
}
