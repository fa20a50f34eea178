package io.ralvotro.android.sdk.systeminfo;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * The NetworkChangeHandler class handles changes in network connectivity
 * and updates the network status held by SystemInfoManager accordingly.
 */
final class NetworkChangeHandler extends ConnectivityManager.NetworkCallback {

    // ConnectivityManager instance for monitoring network changes
    private ConnectivityManager connectivityManager;

    /**
     * Constructor for the NetworkChangeHandler class.
     *
     * @param connectivityManager The ConnectivityManager instance for monitoring network changes.
     *                            It provides access to information about the network connections and allows registration
     *                            for callbacks when network changes occur.
     */
    NetworkChangeHandler(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Callback method invoked when a network connection becomes available.
     *
     * @param network The available network.
     */
    @Override
    public final void onAvailable(Network network) {
        // Update the network status when a network becomes available
        SystemInfoManager.networkStatus = SystemInfoManager.buildNetworkStatus(network, connectivityManager);
    }

    /**
     * Callback method invoked when a network connection is lost.
     *
     * @param network The lost network.
     */
    @Override
    public final void onLost(Network network) {
        // Update the network status when a network is lost
        SystemInfoManager.networkStatus = SystemInfoManager.buildNetworkStatus(network, connectivityManager);
    }
}
