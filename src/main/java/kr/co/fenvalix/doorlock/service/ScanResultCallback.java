/*
 * For each BLE scan result, this checks the raw advertisement. If the advertisement is longer than
 * 20 bytes and byte 9 is 0xb5, bytes 10 to 13 are compared with scanKey to give correctType. The
 * result is marked reliable when its advertise flags equal 5. Without a scan record, both values
 * are false. Device, RSSI and both values then go to CookieServiceHandler.onResult.
 */
package kr.co.fenvalix.doorlock.service;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import java.util.Arrays;

final class ScanResultCallback extends ScanCallback {
	final LeScanner scanner;

	ScanResultCallback(LeScanner scanner) {
		super();
		this.scanner = scanner;
	}

	@Override
	public final void onScanResult(int callbackType, ScanResult result) {
		super.onScanResult(callbackType, result);

		final ScanRecord record = result.getScanRecord();
		final byte[] bytes;
		boolean correctType = false;

		if (record != null) {
			bytes = record.getBytes();

			if (bytes.length > 20) {
				if (bytes[9] == (byte) 0xb5) {
					correctType = Arrays.equals(Arrays.copyOfRange(bytes, 10, 14), BaseScanner.scanKey);
				}
			}
		}

		((CookieServiceHandler) scanner.handler).onResult(
				result.getDevice(), result.getRssi(),
				result.getScanRecord() != null && result.getScanRecord().getAdvertiseFlags() == 5,
				correctType
		);
	}
}
