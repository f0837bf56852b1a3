/*
 * This provider holds no services of its own: building it only adds the alias to the shared SunJCE
 * provider.
 */
package cryptix.jce.provider;

import java.security.Provider;
import java.security.Security;

/**
 * Stands in for the Cryptix JCE provider, of which the license check uses only the RSA cipher
 * with PKCS#1 v1.5 padding, under the transformation "RSA/ECB/PKCS#1".
 * 
 * Creating it names that transformation in the JDK's SunJCE provider, whose RSA cipher pads with
 * PKCS#1 v1.5 (RSA/ECB/PKCS1Padding): a cipher of an unsigned provider of its own would be refused
 * by JDKs that check provider signatures.
 */
public class CryptixCrypto extends Provider {
	public CryptixCrypto() {
		super("CryptixCrypto", "17", "stand-in for the Cryptix provider: RSA/ECB/PKCS#1 through SunJCE");
		Provider sunJce = Security.getProvider("SunJCE");
		sunJce.put("Cipher.RSA/ECB/PKCS#1", sunJce.getService("Cipher", "RSA").getClassName());
	}
}
