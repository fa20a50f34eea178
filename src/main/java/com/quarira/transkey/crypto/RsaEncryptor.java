/*
 * Encrypts bytes with a Base64, X.509-encoded public key and frames the Base64 ciphertext. The
 * frame is a 4-character length, then the ciphertext, then random padding up to 256 characters,
 * then a 4-character length of the measurement string, then that string.
 */
package com.quarira.transkey.crypto;

import android.util.Base64;

import com.quarira.transkey.CipherStrings;
import com.quarira.transkey.PopupWindows;
import com.quarira.transkey.util.AppLog;
import com.quarira.transkey.util.SecureRandomHelper;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class RsaEncryptor {

	private static final String EMPTY = "";

	static {
		// Runs once at class load and places the SpongyCastle provider first, ahead of every
		// installed provider.
		Security.insertProviderAt(new BouncyCastleProvider(), 1);
	}

	public static String encrypt(String pubKeyStr, String performanceMeasurement, byte[] orgtext) {
		try {
			byte[] encodedKey = Base64.decode(pubKeyStr, Base64.DEFAULT);
			KeyFactory kf = KeyFactory.getInstance(CipherStrings.decodeString(EMPTY), PopupWindows.decodeString(EMPTY));
	        PublicKey publicKey = kf.generatePublic(new X509EncodedKeySpec(encodedKey));
			Cipher cipher = Cipher.getInstance(CipherStrings.decodeString(EMPTY), PopupWindows.decodeString(EMPTY));

			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			byte[] encrypted = cipher.doFinal(orgtext);

	        String base64encrypted = String.format(CipherStrings.decodeString(EMPTY), Base64.encodeToString(encrypted, Base64.DEFAULT))
	        		.replace(PopupWindows.decodeString(EMPTY), EMPTY);

			// For ciphertext of 172 characters this adds 84; at 256 or more the size is zero or
			// negative and no padding is added.
			String padding = randomPadding(256 - base64encrypted.length());
			
			String valueSize = String.valueOf(base64encrypted.length());
			String measureSize = String.valueOf(performanceMeasurement.length()); 
			// Prepends one decoded string per missing character, so a length of 172 gets one
			// prefix, while lengths over four digits stay unpadded.
			for (int i = 0, len = valueSize.length(); i < 4 - len; i++) {
				valueSize = CipherStrings.decodeString(EMPTY) + valueSize;
			}
			for (int i = 0, len = measureSize.length(); i < 4 - len; i++) {
				measureSize = PopupWindows.decodeString(EMPTY) + measureSize;
			}
			String prefixedValue = valueSize + base64encrypted + padding + measureSize + performanceMeasurement;
			return prefixedValue;
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.logDebug(EMPTY, CipherStrings.decodeString(EMPTY) + e.getMessage());
			// Any failure is returned as text instead of being thrown, so callers get a string in
			// both cases.
			return e.getMessage() + PopupWindows.decodeString(EMPTY);
		}
	}

	private static String randomPadding(int size) {
		SecureRandomHelper srand = SecureRandomHelper.getInstance();
		
		StringBuffer buf = new StringBuffer();
		// Each character is a lowercase letter or a single digit with equal odds, since
		// append(int) writes nextInt(10) as one decimal digit.
		for (int i = 0; i < size; i++) {
			if (srand.nextBoolean())
				buf.append((char) (srand.nextInt(26) + 'a'));
			else
				buf.append(srand.nextInt(10));
		}
		return buf.toString();
	}
}
