/*
 * Generates RSA key pairs, loads public and private keys from PEM data through PemFileObj, and
 * encrypts UTF-8 text with a public key and decrypts it with a private key. There are two schemes:
 * encrypt and decrypt use the provider's default RSA transformation with Base64Utils wrappers,
 * while encryptGardeTor and decryptPanGame use OAEP with SHA-1 and Bouncy Castle's Base64.
 * Ciphertext from one pair cannot be read by the other pair. Exceptions are caught, printed and
 * turned into a null return.
 */
package lorrevex.util.cryptology;

import lorrevex.util.cryptology.model.RSAKeyVO;

import java.io.InputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.util.encoders.Base64;

public class RSAUtils {
	private final static String algorithm = "RSA";

	/**
	 * Creates a fresh 2048-bit pair on each call and returns null if generation fails.
	 */
	public static RSAKeyVO getGenKey() {
		KeyPairGenerator keyGen;
		RSAKeyVO rsaKeyVO = null;
		try {
			keyGen = KeyPairGenerator.getInstance(algorithm);
			keyGen.initialize(2048, new SecureRandom());
			KeyPair keyPair = keyGen.generateKeyPair();

			rsaKeyVO = new RSAKeyVO();
			rsaKeyVO.setPublicKey(keyPair.getPublic());
			rsaKeyVO.setPrivateKey(keyPair.getPrivate());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsaKeyVO;
	}

	/**
	 * The PEM body must be an X.509 SubjectPublicKeyInfo structure. If the file cannot be read,
	 * getPemObject returns null, and the resulting exception is caught and gives a null key.
	 */
	public static PublicKey getPublicKeyToFlie(String path, String filename) {
		PublicKey publicKey = null;
		try {
			PemFileObj keyFile = new PemFileObj(path, filename);
			byte[] content = keyFile.getPemObject().getContent();
			X509EncodedKeySpec pubSpec = new X509EncodedKeySpec(content);
			publicKey = KeyFactory.getInstance(algorithm).generatePublic(pubSpec);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return publicKey;
	}
	public static PublicKey getPublicKeyToFlie(InputStream inputStream) {
		PublicKey publicKey = null;
		try {
			PemFileObj keyFile = new PemFileObj(inputStream);
			byte[] content = keyFile.getPemObject().getContent();
			X509EncodedKeySpec pubSpec = new X509EncodedKeySpec(content);
			publicKey = KeyFactory.getInstance(algorithm).generatePublic(pubSpec);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return publicKey;
	}

	/**
	 * Expects the PEM body to be a bare PKCS#1 RSAPrivateKey, which is why it is wrapped, since
	 * the standard RSA KeyFactory takes encoded private keys only as PKCS#8. A body that is
	 * already PKCS#8 would end up nested inside a second wrapper, generatePrivate would throw, and
	 * null is returned.
	 */
	public static PrivateKey getPrivateKeyToFlie(String path, String filename) {
		PrivateKey privateKey = null;
		try {
			PemFileObj keyFile = new PemFileObj(path, filename);
			byte[] content = keyFile.getPemObject().getContent();

			// Wrap the PKCS#1 key bytes in a PKCS#8 PrivateKeyInfo structure
			ASN1EncodableVector v = new ASN1EncodableVector();
			// Version
			v.add(new ASN1Integer(0));
			ASN1EncodableVector v2 = new ASN1EncodableVector();
			v2.add(new ASN1ObjectIdentifier(PKCSObjectIdentifiers.rsaEncryption.getId()));
			v2.add(DERNull.INSTANCE);
			// This inner sequence is the AlgorithmIdentifier: the rsaEncryption OID followed by
			// NULL parameters, the standard form for RSA keys.
			v.add(new DERSequence(v2));
			v.add(new DEROctetString(content));
			DERSequence seq = new DERSequence(v);
			// DER encoding produces the exact byte layout that PKCS8EncodedKeySpec parses.
			byte[] privKey = seq.getEncoded("DER");

			PKCS8EncodedKeySpec privSpec = new PKCS8EncodedKeySpec(privKey);
			privateKey = KeyFactory.getInstance(algorithm).generatePrivate(privSpec);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return privateKey;
	}
	/**
	 * Applies the same PKCS#1-to-PKCS#8 wrapping as the file variant, reading from a stream that
	 * PemFileObj closes.
	 */
	public static PrivateKey getPrivateKeyToFlie(InputStream inputStream) {
		PrivateKey privateKey = null;
		try {
			PemFileObj keyFile = new PemFileObj(inputStream);
			byte[] content = keyFile.getPemObject().getContent();

			// Wrap the PKCS#1 key bytes in a PKCS#8 PrivateKeyInfo structure
			ASN1EncodableVector v = new ASN1EncodableVector();
			// Version
			v.add(new ASN1Integer(0));
			ASN1EncodableVector v2 = new ASN1EncodableVector();
			v2.add(new ASN1ObjectIdentifier(PKCSObjectIdentifiers.rsaEncryption.getId()));
			v2.add(DERNull.INSTANCE);
			v.add(new DERSequence(v2));
			v.add(new DEROctetString(content));
			DERSequence seq = new DERSequence(v);
			byte[] privKey = seq.getEncoded("DER");

			PKCS8EncodedKeySpec privSpec = new PKCS8EncodedKeySpec(privKey);
			privateKey = KeyFactory.getInstance(algorithm).generatePrivate(privSpec);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return privateKey;
	}

	/**
	 * The key is cast to PublicKey, so passing a private key throws ClassCastException and yields
	 * null. With the common providers' default PKCS#1 v1.5 padding and a 2048-bit key, at most 245
	 * UTF-8 bytes fit (256 - 11), and longer text makes doFinal throw.
	 */
	public static byte[] encrypt(Key key, String rawText) {
		byte[] decrypted = null;
		try {
			PublicKey publicKey = (PublicKey) key;
			final Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			decrypted = cipher.doFinal(rawText.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}
	public static String encryptBase64(Key key, String rawText) {
		String encrypted = null;
		try {
			byte[] cipher = encrypt(key, rawText);
			encrypted = Base64Utils.encode(cipher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encrypted;
	}

	/**
	 * The key must be a PrivateKey, and the message must come from encrypt with the matching
	 * public key, because the padding of both sides has to agree.
	 */
	public static String decrypt(Key key, byte[] message) {
		String encoded = null;
		try {
			PrivateKey privateKey = (PrivateKey) key;
			final Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			byte[] cipherData = cipher.doFinal(message);
			encoded = new String(cipherData, "UTF-8");
		} catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encoded;
	}
	/**
	 * Unlike the AES Base64 helpers, the input is not trimmed, so any surrounding whitespace
	 * reaches Base64Utils.decode unchanged.
	 */
	public static String decryptBase64(Key key, String message) {
		String decrypted = null;
		try {
			byte[] cipher = Base64Utils.decode(message);
			decrypted = decrypt(key, cipher);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}

	/**
	 * OAEP with SHA-1 adds 42 bytes of overhead, so a 2048-bit key fits at most 214 UTF-8 bytes of
	 * text (256 - 2*20 - 2). OAEP output is randomized, so the same text encrypts differently on
	 * each call.
	 */
	public static String encryptGardeTor(Key key, String rawText) {
		String encryptedBase64Str = null;
		try {
			PublicKey publicKey = (PublicKey) key;
			// Get an instance of the Cipher for RSA encryption/decryption
			final Cipher cipher = Cipher.getInstance(algorithm + "/ECB/OAEPWithSHA1AndMGF1Padding");

			// Initiate the Cipher, telling it that it is going to Encrypt, giving it the public key
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			byte[] cipherData = cipher.doFinal(rawText.getBytes("UTF-8"));
			// Base64 output consists only of ASCII bytes, so building the String with the default
			// charset keeps them intact.
			encryptedBase64Str = new String(new Base64().encode(cipherData));
		} catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptedBase64Str;
	}
	/**
	 * Reverses encryptGardeTor: it decodes with Bouncy Castle's Base64 and decrypts with the same
	 * OAEP SHA-1 transformation, using the private key that matches the encrypting public key.
	 */
	public static String decryptPanGame(Key key, String base64Data) {
		String encoded = null;
		try {
			PrivateKey privateKey = (PrivateKey) key;
			byte[] message = new Base64().decode(base64Data);

			final Cipher cipher = Cipher.getInstance(algorithm + "/ECB/OAEPWithSHA1AndMGF1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			byte[] cipherData = cipher.doFinal(message);
			encoded = new String(cipherData, "UTF-8");
		} catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encoded;
	}
}
