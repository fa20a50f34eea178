/*
 * Holds a door lock's settings: auto-lock on or off, two auto-lock times, and the sound, protect
 * and user-code flags. It is Parcelable and has a copy constructor, so a copy can be edited while
 * the original stays untouched. The default constructor sets AutoLockTime to 10 and AutoLockTimeEx
 * to 0, and leaves every flag false. The copy constructor and both Parcel paths carry the same six
 * fields.
 */
package kr.co.fenvalix.doorlock.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DoorLockSetup implements Parcelable {
	public boolean isAutoLock() {
		return AutoLock;
	}

	public int getAutoLockTime() {
		return AutoLockTime;
	}

	public int getAutoLockTimeEx() { return AutoLockTimeEx; }

	public boolean isProtect() {
		return Protect;
	}

	public boolean isSound() {
		return Sound;
	}

	public boolean isUserCode() {
		return UserCode;
	}

	public void setAutoLock(boolean autoLockUse) { AutoLock = autoLockUse; }

	public void setAutoLockTime(int autoLockTime) { AutoLockTime = autoLockTime; }

	public void setAutoLockTimeEx(int autoLockTimeEx) { AutoLockTimeEx = autoLockTimeEx; }

	public void setProtect(boolean protectUse) { Protect = protectUse; }

	public void setSound(boolean soundUse) { Sound = soundUse; }

	public void setUserCode(boolean userCodeUse) {
		UserCode = userCodeUse;
	}

	public static final Parcelable.Creator<DoorLockSetup> CREATOR = new Parcelable.Creator<DoorLockSetup>() {
		public DoorLockSetup createFromParcel(Parcel in) {
			return new DoorLockSetup(in);
		}

		public DoorLockSetup[] newArray(int size) {
			return new DoorLockSetup[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the two times first and then the four flags as 1 or 0. The private Parcel constructor
	 * must read them back in this same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(AutoLockTime);
		dest.writeInt(AutoLockTimeEx);
		dest.writeInt(AutoLock ? 1 : 0);
		dest.writeInt(Sound ? 1 : 0);
		dest.writeInt(Protect ? 1 : 0);
		dest.writeInt(UserCode ? 1 : 0);
	}

	/**
	 * Each flag is true only when its stored int is exactly 1.
	 */
	private DoorLockSetup(Parcel in) {
		AutoLockTime = in.readInt();
		AutoLockTimeEx = in.readInt();
		AutoLock = in.readInt() == 1;
		Sound = in.readInt() == 1;
		Protect = in.readInt() == 1;
		UserCode = in.readInt() == 1;
	}

	public DoorLockSetup() {
		AutoLockTime = 10;
		AutoLockTimeEx = 0;
	}

	/**
	 * from must not be null. Every field is a primitive, so the copy shares no state with the
	 * source.
	 */
	public DoorLockSetup(DoorLockSetup from) {
		AutoLockTime = from.AutoLockTime;
		AutoLockTimeEx = from.AutoLockTimeEx;
		AutoLock = from.AutoLock;
		Sound = from.Sound;
		Protect = from.Protect;
		UserCode = from.UserCode;
	}

	private int AutoLockTime;
	private int AutoLockTimeEx;
	private boolean AutoLock;
	private boolean Sound;
	private boolean Protect;
	private boolean UserCode;

}
