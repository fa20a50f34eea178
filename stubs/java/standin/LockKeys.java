package standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key scheme that the stand-in key server and the stand-in lock share with stubs/native/doorlock.c
 * (see there): a mobile key is key id[8], valid from and to (u32 LE seconds) and
 * HMAC-SHA256(lock secret, key id..valid to) cut to 16 bytes.
 */
public final class LockKeys {
    private LockKeys() {
    }

    public static byte[] hmac(byte[] key, byte[] data, int offset, int length) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            mac.update(data, offset, length);
            return mac.doFinal();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] sha256(byte[] data, int offset, int length) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(data, offset, length);
            return digest.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The 32-byte mobile key for a lock secret, key id and validity in seconds. */
    public static byte[] mobileKey(byte[] lockSecret, byte[] keyId, long validFrom, long validTo) {
        ByteBuffer key = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        key.put(keyId, 0, 8).putInt((int) validFrom).putInt((int) validTo);
        byte[] bytes = key.array();
        System.arraycopy(hmac(lockSecret, bytes, 0, 16), 0, bytes, 16, 16);
        return bytes;
    }

    /** The 16-byte session key of a mobile key's secret part and the lock's nonce. */
    public static byte[] sessionKey(byte[] mobileKey, byte[] nonce) {
        return Arrays.copyOf(hmac(Arrays.copyOfRange(mobileKey, 16, 32), nonce, 0, nonce.length), 16);
    }
}
