/*
 * Wraps one BLE scan result as a beacon record. The constructor reads major and minor from fixed
 * scan-record offsets and passes them through the Decryption library. It then derives a battery
 * level and a dashed UUID, and for one UUID it swaps in the decrypted major and minor. Distance
 * and proximity are estimated later from the stored RSSI, while scan time, duration and count are
 * plain fields that callers set.
 */
package com.welnedex.highonepoint.ble;

import android.content.Context;

import com.evrilio.beacon.decryption.Decryption;
import com.evrilio.beacon.decryption.DecryptionResult;

public class CSBeacon {
    private final String TAG = getClass().getSimpleName();

    /**
     * Maps a 4-bit value to its lowercase hex digit for bytesToHex.
     */
    private char[] mHexArray= {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

    // 비콘이다
    public static final int BEACON_DIRECT   = 1;
    // 비콘이 아니다
    public static final int BEACON_OTHER    = 0;

    public static final int PROXIMITY_UNKNOWN       = 0;
    public static final int PROXIMITY_NEAR          = 1;
    public static final int PROXIMITY_FAR           = 2;
    public static final int PROXIMITY_IMMEDIATE     = 4;

    private String mProximity;
    private String mSsid, mMac;
    private int mRssi;
    private int mMajor=0, mMinor=0;
    private int mBattery=0;
    private byte[] mScanrecord;
    private long duringTime;
    private long scanTime;
    private int mCount=0;
    private String uuid;
    /**
     * 0 for the first recognised UUID and for any unrecognised one, 1 for the second.
     */
    private int gubun=0;
    public void setDuringTime(long scanTime) {
        this.duringTime = scanTime;
    }

    public long getDuringTime() {
        return duringTime;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;

    }

    public long getScanTime() {
        return scanTime;
    }



    public CSBeacon(Context context, String ssid, int  rssi, String  mac, byte[] scanRecord) {
        mSsid   = ssid;
        mMac    = mac;
        mRssi   = rssi;

        mScanrecord = scanRecord;
        // Big-endian 16-bit value from two bytes, so bytes 0x01 and 0x2C give 1*256+44 = 300.
        // scanRecord must hold at least 29 bytes, or this throws ArrayIndexOutOfBoundsException.
        mMajor = ( (scanRecord[25] & 0xFF) * 0x100) + (scanRecord[26] & 0xFF);
        mMinor = ( (scanRecord[27] & 0xFF) * 0x100) + (scanRecord[28] & 0xFF);

        Decryption decryption = Decryption.getInstance(context);
        DecryptionResult result = decryption.decryption(mMajor, mMinor);

        int decryption_major = result.getMajor();
        result.getDecryption();

        // Takes the third hex digit from the low end of the decrypted major and scales it by 10.
        // For 0x0530 (1328): 1328/16=83, 83/16=5, 5%16=5, so the battery is 50.
        mBattery = (decryption_major / 16) / 16 % 16 * 10;

        byte[]  bytes = new byte[16];

        System.arraycopy(scanRecord, 6, bytes,  0, 16);
        System.arraycopy(scanRecord, 9, bytes,  0, 16);

        // The 16 copied bytes become 32 hex characters, which are then split 8-4-4-4-12 with
        // dashes.
        String uuid = bytesToHex(bytes);
        this.uuid = uuid.substring(0, 8)+"-"+
                uuid.substring(8, 12)+"-"+
                uuid.substring(12, 16)+"-"+
                uuid.substring(16, 20)+"-"+
                uuid.substring(20, 32);

        // 보니콘
        if(this.uuid.equals("1d075d5d-f634-4d08-b7ca-345392be9246")) {
            gubun=0;
            // Second hex digit from the low end of the decrypted major; 0x0530 gives 83%16 = 3.
            mMajor = (decryption_major / 16) % 16;
            mMinor = result.getMinor();
        }else if(this.uuid.equals("f815af07-0a8a-4f80-a540-dea9ac951a45")){
            // 로컬비콘
            gubun=1;
        }


    }

    // 메이저
    public int getMajor() {
        return mMajor;
    }

    // 마이너
    public int getMinor() {
        return mMinor;
    }

    // 배터리 잔량
    public int getBattery() {
        return mBattery;
    }

    // 신호세기
    public int getRssi() {
        return mRssi;
    }

    // 비콘의 맥주소
    public String getMac() {
        return mMac;
    }

    // 비콘의 이름
    public String getSsid() {
        return mSsid;
    }


    /**
     * setCount()
     * : 검색 갯수 설정
     */
    public void setCount(int count) {
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }

    public String getUuid() {
        return uuid;
    }




    /**
     * getDistance()
     * : 거리
     * @return double distance
     */
    public double getDistance() {
        double txPower= -62;
        // Log-distance estimate with a fixed -62 reference and a divisor of 20. An RSSI of -62
        // gives 10^0 = 1.0, and an RSSI of -82 gives 10^1 = 10.0.
        double ratio = (txPower - (double)getRssi()) / 20d;
        return Math.pow(10, ratio);
    }


    /**
     * getProximity()
     * : 근접성.. 
     * @return int visible(PROXIMITY_XXX)
     */
    public int getProximity() {
        // A distance below 0.5 maps to NEAR and 0.5 through 4 maps to FAR; anything farther stays
        // UNKNOWN.
        int visible = PROXIMITY_UNKNOWN;
        if(getDistance()<0.5)
            visible = PROXIMITY_NEAR;
        else if(getDistance()<=4)
            visible = PROXIMITY_FAR;

        return visible;
    }
    
    public int getTxPower() {
        // Returns the raw signed byte, so values above 0x7F come back negative.
        return (int)mScanrecord[29];
    }
    
    private String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for( int j = 0; j < bytes.length; j++ ) {
            // Masking keeps the byte unsigned, so both nibble indexes stay within 0..15.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = mHexArray[v >>> 4];
            hexChars[j * 2 + 1] = mHexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
    
}
