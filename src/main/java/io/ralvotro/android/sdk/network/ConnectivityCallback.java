package io.ralvotro.android.sdk.network;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.HashSet;
import java.util.Set;

/**
 * Writes availability straight into NetworkMonitor.connected. The value stays true while any
 * network reported by onAvailable has not yet been lost.
 */
final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    private final Set<Network> networks = new HashSet<>();

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        synchronized (networks) {
            networks.add(network);
            NetworkMonitor.connected = true;
        }
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        synchronized (networks) {
            networks.remove(network);
            NetworkMonitor.connected = !networks.isEmpty();
        }
    }
}
