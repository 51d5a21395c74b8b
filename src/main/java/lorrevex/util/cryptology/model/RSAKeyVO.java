/*
 * A mutable holder pairing an RSA public key with a private key. Both stay null until their
 * setters run, and nothing here checks that the two belong together.
 */
package lorrevex.util.cryptology.model;

import java.security.PrivateKey;
import java.security.PublicKey;

public class RSAKeyVO {
	private PublicKey publicKey;
	private PrivateKey privateKey;

	public PublicKey getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(PublicKey publicKey) {
		this.publicKey = publicKey;
	}

	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(PrivateKey privateKey) {
		this.privateKey = privateKey;
	}
}
