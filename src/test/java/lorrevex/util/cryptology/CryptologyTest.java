/*
 * Round-trips JSON that contains non-ASCII text through AES in ECB and CBC modes, with Base64
 * output. ECB takes a 16-character string key. CBC takes the 32 bytes of a hex SHA-256 digest of a
 * random string.
 */
package lorrevex.util.cryptology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import lorrevex.util.Utils;

import org.junit.Test;

/** The encryption the SDK's server traffic, saved data and payment tokens go through. */
public class CryptologyTest {
    private static final String KEY = "0123456789abcdef";
    private static final String JSON = "{\"guid\":1234,\"name\":\"건도\"}";

    @Test
    public void aesEcbRoundTripAcceptsBase64FromOutside() {
        String cipher = AESUtils.ecbEncryptBase64(KEY, JSON);
        assertEquals(JSON, AESUtils.ecbDecryptBase64(KEY, cipher));
        String unpadded = cipher.replace("=", "");
        // Decryption also accepts Base64 with its padding stripped and a line break and a space
        // inserted.
        String wrapped = unpadded.substring(0, 10) + "\n " + unpadded.substring(10);
        assertEquals(JSON, AESUtils.ecbDecryptBase64(KEY, wrapped));
        // AES takes 16, 24 or 32 key bytes only
        assertNull(AESUtils.ecbEncryptBase64("0123456789abcdefg", JSON));
    }

    @Test
    public void aesCbcWithAKeyFromASha256Hash() {
        // The SHA-256 of "abc" comes back as lowercase hex.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", SHAHashUtils.getSHA256Hash("abc"));
        byte[] key = Utils.hexToByteArray(SHAHashUtils.getSHA256Hash(Utils.makeRandomString(32)));
        // 64 hex characters give 32 bytes, the AES-256 key size.
        assertEquals(32, key.length);
        assertEquals(JSON, AESUtils.cbcDecryptBase64(key, AESUtils.cbcEncryptBase64(key, JSON)));
    }
}
