/*
 * Describes a mobile key for one door-lock address, falling back to "00000000" when the address is
 * null. A key is made only through Builder, whose setters change one instance that build returns;
 * setters called after build still change that same key. Callers check a key with isExpired,
 * isValidWeekDaysHours and isMatchDoorLock. It also carries options such as the RSSI window, an
 * auto-lock time override, silence and voice-guide levels.
 */
package kr.co.fenvalix.doorlock.entity;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MobileKey {
	public void clearAutoLockTimeEx() { mAutoLockTimeEx = -1; }

	public String getAddress() {
		return mAddress;
	}

	public int getAutoLockTimeEx() {
		return mAutoLockTimeEx;
	}

	/**
	 * With no check-in time set, returns a time 10 s before now, and getCheckOutTime likewise
	 * returns 10 s after now. The current time therefore falls between the two.
	 */
	public Date getCheckInTime() {
		return mCheckInTime == null ?
				new Date(System.currentTimeMillis() - 10000L) : mCheckInTime;
	}

	public Date getCheckOutTime() {
		return mCheckOutTime == null ?
				new Date(System.currentTimeMillis() + 10000L) : mCheckOutTime;
	}

	public String getCode() {
		return mCode;
	}

	public String getDoorLock() { return mDoorLock; }

	public Set<String> getDoorLocks() {
		return mDoorLocks;
	}

	public int getGuide() { return mGuide; }

	public String getId() {
		return mId;
	}

	public int getRssiMax() {
		return mRssiMax;
	}

	public int getRssiMin() {
		return mRssiMin;
	}

	public short getSequence() {
		return mSequence;
	}

	public int getVoice() { return mVoice; }

	/**
	 * True when the key was built with a null door lock or with "00000000", compared ignoring
	 * case.
	 */
	public boolean isDefault() { return mDoorLock.equalsIgnoreCase(DEFAULT); }

	public boolean isExpired() {
		// A key needs both a check-in and a check-out time to expire. If either one is missing, it
		// never expires.
		if (mCheckInTime == null || mCheckOutTime == null) {
			return false;
		}

		long timeNow = System.currentTimeMillis();

		return (timeNow < mCheckInTime.getTime() || timeNow > mCheckOutTime.getTime());
	}

	public boolean isGuestKey() {
		return mGuestKey;
	}

	/**
	 * Returns false for a key that is not interested, even if the lists overlap. Otherwise it
	 * checks each address in mDoorLocks, which holds the key's own lock and any slim-key locks.
	 */
	public boolean isInterested(List<String> doorLocks) {
		if (isInterested()) {
			for(String address: mDoorLocks) {
				if (doorLocks.contains(address)) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean isMatchDoorLock(String address) {
		// Interested keys test set membership, which is case-sensitive. Other keys compare with
		// their single door lock, ignoring case.
		return isInterested() ? mDoorLocks.contains(address) : mDoorLock.equalsIgnoreCase(address);
	}

	public boolean isOperationMode() {
		return mOperationMode;
	}

	public boolean isSlience() {
		return mSlience;
	}

	public boolean isSlimKey() {
		return mSlimKey;
	}

	public boolean isValidWeekDaysHours() {
		if (mValidWeekDayHours) {
			Calendar today = Calendar.getInstance();
			int weekDay = today.get(Calendar.DAY_OF_WEEK);
			int curHour = today.get(Calendar.HOUR_OF_DAY);

			// weekDays uses Calendar DAY_OF_WEEK values. The end hour is exclusive: with start 9
			// and end 18, 17:59 passes and 18:00 fails.
			return mWeekDays.contains(weekDay) && mStartHour <= curHour && mEndHour > curHour;
		}

		return true;
	}

	public boolean isVoiceSet() {
		return mVoiceSet;
	}

	public boolean needSetAutoLockTimeEx() {
		// -1, set by the constructor and by clearAutoLockTimeEx, means no override. Any value of 0
		// or more means an override should be applied.
		return mAutoLockTimeEx >= 0;
	}
	public void setAddress(String address) { mAddress = address; }

	/**
	 * Clears mVoiceSet, so isVoiceSet reports false until Builder.setVoiceGuide runs again.
	 */
	public void setVoiceSet() { mVoiceSet = false; }

	@Override
	public String toString() {
		String s = isSlimKey() ?
				new StringBuilder().append(", S = ").append(TextUtils.join(", ", mDoorLocks)).toString() : "";

		return new StringBuilder().append("MobileKey {").append(mDoorLock)
				.append(s)
				.append(", Id = ").append(mId)
				.append(", G = ").append(mGuestKey)
				.append(", O = ").append(mOperationMode ? "Safe" : "Easy")
				.append(", R = ").append(mRssiMax).append(",").append(mRssiMin)
				.append(", S = ").append(mSlience)
				.append(", A = ").append(mAutoLockTimeEx)
				.append(", V = ").append(mVoiceSet).append(", ").append(mVoice).append(", ").append(mGuide)
				.append("}").toString();
	}

	public static class Builder {
		public Builder(String doorLock) {
			this(doorLock, null);
		}

		public MobileKey build() {
			return mobileKey;
		}

		public MobileKey.Builder setAddress(String address) {
			mobileKey.mAddress = address;
			return this;
		}

		public MobileKey.Builder setAutoLockTimeEx(int autoLockTimeEx) {
			mobileKey.mAutoLockTimeEx = autoLockTimeEx;
			return this;
		}

		public MobileKey.Builder setCheckInOut(Date checkIn, Date checkOut) {
			mobileKey.mCheckInTime = checkIn;
			mobileKey.mCheckOutTime = checkOut;
			return this;
		}

		public MobileKey.Builder setCode(String code) {
			mobileKey.mCode = code;
			// Derives an id only when none was given, from the hex form of the code's hashCode.
			// For example, a hash of 255 gives "ff", a hash of -255 gives "-ff", and a null code
			// gives "0".
			mobileKey.mId = mobileKey.mId == null ? Integer.toString(mobileKey.mCode == null ? 0 : mobileKey.mCode.hashCode(), 16) : mobileKey.mId;
			return this;
		}

		public MobileKey.Builder setGuestKey(boolean guest) {
			mobileKey.mGuestKey = guest;
			return this;
		}

		public MobileKey.Builder setInterested(boolean interested) {
			mobileKey.mInterested = interested;
			// true adds the key's own door lock to mDoorLocks so isMatchDoorLock finds it. A later
			// call with false leaves that entry in place.
			if (mobileKey.mInterested) {
				mobileKey.mDoorLocks.add(mobileKey.mDoorLock);
			}
			return this;
		}

		public MobileKey.Builder setOperationMode(boolean mode) {
			mobileKey.mOperationMode = mode;
			return this;
		}

		public MobileKey.Builder setRssi(double max, double avr, double min) {
			// Rounds outward: the maximum rounds up and the minimum rounds down. For example,
			// -69.2 becomes -69 and -90.7 becomes -91.
			mobileKey.mRssiMax = (int) Math.ceil(max);
			mobileKey.mRssiMin = (int) Math.floor(min);
			return this;
		}

		public MobileKey.Builder setSequence(short value) {
			mobileKey.mSequence = value;
			return this;
		}

		public MobileKey.Builder setSequence(String sequence) {
			// Throws NumberFormatException for text that is not an integer or lies outside -32768
			// to 32767.
			mobileKey.mSequence = Short.parseShort(sequence);
			return this;
		}

		public MobileKey.Builder setSlience(boolean value) {
			mobileKey.mSlience = value;
			return this;
		}

		public MobileKey.Builder setSlimKey(Set<String> doorLocks) {
			mobileKey.mDoorLocks.addAll(doorLocks);
			mobileKey.mSlimKey = true;
			return this;
		}

		public MobileKey.Builder setVoiceGuide(int voice, int guide) {
			mobileKey.mVoiceSet = true;
			mobileKey.mVoice = voice;
			mobileKey.mGuide = guide;
			return this;
		}

		public MobileKey.Builder setWeekDayHours(Set<Integer> weekDays, int startHour, int endHour) {
			mobileKey.mValidWeekDayHours = true;
			mobileKey.mWeekDays = weekDays;
			mobileKey.mStartHour = startHour;
			// An end hour of 0 means up to midnight: start 22 with end 0 allows 22:00 to 23:59.
			// The caller's set is stored by reference, not copied.
			mobileKey.mEndHour = endHour == 0 ? 24 : endHour;
			return this;
		}

		public Builder(String doorLock, String id) {
			mobileKey = new MobileKey(doorLock, id);
		}

		private final MobileKey mobileKey;
	}

	private MobileKey(String doorLock) {
		this(doorLock, null);
	}

	/**
	 * Defaults to an RSSI window of -70 to -90, with no auto-lock override (-1), sound on and no
	 * voice guide.
	 */
	private MobileKey(String doorLock, String id) {
		mId = id;
		mDoorLock = doorLock == null ? DEFAULT : doorLock;
		mDoorLocks = new HashSet<>();
		mRssiMax = -70;
		mRssiMin = -90;
		mAutoLockTimeEx = -1;
		mSlience = false;
		mVoiceSet = false;
	}

	public boolean isInterested() { return mInterested; }

	private boolean mInterested;
	private int mRssiMax;
	private int mRssiMin;
	private int mAutoLockTimeEx;
	private short mSequence;
	private boolean mSlimKey;
	private String mId;
	private final String mDoorLock;
	private final HashSet<String> mDoorLocks;
	private boolean mGuestKey;
	private String mAddress;
	private String mCode;
	private boolean mOperationMode;
	private Date mCheckInTime;
	private Date mCheckOutTime;

	private boolean mSlience;

	private boolean mVoiceSet;
	private int mVoice;
	private int mGuide;

	private boolean mValidWeekDayHours;
	private int mStartHour;
	private int mEndHour;
	private Set<Integer> mWeekDays;

	private final String DEFAULT = "00000000";
}
