/*
 * Stand-in for the beacon vendor's SprialData cipher table. The vendor's table can't be had, so
 * this one is made here: it has the members that Decryption calls and does the work their names
 * describe (a bit rotation table per counter byte, the spiral bit shuffle, a 32-bit XOR), but it
 * does not decode beacons that the vendor's own table encoded.
 */
package com.evrilio.beacon.decryption;

class SprialData {
	/** Bits in the spiralled input: the low byte of Major and both bytes of Minor. */
	static final int MAX_COL_DATA = 24;

	/** Row r, picked by the low byte of Minor, is the bit order rotated by r places. */
	static final int[][] spiralData = new int[256][MAX_COL_DATA];

	static {
		for (int r = 0; r < spiralData.length; r++) {
			for (int j = 0; j < MAX_COL_DATA; j++) {
				spiralData[r][j] = (j + r) % MAX_COL_DATA;
			}
		}
	}

	/** Bit j of the result is bit rotation[j] of the 24-bit input. */
	static int inputSpiralData_returnEncryption(int inputData, byte[] rotation) {
		int result = 0;
		for (int j = 0; j < MAX_COL_DATA; j++) {
			result |= ((inputData >>> rotation[j]) & 1) << j;
		}
		return result;
	}

	/**
	 * out = in XOR the four bytes of key; the key's high byte meets in[0], or in[3] when
	 * lowByteFirst.
	 */
	static void XOR32(int key, boolean lowByteFirst, byte[] in, byte[] out) {
		for (int i = 0; i < 4; i++) {
			int shift = lowByteFirst ? 8 * i : 24 - 8 * i;
			out[i] = (byte) (in[i] ^ (key >>> shift));
		}
	}
}
