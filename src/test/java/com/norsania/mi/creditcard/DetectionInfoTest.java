/*
 * Robolectric tests of DetectionInfo. They check which document type wins when several numbers are
 * present, how the licence number is rebuilt from its tokens and how personal data is cleared.
 * They also check that AES256 hides the numbers, and with true the name too, until the same key
 * decrypts them.
 */
package com.norsania.mi.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.norsania.mi.crypto.AES256;

import java.security.GeneralSecurityException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetectionInfoTest {
	@Test
	public void licenceWinsOverResidentCardAndItsNumberIsJoinedFromItsTokens() {
		DetectionInfo info = new DetectionInfo();
		info.setSerializableInfo("{\"registration_number\":\"900101-1234568\"}");
		assertEquals("RESIDENT_REGISTRATION", info.getIdLicenseTypeByPriority());
		assertNull(info.getIDLicenseNumberByToken());

		info.setSerializableInfo("{\"registration_number\":\"900101-1234568\",\"driver_number\":\" 11 12-345678 90\"}");
		assertEquals("DRIVER_LICENSE", info.getIdLicenseTypeByPriority());
		// The expected result is the tokens of " 11 12-345678 90" joined by single hyphens, with
		// the leading space dropped.
		assertEquals("11-12-345678-90", info.getIDLicenseNumberByToken());

		// Unparsable JSON leaves no type and does not throw.
		info.setSerializableInfo("not json");
		assertNull(info.getIdLicenseTypeByPriority());
	}

	@Test
	public void clearingEmptiesThePersonalData() {
		StringBuffer number = new StringBuffer("900101-1234568");
		DetectionInfo.clearPrivacyData(number);
		assertEquals(0, number.length());

		DetectionInfo info = new DetectionInfo();
		info.setSerializableInfo("{\"name\":\"HONG\",\"card_number\":\"1234\"}");
		info.clearAllPrivacyData();
		assertNull(info.get("name"));
		assertNull(info.getCardNumber());
	}

	@Test
	public void personalNumbersOpenOnlyWithTheirKey() throws Exception {
		// A 32-byte key, the size AES-256 takes; changing one byte later must not reopen the data.
		byte[] key = new byte[32];
		key[0] = 7;
		DetectionInfo info = new DetectionInfo();
		info.setSerializableInfo("{\"name\":\"HONG\",\"registration_number\":\"900101-1234568\"}");
		AES256.encryptPersonalInfo(info, key, false);
		assertEquals("HONG", info.get("name"));
		assertNotEquals("900101-1234568", info.getIDNumber());

		AES256.decryptPersonalInfo(info, key, false);
		assertEquals("900101-1234568", info.getIDNumber());

		AES256.encryptPersonalInfo(info, key, true);
		assertNotEquals("HONG", info.get("name"));
		key[0] = 8;
		String opened;
		try {
			AES256.decryptPersonalInfo(info, key, true);
			opened = info.getIDNumber();
		} catch (GeneralSecurityException wrongPadding) {
			opened = null;
		}
		assertNotEquals("900101-1234568", opened);
	}
}
