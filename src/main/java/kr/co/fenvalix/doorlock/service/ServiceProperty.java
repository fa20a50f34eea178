/*
 * Holds the service settings in one lazily created, process-wide instance. Apps change values
 * through setters called on get(). Package code reads them through static getters, each of which
 * calls get(). reset() drops the instance so the next get() builds fresh defaults. A reference
 * obtained earlier keeps the old values, and setters called on it no longer reach the getters.
 */
package kr.co.fenvalix.doorlock.service;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import kr.co.fenvalix.dfu.DfuApi;
import kr.co.fenvalix.doorlock.L;
import kr.co.fenvalix.doorlock.entity.MobileKey;

public final class ServiceProperty {
	/**
	 * getPeriod(true) returns this value whatever setPeriod stored. It is also the starting
	 * Period.
	 */
	private final static int FAST_PERIOD = 100;
	/**
	 * This is the same 60000 ms that the duration setters fall back to when their argument is out
	 * of range.
	 */
	private final static int DURATION_DEFAULT = 60000;	// 60s

	/**
	 * This lives on the class rather than the instance, so reset() leaves it unchanged.
	 */
	public static boolean GreenMode = false;
	private static ServiceProperty sServiceProperty = null;

	/**
	 * CardExtra, DfuApi and ExpireDate stay null until their setters are called.
	 */
	private String CardExtra;

	private DfuApi DfuApi;

	private Date ExpireDate;
	/**
	 * getMobileKeys returns this list itself, so changes made by callers alter the stored keys.
	 */
	private final ArrayList<MobileKey> MobileKeys = new ArrayList<>();

	private long Period = FAST_PERIOD;
	private long Duration = DURATION_DEFAULT;
	private long DurationEx = DURATION_DEFAULT;

	/**
	 * This is the threshold used by isWeakRssi. A value of zero or above turns the weak check off.
	 */
	private int Rssi = -90;
	private int SoundResource = 0;
	private boolean Vibrate = false;

	// 운용 모드 구분
	private boolean SetupMode = false;
	private boolean SearchMode = false;
	private boolean MasterMode = false;
	private boolean ScreenOnMode = false;

	private boolean EventActionMode = false;
	private boolean SecurityActionMode = false;
	private boolean InterestActionMode = false;

	private boolean ForegroundMode = false;
	private boolean ServiceTestMode = false;
	private boolean GuestKeyMode = false;			// 게스트 모드 or 일반 사용 모드

	// 스캔 동작 관련 데이터
	private final HashSet<String> ScanOnlyDoorLock = new HashSet<>();

	private ServiceProperty() {
	}

	public static ServiceProperty get() {
		if (sServiceProperty == null) {
			sServiceProperty = new ServiceProperty();
		}

		return sServiceProperty;
	}

	static String getCardExtra() { return get().CardExtra; }

	static DfuApi getDfuApi() { return get().DfuApi; }

	static long getDuration() { return get().Duration; }

	static long getDurationEx() { return get().DurationEx; }

	static ArrayList<MobileKey> getMobileKeys() { return get().MobileKeys; }

	/**
	 * Foreground callers always get FAST_PERIOD; the others get the configured Period.
	 */
	static long getPeriod(boolean foreground) { return foreground ? FAST_PERIOD : get().Period; }

	static int getRssi() { return get().Rssi; }

	static HashSet<String> getScanOnlyDoorLock() { return get().ScanOnlyDoorLock; }

	static int getSoundResource() { return get().SoundResource; }

	public static boolean hasMobileKey() { return get().MobileKeys.size() > 0; }

	static boolean isEventActionMode() { return get().EventActionMode; }

	/**
	 * With no expiry date this never reports expired. At exactly the expiry time it already counts
	 * as expired.
	 */
	public static boolean isExpire() {
		final ServiceProperty property = get();
		final Date date = property.ExpireDate;

		return date != null && System.currentTimeMillis() >= date.getTime();
	}

	public static boolean isForegroundMode() { return get().ForegroundMode; }

	public static boolean isGuestKey() { return get().GuestKeyMode; }

	static boolean isInterestActionMode() { return get().InterestActionMode; }

	public static boolean isMaster() { return get().MasterMode; }

	static boolean isScreenOnMode() { return get().ScreenOnMode; }

	public static boolean isSearch() { return get().SearchMode; }

	static boolean isSecurityActionMode() { return get().SecurityActionMode; }

	public static boolean isServiceTest() { return get().ServiceTestMode; }

	public static boolean isSetup() { return get().SetupMode; }

	static boolean isVibrate() { return get().Vibrate; }

	/**
	 * Example with the default -90: a reading of -95 is weak and -80 is not. With a threshold of 0
	 * or above, no reading is weak.
	 */
	static boolean isWeakRssi(int rssi) {
		final int value = get().Rssi;

		return rssi < value && value < 0;
	}

	public static boolean needMobileKey() {
		// {Setup, Search, Master} 이외 모든 경우 true 반환
		final ServiceProperty property = get();

		// If any one of the three modes is set, this returns false.
		return !property.SetupMode && !property.SearchMode && !property.MasterMode;
	}

	public static void reset() {
		sServiceProperty = null;
	}

	/**
	 * A null key returns false and adds nothing. Any other key is appended, duplicates included,
	 * and true is returned.
	 */
	public boolean addMobileKey(MobileKey key) { return key != null && MobileKeys.add(key); }

	public void addScanOnlyDoorLock(String address) {
		ScanOnlyDoorLock.add(address);
	}

	public void clearMobileKey() { MobileKeys.clear(); }

	public void setCardExtra(String extra) { CardExtra = extra; }

	public void setDfuApi(DfuApi api) { DfuApi = api; }

	public void setDuration(long duration) { Duration = duration; }

	/**
	 * With the default of 10 seconds, Duration becomes 10000 ms.
	 */
	public void setEventActionMode(boolean eventAction) { setEventActionMode(eventAction, 10); }

	public void setExpireDate(Date date) {
		L.d(L.V.S, "ServiceProperty.setExpireDate() - " + date);
		this.ExpireDate = date;
	}

	public void setForegroundMode(boolean foregroundMode) { ForegroundMode = foregroundMode; }

	public void setGuestKeyMode(boolean guestKey) { GuestKeyMode = guestKey; }

	public void setInterestActionMode(boolean interestAction) { this.InterestActionMode = interestAction; }

	public void setMasterMode(boolean master) { MasterMode = master; }

	public void setPeriod(long period) { Period = period; }

	public void setRssi(int rssi) { Rssi = rssi; }

	public void setScreenOnMode(boolean screenOn) { ScreenOnMode = screenOn; }

	public void setSearchMode(boolean search) { SearchMode = search; }

	/**
	 * Security and event action modes exclude each other, so this clears EventActionMode. duration
	 * is taken in seconds: 30 gives 30000 ms, and 0 or a negative value gives 60000 ms.
	 */
	public void setSecurityActionMode(boolean securityAction, int duration) {
		EventActionMode = false;
		SecurityActionMode = securityAction;
		// The upper bound keeps duration * 1000 within int: 59999 becomes 59999000.
		Duration = duration > 0 && duration < 60000 ? duration * 1000 : 60000;
	}

	public void setServiceTestMode(boolean serviceTestMode) { ServiceTestMode = serviceTestMode; }

	public void setSetupMode(boolean setup) { SetupMode = setup; }

	public void setSoundResource(int resource) { SoundResource = resource; }

	public void setVibrate(boolean vibrate) { Vibrate = vibrate; }

	/**
	 * This mirrors setSecurityActionMode and clears SecurityActionMode, using the same
	 * seconds-to-milliseconds rule for Duration.
	 */
	public void setEventActionMode(boolean eventAction, int duration) {
		SecurityActionMode = false;
		EventActionMode = eventAction;
		Duration = duration > 0 && duration < 60000 ? duration * 1000 : 60000;
	}

	/**
	 * Screen-on mode writes DurationEx and leaves Duration unchanged, with the same range rule: 20
	 * gives 20000 ms and 0 gives 60000 ms.
	 */
	public void setScreenOnMode(boolean screenOn, int duration) {
		setScreenOnMode(screenOn);
		DurationEx = duration > 0 && duration < 60000 ? duration * 1000 : 60000;
	}
}
