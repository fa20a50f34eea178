/*
 * Builds an encrypted payload string. rsaEncrypt parses a Base64 public key and encrypts bytes
 * with a Cipher whose transformation comes from decoded strings. buildPayload encrypts the input,
 * wraps its Base64, pads the result with random letters and digits, and appends the header, each
 * part led by its length. encryptPayload builds such a payload, then appends a second encrypted
 * block. Every failure is printed and returns null.
 */
package com.quarira.transkey.crypto;

import android.util.Base64;

import com.quarira.transkey.KeypadHelper;
import com.quarira.transkey.util.SecureRandomHelper;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class PayloadEncryptor {

	private static String emptyPrefix = "";
	/**
	 * rsaEncrypt compares this with a decoded name to pick the padding suffix of the
	 * transformation. It is public and static, so setting it changes every later call.
	 */
	public static String paddingMode  = "";

	private static byte[] rsaEncrypt(String publicKeyStr, byte[] input)
			throws Exception {
		KeyFactory keyFactory = KeyFactory.getInstance(SecureRandomHelper.decodeXor(""));
		// The key string is Base64 of an X.509 encoded public key, and Base64.DEFAULT accepts line
		// breaks inside it.
		byte[] keyBytes = Base64.decode(publicKeyStr, Base64.DEFAULT);
		PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
		String paddingSpec = KeypadHelper.decode("");
		if (paddingMode.equalsIgnoreCase(SecureRandomHelper.decodeXor("")))
			paddingSpec = KeypadHelper.decode("");
		Cipher cipher = Cipher.getInstance(SecureRandomHelper.decodeXor("") + paddingSpec);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return cipher.doFinal(input);
	}

	private static String randomString(int len) {
		SecureRandomHelper random = SecureRandomHelper.getInstance();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			// A coin toss picks either a lowercase letter (97 is 'a', plus 0 to 25) or a single
			// digit, so a len of 3 might give "k7q".
			if (random.nextBoolean())
				sb.append((char) (97 + (random.nextInt(26))));
			else
				sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	// Layout: length of the encrypted block padded to four characters, the block,
	// random filler up to 256 characters, the header length padded to four characters, the header.
	public static String buildPayload(String publicKey, String header,
									  byte[] input) {
		String result;
		try {
			byte[] encjson = rsaEncrypt(publicKey, input);
			String wrappedEncjson = String.format(SecureRandomHelper.decodeXor(
					""), Base64.encodeToString(encjson, 0)).replace(
					KeypadHelper.decode(""), "");
			// Filler brings the block plus filler to 256 characters, so a 172-character block gets
			// 84 filler characters. A block of 256 or more gives a count of zero or less, and no
			// filler is added.
			String randomStr = randomString(256 - wrappedEncjson.length());
			String wrapLen = String.valueOf(wrappedEncjson.length());
			String headerLen = String.valueOf(header.length());
			int guid = wrapLen.length();
			int iid = headerLen.length();
			// The loop runs 4 minus the digit count times, once for a length of 172. A length with
			// four or more digits gets no prefix.
			if (guid < 4) {
				for (int i = 0; i < 4 - guid; i++) {
					wrapLen = new StringBuilder().insert(0,
							SecureRandomHelper.decodeXor("")).append(wrapLen)
							.toString();
				}
			}
			// The header length gets the same padding with its own decoded string. A null header
			// throws here, and the catch below turns that into a null return.
			if (iid < 4) {
				for (int i = 0; i < 4 - iid; i++) {
					headerLen = new StringBuilder().insert(0,
							KeypadHelper.decode("")).append(headerLen)
							.toString();
				}
			}
			result = (new StringBuilder()).insert(0, wrapLen).append(
					wrappedEncjson).append(randomStr).append(headerLen).append(
					header).toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
			return null;
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
			return null;
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// The decoded string is removed from the finished result, so it is also taken out of the
		// filler and the header.
		return result.replace(SecureRandomHelper.decodeXor(""),
				"");
	}

	public static String encryptPayload(String publicKey, String id, byte[] header,
                                        byte[] input) {
		try {
			// id is passed as the header string and the header bytes as the first encrypted block.
			// A null from buildPayload stops here.
			String payload = buildPayload(publicKey, id, header);
			if (payload == null)
				return null;
			// input is encrypted on its own with the same key, and the result is appended after
			// the payload.
			String encodedBody = concatEncoded(payload, rsaEncrypt(
					publicKey, input));
			return encodedBody.replace(KeypadHelper.decode(""), "");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
			return null;
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
			return null;
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String concatEncoded(String payload, byte[] data) {
		// Formats the Base64 of the data with a decoded pattern, then places the payload in front
		// of it.
		String result = String.format(KeypadHelper.decode(""), Base64
				.encodeToString(data, 0));
		result = new StringBuilder().insert(0, payload).append(result)
				.toString();
		return result;
	}
}
