/*
 * Holds one network reading as three flags fixed by the constructor and returned unchanged by the
 * getters.
 */
package io.ralvotro.android.sdk.systeminfo;

/**
 * One network reading; the label tells which API path produced it.
 */
public final class NetworkInfo2 {
    private final boolean wifi;
    private final boolean cellular;
    private final boolean networkAvailable;

    /**
     * Each flag is stored as given and no combination is checked, so a reading may be available
     * with neither wifi nor cellular set.
     */
    public NetworkInfo2(String label, boolean wifi, boolean cellular, boolean networkAvailable) {
        this.wifi = wifi;
        this.cellular = cellular;
        this.networkAvailable = networkAvailable;
    }

    public final boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public final boolean isCellular() {
        return cellular;
    }

    public final boolean isWifi() {
        return wifi;
    }
}
