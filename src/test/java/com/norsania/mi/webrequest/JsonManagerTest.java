/*
 * Checks the JSON request that JsonManager builds: the scanner_type and id fields each setter
 * writes, the req_id, origination and image count fields, and that neither id nor scanner_type
 * exists before a document is set.
 */
package com.norsania.mi.webrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonManagerTest {
	@Test
	public void requestCarriesTheTypeAndFieldsOfIdCardPassportAndAlienCard() throws Exception {
		JsonManager json = new JsonManager();
		json.setRegID("r1");
		json.setScanImageCount(2);
		json.setKorIDInfo("HONG", "900101-1234568", "서울", "2020.01.02", null, null, null);
		JSONObject id = json.getJson();
		assertEquals("id-auto", id.getString("scanner_type"));
		assertEquals("r1", id.getString("req_id"));
		assertEquals("app", id.getString("origination"));
		assertEquals("2", id.getString("scan_image_count"));
		assertEquals("900101-1234568", id.getJSONObject("id").getString("registration_number"));
		// A null licence number leaves driver_number out rather than writing null.
		assertFalse(id.getJSONObject("id").has("driver_number"));

		json.setPassportInfo("KIM MINSU", null, "KOR", "KOR", "M12345678", "2030.01.01", "1990.01.01", "1234568",
				"M", "PM", "김민수", "true");
		JSONObject passport = json.getJson();
		assertEquals("passport", passport.getString("scanner_type"));
		assertEquals("KOR", passport.getJSONObject("id").getString("issueing_country"));
		// Each setter replaces the id object, so no ID-card field such as region survives into the
		// passport request.
		assertFalse(passport.getJSONObject("id").has("region"));

		json.setAlienRegistrationInfo("JOHN SMITH", "900101-5234567", "2021.05.06");
		JSONObject alien = json.getJson();
		assertEquals("id-alien", alien.getString("scanner_type"));
		// The alien card object holds exactly its three given fields.
		assertEquals(3, alien.getJSONObject("id").length());
	}

	@Test
	public void requestHasNoIdBeforeADocumentIsSet() {
		JSONObject json = new JsonManager().getJson();
		assertFalse(json.has("id"));
		assertFalse(json.has("scanner_type"));
	}
}
