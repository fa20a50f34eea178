/*
 * Turns BLE scan results into connection attempts by reading and changing CookieService fields
 * directly. Results with empty names are dropped. When service.onSearchDevice accepts a result and
 * it is reliable, the device connects by a shortened name. Otherwise, correctType results connect
 * only if their address is already a key in service.connections. In both paths a connection starts
 * only while scanStopped is false, and each attempt first schedules a timeout, sets state 140 and
 * stops the scan.
 */
package kr.co.fenvalix.doorlock.service;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import kr.co.fenvalix.doorlock.L;
import kr.co.fenvalix.doorlock.entity.BleDevice;
import kr.co.fenvalix.doorlock.entity.ControlResult;

final class CookieServiceHandler implements ScanHandler {
	final CookieService service;

	CookieServiceHandler(CookieService service) {
		this.service = service;
	}

	// Called by ScanResultCallback for every scan result
	public final void onResult(BluetoothDevice device, int rssi, boolean reliable, boolean correctType) {
		// Locking on the handler makes concurrent callbacks check scanStopped and start a
		// connection one at a time.
		synchronized(this) {
			if (TextUtils.isEmpty(device.getName())) {
				return;
			}

			if (service.callback == null) {
				L.e(L.V.B, "onResult() : mCookieCallback is null");
			} else {
				if (service.onSearchDevice(device, rssi, reliable)) {
					if (reliable) {
						String name = device.getName();

						// Keep only the last 8 characters of the device name
						if (name != null && name.length() > 8) {
							// For example, "LOCK-AB12345678" (15 characters) becomes "12345678".
							// Names of 8 characters or fewer stay whole, and deviceKeys is keyed
							// by this short form.
							name = name.substring(name.length() - 8, name.length());
						}

						// A name not yet in deviceKeys goes on only when interestActionMode is
						// set.
						if (!service.deviceKeys.containsKey(name) && !service.scanConfig.interestActionMode) {
							return;
						}

						L.v(L.V.B, " S(" + service.state + ") onScanResult(), ADDR = " + device.getAddress() + ", isFindDevice = " + service.scanStopped);

						if (!service.scanStopped) {
							service.onRealTimeStatus(new ControlResult(11, new BleDevice(rssi, device.getName(), device.getAddress())));

							service.scheduleConnectionTimeout();
							service.state = 140;
							service.stopScan2();
							// Because the address is upper-cased, connections.get finds an
							// existing DeviceService only under an upper-case key.
							String address = device.getAddress().toUpperCase();

							final boolean isConnect;

							if (service.scanConfig.foregroundScan) {
								DeviceService s = service.connections.get(address);

								if (s == null) {
									isConnect = service.connect2(name, address);
								} else {
									s.requestConnect();
									isConnect = s.isAutoConnect();
								}
							} else {
								isConnect = service.connect2(name, address);
							}

							// The bonding entry and the deviceKeys mapping are recorded, and
							// command 10 is queued, only when the connect call returned true.
							if (isConnect) {
								BondingStore.getInstance(service).addBondingDevice(name, address);
								service.deviceKeys.put(name, address);
								service.commandQueue.offer(10);
							}
						}
					}

					// Once onSearchDevice accepts a device, the correctType path below is skipped,
					// even when reliable is false.
					return;
				}

				if (correctType) {
					// Only devices already present in the connection list are handled
					for (String item : service.connections.keySet()) {
						final String name = device.getName();

						// Addresses are compared without regard to case, and connect2 gets the
						// full name, not the 8-character form.
						if (item.equalsIgnoreCase(device.getAddress()) && !TextUtils.isEmpty(name)) {
							L.v(L.V.B, " S(" + service.state + ") onScanResult(), ADDR = " + device.getAddress() + ", B Type, isFindDevice = " + service.scanStopped);

							if (!service.scanStopped) {
								service.scheduleConnectionTimeout();
								service.state = 140;
								service.stopScan2();
								service.connect2(name, device.getAddress());
							}

							break;
						}
					}
				}
			}
		}
	}
}
