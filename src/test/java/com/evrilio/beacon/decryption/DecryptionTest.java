/*
 * Robolectric tests of Decryption against a local NtpServer named in the evrilio.ntp.server
 * property. They check that the first query's offset is saved to the file, that coded Majors
 * decode while plain ones pass through, and that the day-parity bit picks today, the previous day
 * or the next day around noon. They also check that a failed query keeps a saved offset or falls
 * back to the device clock. The main looper is idled in loops because the NTP answer is handled
 * there.
 */
package com.evrilio.beacon.decryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

import standin.NtpServer;

@RunWith(RobolectricTestRunner.class)
public class DecryptionTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private NtpServer ntp;

	@After
	public void tearDown() {
		// Clears the property so a later test cannot reach this closed server.
		System.clearProperty("evrilio.ntp.server");
		if (ntp != null) ntp.close();
	}

	private void startNtp(long offsetMillis) throws Exception {
		ntp = new NtpServer(0, offsetMillis);
		ntp.start();
		System.setProperty("evrilio.ntp.server", "127.0.0.1:" + ntp.getPort());
	}

	/** Runs the main looper until the NTP task's answer has been handled. */
	private void awaitSaved() throws InterruptedException {
		// Polls at most 1500 times 20 ms, about 30 seconds, and stops as soon as the file is not
		// empty; idling the main looper lets the queued answer run.
		for (int i = 0; i < 1500 && FileUtil.readFromFile(context).isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void decryptionFetchesTheNtpOffsetStoresItAndPassesPlainMajorsThrough() throws Exception {
		startNtp(3_600_000L);
		// the app keeps one instance per process: start from none, whatever ran before
		java.lang.reflect.Field instance = Decryption.class.getDeclaredField("decryption");
		instance.setAccessible(true);
		instance.set(null, null);
		Decryption decryption = Decryption.getInstance(context);
		awaitSaved();

		String[] saved = FileUtil.readFromFile(context).split(",");
		// The saved line is "due,offset": the offset must be within 2 seconds of the hour the
		// server adds, and the due time must lie more than 29 days ahead.
		assertEquals(3_600_000L, Long.parseLong(saved[1]), 2_000);
		assertTrue(Long.parseLong(saved[0]) > System.currentTimeMillis() + 29L * 86_400_000L);

		// The Major is 0x9234, set against plain 0x1234 below; with bit 15 set it is decoded, and
		// its high byte 0x92 is expected back unchanged.
		DecryptionResult coded = decryption.decryption(0x8000 | 0x1200 | 0x34, 0x5678);
		assertEquals(Decryption.DECRYPTION_OK, coded.getDecryption());
		assertEquals(Decryption.NTP_SYNC_SUCCESS_OR_USE_SAVED, coded.getNtpState());
		assertEquals(0x92, coded.getMajor() >> 8);

		DecryptionResult plain = decryption.decryption(0x1234, 0x5678);
		assertEquals(Decryption.DECRYPTION_NO, plain.getDecryption());
		assertEquals(0x1234, plain.getMajor());
		assertEquals(0x5678, plain.getMinor());
	}

	private static DecryptionTimer at(int year, int month, int day, int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day, hour, minute);
		final long millis = calendar.getTimeInMillis();
		return new DecryptionTimer() {
			public long getTime() {
				return millis;
			}
		};
	}

	/** Bit 13 of a Major sent on the given day. */
	private static int parityBit(int year, int month, int day) {
		// Days since 1 January 1966, taken mod 2, are moved to bit 13. For example, 10 March 2026
		// is 21983 days, odd, so 0x2000; the 11th gives 0.
		return (int) (ChronoUnit.DAYS.between(LocalDate.of(1966, 1, 1), LocalDate.of(year, month, day)) % 2) << 13;
	}

	@Test
	public void dayParityMismatchMovesTheDayBackUntilNoonAndForwardAfter() {
		FileUtil.writeToFile(context, (System.currentTimeMillis() + 86_400_000L) + ",0");
		Decryption decryption = new Decryption(context);
		int today = 0x8000 | parityBit(2026, 3, 10);
		// Flipping bit 13 gives the other parity, which counts as the previous day up to 12:00 and
		// as the next day from 12:01.
		int otherDay = today ^ 0x2000;

		decryption.setTimer(at(2026, 3, 10, 9, 30));
		assertEquals(Decryption.RTC_STATUS_TODAY, decryption.decryption(today, 0x0102).getRtcState());
		assertEquals(Decryption.RTC_STATUS_PREVDAY, decryption.decryption(otherDay, 0x0102).getRtcState());
		decryption.setTimer(at(2026, 3, 10, 12, 0));
		assertEquals(Decryption.RTC_STATUS_PREVDAY, decryption.decryption(otherDay, 0x0102).getRtcState());
		decryption.setTimer(at(2026, 3, 10, 12, 1));
		assertEquals(Decryption.RTC_STATUS_NEXTDAY, decryption.decryption(otherDay, 0x0102).getRtcState());
	}

	@Test
	public void savedOffsetThatIsNotDueIsUsedWithoutAQuery() {
		// NTP time is an hour ahead: 23:30 on the device is already the next day
		FileUtil.writeToFile(context, (System.currentTimeMillis() + 86_400_000L) + ",3600000");
		Decryption decryption = new Decryption(context);
		decryption.setTimer(at(2026, 3, 10, 23, 30));

		// With the one-hour offset, 23:30 on the 10th becomes 00:30 on the 11th, whose parity 0
		// makes Major 0x8000 count as today.
		DecryptionResult result = decryption.decryption(0x8000 | parityBit(2026, 3, 11), 0x0102);
		assertEquals(Decryption.RTC_STATUS_TODAY, result.getRtcState());
		assertEquals(Decryption.NTP_SYNC_SUCCESS_OR_USE_SAVED, result.getNtpState());
	}

	@Test
	public void failedQueryKeepsTheSavedOffsetOrFallsBackToTheDevice() throws Exception {
		// nothing can be sent to port 0: the request fails at once
		System.setProperty("evrilio.ntp.server", "127.0.0.1:0");
		Decryption unsaved = new Decryption(context);
		// "1,0" saves a due time long past, so this instance queries even though an offset is
		// saved; the loop below treats ntpState 1000 as not yet answered.
		FileUtil.writeToFile(context, "1,0");
		Decryption due = new Decryption(context);
		for (int i = 0; i < 1500 && (unsaved.ntpState == 1000 || due.ntpState == 1000); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Decryption.NTP_TIMEOUT_USE_DEVICE, unsaved.decryption(0x0001, 0).getNtpState());
		assertEquals(Decryption.NTP_TIMEOUT_USE_SAVED, due.decryption(0x0001, 0).getNtpState());
	}
}
