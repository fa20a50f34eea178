package com.norsania.mi.creditcard;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the engine read from one document, field by field under the request's names (name,
 * registration_number, region, issued_date, driver_number, passport_number, card_number, ...).
 * Values are kept in StringBuffers so that personal data can be wiped, not left to the collector.
 */
public class DetectionInfo {
	private final Map<String, StringBuffer> fields = new LinkedHashMap<String, StringBuffer>();

	/** Takes the fields from a JSON object of strings, as the engine serialises a reading. */
	public void setSerializableInfo(String info) {
		clearAllPrivacyData();
		try {
			JSONObject json = new JSONObject(info);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				fields.put(key, new StringBuffer(json.getString(key)));
			}
		} catch (JSONException e) {
			Log.e("MI_OCR", "detection info: " + e);
		}
	}

	/** The field read under key, or null. */
	public String get(String key) {
		StringBuffer value = fields.get(key);
		return value == null ? null : value.toString();
	}

	public void set(String key, String value) {
		clearPrivacyData(fields.get(key));
		fields.put(key, new StringBuffer(value));
	}

	public String getCardNumber() {
		return get("card_number");
	}

	public String getIDNumber() {
		return get("registration_number");
	}

	/** A driver's licence wins over the resident card that its number also stands on. */
	public String getIdLicenseTypeByPriority() {
		if (get("driver_number") != null) return "DRIVER_LICENSE";
		if (getIDNumber() != null) return "RESIDENT_REGISTRATION";
		return null;
	}

	/** The licence number from the digit groups read, joined by "-", e.g. "11-12-345678-90". */
	public String getIDLicenseNumberByToken() {
		String number = get("driver_number");
		if (number == null) return null;
		StringBuilder joined = new StringBuilder();
		for (String token : number.split("[^0-9]+")) {
			if (token.length() == 0) continue;
			if (joined.length() > 0) joined.append('-');
			joined.append(token);
		}
		return joined.toString();
	}

	public void clearAllPrivacyData() {
		for (StringBuffer value : fields.values()) clearPrivacyData(value);
		fields.clear();
	}

	/** Overwrites the characters before emptying the buffer. */
	public static void clearPrivacyData(StringBuffer data) {
		if (data == null) return;
		for (int i = 0; i < data.length(); i++) data.setCharAt(i, '\0');
		data.setLength(0);
	}
}
