package io.ralvotro.android.sdk.network;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Writes availability straight into NetworkMonitor.connected. The most recent onAvailable or
 * onLost decides the value.
 */
final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        NetworkMonitor.connected = true;
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        NetworkMonitor.connected = false;
    }
}
