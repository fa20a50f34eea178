/*
 * Common base for the BLE scanners: it holds the Bluetooth adapter, the handler that scan results
 * go to, and the scanKey byte pattern that advertisements are compared against.
 */
package kr.co.fenvalix.doorlock.service;

import android.bluetooth.BluetoothAdapter;

abstract class BaseScanner {
	static final byte[] scanKey = {0x5b, 0x11, (byte) 0x99, 0x65, (byte) 0xfc};

	BluetoothAdapter adapter;

	ScanHandler handler;

	/**
	 * The handler is taken as a CookieServiceHandler but stored as a ScanHandler, so
	 * ScanResultCallback casts it back.
	 */
	BaseScanner(BluetoothAdapter adapter, CookieServiceHandler handler) {
		this.adapter = adapter;
		this.handler = handler;
	}
}
