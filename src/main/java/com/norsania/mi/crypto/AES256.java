/*
 * Encrypts or decrypts, in place, the listed personal fields of a DetectionInfo, plus "name" when
 * withName is set. Fields the reading lacks are skipped. Each field is replaced through
 * DetectionInfo.set, which wipes the old buffer. Decryption needs the same key and the same
 * withName value used for encryption.
 */
package com.norsania.mi.crypto;

import android.util.Base64;

import com.norsania.mi.creditcard.DetectionInfo;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC over the personal fields of a reading. Each encrypted field is Base64 of a random
 * 16-byte IV followed by the ciphertext of its UTF-8 text.
 */
public class AES256 {
	/**
	 * These are DetectionInfo keys, and "name" is added only on request.
	 */
	private static final String[] PERSONAL_FIELDS = {
		"registration_number", "driver_number", "passport_number", "private_number", "card_number"
	};

	public static void encryptPersonalInfo(DetectionInfo info, byte[] key, boolean withName)
			throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		for (String field : fields(withName)) {
			String plain = info.get(field);
			if (plain == null) continue;
			// A fresh random IV per field makes equal values encrypt to different text.
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			// The key must be 16, 24 or 32 bytes long (32 for AES-256), otherwise init throws
			// InvalidKeyException.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
			// The IV is placed first and the ciphertext after it; for example, 13 bytes of text
			// pad to 16, giving 32 bytes, which is 44 Base64 characters.
			byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
			System.arraycopy(sealed, 0, out, 16, sealed.length);
			info.set(field, Base64.encodeToString(out, Base64.NO_WRAP));
		}
	}

	public static void decryptPersonalInfo(DetectionInfo info, byte[] key, boolean withName)
			throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		for (String field : fields(withName)) {
			String sealed = info.get(field);
			if (sealed == null) continue;
			// The first 16 bytes are the IV and the rest is ciphertext.
			byte[] in = Base64.decode(sealed, Base64.NO_WRAP);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(in, 0, 16));
			// A padding failure throws BadPaddingException, and fields already processed stay
			// decrypted.
			info.set(field, new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8));
		}
	}

	private static String[] fields(boolean withName) {
		if (!withName) return PERSONAL_FIELDS;
		// The list is copied, so the shared PERSONAL_FIELDS array is never changed.
		String[] all = Arrays.copyOf(PERSONAL_FIELDS, PERSONAL_FIELDS.length + 1);
		all[PERSONAL_FIELDS.length] = "name";
		return all;
	}
}
