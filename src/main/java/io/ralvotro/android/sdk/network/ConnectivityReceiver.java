package io.ralvotro.android.sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Below API 23: on each CONNECTIVITY_CHANGE broadcast the connected flag is read again, as
 * ConnectivityCallback does on later APIs.
 */
final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        NetworkMonitor.refreshConnected(context);
    }
}
