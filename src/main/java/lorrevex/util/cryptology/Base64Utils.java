/*
 * Base64 helpers built on the Bouncy Castle encoder; the text variants go through UTF-8 in both
 * directions.
 */
package lorrevex.util.cryptology;

import java.io.UnsupportedEncodingException;

import org.bouncycastle.util.encoders.Base64;

public class Base64Utils {
	public static String encode(byte[] data) {
		// A null array gives null; decode has no such check.
		if (data == null)
			return null;
		return Base64.toBase64String(data);
	}

	/** Standard Base64; whitespace is skipped and missing padding is allowed. */
	public static byte[] decode(String b64) {
		String text = b64.replaceAll("\\s", "");
		// Pads with "=" up to a multiple of four characters. For example, "YWI" becomes "YWI=",
		// which decodes to the bytes of "ab".
		while (text.length() % 4 != 0)
			text += "=";
		return Base64.decode(text);
	}

	public static String encodeText(String text) {
		try {
			return encode(text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String decodeText(String b64) {
		try {
			// Only the charset error is caught; a malformed input fails inside decode and
			// propagates.
			return new String(decode(b64), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}
}
