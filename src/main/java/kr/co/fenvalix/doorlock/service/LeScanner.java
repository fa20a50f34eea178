/*
 * Runs an unfiltered, low-latency BLE scan whose results pass through ScanResultCallback to the
 * handler. startScan3 and stopScan3 pass the same callback object, which is how Android matches a
 * stop to its scan.
 */
package kr.co.fenvalix.doorlock.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;

final class LeScanner extends BaseScanner {
	private ScanCallback callback;
	private ScanSettings settings;

	LeScanner(BluetoothAdapter adapter, CookieServiceHandler handler) {
		super(adapter, handler);

		final ScanSettings.Builder builder = new ScanSettings.Builder();

		builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);

		settings = builder.build();
		callback = new ScanResultCallback(this);
	}

	final void startScan3() {
		adapter.getBluetoothLeScanner().startScan(null, settings, callback);
	}

	final void stopScan3() {
		adapter.getBluetoothLeScanner().stopScan(callback);
	}
}
