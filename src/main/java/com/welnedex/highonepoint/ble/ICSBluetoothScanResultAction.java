package com.welnedex.highonepoint.ble;

import java.util.Map;

public interface ICSBluetoothScanResultAction {

    /**
     * 0 means no beacon was found by scan end. 1–4 equal the ScanCallback failure codes, so they
     * pass straight through.
     */
    int BEACON_NOT = 0;
    int SCAN_FAILED_ALREADY_STARTED = 1;
    int SCAN_FAILED_APPLICATION_REGISTRATION_FAILED = 2;
    int SCAN_FAILED_INTERNAL_ERROR = 3;
    int SCAN_FAILED_FEATURE_UNSUPPORTED = 4;
    /**
     * Beacon 스캔 결과 넘김
     */
    void onBleScanResult(CSBeacon beacon);
    /**
     * 지정된 스캔 결과값 반환
     */
    void onBleScanBatchResult(CSBeacon beacon, Map<String, String> params);

    /**
     * 스캔 실패 메세지 반환
     */
    void onBleNotScanResult(int code, String message);
}
