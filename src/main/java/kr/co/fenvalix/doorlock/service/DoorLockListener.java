/*
 * Callbacks for Bluetooth and screen state, scan matches, received data, real-time status and
 * per-device connection state. Three of the methods return a boolean decision to the caller.
 */
package kr.co.fenvalix.doorlock.service;

import android.bluetooth.BluetoothDevice;

import kr.co.fenvalix.doorlock.entity.ControlResult;

interface DoorLockListener {
	void onBluetoothStateChanged(boolean isEnabled);

	boolean onCheckOperationMode(String name, String address);

	boolean onDevice(String address);

	void onRealTimeStatus(ControlResult result);

	void onReceiveData(DeviceService s, byte[] data);

	void onScreen(boolean isScreenOn);

	boolean onSearchDevice(BluetoothDevice device, int rssi, boolean reliable);

	void onState(DeviceService s, ConnectionState state);
}
