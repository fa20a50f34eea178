/*
 * Wraps one TransKeyCMVP module object in a process-wide singleton. Key generation, random bytes,
 * and block encryption and decryption are passed through to that object, always with the same
 * algorithm mode and block size. initilze_Module loads the module from the path the module itself
 * reports and records whether the load succeeded. getRandomIntData turns four random bytes into a
 * bounded int through byteArrayToInt. printHex and its helpers write a hex-and-text dump to the
 * Android log when Global.debug is on.
 */
package com.quarira.transkey.cmvp;

import android.content.Context;
import android.util.Log;

import com.quarira.transkey.CipherBase;
import com.quarira.transkey.Global;
import com.quarira.transkey.util.AppLog;
import com.quarira.transkey.util.SecureRandomHelper;

/**
 * CMVP 모듈을 사용하는 Wrapper 클래스입니다.
 */
public class CMVP_Wrapper {

    /**
     * Created eagerly at class load through the private constructor, so every getInstance call
     * shares one module object.
     */
    private static CMVP_Wrapper instance = new CMVP_Wrapper();

    /**
     * Every public cryptographic or random operation in this class delegates to this object.
     */
    private TransKeyCMVP cmvp = null;

    /**
     * Returns whatever the module gives for dataLen bytes; nothing is checked or copied here.
     */
    public byte[] getRandomData(int dataLen) {
        return cmvp.getRandom(dataLen);
    }

    /**
     * Changes only in initilze_Module and stays false until that method succeeds.
     */
    private Boolean initialized = false;

    public Boolean isInitialized() {

        return initialized;
    }

    public static CMVP_Wrapper getInstance() {
        return instance;
    }

    /**
     * Delegates to the module's seed-key generator and returns that result as is.
     */
    public byte[] GenerateSecureKey() {
        byte[] secureKey = null;

        AppLog.logDebug(CipherBase.lookup(""), SecureRandomHelper.decodeXor("")); //$NON-NLS-1$

        secureKey = cmvp.GenerateSeedKey();
        return secureKey;

    }

    /**
     * Both encryptData and decryptData pass this mode and the block size below, so data encrypted
     * here is decrypted with the same parameters.
     */
    private static int algorithmMode = 2;
    private static int blockSize = 16;

    /**
     * 
     * @param inputData
     *          암호화 데이터
     * @param dataLen
     *          암호화 데이터 길이
     * @param key
     *          암호화 키
     * @return 암호화 데이터
     * @throws NullPointerException
     */
    public byte[] encryptData(byte[] inputData, int dataLen, byte[] key) throws NullPointerException {
        byte[] outputData = null;

        AppLog.logDebug(CipherBase.lookup(""), SecureRandomHelper.decodeXor("")); //$NON-NLS-1$
        AppLog.logDebug(CipherBase.lookup(""), SecureRandomHelper.decodeXor("")); //$NON-NLS-1$

        AppLog.logDebug(CipherBase.lookup(""), SecureRandomHelper.decodeXor("") + inputData); //$NON-NLS-1$

        AppLog.logDebug(CipherBase.lookup(""), SecureRandomHelper.decodeXor("") + dataLen); //$NON-NLS-1$
        AppLog.logDebug(CipherBase.lookup(""), SecureRandomHelper.decodeXor("") + key); //$NON-NLS-1$
        AppLog.logDebug(CipherBase.lookup(""), SecureRandomHelper.decodeXor("") + blockSize); //$NON-NLS-1$

        // dataLen is passed through as given and is not compared with inputData.length here.
        outputData = cmvp.encryptData(inputData, dataLen, algorithmMode, key, blockSize);

        AppLog.logDebug(CipherBase.lookup(""), SecureRandomHelper.decodeXor("")); //$NON-NLS-1$

        return outputData;
    }

    /**
     * 
     * @param inputData
     *          복호화 데이터
     * @param dataLen
     *          복호화 데이터 길이
     * @param key
     *          복호화 키
     * @return 복호화 데이터
     */
    public byte[] decryptData(byte[] inputData, int dataLen, byte[] key) {
        byte[] outputData = null;

        AppLog.logDebug(CipherBase.lookup(""), SecureRandomHelper.decodeXor("")); //$NON-NLS-1$

        outputData = cmvp.decryptData(inputData, dataLen, algorithmMode, key, blockSize);

        return outputData;
    }

    /**
     * 
     * @param seed
     *          난수 범위 (0 이상 seed 미만)
     * 
     * @return random 정수
     */
    public int getRandomIntData(int seed) {
        // Four bytes are requested so that byteArrayToInt takes its full 32-bit branch.
        int dataLen = 4;
        byte[] resultData = null;
        int lRandom = 0x00;

        AppLog.logDebug(CipherBase.lookup(""), SecureRandomHelper.decodeXor("")); //$NON-NLS-1$
        resultData = cmvp.getRandom(dataLen);
        lRandom = byteArrayToInt(resultData);

        lRandom = Math.abs(lRandom);
        // seed must be non-zero, because % by zero throws ArithmeticException. For example, random
        // bytes 00 00 01 05 give 261, and with seed 10 the result is 1.
        lRandom = lRandom % seed;

        return lRandom;
    }

    private CMVP_Wrapper() {
        // Exist to defeat instantiation.
        if (cmvp == null) {
            AppLog.logDebug(CipherBase.lookup(""), SecureRandomHelper.decodeXor("")); //$NON-NLS-1$
            cmvp = new TransKeyCMVP();
        }

    }

    /**
     * Big-endian. With four bytes, b[0] keeps its sign, so {0xFF,0,0,1} gives -16777215. With two
     * bytes, the result is unsigned, so {0x12,0x34} gives 4660. Any other length gives 0.
     */
    public int byteArrayToInt(byte[] b) {
        return (b.length == 4) ? b[0] << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | b[3] & 0xff
                : (b.length == 2) ? (b[0] & 0xff) << 8 | b[1] & 0xff : 0;
    }

    /**
     * Only a return value of 1 from InitModule counts as success; any other value stores false,
     * and the stored flag is returned.
     */
    public Boolean initilze_Module(Context c) {
        String filePath = cmvp.getModuleFilePath(c);
        AppLog.logDebug(CipherBase.lookup(""), SecureRandomHelper.decodeXor("") + filePath); //$NON-NLS-1$

        if (cmvp.InitModule(filePath) == 1) {
            initialized = true;
        }
        else {
            initialized = false;
        }
        return initialized;
    }

    public static void printHex(String title, byte[] data) {

        // A null array is logged here, but it skips the dump below, which requires debug mode, a
        // title and non-null data.
        if (data == null) {
            Log.i(CipherBase.lookup(""), SecureRandomHelper.decodeXor("") + title + CipherBase.lookup("")); //$NON-NLS-1$
        }

        if (Global.debug && title != null && data != null) {
            Log.i(SecureRandomHelper.decodeXor(""), CipherBase.lookup("") + title + SecureRandomHelper.decodeXor("") + data.length + CipherBase.lookup("")); //$NON-NLS-1$
            dumpBytes(data);
        }

    }

    /**
     * Writes 16 bytes per line: colon-separated uppercase hex pairs, then padding, then the same
     * bytes as text. For 20 bytes, count is 1 and two lines are written; the second line holds 4
     * bytes and a numToPad of 12.
     */
    private static void dumpBytes(byte[] buf) {

        if (Global.debug) {
            int length = buf.length;
            final int bytesPerLine = 16;

            int count = length / bytesPerLine;

            Log.i(SecureRandomHelper.decodeXor(""), CipherBase.lookup("")); //$NON-NLS-1$
            Log.i(SecureRandomHelper.decodeXor(""), CipherBase.lookup("")); //$NON-NLS-1$
            for (int curLine = 0; curLine <= count; curLine++) {
                StringBuffer sb = new StringBuffer(83);

                int begDot = curLine * bytesPerLine;
                int numToPad = bytesPerLine
                        - Math.min(bytesPerLine, length - (curLine * bytesPerLine));

                for (int i = 0; i < Math.min(bytesPerLine, length - (curLine * bytesPerLine)); i++) {
                    char char1 = toHexDigit(((buf[begDot + i] >> 4) & 0x0F), 16);
                    char char2 = toHexDigit((buf[begDot + i] & 0x0F), 16);
                    sb.append(Character.toUpperCase(char1));
                    sb.append(Character.toUpperCase(char2));
                    sb.append(':');
                }
                // The loop counts down to 0 inclusive, so it runs numToPad + 1 times; even a full
                // line gets one padding unit between the hex and the text.
                for (int i = numToPad; i >= 0; i--) {
                    sb.append(SecureRandomHelper.decodeXor(""));
                }
                for (int i = 0; i < Math.min(bytesPerLine, length - (curLine * bytesPerLine)); i++) {
                    if (isUnprintable((char) buf[begDot + i])) {
                        sb.append('.');
                    }
                    else {
                        sb.append((char) buf[begDot + i]);
                    }
                }
                Log.i(CipherBase.lookup(""), SecureRandomHelper.decodeXor("") + sb); //$NON-NLS-1$
            }
        }
    }

    /**
     * Returns the char 0 when value or radix is out of range. Otherwise digits map to '0' to '9'
     * and letters start at 'a', so 11 gives 'b', which dumpBytes then uppercases.
     */
    private static char toHexDigit(int value, int radix) {
        if (value >= radix || value < 0 || (radix < Character.MIN_RADIX)
                || (radix > Character.MAX_RADIX)) {
            return 0;
        }

        if (value < 10) {
            return (char) (value + '0');
        }
        else {
            // Account for the gap between 10 and 'a'
            return (char) (value + ('a' - 10));
        }
    }

    /**
     * Uses ISO control character definition
     * 
     * @param ch
     *          Character
     * @return True if character is unprintable (ISO char)
     */
    private static boolean isUnprintable(final char ch) {

        // True for the C0 controls 0x00 to 0x1F and for 0x7F through the C1 controls ending at
        // 0x9F; dumpBytes prints these as '.'.
        return ch <= '\u009f' && (ch <= '\u001f' || ch >= '\u007f');
    }
}
