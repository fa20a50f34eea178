package kr.co.fenvalix.doorlock.service;

/**
 * States a DeviceService reports. CookieService switches on the ordinals: CONNECT (1) stops the
 * scan, DISCONNECTED (4) cleans up, OPEN_FAILURE (6) and OPEN_SUCCESS (7) scan again.
 */
public enum ConnectionState {
    AUTO_CONNECT, CONNECT, CONNECTED, DISCOVERED, DISCONNECTED, RSSI, OPEN_FAILURE, OPEN_SUCCESS,
    BONDING, BONDED, REAL_TIME_STATUS
}
