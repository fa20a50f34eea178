/*
 * Implements SHA-1 in plain Java, producing a 20-byte digest. digest calls update, which reloads
 * the initial state, pads the whole message and runs processBlock once per 64-byte block; digest
 * then writes the five state words out big-endian. Each call hashes one complete message with
 * nothing carried over, but state and schedule are per-instance fields that every call overwrites.
 */
package com.quarira.transkey.sha;

public class Sha1 {
	/**
	 * Standard SHA-1 starting words, copied into state at the start of every update so that an
	 * instance can be reused.
	 */
	private final int initialState[] =
	{
		0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476, 0xc3d2e1f0
	};
	/**
	 * Holds 80 words: update fills the first 16 from the current block and processBlock expands
	 * the rest.
	 */
	private int schedule[];
	private int state[];

	public Sha1()
    {
        state = new int[5];
        schedule = new int[80];
    }

    /**
     * XOR with 0xffffffff is bitwise NOT, so each bit comes from j where i is 1 and from k where i
     * is 0.
     */
    private synchronized int ch(int i, int j, int k)
    {
        int ret = i & j | (i ^ 0xffffffff) & k;
        return ret;
    }

    private void processBlock()
    {
        // Each expanded word is the XOR of four earlier words rotated left by 1; word 16 uses
        // words 13, 8, 2 and 0.
        for(int i = 16; i <= 79; i++)
            schedule[i] = rotateLeft(schedule[i - 3] ^ schedule[i - 8] ^ schedule[i - 14] ^ schedule[i - 16], 1);

        int work[] = new int[5];
        int k;
        for(k = 0; k < 5; k++)
            work[k] = state[k];

        // The four 20-round stages differ only in bit function and additive constant; int addition
        // wraps modulo 2^32 as SHA-1 requires.
        for(k = 0; k <= 19; k++)
        {
            int ret = rotateLeft(work[0], 5) + ch(work[1], work[2], work[3]) + work[4] + schedule[k] + 0x5a827999;
            work[4] = work[3];
            work[3] = work[2];
            work[2] = rotateLeft(work[1], 30);
            work[1] = work[0];
            work[0] = ret;
        }

        for(k = 20; k <= 39; k++)
        {
            int ret = rotateLeft(work[0], 5) + parity(work[1], work[2], work[3]) + work[4] + schedule[k] + 0x6ed9eba1;
            work[4] = work[3];
            work[3] = work[2];
            work[2] = rotateLeft(work[1], 30);
            work[1] = work[0];
            work[0] = ret;
        }

        for(k = 40; k <= 59; k++)
        {
            int ret = rotateLeft(work[0], 5) + maj(work[1], work[2], work[3]) + work[4] + schedule[k] + 0x8f1bbcdc;
            work[4] = work[3];
            work[3] = work[2];
            work[2] = rotateLeft(work[1], 30);
            work[1] = work[0];
            work[0] = ret;
        }

        for(k = 60; k <= 79; k++)
        {
            int ret = rotateLeft(work[0], 5) + parity(work[1], work[2], work[3]) + work[4] + schedule[k] + 0xca62c1d6;
            work[4] = work[3];
            work[3] = work[2];
            work[2] = rotateLeft(work[1], 30);
            work[1] = work[0];
            work[0] = ret;
        }

        // Adding the working words into state chains this block's result into the next block.
        for(k = 0; k < 5; k++)
            state[k] += work[k];

        for(k = 0; k < schedule.length; k++)
            schedule[k] = 0;

    }

    private void writeInt(int i, byte out[], int j)
    {
        out[j] = (byte)(i >>> 24);
        out[j + 1] = (byte)(i >>> 16);
        out[j + 2] = (byte)(i >>> 8);
        out[j + 3] = (byte)i;
    }

    /**
     * Appends 0x80, k zero bytes and an 8-byte bit length so that the total is a multiple of 64.
     * For a 3-byte input, j is 3 and k is 52, giving 3+1+52+8 = 64; for 60 bytes, k is 59 and
     * 60+1+59+8 = 128, a second block because the length no longer fits.
     */
    private byte[] pad(byte input[])
    {
        byte padded[];
        int i = input.length;
        int j = i % 64;
        int k;
        if(j < 56)
        {
            k = 55 - j;
            padded = new byte[(i - j) + 64];
        } else
        if(j == 56)
        {
            k = 63;
            padded = new byte[i + 8 + 64];
        } else
        {
            k = 119 - j;
            padded = new byte[i + 64 - j + 64];
        }
        System.arraycopy(input, 0, padded, 0, i);
        int pos = i;
        // Byte.MIN_VALUE is 0x80, the single set bit that ends the message.
        padded[pos++] = Byte.MIN_VALUE;
        for(int n = 0; n < k; n++)
            padded[pos++] = 0;

        // A 3-byte input gives 24 bits, so the last byte is 0x18 and the other seven are 0.
        long bitLength = i * 8L;
        padded[pos++] = (byte)(int)(bitLength >> 56);
        padded[pos++] = (byte)(int)((bitLength >> 48) & 255L);
        padded[pos++] = (byte)(int)((bitLength >> 40) & 255L);
        padded[pos++] = (byte)(int)((bitLength >> 32) & 255L);
        padded[pos++] = (byte)(int)((bitLength >> 24) & 255L);
        padded[pos++] = (byte)(int)((bitLength >> 16) & 255L);
        padded[pos++] = (byte)(int)((bitLength >> 8) & 255L);
        padded[pos] = (byte)(int)(bitLength & 255L);
        return padded;
    }

    private synchronized int rotateLeft(int i, int j)
    {
        // j is 1, 5 or 30 in this class, so both shift counts stay within 0 to 31.
        int ret = i << j | i >>> 32 - j;
        return ret;
    }

    /**
     * Returns a new 20-byte array; state word 0 fills bytes 0 to 3, most significant byte first.
     */
    public byte[] digest(byte data[])
    {
        update(data);
        byte out[] = new byte[20];
        for(int i = 0; i < state.length; i++)
            writeInt(state[i], out, i * 4);

        return out;
    }

    private int update(byte data[])
    {
        System.arraycopy(initialState, 0, state, 0, initialState.length);
        byte padded[] = pad(data);
        // pad always returns a multiple of 64 bytes, so this division has no remainder.
        int i = padded.length / 64;
        for(int j = 0; j < i; j++)
        {
            for(int k = 0; k < 16; k++)
                schedule[k] = readInt(padded, j * 64 + k * 4);

            processBlock();
        }

        return 20;
    }

    /**
     * b >>> 4 first widens b to an int with sign extension, so the & 15 mask is needed; (byte)
     * 0xab yields 'a' then 'b'.
     */
    private static String byteToHex(byte b)
    {
        char digits[] =
        {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
        };
        char pair[] =
        {
            digits[b >>> 4 & 15], digits[b & 15]
        };
        return new String(pair);
    }

    /**
     * Output is lowercase with two characters per byte, so a SHA-1 digest becomes 40 characters.
     */
    private static String toHex(byte data[])
    {
        String s = "";
        for(int i = 0; i < data.length; i++)
            s = s + byteToHex(data[i]);

        return s;
    }

    private synchronized int maj(int i, int j, int k)
    {
        int ret = i & (j | k) | j & k;
        return ret;
    }

    private synchronized int parity(int i, int j, int k)
    {
        int ret = i ^ j ^ k;
        return ret;
    }

    /**
     * The & 255 masks stop negative bytes from sign-extending into the higher bits.
     */
    private int readInt(byte buf[], int i)
    {
        int ret = (buf[i] & 255) << 24 | (buf[i + 1] & 255) << 16 | (buf[i + 2] & 255) << 8 | buf[i + 3] & 255;
        return ret;
    }
    
    /**
     * Prints the unscrambled value, then its SHA-1 in hex via sha1Hex.
     */
    public static void main(String argv[]) {
    	String salt = HmacSha256.unscramble("");
    	System.out.println(salt);
    	Sha1 sha1 = new Sha1();
    	System.out.println(sha1.sha1Hex(salt.getBytes()));
    }
    
    public String sha1Hex(byte[] data) {
    	return toHex(digest(data));
    }
}
