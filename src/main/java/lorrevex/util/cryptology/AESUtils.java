/*
 * Encrypts and decrypts UTF-8 text with AES in ECB or CBC mode using PKCS5 padding, with variants
 * that take the key as raw bytes or as a string and variants that carry the ciphertext as Base64.
 * The string-key methods turn the key into its UTF-8 bytes and delegate to the byte-key methods,
 * and the Base64 methods wrap those through Base64Utils. Exceptions are caught, printed and turned
 * into a null return, and a null or empty key or input also yields null without the cipher being
 * called.
 */
package lorrevex.util.cryptology;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
	private final static String	algorithm_ASE_ECB = "AES/ECB/PKCS5Padding";
	private final static String	algorithm_ASE_CBC = "AES/CBC/PKCS5Padding";

	/**
	 * The seed bytes are used directly as the AES key, so their length must be an AES key size
	 * (16, 24 or 32 bytes); otherwise init throws and null comes back. PKCS5 padding rounds the
	 * output up to the next 16-byte block: 5 bytes of text give 16 bytes, and exactly 16 bytes
	 * give 32.
	 */
	public static byte[] ecbEncrypt(byte[] seed, String rawText) {
		Cipher cipher;
		byte[] cipherText = null;
		try {
			if (seed != null && seed.length > 0 && rawText != null && !rawText.isEmpty()) {
				SecretKeySpec aesKey = new SecretKeySpec(seed, "AES");
				cipher = Cipher.getInstance(algorithm_ASE_ECB);
				cipher.init(Cipher.ENCRYPT_MODE, aesKey);
				cipherText = cipher.doFinal(rawText.getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cipherText;
	}
	/**
	 * The key string's UTF-8 bytes become the key, so "abcdefghijklmnop" gives a 16-byte AES-128
	 * key, while each non-ASCII character takes more than one byte and changes the length.
	 */
	public static byte[] ecbEncrypt(String key, String rawText) {
		byte[] cipherText = null;
		try {
			if (key != null && !key.isEmpty() && rawText != null && !rawText.isEmpty()) {
				cipherText = ecbEncrypt(key.getBytes("UTF-8"), rawText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cipherText;
	}

	/**
	 * Whatever ecbEncrypt returns, including null after a failure, is handed straight to
	 * Base64Utils.encode.
	 */
	public static String ecbEncryptBase64(byte[] seed, String rawText) {
		String cipherText = null;
		try {
			byte[] cipher = ecbEncrypt(seed, rawText);
			cipherText = Base64Utils.encode(cipher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cipherText;
	}
	public static String ecbEncryptBase64(String key, String rawText) {
		String cipherText = null;
		try {
			byte[] cipher = ecbEncrypt(key, rawText);
			cipherText = Base64Utils.encode(cipher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cipherText;
	}

	/**
	 * A ciphertext whose length is not a multiple of 16 makes doFinal throw, and the caught
	 * exception leaves the result null; the seed must be the one used to encrypt.
	 */
	public static String ecbDecrypt(byte[] seed, byte[] cipherText) {
		String decrypted = null;
		byte[] rawText;
		Cipher cipher;
		try {
			if (seed != null && seed.length > 0 && cipherText != null && cipherText.length > 0) {
				SecretKeySpec aesKey = new SecretKeySpec(seed, "AES");
				cipher = Cipher.getInstance(algorithm_ASE_ECB);
				cipher.init(Cipher.DECRYPT_MODE, aesKey);
				rawText = cipher.doFinal(cipherText);
				decrypted = new String(rawText, "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}
	public static String ecbDecrypt(String key, byte[] cipherText) {
		String decrypted = null;
		try {
			if (key != null && !key.isEmpty() && cipherText != null && cipherText.length > 0) {
				decrypted = ecbDecrypt(key.getBytes("UTF-8"), cipherText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}

	public static String ecbDecryptBase64(byte[] seed, String cipherTextBase64) {
		String decrypted = null;
		try {
			// The trim drops surrounding whitespace, such as a trailing newline, before decoding;
			// a null argument throws here and is caught, so the method returns null.
			byte[] cipherText = Base64Utils.decode(cipherTextBase64.trim());
			decrypted = ecbDecrypt(seed, cipherText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}
	public static String ecbDecryptBase64(String key, String cipherTextBase64) {
		String decrypted = null;
		try {
			byte[] cipherText = Base64Utils.decode(cipherTextBase64.trim());
			decrypted = ecbDecrypt(key, cipherText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}


	/**
	 * The IV is the first 16 bytes of the seed, which every valid AES key length provides; with a
	 * 32-byte seed, for example, the IV is its first half.
	 */
	public static byte[] cbcEncrypt(byte[] seed, String rawText) {
		Cipher cipher;
		byte[] cipherText = null;
		try {
			if (seed != null && seed.length > 0 && rawText != null && !rawText.isEmpty()) {
				SecretKeySpec aesKey = new SecretKeySpec(seed, "AES");
				cipher = Cipher.getInstance(algorithm_ASE_CBC);
				cipher.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(seed, 0, 16));
				cipherText = cipher.doFinal(rawText.getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cipherText;
	}
	public static byte[] cbcEncrypt(String key, String rawText) {
		byte[] cipherText = null;
		try {
			if (key != null && !key.isEmpty() && rawText != null && !rawText.isEmpty()) {
				cipherText = cbcEncrypt(key.getBytes("UTF-8"), rawText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cipherText;
	}

	public static String cbcEncryptBase64(byte[] seed, String rawText) {
		String cipherText = null;
		try {
			byte[] cipher = cbcEncrypt(seed, rawText);
			cipherText = Base64Utils.encode(cipher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cipherText;
	}
	public static String cbcEncryptBase64(String key, String rawText) {
		String cipherText = null;
		try {
			byte[] cipher = cbcEncrypt(key, rawText);
			cipherText = Base64Utils.encode(cipher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cipherText;
	}


	/**
	 * The same IV is rebuilt from the first 16 bytes of the seed, so only output of cbcEncrypt
	 * made with the identical seed decrypts correctly.
	 */
	public static String cbcDecrypt(byte[] seed, byte[] cipherText) {
		String decrypted = null;
		byte[] rawText;
		Cipher cipher;
		try {
			if (seed != null && seed.length > 0 && cipherText != null && cipherText.length > 0) {
				SecretKeySpec aesKey = new SecretKeySpec(seed, "AES");
				cipher = Cipher.getInstance(algorithm_ASE_CBC);
				cipher.init(Cipher.DECRYPT_MODE, aesKey, new IvParameterSpec(seed, 0, 16));
				rawText = cipher.doFinal(cipherText);
				decrypted = new String(rawText, "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}
	public static String cbcDecrypt(String key, byte[] cipherText) {
		String decrypted = null;
		try {
			if (key != null && !key.isEmpty() && cipherText != null && cipherText.length > 0) {
				decrypted = cbcDecrypt(key.getBytes("UTF-8"), cipherText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}

	/**
	 * Same trimming and null handling as the ECB Base64 decrypt, but routed through CBC.
	 */
	public static String cbcDecryptBase64(byte[] seed, String cipherTextBase64) {
		String decrypted = null;
		try {
			byte[] cipherText = Base64Utils.decode(cipherTextBase64.trim());
			decrypted = cbcDecrypt(seed, cipherText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}
	public static String cbcDecryptBase64(String key, String cipherTextBase64) {
		String decrypted = null;
		try {
			byte[] cipherText = Base64Utils.decode(cipherTextBase64.trim());
			decrypted = cbcDecrypt(key, cipherText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}
}
