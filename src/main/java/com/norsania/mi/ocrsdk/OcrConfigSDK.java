package com.norsania.mi.ocrsdk;

/**
 * The engine's settings types.
 */
public class OcrConfigSDK {
	/** What the scan screen reads; the value is the name its intent carries. */
	public enum ScannerType {
		ID_CARD("id-auto"),
		PASSPORT("passport"),
		ALIEN_CARD("id-alien"),
		BARCODE("barcode"),
		CROP("crop"),
		CAPTURE("capture");

		private final String value;

		ScannerType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
