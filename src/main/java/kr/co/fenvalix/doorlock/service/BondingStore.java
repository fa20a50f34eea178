/*
 * Keeps a set of bonded devices and a Bluetooth on/off flag in private SharedPreferences, through
 * one process-wide instance. Each device is stored as a "name;address" string. Every change reads
 * a copy of the set, edits it and writes it back with the asynchronous apply.
 */
package kr.co.fenvalix.doorlock.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class BondingStore {
	private static BondingStore instance;	// Singleton
	private SharedPreferences prefs;

	private BondingStore(Context context) {
		this.prefs = context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE);
	}

	public static BondingStore getInstance(Context context) {
		if (instance == null) {
			// Holding only the application context lets the single instance outlive any activity
			// or service that was passed in.
			instance = new BondingStore(context.getApplicationContext());	// application context 사용
		}

		return instance;
	}

	public final void clearBonding() {
		SharedPreferences.Editor editor = prefs.edit();

		// Putting null removes the key, so getBondingDevices then returns an empty set.
		editor.putStringSet("BondingDevice", null).apply();
	}

	public final void setBluetoothOnOff(boolean b) {
		SharedPreferences.Editor editor = prefs.edit();

		// This flag is written here but never read in this class.
		editor.putBoolean("BluetoothOnOff", b).apply();
	}

	public final Set<String> getBondingDevices() {
		Set<String> strings = prefs.getStringSet("BondingDevice", null);

		if (strings == null) {
			strings = new HashSet<>();
		} else {
			// The set returned by SharedPreferences must not be modified
			strings = new HashSet<>(strings);
		}

		return strings;
	}

	public final void addBondingDevice(String name, String address) {
		// A null address is ignored. A null name is stored as the text "null;address". Adding the
		// same name and address again leaves the set unchanged.
		if (address == null) return;

		final Set<String> strings = getBondingDevices();

		strings.add(name + ";" + address);

		final SharedPreferences.Editor editor = prefs.edit();

		editor.putStringSet("BondingDevice", strings).apply();
	}

	public final void removeBondingDevice(String name) {
		final Set<String> strings = getBondingDevices();

		for (String item : strings) {
			// This is a prefix match, so only the first entry in set iteration order that begins
			// with name is removed. The break right after remove stops the for-each iterator
			// before it can throw ConcurrentModificationException.
			if (item.startsWith(name)) {
				strings.remove(item);
				break;
			}
		}

		final SharedPreferences.Editor editor = prefs.edit();

		editor.putStringSet("BondingDevice", strings).apply();
	}
}
