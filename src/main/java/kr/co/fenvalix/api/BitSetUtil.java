/*
 * Fixed-size bit set backed by bytes: bit i lives in byte i/8 at position i%8, least significant
 * bit first, so bit 9 is the 0x02 bit of byte 1.
 */
package kr.co.fenvalix.api;

import java.util.Arrays;

public class BitSetUtil {

    private final int BYTE_SIZE = 8;
    private final byte[] value;

    public BitSetUtil(int size) {
        // Rounds up to whole bytes: size 9 gives (9+7)/8 = 2 bytes.
        value = new byte[(size + BYTE_SIZE - 1) / BYTE_SIZE];
    }

    public BitSetUtil(byte[] values) {
        value = Arrays.copyOf(values, values.length);
    }

    public void clear(int i) {
        value[i / BYTE_SIZE] &= ~(1 << i % BYTE_SIZE);
    }

    public boolean get(int i) {
        return (value[i / BYTE_SIZE] & (1 << i % BYTE_SIZE)) != 0;
    }

    public byte[] getValue() {
        // Returns the backing array itself, so changes to it change this set.
        return value;
    }

    public void set(int i) {
        value[i / BYTE_SIZE] |= 1 << i % BYTE_SIZE;
    }
}
