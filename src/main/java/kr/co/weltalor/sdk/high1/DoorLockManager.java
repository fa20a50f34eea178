/*
 * Persists issued mobile keys and related settings in the private "WeltaLor" preferences and turns
 * them into the door-lock service's mobile key list. The static methods read or rewrite the JSON
 * Codes record, and addIssue, removeIssue and onStart then call rebuildMobileKeys, which fills the
 * static mobileKeys, elevatorKeys and ServiceProperty from the stored issues. Service callbacks
 * arrive through the instance that init creates and registers. A control result records the door's
 * address and is rebroadcast locally, and a result for an elevator key withholds that key from the
 * service for a while through UiHandler messages. The static key state is reset by onStart, onStop
 * and each rebuild.
 */
package kr.co.weltalor.sdk.high1;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import kr.co.fenvalix.doorlock.L;
import kr.co.fenvalix.doorlock.entity.ControlResult;
import kr.co.fenvalix.doorlock.entity.ControlResultCode;
import kr.co.fenvalix.doorlock.service.LocalBroadcastManagerEx;
import kr.co.fenvalix.doorlock.service.ServiceCallback;
import kr.co.fenvalix.doorlock.service.ServiceManager;
import kr.co.fenvalix.doorlock.service.ServiceProperty;

/**
 * Receives service callbacks and keeps the issued keys in the "WeltaLor" preferences: Codes as JSON,
 * Devices as "serial;address" strings, plus Interests, Rssi and InstanceId.
 */
final class DoorLockManager implements ServiceCallback {

	/**
	 * Created by init and registered with ServiceManager; setSdkCallback dereferences it, so init
	 * must run first.
	 */
	private static DoorLockManager	instance;

	/**
	 * Set by init; getNotification asks it before the instance callback set by setSdkCallback.
	 */
	private static SdkCallback		sdkCallback;
	private SdkCallback				callback;

	private static UiHandler		uiHandler;
	/**
	 * Unexpired keys from the last rebuild; onResult updates their address and refreshMobileKeys
	 * re-adds them to the service.
	 */
	private static HashSet<kr.co.fenvalix.doorlock.entity.MobileKey>	mobileKeys = new HashSet<kr.co.fenvalix.doorlock.entity.MobileKey>();
	/**
	 * Reference id concatenated with door lock serial for each elevator code, the same form
	 * onResult builds from key id and serial to decide whether to pause.
	 */
	private static HashSet<String>		elevatorKeys = new HashSet<String>();
	/**
	 * Maps those concatenated keys to the epoch millisecond until which refreshMobileKeys leaves
	 * that key out.
	 */
	private static HashMap<String,Long>	pauseTimes = new HashMap<String,Long>();
	/**
	 * True between an elevator result and the DOOR_LOCK_PAUSE message one second later; while set,
	 * DOOR_LOCK_RESUME does nothing, since the pending PAUSE refresh runs anyway.
	 */
	private static AtomicBoolean		paused = new AtomicBoolean();

	private DoorLockManager() {
	}

	static boolean isStarted(Context context) {
		Codes codes = loadCodes(context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE));
		return codes.isStart();
	}

	/**
	 * Putting a null set removes the entry, so loadDevices then returns an empty map and rebuilt
	 * keys get no stored address.
	 */
	static void clearDevices(Context context) {
		context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE).edit().putStringSet("Devices", null).apply();
	}

	@Override
	public final Notification getNotification(Context context) {
		// The static callback from init wins; the instance callback is only asked when it is null,
		// and null is returned when neither is set.
		if (sdkCallback != null) {
			return sdkCallback.getNotification(context);
		}
		else if (callback != null) {
			return callback.getNotification(context);
		}
		else {
			return null;
		}
	}

	@Override
	public final void onAutoCloseResult(Context context, String key, int result) {
		int code = 0;

		SharedPreferences sharedPreferences = context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE);
		Codes codes = loadCodes(sharedPreferences);

		// Maps the service's key to the issue's reference id; without one nothing is saved or
		// broadcast.
		String id = codes.getReferenceId(key);
		if (TextUtils.isEmpty(id)) {
			L.e(L.V.S, "onAutoCloseResult : issueId Error!!");
			return;
		}

		// A negative result reports code 99 and leaves the stored issue unchanged; otherwise the
		// issue's auto close time is set to -1 and Codes is rewritten.
		if (result < 0) {
			code = 99;
		}
		else {
			L.d(L.V.S, "updateAutoCloseTime : id = " + id);

			// Save
			sharedPreferences = context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE);
			codes = loadCodes(sharedPreferences);
			Issue issue = codes.getIssue(id);
			if (issue != null) {
				issue.setAutoCloseTime(-1);

				SharedPreferences.Editor edit = sharedPreferences.edit();
				String data = IssueRequester.getGson().toJson(codes);
				edit.putString("Codes", data);
				edit.apply();
			}
		}

		// Listeners get the reference id and 0 or 99, marked with Extra_Auto_Close to tell it
		// apart from control results.
		LocalBroadcastManagerEx lbm = LocalBroadcastManagerEx.getInstance(context);
		Intent i = new Intent(DoorLockSdk.ACTION_RESULT);
		i.putExtra("Extra_Auto_Close", true);
		i.putExtra("Extra_Id", id);
		i.putExtra("Extra_Data", code);
		lbm.sendBroadcast(i);
	}

	@Override
	public final boolean onResult(Context context, ControlResult r, BroadcastReceiver.PendingResult pendingResult) {
		int rc = r.getResult();
		// Only a success or door result records the lock's address and can start an elevator
		// pause; every result is still broadcast below.
		if (rc == ControlResultCode.BLE_CONTROL_SUCCESS || rc == ControlResultCode.BLE_CONTROL_DOOR) {
			SharedPreferences sharedPreferences = context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE);
			String serial = r.getSerial();
			String address = r.getAddress();

			Set<String> interests = context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE)
			  .getStringSet("Interests", new HashSet<String>());
			// Serials listed in Interests are not written to Devices.
			if (interests.contains(serial) == false) {
				// Devices 도어락 이름 저장
				HashMap<String, String> devices = loadDevices(sharedPreferences);
				devices.put(serial, address);

				// Save Devices
				HashSet<String> strings = new HashSet<String>();
				for (String key : devices.keySet()) {
					strings.add(key + ";" + devices.get(key));
				}
				sharedPreferences.edit().putStringSet("Devices", strings).apply();
			}

			// Set Address
			for (kr.co.fenvalix.doorlock.entity.MobileKey mobileKey : mobileKeys) {
				// Keeps the in-memory keys' addresses current without a rebuild.
				if (mobileKey.getDoorLock().equalsIgnoreCase(serial)) {
					mobileKey.setAddress(address);
				}
			}

			// Elevator Pause
			String key = r.getKeyId() + serial;
			if (elevatorKeys.contains(key) == true) {
				// The key stays out of the service list for 118800 ms; the resume message comes
				// 200 ms later, at 119000 ms, so the pause time has passed when refreshMobileKeys
				// checks it.
				long pause = 118800L;
				pauseTimes.put(key, System.currentTimeMillis() + pause);

				Message msg = uiHandler.obtainMessage();
				msg.what = UiHandler.DOOR_LOCK_RESUME;
				msg.obj = key;
				uiHandler.sendMessageDelayed(msg, pause + 200);

				// Drops an earlier pending refresh so a second elevator result restarts the
				// one-second window.
				uiHandler.removeMessages(UiHandler.DOOR_LOCK_PAUSE);

				L.d(L.V.U, "refreshMobileKeysPause : " + elevatorKeys);
				ServiceProperty properties = ServiceProperty.get();
				// All keys are withdrawn from the service at once; the PAUSE refresh one second
				// later puts back every key not still paused.
				properties.clearMobileKey();
				ServiceManager manager = ServiceManager.getInstance();
				if (manager != null) {
					manager.updateMobileKeys();
				}

				paused.set(true);
				uiHandler.sendEmptyMessageDelayed(UiHandler.DOOR_LOCK_PAUSE, 1000);
			}
		}

		// Broadcast failures are only logged so that pendingResult.finish still runs.
		try {
			LocalBroadcastManagerEx lbm = LocalBroadcastManagerEx.getInstance(context);
			Intent intent = new Intent(DoorLockSdk.ACTION_RESULT);
			intent.putExtra("Extra_Result", r);
			lbm.sendBroadcast(intent);
		}
		catch (Exception e) {
			L.e(L.V.S, "ACTION_RESULT : ", e);
		}

		pendingResult.finish();

		return false;
	}

	@Override
	public final void onBluetoothStateChanged(Context context, boolean enabled) {
		// Only a disable clears Devices; enabling leaves them empty until new results arrive.
		if (enabled == false) {
			clearDevices(context);
		}
	}

	@Override
	public void onRealTimeStatus(Context context, ControlResult r) {
	}

	@Override
	public void onState(Context context, int state) {
	}

	@Override
	public void onStart(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE);

		// Handler() binds to the calling thread's Looper, so pause and resume messages run on the
		// thread that called onStart.
		uiHandler = new UiHandler();
		// Fresh collections, then a rebuild that fills ServiceProperty without calling
		// updateMobileKeys.
		mobileKeys = new HashSet<kr.co.fenvalix.doorlock.entity.MobileKey>();
		elevatorKeys = new HashSet<String>();
		pauseTimes = new HashMap<String,Long>();
		paused = new AtomicBoolean();

		ServiceProperty properties = ServiceProperty.get();
		properties.setVibrate(true);
		properties.setInterestActionMode(true);

		Codes codes = loadCodes(sharedPreferences);
		rebuildMobileKeys(sharedPreferences, codes, false);
	}

	@Override
	public void onStop() {
		ServiceProperty.reset();

		mobileKeys.clear();
		elevatorKeys.clear();
		pauseTimes.clear();
		paused.set(false);

		// Cancels pending pause and resume messages so none refresh keys after the stop.
		uiHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Rebuilds the service list from mobileKeys, skipping any key whose pause time is at or after
	 * now; a key paused until now+118800 stays out until that moment passes.
	 */
	static void refreshMobileKeys(DoorLockManager dlm) {
		L.d(L.V.U, "refreshMobileKeysResume : " + pauseTimes.keySet());
		ServiceProperty properties = ServiceProperty.get();
		properties.clearMobileKey();

		long now = System.currentTimeMillis();

		// 탑승한 엘리베이터 Serial은 제외
		for (kr.co.fenvalix.doorlock.entity.MobileKey key : mobileKeys) {
			String idDoorLock = key.getId() + key.getDoorLock();
			Long pause = pauseTimes.get(idDoorLock);
			if (pause != null && pause >= now) {
				continue;
			}
			properties.addMobileKey(key);
		}

		ServiceManager manager = ServiceManager.getInstance();
		if (manager != null) {
			manager.updateMobileKeys();
		}
	}

	private final class UiHandler extends Handler {

		static final int DOOR_LOCK_PAUSE = 4096;
		static final int DOOR_LOCK_RESUME = 8192;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			L.d(L.V.U, "UiHandler Pause/Resume =  " + msg.what);
			switch (msg.what) {
			// Ends the one-second pause window and re-adds every key not still paused.
			case DOOR_LOCK_PAUSE :
				paused.set(false);
				refreshMobileKeys(DoorLockManager.this);
				break;
			case DOOR_LOCK_RESUME :
				if (paused.get() == true) {
					L.w(L.V.U, "UiHandler Pause Requested");
					break;
				}
				// Clears this key's pause and refreshes, bringing the elevator key back.
				String idDoorLock = (String) msg.obj;
				pauseTimes.remove(idDoorLock);
				refreshMobileKeys(DoorLockManager.this);
				break;
			}
		}
	}

	private static HashMap<String, String> loadDevices(SharedPreferences sharedPreferences) {
		Set<String> strings = sharedPreferences.getStringSet("Devices", null);

		HashMap<String, String> devices = new HashMap<String, String>();
		if (strings != null) {
			for (String pair : strings) {
				// Entries are "serial;address", so "S1;AA:BB" maps S1 to AA:BB, and an entry
				// without ';' maps to a null address.
				String[] split = pair.split(";");
				devices.put(split[0], split.length > 1 ? split[1] : null);
			}
		}
		return devices;
	}

	static int removeIssue(Context context, String id) {
		L.d(L.V.S, "removeIssue : id = " + id);

		int code = 0;

		// Save
		SharedPreferences sharedPreferences = context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE);
		Codes codes = loadCodes(sharedPreferences);
		// Fetched before removal so its door locks can be dropped from Devices afterwards.
		Issue issue = codes.getIssue(id);
		boolean success = codes.removeIssue(id);
		if (success == true) {
			SharedPreferences.Editor edit = sharedPreferences.edit();
			String data = IssueRequester.getGson().toJson(codes);
			edit.putString("Codes", data);
			edit.apply();

			// Devices 도어락 이름 삭제
			HashMap<String, String> devices = loadDevices(sharedPreferences);
			for (Code c : issue.getCodes()) {
				devices.remove(c.getDoorLock());
			}

			// Save
			HashSet<String> strings = new HashSet<String>();
			for (String key : devices.keySet()) {
				strings.add(key + ";" + devices.get(key));
			}
			sharedPreferences.edit().putStringSet("Devices", strings).apply();

			// Rebuilds from the reduced Codes and pushes the new list to a running service.
			rebuildMobileKeys(sharedPreferences, codes, true);
		}
		else {
			// 6 reports an id that Codes did not remove; nothing is written.
			code = 6;
		}

		return code;
	}

	static String getInstanceId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE);
		String id = sharedPreferences.getString("InstanceId", null);
		// A missing id gets a random UUID whose string form is Base64 encoded without padding or
		// line breaks and saved, so later calls return the same value.
		if (TextUtils.isEmpty(id)) {
			UUID uuid = UUID.randomUUID();
			String uuidString = uuid.toString();
			id = Base64.encodeToString(uuidString.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
			sharedPreferences.edit().putString("InstanceId", id).apply();
		}
		return id;
	}

	static int saveRssi(Context context, int rssi) {
		// Accepts -100 through 0 inclusive: -90 is saved and returned, while -101 or 5 returns -1
		// and keeps the stored value.
		if (rssi < -100 || rssi > 0) {
			return -1;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE);
		sharedPreferences.edit().putInt("Rssi", rssi).apply();
		return rssi;
	}

	private static Codes loadCodes(SharedPreferences sharedPreferences) {
		String data = sharedPreferences.getString("Codes", null);
		Codes codes;
		// Missing or empty JSON yields a new Codes, so a fresh install reads as an empty record.
		if (TextUtils.isEmpty(data)) {
			codes = new Codes();
		}
		else {
			codes = IssueRequester.getGson().fromJson(data, Codes.class);
		}
		return codes;
	}

	/**
	 * Each of these getters parses Codes afresh from preferences, so it sees the latest saved
	 * state.
	 */
	static ArrayList<String> getReferenceIds2(Context context) {
		Codes codes = loadCodes(context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE));
		return codes.getReferenceIds();
	}

	/**
	 * Each init replaces the instance and resets the stored Rssi to -90 before registering with
	 * ServiceManager.
	 */
	static void init(Context context, SdkCallback callback) {
		instance = new DoorLockManager();

		DoorLockManager.sdkCallback = callback;

		saveRssi(context, -90);

		ServiceManager.setCallback(instance);
	}

	static void setSdkCallback(SdkCallback callback) {
		instance.callback = callback;
	}

	static void addIssue(Context context, Issue issue) {
		L.d(L.V.S, "addIssue : " + issue);

		SharedPreferences sharedPreferences = context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE);
		Codes codes = loadCodes(sharedPreferences);
		codes.addIssue(issue);

		// Save
		SharedPreferences.Editor edit = sharedPreferences.edit();
		String data = IssueRequester.getGson().toJson(codes);
		edit.putString("Codes", data);
		edit.apply();

		rebuildMobileKeys(sharedPreferences, codes, true);
	}

	static Issue getIssue2(Context context, String id) {
		Codes codes = loadCodes(context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE));
		return codes.getIssue(id);
	}

	static String getReferenceId2(Context context, String idDoorLock, String code) {
		Codes codes = loadCodes(context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE));
		return codes.getReferenceId(idDoorLock, code);
	}

	/**
	 * Only the flag is saved; the key list follows it on the next onStart, addIssue or
	 * removeIssue.
	 */
	static void setStart(Context context, boolean started) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE);

		// Save
		Codes codes = loadCodes(sharedPreferences);
		codes.setStart(started);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		String data = IssueRequester.getGson().toJson(codes);
		edit.putString("Codes", data);
		edit.apply();
	}

	static void saveInterests(Context context, List<String> serials) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("WeltaLor", Context.MODE_PRIVATE);

		// A null list stores an empty set, clearing all interests.
		HashSet<String> strings = serials == null ? new HashSet<String>() : new HashSet<String>(serials);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putStringSet("Interests", strings);
		edit.apply();
	}

	/**
	 * Empties ServiceProperty and all static key state, pauses included, then refills it only when
	 * Codes is started or ServiceProperty reports setup; otherwise the service is left with no
	 * keys.
	 */
	private static void rebuildMobileKeys(SharedPreferences sharedPreferences, Codes codes, boolean refreshService) {
		ServiceProperty properties = ServiceProperty.get();
		properties.clearMobileKey();
		mobileKeys.clear();
		elevatorKeys.clear();
		pauseTimes.clear();
		paused.set(false);

		if (codes.isStart() == true || ServiceProperty.isSetup() == true) {
			// The stored threshold, or -90 when unset, is used for all three RSSI values of each
			// key.
			int rssi = sharedPreferences.getInt("Rssi", -90);
			properties.setRssi(rssi);

			Set<String> interests = sharedPreferences.getStringSet("Interests", new HashSet<String>());
			HashMap<String, String> devices = loadDevices(sharedPreferences);
			for (Issue i : codes.getIssues()) {
				L.d(L.V.S, i.toString());

				for (Code c : i.getCodes()) {
					String doorLock = c.getDoorLock();
					kr.co.fenvalix.doorlock.entity.MobileKey.Builder key = new kr.co.fenvalix.doorlock.entity.MobileKey.Builder(doorLock, i.getReferenceId());
					key.setCheckInOut(i.getCheckIn(), i.getCheckOut())
					  .setCode(c.getCode())
					  .setAddress(devices.get(doorLock))
					  .setAutoLockTimeEx(c.getAutoCloseTime())
					  .setRssi((double) rssi, (double) rssi, (double) rssi);
					if (interests.contains(doorLock) == true) {
						key.setInterested(true);
					}

					kr.co.fenvalix.doorlock.entity.MobileKey mobileKey = key.build();
					// Expired keys are left out of mobileKeys, elevatorKeys and the service list.
					if (mobileKey.isExpired() == true) {
						continue;
					}

					mobileKeys.add(mobileKey);

					if (c.isElevator()) {
						elevatorKeys.add(i.getReferenceId() + c.getDoorLock());
					}
					properties.addMobileKey(mobileKey);
				}
			}

			// Callers that change keys while the service runs pass true so it reloads them;
			// onStart passes false.
			if (refreshService) {
				ServiceManager manager = ServiceManager.getInstance();
				if (manager != null) {
					manager.updateMobileKeys();
				}
			}
		}
	}
}
