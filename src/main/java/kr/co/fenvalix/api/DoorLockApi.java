/*
 * Static bridge to the native library "DoorLock" plus Java helpers for hex text and for packing
 * card slots into a bitmask. initialize loads the library and has to run before any native method
 * is called. Most natives take an Object as their first argument and return nothing;
 * setupcardwrite is the only public way to reach the private native overload that takes the packed
 * byte array.
 */
package kr.co.fenvalix.api;

import android.util.SparseBooleanArray;

public class DoorLockApi {

    /**
     * Maps a nibble value 0 to 15 to its uppercase hex digit.
     */
    private static final char[] HexCharArray = "0123456789ABCDEF".toCharArray();

    /**
     * Parses two characters at a time as base 16, so "FF" gives 255, stored as byte -1; null or
     * empty input returns null, and a non-hex character makes parseInt throw
     * NumberFormatException.
     */
    public static byte[] hexStringToByteArray(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        // Integer division drops an odd trailing character: "ABC" yields one byte, 0xAB.
        byte[] result = new byte[str.length() / 2];
        for (int i = 0; i < result.length; ++i) {
            result[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    /**
     * System.loadLibrary throws UnsatisfiedLinkError when the library cannot be found, and natives
     * called before this fail the same way.
     */
    public static void initialize() {
        System.loadLibrary("DoorLock");
    }

    /**
     * Packs the true entries of the sparse array into a bitmask of i bits and passes its bytes to
     * the native overload. Example: i = 10 with keys 1 and 9 true sets bits 0 and 8, giving the
     * bytes {0x01, 0x01}. A key past the last byte, such as 17 with i = 10, indexes byte 2 of a
     * 2-byte array and throws ArrayIndexOutOfBoundsException.
     */
    public static void setupcardwrite(Object object, int i, SparseBooleanArray sa) {
        BitSetUtil bitSetUtil = new BitSetUtil(i);
            // Keys are 1-based positions, so key k sets bit k-1 and keys must stay within 1..i.
            // Only entries holding true set their bit; entries holding false are skipped.
            for (int index = 0; index < sa.size(); ++index) {
                if (sa.valueAt(index)) {
                    bitSetUtil.set(sa.keyAt(index) - 1);
                }
            }
        // The byte[] argument selects the private native overload, not this method.
        setupcardwrite(object, i, bitSetUtil.getValue());
    }

    /**
     * Masking with 0xFF before the shift keeps negative bytes in range: -1 becomes 0xFF, index 15,
     * and the result is "FF"; without the mask the sign-extended shift would index far past the
     * table.
     */
    public static String byteToHexString(byte b) {
        return new String(new char[]{
                HexCharArray[(b & 0xFF) >>> 4],
                HexCharArray[b & 0x0F]});
    }

    /**
     * Null in gives null out and an empty array gives ""; for even-length uppercase hex this
     * reverses hexStringToByteArray.
     */
    public static String byteToHexString(byte[] b) {
        if (b == null) {
            return null;
        } else {
            char chars[] = new char[b.length * 2];
            for (int i = 0; i < b.length; ++i) {
                chars[i * 2] = HexCharArray[(b[i] & 0xFF) >>> 4];
                chars[i * 2 + 1] = HexCharArray[b[i] & 0x0F];
            }
            return new String(chars);
        }
    }
	
    /**
     * Each native body lives in the DoorLock library, so its behaviour is not visible here; JNI
     * binds by class, method name and signature, so renaming a native or changing its parameters
     * leaves the library symbol unresolved and the call fails with UnsatisfiedLinkError.
     */
    public static native void use(Object object, int i1, String s, String s1, short s2, String s3);
    public static native void usemode(Object object, int i1, String s, String s1, short s2, String s3, boolean b, boolean b1);
    public static native void useex(Object object, int i1, String s, String s1, short s2, String s3, boolean b);
    public static native void useslim(Object object, String s, String s1, boolean b, boolean b1);
    public static native void timeout(Object object);
    public static native String guestkey(String s, String s1, byte b, long l0, long l1);
    public static native String guestkeyext(String s, String s1, byte b, long l1, long l2, boolean b1);
    public static native void guestkeydisable(Object object, String s);
    public static native void useguest(Object object, String s, String s1);
    public static native void useguestex(Object object, String s, String s1, boolean b);
    public static native void useguestmode(Object object, String s, String s1, boolean b, boolean b1);
    public static native void doing(Object object);
    public static native void done();
    public static native void disconnect(Object object);
    public static native void receive(Object object, byte[] b);
    public static native void updatedoorkeytag(Object object);
    public static native void setuppincoderead(Object object);
    public static native void setuppincodewrite(Object object, int i, int i1);

    /**
     * Deprecated natives remain callable; the annotation only produces compile-time warnings for
     * callers.
     */
    @Deprecated
    public static native void setuppincodev3read(Object object);
    @Deprecated
    public static native void setuppincodev3write(Object object, boolean b, int i);
    public static native void setuppincodesequenceread(Object object);
    public static native void setuppincodesequenceupdate(Object object);
    public static native void setuppincodesequencewriteext(Object object, String s, int i, int j, int k);
    @Deprecated
    public static native void setuppincodesequencewrite(Object object, int i, int j, int k);
    public static native void setuptxread(Object object);
    public static native void setuptxwrite(Object object, int i, int j);
    public static native void setupread(Object object);
    public static native void setupoperationmoderead(Object object);
    public static native void setupoperationmodewrite(Object object, boolean b);
    public static native void setupdoorlock(Object object, int i, boolean b, boolean b1, boolean b2, boolean b3);
    public static native void setupdoorlockex(Object object, int i, boolean b, boolean b1, boolean b2, boolean b3, int d);
    public static native void setupchangetype(Object object, boolean b);
    public static native void setupkeytagread(Object object);
    public static native void setupkeytagwrite(Object object);
    public static native void setupcardread(Object object);

    /**
     * Private, so outside callers can pass card slots only through the SparseBooleanArray
     * overload, which builds the bitmask of the expected size.
     */
    private static native void setupcardwrite(Object object, int i, byte[] b);

    public static native void setupmastercode(Object object, String s);
    public static native void codebookdelete(Object object, byte[] b);
    public static native void codebookinstall(Object object, String s, String s1);
    public static native void codebooklist(Object object);
    public static native void cardread(Object object);
    public static native void cardupdate(Object object);
    public static native void carddelete(Object object);
    public static native void cardsequence(Object object);
    public static native void counter(Object object);
    public static native void dfu(Object object);
    public static native void dfutransition(Object object);
    public static native String device();
    public static native void doorlocklog(Object object, boolean b);
    public static native void loglist(Object object, boolean b);
    public static native void loglistex(Object object, int page);
    public static native void logrecovery(Object object, boolean b);
    public static native void mobilecard(Object object);
    public static native void periodread(Object object);
    @Deprecated
    public static native void periodwrite(Object object, int i, long l1);
    public static native void periodwritext(Object object, boolean b, int i, long l1);
    /**
     * Package-private natives are callable only from kr.co.fenvalix.api.
     */
    static native void settime(Object object);
    static native void settimex(Object object, long l1);
    public static native void usercodelist(Object object);
    public static native void usercode(Object object, boolean b, String s);
    public static native void programcode(Object object, String s);
    static native void setupdoorkeytag(Object object, String s, boolean b, int i, int j);
    public static native void modulesetupread(Object object);
    public static native void modulevoiceread(Object object);
    public static native void modulevoicewrite(Object object, int i, int j);
    static native void setupkeytagwritete(Object object, boolean bSynchronizedCardMode, byte[] bArrayCardControl, int iDoorKeyLoop, int iDataTransferMode,
         int iIGATECertificationType, int iDecodeKeyNumber, boolean bDoorKeyOneTime, int iDoorKeyID, int arrayDoorKeyLength);

    public static native String urgentkey(String s, int i1, int j1);
    public static native String tempkey(String s);
    public static native String timeotpkey(String s, boolean b);
    public static native String periodkey(String s, int i, long l1, long l2);
    public static native String pincode(String s, boolean b, byte i1, long l1, int j1);
    static native String pincodete(String s, byte i1, byte j1, long l1, int k1);
    static native String pincodetev3(String s, short s1, long l1, int k1);
    static native String slim(byte[] bArrayPublicKey, byte[] bArrayPrivateKey);
    static native int verify(String s, String s1);
    static native String pushpincode(String s, int i1, short s1, long l1);
    static native void test();
    static native void test1(Object ctnDouble, int valueOlocksdkOCommand, byte[] bArray);
    static native void test2(String s);

    static native String extra(String s, byte[] b, boolean b1);
    static native String code(byte[] b);
    static native String card(byte[] b);
    static native String guestkeyex(String publicKey, String s1, String s2, long l1, long l2, int i);
    static native String encrypt(String s, String s1);
    static native String decrypt(String s);
    static native int[] d(String s);
    static native String e(String publicKey, String s1, String s2, int[] intArray, short s3, long l1, long l2);
 }
