/*
 * Shared keypad helpers. keyLabel turns a key index into a label string through the
 * TransKeyActivity scheme tables and TransKeyCipher.DEC_WORD. getDeviceHash builds a 20-byte value
 * from two telephony identifiers and returns it as hex.
 */
package com.quarira.transkey;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.quarira.transkey.sha.SSCrypto_SeedCBC;
import com.quarira.transkey.util.SecureRandomHelper;
import com.quarira.transkey.util.TransKeyHttpConnection;

public class ITranskeyCommon {
    /**
     * Index -4 is answered before any table lookup. Otherwise c indexes the table for the scheme,
     * so it must fit within that table; a scheme outside 4 to 9 leaves val at 0 before decoding.
     */
    public static String keyLabel(int scheme, int c) {

        if (c == -4) {
            return SecureRandomHelper.decodeXor("");
        }

        int mychar;
        int val = 0;

        switch (scheme) {
            case 4:
                val = TransKeyActivity.scheme4Keys[c];
                break;
            case 5:
                val = TransKeyActivity.scheme5Keys[c];
                break;
            case 6:
                val = TransKeyActivity.scheme6Keys[c];
                break;
            case 7:
                val = TransKeyActivity.scheme7Keys[c];
                break;
            case 8:
                val = TransKeyActivity.scheme8Keys[c];
                break;
            case 9:
                val = TransKeyActivity.scheme9Keys[c];
                break;
        }

        mychar = (char) TransKeyCipher.DEC_WORD(val);

        if (Character.isLowerCase((char) mychar)) {
            // Letters are labelled by their position in the alphabet: 'c' gives 2, so the label is
            // labelPrefixes[0] followed by 2.
            mychar -= 97;
            return labelPrefixes[0] + mychar;
        } else if (Character.isUpperCase((char) mychar)) {
            mychar -= 65;
            return labelPrefixes[1] + mychar;
        } else if (Character.isDigit((char) mychar)) {
            // Digits are labelled by the key index c, not by the digit itself.
            return labelPrefixes[2] + c;
        } else if (Character.isSpace((char) mychar)) {
            return TransKeyHttpConnection.decodeXor("");
        } else if (c >= 10 && c < 21) {
            return labelPrefixes[2] + c;
        }

        // Keys from 21 up are shifted down by 11, so 25 becomes 14; indices below 10 keep their
        // value.
        if (c >= 21) {
            c -= 11;
        }
        return labelPrefixes[3] + c;
    }

    // XORs the SIM serial number with the device ID and returns it as hex
    public static String getDeviceHash(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(SecureRandomHelper.decodeXor(""));

        String simSerialNumber = manager.getSimSerialNumber();
        String deviceID = manager.getDeviceId();

        // If either identifier is missing, the method returns an empty string instead of a hash.
        if (simSerialNumber == null) {
            return "";
        }

        if (deviceID == null) {
            return "";
        }

        byte[] out = new byte[20];

        // Both buffers are at least 20 bytes and are zero-padded when an identifier is shorter, so
        // SEEDXor can read 20 bytes from each. Only the first 20 bytes of a longer identifier take
        // part.
        byte[] AY = new byte[simSerialNumber.length() < 20 ? 20 : simSerialNumber.length()];
        byte[] BY = new byte[deviceID.length() < 20 ? 20 : deviceID.length()];

        System.arraycopy(simSerialNumber.getBytes(), 0, AY, 0, simSerialNumber.length());
        System.arraycopy(deviceID.getBytes(), 0, BY, 0, deviceID.length());

        SSCrypto_SeedCBC.SEEDXor(out, AY, BY, 20);

        return TransKeyCipher.asHexString(out);
    }

    static String lastValue = "";
    static String[] labelPrefixes = {TransKeyHttpConnection.decodeXor(""), SecureRandomHelper.decodeXor(""), TransKeyHttpConnection.decodeXor(""), SecureRandomHelper.decodeXor(""), TransKeyHttpConnection.decodeXor("")};
}
