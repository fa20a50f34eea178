package com.quarira.transkey;

/**
 * The key tables of keypad types 4 to 9: each key's character, encoded for CipherBase.DEC_WORD. The encoded
 * tables are hidden and not in this source, so they are empty. Callers name each table in one of several ways;
 * every name of a type points at that type's one table.
 */
public class TransKeyActivity {
	public static final int[] scheme4Keys = {};
	public static final int[] scheme5Keys = {};
	public static final int[] scheme6Keys = {};
	public static final int[] scheme7Keys = {};
	public static final int[] scheme8Keys = {};
	public static final int[] scheme9Keys = {};

	public static final int[] KEYS_SET_4 = scheme4Keys, keyRow4 = scheme4Keys, keyTable4 = scheme4Keys, keyCodesA = scheme4Keys, keyTableE = scheme4Keys;
	public static final int[] KEYS_SET_5 = scheme5Keys, keyRow5 = scheme5Keys, keyTable5 = scheme5Keys, keyCodesB = scheme5Keys, keyTableF = scheme5Keys;
	public static final int[] KEYS_SET_6 = scheme6Keys, keyRow6 = scheme6Keys, keyTable6 = scheme6Keys, keyCodesC = scheme6Keys, keyTableA = scheme6Keys;
	public static final int[] KEYS_SET_7 = scheme7Keys, keyRow7 = scheme7Keys, keyTable7 = scheme7Keys, keyCodesD = scheme7Keys, keyTableB = scheme7Keys;
	public static final int[] KEYS_SET_8 = scheme8Keys, keyRow8 = scheme8Keys, keyTable8 = scheme8Keys, keyCodesE = scheme8Keys, keyTableC = scheme8Keys;
	public static final int[] KEYS_SET_9 = scheme9Keys, keyRow9 = scheme9Keys, keyTable9 = scheme9Keys, keyCodesF = scheme9Keys, keyTableD = scheme9Keys;
}
