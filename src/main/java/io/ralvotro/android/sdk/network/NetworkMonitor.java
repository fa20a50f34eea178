/*
 * Tracks whether the device has a usable connection in the shared static connected flag, which
 * ConnectivityCallback updates as networks come and go. register installs the listener that suits
 * the OS level and, on API 23 and above, seeds the flag with a direct check. refreshConnected
 * forces a fresh check on demand and returns the result.
 */
package io.ralvotro.android.sdk.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import io.ralvotro.android.sdk.network.state.NetworkChecker;

public final class NetworkMonitor {
    static boolean connected;
    private static ConnectivityReceiver receiver;

    public static void register(Context context) {
        // Below API 23 a broadcast receiver is registered and the method returns at once, so the
        // direct check is skipped and connected keeps its prior value.
        if (Build.VERSION.SDK_INT < 23) {
            receiver = new ConnectivityReceiver();
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(receiver, intentFilter);
            return;
        } else if (Build.VERSION.SDK_INT >= 23) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityCallback connectivityCallback = new ConnectivityCallback();
            // Only networks with the internet capability are reported to the callback.
            NetworkRequest networkRequest = (new NetworkRequest.Builder()).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
            connectivityManager.registerNetworkCallback(networkRequest, connectivityCallback);
        }

        // The result is stored in connected and kept until a callback fires or
        // refreshConnected runs.
        connected = checkConnection(context);
    }

    public static boolean refreshConnected(Context context) {
        connected = checkConnection(context);
        return connected;
    }

    private static boolean checkConnection(Context context) {
        return new NetworkChecker(context).isConnected();
    }
}
