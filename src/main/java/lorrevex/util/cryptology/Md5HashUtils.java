/*
 * Produces the MD5 digest of a string's UTF-8 bytes as a lowercase hexadecimal string: md5
 * computes the raw digest bytes and hashByte2MD5 formats them two characters per byte.
 */
package lorrevex.util.cryptology;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5HashUtils {
    private static byte[] md5(String text) {
        byte[] result = null;
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            md.update(text.getBytes("UTF-8"));
            result = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String hashByte2MD5(byte[] hashInByte) {
        String result = null;
        try {
            int imsi;
            StringBuilder strBuilder = new StringBuilder();

            for (byte byt : hashInByte) {
                // Masking turns the signed byte into 0–255, so byte -1 becomes 255 and prints as
                // "ff". Values under 0x10 get a leading zero, for example 10 becomes "0a", so the
                // 16-byte digest always yields 32 characters.
                imsi = byt & 0xFF;
                if (imsi < 0x10)
                    strBuilder.append("0" + Integer.toHexString(imsi));
                else
                    strBuilder.append(Integer.toHexString(imsi));
            }

            result = strBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null text throws NullPointerException out of md5, which catches only the two checked
     * exceptions, so it reaches the caller.
     */
    public static String md5String(String text) {
        return hashByte2MD5(md5(text));
    }
}
