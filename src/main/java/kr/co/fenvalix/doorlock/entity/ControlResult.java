/*
 * Carries the outcome of one door-lock control attempt or one log event, and can be written to and
 * read back from an Android Parcel. Constructors fill it from an ActionResult (with its optional
 * module sub-result), from an explicit code and name, or from a log type plus data and a
 * BleDevice. Setters then add the key id, signal strength, timing, scan count and voice-guide
 * levels. writeToParcel and the private Parcel constructor must handle the fields in the same
 * order, because the Parcel holds only values and no field names.
 */
package kr.co.fenvalix.doorlock.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

import kr.co.fenvalix.doorlock.L;

public class ControlResult implements Parcelable {
	public String getAddress() {
		return Address;
	}

	public int getBattery() {
		return Battery;
	}

	public long getDuration() {
		return Duration;
	}

	public Date getEventTime() {
		return EventTime;
	}

	public int getGuideMax() {
		return GuideMax;
	}

	public int getGuideSet() {
		return GuideSet;
	}

	public int getHacking() {
		return Hacking;
	}

	public String getKeyId() {
		return KeyId;
	}

	public int getLockState() {
		return LockState;
	}

	public String getLogData1() {
		return LogData1;
	}

	/**
	 * Derives a log category from Result, not from the LogType field. For example, Result 300
	 * gives 5 and 350 gives 2. Results 351 to 353 give 3, and every other value, including an
	 * unset 0, gives 4.
	 */
	public int getLogType() {
		int logType;
		switch (Result) {
			case ControlResultCode.BLE_CONTROL_SUCCESS:
				logType = 5;
				break;
			case ControlResultCode.BLE_CONNECT_ERROR:
				logType = 2;
				break;
			case ControlResultCode.BLE_DISCOVER_ERROR:
			case ControlResultCode.BLE_NOTIFICATION_ERROR:
			case ControlResultCode.BLE_RECEIVE_ERROR:
				logType = 3;
				break;
			default:
				logType = 4;
		}
		return logType;
	}

	public String getModuleType() {
		return ModuleType;
	}

	public String getModuleVersion() {
		return ModuleVersion;
	}

	/**
	 * Returns the LogType field, which only the int-type constructors and the Parcel constructor
	 * fill in. A result built from an ActionResult reports 0 here.
	 */
	public int getRealTime() {
		return LogType;
	}

	public int getResult() {
		return Result;
	}

	public int getRssi() {
		return Rssi;
	}

	public String getRtcStatus() {
		return RtcStatus;
	}

	public Date getRtcTime() {
		return RtcTime;
	}

	public int getScanCount() {
		return ScanCount;
	}

	public String getSerial() {
		return Serial;
	}

	public int getTrespassing() {
		return Trespassing;
	}

	public int getType() {
		return Type;
	}

	public String getVersion() {
		return Version;
	}

	public int getVoiceMax() {
		return VoiceMax;
	}

	public int getVoiceSet() {
		return VoiceSet;
	}

	public boolean isGuestKey() {
		return GuestKey;
	}

	public boolean isSetVoiceGuide() {
		return SetVoiceGuide;
	}

	public boolean isSetup() {
		return Setup;
	}

	public void setKeyId(String keyId) {
		KeyId = keyId;
	}

	/**
	 * Without a device, RSSI and duration are zeroed, the event time becomes now, and Address
	 * keeps its old value. With a device, Duration is the time elapsed since the device's
	 * timestamp: a timestamp 1,000 ms before now gives 1000. Address is copied only for a bonded
	 * device and is cleared to "" otherwise.
	 */
	public void setRssiAndDuration(BleDevice bleDevice) {
		if (bleDevice == null) {
			Rssi = 0;
			Duration = 0;
			EventTime = Calendar.getInstance().getTime();
		}
		else {
			Address = bleDevice.isBonded() ? bleDevice.getAddress() : "";
			Rssi = bleDevice.getRssi();
			Duration = System.currentTimeMillis() - bleDevice.getTimestamp();
			EventTime = new Date(bleDevice.getTimestamp());
		}
	}

	public void setScanCount(int scanCount) {
		ScanCount = scanCount;
	}

	/**
	 * A null result leaves every voice and guide field as it was. Otherwise SetVoiceGuide becomes
	 * true, so toModuleString reports the guide as set.
	 */
	public void setVoiceGuide(ActionModuleResult result) {
		if (result != null) {
			SetVoiceGuide = true;
			VoiceSet = result.getVoiceSet();
			VoiceMax = result.getVoiceMax();
			GuideSet = result.getGuideSet();
			GuideMax = result.getGuideMax();

			L.d(L.V.S, new StringBuilder().append("SetVoiceGuide = ").append(result.toString()).toString());
		}
	}

	public String toModuleString() {
		// ModuleType stays null unless the ActionResult constructor found a module result or a
		// Parcel carried one, so most log-event results print no module part.
		if (ModuleType == null) return "";

		return new StringBuilder().append("\nModule {").append(ModuleType).append('_').append(ModuleVersion)
				.append(", Lock = ").append(LockState).append(", Hacking = ").append(Hacking)
				.append(", Trespassing = ").append(Trespassing).append(", VoiceGuide = ").append(SetVoiceGuide).append('}').toString();
	}

	@Override
	public String toString() {
		return new StringBuilder().append("ControlResult {Setup = ").append(Setup).append(", ControlResult = ").append(Result)
				.append(", Duration = ").append(Duration).append(", Serial = ").append(Serial)
				.append(", ScanCount = ").append(ScanCount).append(", Rssi = ").append(Rssi)
				.append(", RtcTime = ").append(RtcTime == null ? "" : RtcTime.toString()).append(" }")
				.append(toModuleString()).toString();

	}

	public static final Parcelable.Creator<ControlResult> CREATOR = new Parcelable.Creator<ControlResult>() {
		public ControlResult createFromParcel(Parcel in) {
			return new ControlResult(in);
		}

		public ControlResult[] newArray(int size) {
			return new ControlResult[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * EventTime is dereferenced here without a null check. It must already be set, either by an
	 * int-type constructor or by setRssiAndDuration.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(Setup ? 1 : 0);
		dest.writeInt(GuestKey ? 1 : 0);
		dest.writeInt(Result);
		dest.writeInt(Type);
		dest.writeInt(Battery);
		dest.writeInt(ScanCount);
		dest.writeInt(Rssi);
		dest.writeString(KeyId);
		dest.writeString(Serial);
		dest.writeString(Address);
		dest.writeString(Version);
		dest.writeLong(Duration);
		dest.writeLong(EventTime.getTime());
		dest.writeString(RtcStatus);
		// A null RtcTime is written as 0, so it reads back as a Date at epoch 0 rather than as
		// null.
		dest.writeLong(RtcTime == null ? 0 : RtcTime.getTime());
		dest.writeInt(LogType);
		dest.writeString(LogData1);
		dest.writeString(ModuleType);
		dest.writeString(ModuleVersion);
		dest.writeInt(LockState);
		dest.writeInt(Hacking);
		dest.writeInt(Trespassing);
		dest.writeInt(SetVoiceGuide ? 1 : 0);
		dest.writeInt(VoiceSet);
		dest.writeInt(VoiceMax);
		dest.writeInt(GuideSet);
		dest.writeInt(GuideMax);
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. Each boolean comes back true
	 * only when its stored int is 1.
	 */
	private ControlResult(Parcel in) {
		Setup = 1 == in.readInt();
		GuestKey = 1 == in.readInt();
		Result = in.readInt();
		Type = in.readInt();
		Battery = in.readInt();
		ScanCount = in.readInt();
		Rssi = in.readInt();
		KeyId = in.readString();
		Serial = in.readString();
		Address = in.readString();
		Version = in.readString();
		Duration = in.readLong();
		EventTime = new Date(in.readLong());
		RtcStatus = in.readString();
		RtcTime = new Date(in.readLong());
		LogType = in.readInt();
		LogData1 = in.readString();
		ModuleType = in.readString();
		ModuleVersion = in.readString();
		LockState = in.readInt();
		Hacking = in.readInt();
		Trespassing = in.readInt();
		SetVoiceGuide = 1 == in.readInt();
		VoiceSet = in.readInt();
		VoiceMax = in.readInt();
		GuideSet = in.readInt();
		GuideMax = in.readInt();
	}

	ControlResult() {
		KeyId = null;
		ModuleType = null;
		ModuleVersion = null;
		SetVoiceGuide = false;
	}

	/**
	 * Result comes from ControlResultCode.getCode, which maps the lock's raw result. With a null
	 * value, only Setup is set.
	 */
	public ControlResult(boolean setup, ActionResult value) {
		this();

		Setup = setup;

		if (value != null) {
			Result = ControlResultCode.getCode(value);
			GuestKey = value.isGuestKey();
			Serial = value.getSerial();
			Type = value.getDoorLockType();
			Version = value.getVersion();
			Battery = value.getBattery();
			RtcStatus = value.getRtcStatus();
			RtcTime = value.getRtcDate();

			ActionModuleResult moduleResult = value.getModuleResult();

			if (moduleResult != null) {
				ModuleType = moduleResult.getType();
				ModuleVersion = moduleResult.getVersion();
				// When a module result is present, its battery reading replaces the one taken from
				// the ActionResult a few lines above.
				Battery = moduleResult.getBattery();
				LockState = moduleResult.getLockState();
				Hacking = moduleResult.getHacking();
				Trespassing = moduleResult.getTrespassing();
			}
		}
	}

	/**
	 * Chains with a null ActionResult so that only Setup is filled. It then stores the code as
	 * given, without mapping, and keeps the name in Serial.
	 */
	public ControlResult(boolean success, int code, String name) {
		this(success, (ActionResult) null);

		Result = code;
		Serial = name;
	}

	/**
	 * The base for every log-event constructor: it records the type and stamps the current time as
	 * EventTime.
	 */
	public ControlResult(int type) {
		this();

		LogType = type;
		EventTime = Calendar.getInstance().getTime();
	}

	public ControlResult(int type, String data) {
		this(type);

		LogData1 = data;
	}

	/**
	 * Stores the device address in LogData1 and its short name in Serial.
	 */
	public ControlResult(int type, BleDevice bleDevice) {
		this(type);

		if (bleDevice != null) {
			Rssi = bleDevice.getRssi();
			Serial = bleDevice.getShortName();
			LogData1 = bleDevice.getAddress();
		}
	}

	/**
	 * Unlike the BleDevice-only constructor, this one keeps the given data in LogData1 instead of
	 * the device address.
	 */
	public ControlResult(int type, String data, BleDevice bleDevice) {
		this(type, data );

		if (bleDevice != null) {
			Rssi = bleDevice.getRssi();
			Serial = bleDevice.getShortName();
		}
	}

	public ControlResult(int type, String data, String name) {
		this(type, data);

		Serial = name;
	}

	public ControlResult(int type, int rssi, String data, String name) {
		this(type, data, name);

		Rssi = rssi;
	}

	private String KeyId;
	private String ModuleType;
	private String ModuleVersion;
	private boolean SetVoiceGuide;

	private boolean Setup;
	private boolean GuestKey;
	private int Result;
	private int Type;
	private int Battery;
	private int ScanCount;
	private int Rssi;
	private String Serial;
	private String Address;
	private String Version;
	private long Duration;
	private Date EventTime;
	private String RtcStatus;
	private Date RtcTime;

	private int LogType;
	private String LogData1;
	private int LockState;
	private int Hacking;
	private int Trespassing;
	private int VoiceSet;
	private int VoiceMax;
	private int GuideSet;
	private int GuideMax;
}
