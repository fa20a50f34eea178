/*
 * Scans for BLE advertisements, keeps only beacons whose UUID matches one of two fixed values, and
 * reports them to an ICSBluetoothScanResultAction listener. The constructor picks the Lollipop
 * ScanCallback or the API 18 LeScanCallback, and both feed bleScanResult. bleScanResult posts onto
 * mHandler, where it updates a per-MAC sighting count and a list holding the latest reading per
 * MAC. startScan clears that state, starts the platform scan and starts a Timer that every
 * scanPeriod ms sends the nearest beacon plus '#'-joined major/minor/RSSI strings. An optional
 * delay posts stopRun, which stops everything and sends one final batch or a no-beacon code; the
 * list is shared by the handler thread and the Timer thread and guarded by synchronizing on it.
 */
package com.welnedex.highonepoint.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.welnedex.highonepoint.common.CSLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CSBluetoothManager {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**==========================================================================================
     * Tokens
     ==========================================================================================*/
    public static final String UUID         = "1d075d5d-f634-4d08-b7ca-345392be9246";
    /**
     * bleScanResult keeps a beacon only when its UUID equals this value or UUID; every other
     * advertisement is dropped.
     */
    public static final String UUID_HIGH1     = "f815af07-0a8a-4f80-a540-dea9ac951a45";

    /**
     * ==========================================================================================
     * Variable
     ==========================================================================================
     */
    //Bluetooth
    private BluetoothLeScanner mLeScanner = null;
    /**
     * Fetched once in the constructor and set to null by destory, after which
     * getBlutoothAdpaterStatus reports false and startScan refuses to run.
     */
    private BluetoothAdapter mBluetoothAdapter = null;

    //Bluetooth setting
    private Context mContext;
    /**
     * Period in milliseconds of the batch Timer; it is read only when resultTask schedules, so
     * setScanPeriod affects the next startScan, not one already running.
     */
    private int scanPeriod = 5000;

    //Listener
    private ICSBluetoothScanResultAction mBluetoothEventListener;
    private ICSBleRangeResult mIcsBleRangeResult;

    // personal
    private Handler mHandler;
    /**
     * Sightings per MAC since the last startScan; holds the count that the next sighting of that
     * MAC will receive.
     */
    private HashMap<String, Integer> mHmBleCount;
    /**
     * Latest reading per MAC; also the monitor that serializes access from the handler thread and
     * the Timer thread.
     */
    private ArrayList<CSBeacon> mArrBeacon;
    /**
     * Passed to each CSBeacon built in bleScanResult.
     */
    public Context getContext()                  { return mContext; }

    // scan result check
    private boolean mScanStopped = false;

    // scan timer (Beacon 통신)
    private Timer mTimerScan;

    /**
     * ==========================================================================================
     * Constructor
     ==========================================================================================
     */

    public CSBluetoothManager(Context context, ICSBluetoothScanResultAction listener) {
        mContext = context;
        mBluetoothEventListener = listener;
        // Handler() binds to the looper of the thread running the constructor, so scan results and
        // stopRun run there; constructing on a thread without a looper throws.
        mHandler = new Handler();
        mHmBleCount = new HashMap<>();
        mArrBeacon = new ArrayList<>();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // API LEVEL 21 BLE
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    // Hands name, RSSI, MAC and raw advertisement bytes to bleScanResult, the path
                    // shared with the API 18 callback.
                    bleScanResult(result.getDevice().getName(), result.getRssi(),
                            result.getDevice().getAddress(), result.getScanRecord().getBytes());
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);

                    Log.e(TAG, "onScanFailed --> " + errorCode);

                    // Inside this anonymous ScanCallback these names resolve to ScanCallback's own
                    // codes; any other code produces only the log line and no listener call. Each
                    // message carries the SDK level in brackets.
                    switch (errorCode) {
                        case SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                            mBluetoothEventListener.onBleNotScanResult(SCAN_FAILED_APPLICATION_REGISTRATION_FAILED, "앱을 등록 할 수 없으므로 스캔을 시작하지 못합니다.[" + Build.VERSION.SDK_INT + "]"); break;
                        case SCAN_FAILED_ALREADY_STARTED:
                            mBluetoothEventListener.onBleNotScanResult(SCAN_FAILED_ALREADY_STARTED, "앱에서 동일한 설정으로 BLE 스캔을 이미 시작 했으므로 스캔을 시작하지 못했습니다.[" + Build.VERSION.SDK_INT + "]"); break;
                        case SCAN_FAILED_INTERNAL_ERROR:
                            mBluetoothEventListener.onBleNotScanResult(SCAN_FAILED_INTERNAL_ERROR, "내부 오류로 인해 스캔을 시작하지 못함.[" + Build.VERSION.SDK_INT + "]"); break;
                        case SCAN_FAILED_FEATURE_UNSUPPORTED:
                            mBluetoothEventListener.onBleNotScanResult(SCAN_FAILED_FEATURE_UNSUPPORTED, "이 기능이 지원되지 않으므로 전원 최적화 된 검사를 시작하지 못합니다.[" + Build.VERSION.SDK_INT + "]"); break;
                    }
                }
            };
            // Without an adapter mLeScanner stays null, and startScan tries to fetch it again.
            if (mBluetoothAdapter != null)
                mLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            leScanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    bleScanResult(device.getName(), rssi, device.getAddress(), scanRecord);
                }
            };
        }
    }
    /**========================================================================================
     Bluetooth Event
     ========================================================================================*/
    public void setRangeResultListener(ICSBleRangeResult listener){
        mIcsBleRangeResult = listener;
    }
    public void setScanPeriod(int time) {
        this.scanPeriod = time;
    }
    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * False when the device has no adapter or after destory.
     */
    public boolean getBlutoothAdpaterStatus(){
        if(mBluetoothAdapter != null)
            return mBluetoothAdapter.isEnabled();
        return false;
    }
    /**
     * 스캔 설정
     */
    public void startScan(long time) {
        try {
            // Reports code 22222 with a request to turn Bluetooth on, and returns before any scan
            // state is touched.
            if(!getBlutoothAdpaterStatus()){
                mBluetoothEventListener.onBleNotScanResult(22222,"블루투스를 켜주세요.");
                return ;
            }
            // The scanner may have been null at construction, so it is fetched again here; if it
            // is still null, code 111111 reports that the device lacks BLE support.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mLeScanner == null) {
                if ((mLeScanner = mBluetoothAdapter.getBluetoothLeScanner()) == null){
                    CSLog.e(TAG, "error : leScanner not bind");
                    mBluetoothEventListener.onBleNotScanResult(111111,"블루투스LE 지원 기기가 아닙니다.");
                    return ;
                }
            }
            CSLog.i(TAG, "BLE MANAGER START_SCAN");

            // Cleared so that beaconBatchCheck sends Timer batches again after a previous
            // stopScan.
            mScanStopped = false;

            // Counts and the list restart with each scan, so a beacon's first sighting in this
            // scan gets count 1.
            mHmBleCount.clear();
            synchronized (mArrBeacon) {
                mArrBeacon.clear();
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // An empty filter list matches every advertisement; the UUID filtering is done in
                // bleScanResult.
                ArrayList<ScanFilter> scanFilters = new ArrayList<>();
                ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                mLeScanner.startScan(scanFilters, scanSettings, scanCallback);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mBluetoothAdapter.startLeScan(leScanCallback);
            }

            // Starts periodic batches even on API levels below 18, where no platform scan was
            // started.
            resultTask();

            // A time of 0 means no automatic stop: the scan and the Timer run until stopScan or
            // destory.
            if(time != 0l)
                mHandler.postDelayed(stopRun, time);

        } catch (NullPointerException e) {
            // Re-fetching the scanner lets the next startScan retry with a fresh instance; before
            // Lollipop nothing is reset.
            CSLog.e(TAG, "블루투스 없음");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        } catch (Exception e) {
            CSLog.e(TAG, "스캔 에러");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        }
    }

    /**
     * 스캔 해제
     */
    public void stopScan() {
        try {
            // Set first so that a Timer tick racing with this call is dropped by beaconBatchCheck.
            mScanStopped = true;

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mLeScanner != null)
                    mLeScanner.stopScan(scanCallback);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if(mBluetoothAdapter != null)
                    mBluetoothAdapter.stopLeScan(leScanCallback);
            }

            // Cancelling ends the periodic batches; a cancelled Timer cannot be reused, so
            // resultTask creates a new one on the next start.
            if(mTimerScan != null)
                mTimerScan.cancel();

            // Removes a pending automatic stop so it cannot fire into a later scan; this is
            // harmless when stopScan is called from stopRun itself.
            if(mHandler != null)
                mHandler.removeCallbacks(stopRun);
        }catch (NullPointerException e) {
            // When stopping the platform scan threw, this falls back to only cancelling the Timer
            // and the pending stop.
            removeCallBack();
        }catch (Exception e){
            removeCallBack();
        }
    }

    private void removeCallBack(){
        if (mTimerScan != null)
            mTimerScan.cancel();
        if (mHandler != null)
            mHandler.removeCallbacks(stopRun);
    }

    /**
     * Unlike stopScan, this leaves mScanStopped unchanged and nulls the adapter, so this instance
     * can no longer start scans; getBluetoothAdapter still works because it reads the default
     * adapter afresh.
     */
    public void destory() {
        mHandler.removeCallbacks(stopRun);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mLeScanner != null)
                mLeScanner.stopScan(scanCallback);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if (mBluetoothAdapter != null)
                mBluetoothAdapter.stopLeScan(leScanCallback);
        }

        mBluetoothAdapter = null;
        if (mTimerScan != null)
            mTimerScan.cancel();
        mTimerScan = null;
    }

    /**
     * Set only on Lollipop and later; it stays null on older levels.
     */
    private ScanCallback scanCallback;
    /**==========================================================================================
     * 스캔 SDK 설정 버전 별 분
     ==========================================================================================*/

    // API LEVEL 18 BLE
    private BluetoothAdapter.LeScanCallback leScanCallback;

    /**==========================================================================================
     * 스캔 결과 (예외처리 및 중복 체크 처리)
     ==========================================================================================*/
    // BEACON
    private void bleScanResult(final String ssid, final int rssi, final String mac, final byte[] bytes) {
        // Runs on mHandler's looper, 10 ms later, so list and count updates are queued rather
        // than done inside the callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The beacon is built from the raw advertisement, and its UUID decides whether the
                // reading is kept.
                CSBeacon beacon = new CSBeacon(getContext(), ssid, rssi, mac, bytes);
                if (beacon.getUuid().equals(UUID) || beacon.getUuid().equals(UUID_HIGH1)) {
                    beacon.setScanTime(System.currentTimeMillis());

                    // Example: the first sighting of a MAC gets count 1 and stores 2; the next
                    // sighting gets 2 and stores 3.
                    int bleCount = 1;
                    if(mHmBleCount.get(beacon.getMac()) != null)
                        bleCount = mHmBleCount.get(beacon.getMac());
                    beacon.setCount(bleCount);
                    mHmBleCount.put(beacon.getMac(), bleCount + 1);

                    synchronized (mArrBeacon) {
                    // Replaces the stored reading for this MAC in place, keeping its position in
                    // the list; the loop runs over the whole list, so every entry with this MAC is
                    // replaced.
                    for(int i=0; i<mArrBeacon.size(); i++) {
                        if(mArrBeacon.get(i).getMac().equals(mac)) {
                            mArrBeacon.remove(i);
                            mArrBeacon.add(i, beacon);
                        }
                    }

                    // After a replacement, the same object is in the list, so contains finds it
                    // and nothing is appended; a new MAC is appended at the end.
                    if(!mArrBeacon.contains(beacon))
                        mArrBeacon.add(beacon);
                    }

                    CSLog.i(TAG, "beacon result : " + beacon.getMac() + " , " + beacon.getDistance() + " ,major : " + beacon.getMajor() + " , minor : " + beacon.getMinor());
                    // Every accepted reading reaches the listener right away, independent of the
                    // Timer batches.
                    mBluetoothEventListener.onBleScanResult(beacon);
                }
            }
        }, 10);
    }

    /**==========================================================================================
    Result Task - 결과 발송 쓰레드
     ==========================================================================================*/
    private void resultTask() {

        // Runs on the Timer's background thread, not on mHandler's thread, so listener callbacks
        // from here arrive off that thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (mArrBeacon) {
                // getMinIdx needs at least one element; with an empty list nothing is sent on this
                // tick.
                if(mArrBeacon.size() != 0) {
                    int beaconMinIdx = getMinIdx(mArrBeacon);
                    CSBeacon beacon = mArrBeacon.get(beaconMinIdx);

                    Map<String, String> params = dataBeaconAllToken(mArrBeacon);
                    beaconBatchCheck(beacon, params);
                }
                }
            }
        };

        // Cancels the Timer of an earlier startScan so that repeated starts do not stack periodic
        // tasks.
        if (mTimerScan != null)
            mTimerScan.cancel();
        mTimerScan = new Timer();
        // The first run is immediate, and later runs follow every scanPeriod ms.
        mTimerScan.schedule(timerTask, new Date(), scanPeriod); //반복횟수 미입력
    }
    /**
     * Joins each field in list order, each value followed by '#': beacons (major 10, minor 1, RSSI
     * -60) and (20, 2, -72) give "10#20#", "1#2#" and "-60#-72#". The battery value is always the
     * empty string. Returns null for a null or empty list.
     */
    private Map<String, String> dataBeaconAllToken(ArrayList<CSBeacon> arrBeacon) {
        if(arrBeacon != null &&  arrBeacon.size() != 0) {
            StringBuilder major = new StringBuilder();
            StringBuilder minor = new StringBuilder();
            StringBuilder rssi = new StringBuilder();

            for(int i=0; i<arrBeacon.size(); i++) {
                CSBeacon beacon = arrBeacon.get(i);
                major.append(Integer.toString(beacon.getMajor()));
                minor.append(Integer.toString(beacon.getMinor()));
                rssi.append(Integer.toString(beacon.getRssi()));

                major.append("#");
                minor.append("#");
                rssi.append("#");
            }

            Map<String, String> params = new HashMap<>();
            params.put("tokenBeaconMajor", major.toString());      // Major
            params.put("tokenBeaconMinor", minor.toString());      // Minor
            params.put("tokenBeaconBattery", "");                    //BLE Battery
            params.put("tokenBeaconRssi", rssi.toString());                                 // RSSI

            return params;
        }
        return null;
    }
    /**==========================================================================================
    결과를 액티비티로 송부
     ==========================================================================================*/
    private void beaconBatchCheck(CSBeacon beacon, Map<String, String> params) {
        // Once stopScan has run, Timer ticks already in progress send nothing.
        if(mScanStopped) return;

        if(mBluetoothEventListener != null) {
            CSLog.i(TAG, "scan batch result : " + beacon.getMac() + " , " + beacon.getMinor() + " , " + mArrBeacon.size());
            mBluetoothEventListener.onBleScanBatchResult(beacon, params);
        }
    }
    /**==========================================================================================
     * 스캔 시간 끝
     ==========================================================================================*/
    private Runnable stopRun = new Runnable() {
        @Override
        public void run() {
            // With no listener nothing happens, not even the stop. stopScan runs first and sets
            // mScanStopped, so the final batch goes to the listener directly rather than through
            // beaconBatchCheck.
            if(mBluetoothEventListener != null) {
                stopScan();

                // Sends the same nearest beacon and params as a Timer batch; with no beacons,
                // BEACON_NOT (0) is reported instead.
                if(mArrBeacon.size() > 0) {
                    int beaconMinIdx = getMinIdx(mArrBeacon);
                    CSBeacon beacon = mArrBeacon.get(beaconMinIdx);

                    Map<String, String> params = dataBeaconAllToken(mArrBeacon);
                    mBluetoothEventListener.onBleScanBatchResult(beacon, params);
                } else {
                    mBluetoothEventListener.onBleNotScanResult(ICSBluetoothScanResultAction.BEACON_NOT, "주변에 등록된 비콘이 없습니다.");
                }
            }
        }
    };


    /**
     * ==========================================================================================
     * 가져오는
     */
    public ArrayList getArrBeacon() {
        // Returns the live list, not a copy; it keeps changing on mHandler's thread while a scan
        // runs, and both internal threads lock on it.
        return mArrBeacon;
    }

    /**
     * ==========================================================================================
     * 정보
     ==========================================================================================
     */
    /**
     * 베이컨 Double 변환 결과값 중 가장 작은 IDX를 반환
     */
    private int getMinIdx(ArrayList<CSBeacon> arrBeacon) {

        // Requires a non-empty list, since dbArr[0] is read unconditionally.
        int size = arrBeacon.size();
        Double[] dbArr = new Double[size];

        for(int i=0; i<arrBeacon.size(); i++) {
            dbArr[i] = arrBeacon.get(i).getDistance();
        }

        int index = 0;

        double min = dbArr[0];
        double max = dbArr[0];
        for ( int i=0; i<size; i++ ) {
            if(max < dbArr[i]) max = dbArr[i];
            // The strict comparison keeps the first of equal distances: distances 3.2, 1.5, 1.5
            // give index 1.
            if(min > dbArr[i]) {
                min = dbArr[i];
                index = i;
            }
        }

        return index;
    }
}
