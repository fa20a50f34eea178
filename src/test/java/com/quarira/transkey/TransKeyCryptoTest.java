/*
 * Checks the keypad library's self-contained crypto helpers against outside references.
 * PBKDF.pbkdf2 is checked against an RFC 6070 vector, and Sha1, HmacSha1 and HmacSha256 against
 * the JCA's MessageDigest and Mac. TransKeyCipher is checked against an RFC 4269 vector and a
 * SpongyCastle SEED/CBC cipher. Each test builds its own inputs, so no state passes between tests.
 * The cipher tests first give TransKeyCipher a key, through its constructor, setSecureKeyWithPBKDF
 * or generateSecureKey, and only then call encryptData or decryptData, which work with that key.
 */
package com.quarira.transkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarira.transkey.pbkdf.PBKDF;
import com.quarira.transkey.sha.HmacSha1;
import com.quarira.transkey.sha.HmacSha256;
import com.quarira.transkey.sha.Sha1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/** The keypad library's crypto helpers that stand on their own, checked against known vectors and the JCA. */
@RunWith(RobolectricTestRunner.class)
public class TransKeyCryptoTest {

	/**
	 * US-ASCII maps each character to one byte, so these ASCII test strings give exactly the bytes
	 * the reference vectors and JCA calls expect.
	 */
	private static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.US_ASCII);
	}

	@Test
	public void pbkdf2GivesTheRfc6070KeyOverSeveralBlocks() throws Exception {
		// Asking for 25 bytes is more than one 20-byte HMAC-SHA1 block, so pbkdf2 must compute a
		// second block and keep only its first 5 bytes.
		byte[] key = PBKDF.pbkdf2("HmacSHA1", bytes("passwordPASSWORDpassword"),
				bytes("saltSALTsaltSALTsaltSALTsaltSALTsalt"), 4096, 25);

		assertEquals("3d2eec4fe41c849b80c8d83662c0e44a8b291a964cf2f07038", Hex.toHexString(key));
	}

	@Test
	public void sha1DigestIsSha1OnEachCall() throws Exception {
		Sha1 sha1 = new Sha1();
		// The expected value comes from the platform's own SHA-1, not from a hard-coded string.
		byte[] expected = MessageDigest.getInstance("SHA-1").digest(bytes("abc"));

		assertArrayEquals(expected, sha1.digest(bytes("abc")));
		// The same instance is called a second time with the same input, and the result must not
		// change: nothing from the first digest may carry into the next.
		assertArrayEquals(expected, sha1.digest(bytes("abc")));
	}

	@Test
	public void hmacSha1KeysWithTheGivenLengthOrTheDigestOfALongKey() throws Exception {
		// At 100 bytes the key is longer than HMAC-SHA1's 64-byte block, which makes HMAC hash the
		// key first. Each byte is i*7 cut to 8 bits: for example, i=40 gives 280, stored as 0x18.
		byte[] key = new byte[100];
		for (int i = 0; i < key.length; i++) {
			key[i] = (byte) (i * 7);
		}
		Mac shortKeyMac = Mac.getInstance("HmacSHA1");
		// The JCA reference sees only the first 16 bytes, matching the length 16 passed to
		// hmacSha1 below.
		shortKeyMac.init(new SecretKeySpec(key, 0, 16, "HmacSHA1"));
		Mac longKeyMac = Mac.getInstance("HmacSHA1");
		longKeyMac.init(new SecretKeySpec(key, "HmacSHA1"));

		// The third argument says how many leading key bytes hmacSha1 uses. Here it is 16, and on
		// the next line it is all 100, which tests the hash-the-long-key path.
		assertArrayEquals(shortKeyMac.doFinal(bytes("0a1b2c")), HmacSha1.hmacSha1("0a1b2c", key, 16));
		assertArrayEquals(longKeyMac.doFinal(bytes("0a1b2c")), HmacSha1.hmacSha1("0a1b2c", key, 100));
	}

	@Test
	public void hmacSha256MatchesTheJca() throws Exception {
		byte[] key = bytes("0123456789abcdef");
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key, "HmacSHA256"));

		// hmacSha256 takes the message as a String, and the reference MACs that string's ASCII
		// bytes.
		assertArrayEquals(mac.doFinal(bytes("0a1b2c")), HmacSha256.hmacSha256("0a1b2c", key));
	}

	@Test
	public void cipherEncryptsABlockWithSeed() {
		// RFC 4269, appendix B, first vector
		TransKeyCipher cipher = new TransKeyCipher(new byte[16]);
		byte[] plain = Hex.decode("000102030405060708090A0B0C0D0E0F");
		byte[] encrypted = Hex.decode("5EBAC6E0054E166819AFF1CC6D346CDB");

		// The length 16 is one SEED block. Decrypting the expected ciphertext must give the
		// plaintext back, so both directions are checked.
		assertArrayEquals(encrypted, cipher.encryptData(plain, 16));
		assertArrayEquals(plain, cipher.decryptData(encrypted, 16));
	}

	@Test
	public void pbkdfSessionKeyAndIvEncryptEachBlockOnItsOwn() throws Exception {
		byte[] salt = bytes("transkey-salt");
		byte[] iv = Hex.decode("0f0e0d0c0b0a09080706050403020100");
		TransKeyCipher cipher = new TransKeyCipher("SEED");
		cipher.setSecureKeyWithPBKDF(bytes("secure-key-0001"), salt, iv, 1000);

		// 128 bits gives a 16-byte key, the SEED key size. The same password, salt and 1000
		// iterations must reproduce the key that setSecureKeyWithPBKDF stored.
		byte[] expectedKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
				.generateSecret(new PBEKeySpec("secure-key-0001".toCharArray(), salt, 1000, 128)).getEncoded();
		assertArrayEquals(expectedKey, cipher.getSecureKey());

		Cipher seed = Cipher.getInstance("SEED/CBC/NoPadding", new BouncyCastleProvider());
		seed.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(expectedKey, "SEED"), new IvParameterSpec(iv));
		// The first block stays all zeros and the second is filled with 0x41, so the two blocks
		// differ.
		byte[] blocks = new byte[32];
		Arrays.fill(blocks, 16, 32, (byte) 0x41);
		byte[] encrypted = cipher.encryptData(blocks, 32);
		// Each doFinal ends the operation and restarts the JCA cipher from the IV, so both
		// reference blocks are encrypted as if each were first in a CBC chain. Both halves
		// matching shows encryptData starts again from the IV for every 16-byte block.
		assertArrayEquals(seed.doFinal(blocks, 0, 16), Arrays.copyOfRange(encrypted, 0, 16));
		assertArrayEquals(seed.doFinal(blocks, 16, 16), Arrays.copyOfRange(encrypted, 16, 32));
	}

	@Test
	public void generatedSessionKeyEncryptsTheTimestamp() {
		TransKeyCipher cipher = new TransKeyCipher();
		cipher.generateSecureKey();
		TransKeyCipher other = new TransKeyCipher();
		// A second cipher generates its own key, and the two keys must differ, so generation is
		// not fixed.
		other.generateSecureKey();
		// The time is taken before the call, so the decrypted timestamp must fall between this and
		// the time read after it.
		long before = System.currentTimeMillis();

		String timestamp = cipher.getEncHexTimestamp();

		assertEquals(16, cipher.getSecureKey().length);
		assertFalse(Arrays.equals(cipher.getSecureKey(), other.getSecureKey()));
		// The first 16 bytes of the hex are decrypted with the cipher's own key and read as an
		// ASCII decimal millisecond count.
		long millis = Long.parseLong(new String(cipher.decryptData(Hex.decode(timestamp), 16), StandardCharsets.US_ASCII));
		assertTrue(millis >= before && millis <= System.currentTimeMillis());
	}
}
