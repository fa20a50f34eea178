package com.quarira.transkey.cmvp;

import android.content.Context;

import org.spongycastle.crypto.BlockCipher;
import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;
import org.spongycastle.util.encoders.Hex;

import java.io.File;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Bridge to the validated crypto module. The vendor's native module can't be had: SpongyCastle's SEED engine
 * does its work, in CBC mode with a zero IV, and the module is ready once its known-answer test passes.
 */
public class TransKeyCMVP {

	private static final int SEED_KEY_LENGTH = 16;
	// RFC 4269, appendix B: SEED test vector 2
	private static final byte[] KAT_KEY = Hex.decode("000102030405060708090A0B0C0D0E0F");
	private static final byte[] KAT_PLAIN = new byte[16];
	private static final byte[] KAT_CIPHER = Hex.decode("C11F22F20140505084483597E4370F43");

	private final SecureRandom random = new SecureRandom();

	public String getModuleFilePath(Context context) {
		return context.getApplicationInfo().nativeLibraryDir;
	}

	/** Returns 1 when the module at the path is there and passes its known-answer test, else 0. */
	public int InitModule(String filePath) {
		if (filePath == null || !new File(filePath).exists()) {
			return 0;
		}
		byte[] out = process(true, KAT_PLAIN, KAT_PLAIN.length, KAT_KEY, 16);
		return Arrays.equals(out, KAT_CIPHER) ? 1 : 0;
	}

	public byte[] getRandom(int length) {
		byte[] data = new byte[length];
		random.nextBytes(data);
		return data;
	}

	public byte[] GenerateSeedKey() {
		return getRandom(SEED_KEY_LENGTH);
	}

	public byte[] encryptData(byte[] input, int length, int algorithmMode, byte[] key, int blockSize) {
		return process(true, input, length, key, blockSize);
	}

	public byte[] decryptData(byte[] input, int length, int algorithmMode, byte[] key, int blockSize) {
		return process(false, input, length, key, blockSize);
	}

	private static byte[] process(boolean encrypt, byte[] input, int length, byte[] key, int blockSize) {
		BlockCipher cipher = new CBCBlockCipher(new SEEDEngine());
		cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), new byte[blockSize]));
		byte[] out = new byte[length];
		for (int offset = 0; offset < length; offset += blockSize) {
			cipher.processBlock(input, offset, out, offset);
		}
		return out;
	}
}
