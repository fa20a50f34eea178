/*
 * Decodes a beacon Major/Minor pair whose Major has bit 15 set, using the current date as part of
 * the key. On construction it loads a saved clock offset and next-sync time from a file, and once
 * that time has passed it starts an NTP request whose callback updates the offset, the file and an
 * NTP status code. Each decryption call adds the offset to the device clock, turns the date into
 * seconds since 1966 and reports the NTP status and which day it used.
 */
package com.evrilio.beacon.decryption;

import android.content.Context;

import java.util.Calendar;

public class Decryption {
	/** Seconds from the start of a non-leap year to the start of each month. */
	private static final int[] month_sec = {
		0, //January
		60*60*24*31, //February
		60*60*24*59, //March
		60*60*24*90, //April
		60*60*24*120, //May
		60*60*24*151, //June
		60*60*24*181, //July
		60*60*24*212, //August
		60*60*24*243, //September
		60*60*24*273, //October
		60*60*24*304, //November
		60*60*24*334, //December
	};
	/**
	 * 365 days; leap days are added separately in mktime_calendar2Sec.
	 */
	private static final int YEAR_SEC = 31536000;
	private static final int DAY_SEC = 86400;
	private static final int HOUR_SEC = 3600;
	private static final int MINUTE_SEC = 60;
	/** NTP 쓰레드 처리 완료.*/
	public static final int NTP_SYNC_SUCCESS_OR_USE_SAVED = 1000;
	/** NTP 쓰레드 처리 중 에러.*/
	public static final int NTP_SYNC_FAIL_USE_SAVED = 1001;
	/** NTP 쓰레드 처리 중 타임아웃.*/
	public static final int NTP_TIMEOUT_USE_SAVED = 1002;
	/** NTP 쓰레드 처리 중 타임아웃.*/
	public static final int NTP_TIMEOUT_USE_DEVICE = 1003;
	/** Decription 완료.*/
	public static final int DECRYPTION_OK = 2000;
	/** Decription 대상 아님.*/
	public static final int DECRYPTION_NO = 2001;
	/** Decription 반전 과정 스킵.*/
	public static final int RTC_STATUS_TODAY = 3000;
	/** Decription 반전 과정 12시 0분까지 카운터 날짜 감소.*/
	public static final int RTC_STATUS_PREVDAY = 3002;
	/** Decription 반전 과정 12시 0분 이후에 카운터 날짜 증가.*/
	public static final int RTC_STATUS_NEXTDAY = 3001;
	private static Decryption decryption = null;
	/**
	 * Starts at 1000 and stays there after a successful sync; only the NTP callback changes it.
	 */
	int ntpState = 1000;
	/**
	 * Milliseconds added to the device clock, loaded from the file and replaced by a successful
	 * NTP reply.
	 */
	long ntpDiff=0;
	/**
	 * True when the file held data; it picks the *_USE_SAVED codes over *_USE_DEVICE.
	 */
	boolean isSaved =false;
	private DecryptionTimer dtimer;
	public Decryption(final Context context){
		dtimer = new DecryptionTimer() {
			@Override
			public long getTime() {
				long timeReturn = System.currentTimeMillis();
				return timeReturn;
			}
		};
		String data="";
		try {
			data = FileUtil.readFromFile(context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The file holds "nextSyncMillis,offset"; with no file this stays 0, so the check below
		// always starts a sync.
		long lastNTPtime=0;
		if(data!=null&&data.length()!=0){
			isSaved=true;
			String[] secData = data.split(",");
			lastNTPtime=Long.parseLong(secData[0]);
			ntpDiff=(long)Float.parseFloat(secData[1]);
		}
		final long timeNow=dtimer.getTime();
		if(timeNow>lastNTPtime){
			NTPAsyncTask nTask =new NTPAsyncTask();
			nTask.setAfterAction(new NTPAsyncTask.OnAction() {
				@Override
				public void action(Long result) {
					// The task returns -2 whenever its request fails.
					if(result==-1||result==-2){
						if(isSaved){
							ntpState=NTP_TIMEOUT_USE_SAVED;
						}else{
							ntpState=NTP_TIMEOUT_USE_DEVICE;
						}
					}else if(result==0){
						if(isSaved){
							ntpState= NTP_SYNC_FAIL_USE_SAVED;
						}else{
							ntpState= NTP_TIMEOUT_USE_DEVICE;
						}
					}else{
						// timeNow was taken when the constructor ran, so the offset also includes
						// the request delay.
						ntpDiff=result-timeNow;
						// Until this time, a later construction skips NTP and reports 1000 with
						// the saved offset.
						long refNTPtime=timeNow+2592000000l;
						String saveData=""+refNTPtime+","+ntpDiff;
						FileUtil.writeToFile(context,saveData);
					}
				}
			});
			nTask.execute();
		}else{
			ntpState=NTP_SYNC_SUCCESS_OR_USE_SAVED;
		}
	}
	/**
	 * The first call's context reads the file and starts the sync; later calls return the same
	 * object and ignore their context.
	 */
	public static Decryption getInstance(Context context) {
		if(decryption==null)decryption= new Decryption(context);
		return decryption;
	}
	public DecryptionResult decryption(int Major, int Minor) {
		DecryptionResult ret = new DecryptionResult();
		// Bit 15 marks an encoded pair; otherwise Major and Minor are returned unchanged with 2001
		// and rtcState left at 0.
		if((Major&0x8000)==0x8000){
			byte[] beaconUUID = new byte[4];
			byte[] rotationSprialData = new byte[SprialData.MAX_COL_DATA];
			long getTime=0;
			getTime = dtimer.getTime()+ntpDiff;
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(getTime);
			CalendarType calendarType = new CalendarType();
			calendarType.calendarYear = calendar.get(Calendar.YEAR);
			calendarType.calendarMonth = calendar.get(Calendar.MONTH)+1;
			calendarType.calendarDay = calendar.get(Calendar.DATE);
			int curUTime = mktime_calendar2Sec(calendarType);

			// Parity of whole days since 1966, compared with Major bit 13.
			int beaconUTime = curUTime/DAY_SEC%2;

			if(beaconUTime == (Major&0x2000)>>13) {
				ret.setRtcState(RTC_STATUS_TODAY);
			} else {
				int hour=calendar.get(Calendar.HOUR_OF_DAY), min=calendar.get(Calendar.MINUTE);
				int hhmm=hour*100+min;
				// On a parity mismatch, times up to 12:00 use the previous day, later ones the
				// next; e.g. 09:30 gives hhmm 930, so the previous day.
				if(hhmm>=0&&hhmm<=1200) {
					curUTime -= DAY_SEC; 
					ret.setRtcState(RTC_STATUS_PREVDAY);
				} else {
					curUTime += DAY_SEC;
					ret.setRtcState(RTC_STATUS_NEXTDAY);
				}
			}

			// Big-endian split: Major 0xA123, Minor 0x4567 give bytes A1 23 45 67.
			beaconUUID[0] = (byte) ((Major>>8)&0x000000FF);
			beaconUUID[1] = (byte) (Major&0x000000FF);
			beaconUUID[2] = (byte) ((Minor>>8)&0x000000FF); 
			beaconUUID[3] = (byte) (Minor&0x000000FF); 

			// Minor's low byte, 0 to 255, selects the spiral row; 0x67 picks row 103.
			short counter = (short) (beaconUUID[3]&0xFF); 
			for(int j=0; j<SprialData.MAX_COL_DATA; j++) {
				rotationSprialData[j] = (byte) SprialData.spiralData[counter][j];
			}
			byte temp;
			// Major's high byte is kept out of the transform and becomes the high byte of the new
			// Major.
			temp = beaconUUID[0];
			//decryption
			int inputData = (beaconUUID[1]&0xFF);
			inputData <<= 8;
			inputData |= (beaconUUID[2]&0xFF);
			inputData <<= 8;
			inputData |= (beaconUUID[3]&0xFF);

			int result = SprialData.inputSpiralData_returnEncryption(inputData, rotationSprialData);

			beaconUUID[0] = (byte) ((result>>24)&0x000000FF);
			beaconUUID[1] = (byte) ((result>>16)&0x000000FF);
			beaconUUID[2] = (byte) ((result>>8)&0x000000FF);
			beaconUUID[3] = (byte) (result&0x000000FF);

			byte[] key = new byte[4];

			// The day's seconds value, shifted a day when needed, is combined with the transformed
			// bytes into key.
			SprialData.XOR32(curUTime, false, beaconUUID, key);

			int iMajor = (temp&0xFF)<<8;
			iMajor |= (key[1]&0xFF);

			int iMinor = (key[2]&0xFF)<<8;
			iMinor |= (key[3]&0xFF);
			ret.setNtpState(this.ntpState);
			ret.setDecryption( Decryption.DECRYPTION_OK);
			ret.setMajor(iMajor);
			ret.setMinor(iMinor);
			return ret;

		}else{
			ret.setNtpState(this.ntpState);
			ret.setDecryption( Decryption.DECRYPTION_NO);
			ret.setMajor(Major);
			ret.setMinor(Minor);
		}
		return ret;
	}
	static boolean isLeapYear(int year) {
		if((year%400==0))
			return true;
		else if(year%4==0 && year%100!=0)
			return true;
		else
			return false;
	}

	static class CalendarType {
		int calendarYear;
		int calendarMonth;
		int calendarDay;
	}
	/**
	 * Seconds from 1966-01-01 to midnight of the given date; 1966-03-01 gives 59 days, 5097600.
	 */
	private static int mktime_calendar2Sec(CalendarType timer)
	{
		int ret = 0;


		ret=(timer.calendarYear-1966)*YEAR_SEC;
		int loop=1966;
		int lp=0;
		for(loop=1966;loop<timer.calendarYear;loop++){
			if(isLeapYear(loop)){
				lp++;
			}
		}

		ret+=lp*DAY_SEC;
		ret+=month_sec[timer.calendarMonth-1];
		// Leap day counts only from March on.
		if(timer.calendarMonth>2 && isLeapYear(timer.calendarYear)){
			ret+=DAY_SEC;
		}
		ret += (timer.calendarDay-1)*DAY_SEC;


		return ret;
	}
	/**
	 * Replaces the clock; the NTP offset is still added to its time.
	 */
	protected void setTimer(DecryptionTimer t) {
		this.dtimer = t;
	}
}
