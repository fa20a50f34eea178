/*
 * Declares a callback pairing a beacon with an INSIDE (200) or OUTSIDE (100) code.
 */
package com.welnedex.highonepoint.ble;

public interface ICSBleRangeResult {

    int INSIDE = 200;
    int OUTSIDE = 100;
    //기기 범위 체크
    void onRangeResult(int inWHere,CSBeacon beacon);

}
