/*
 * Returns the SHA-256 digest of a text as a hex string; if the digest or encoding is unavailable,
 * it prints the stack trace and returns null.
 */
package lorrevex.util.cryptology;

import java.security.MessageDigest;

public class SHAHashUtils {
    /** SHA-256 of the UTF-8 text, as 64 lowercase hex characters. */
    public static String getSHA256Hash(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            StringBuilder strBuilder = new StringBuilder();
            for (byte byt : md.digest(text.getBytes("UTF-8"))) {
                // & 0xFF turns the signed byte into 0..255, and %02x keeps the leading zero, so
                // 0x0A becomes "0a" and every byte adds two characters.
                strBuilder.append(String.format("%02x", byt & 0xFF));
            }
            return strBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
