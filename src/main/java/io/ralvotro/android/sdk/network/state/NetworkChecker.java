package io.ralvotro.android.sdk.network.state;

import android.content.Context;

import io.ralvotro.android.sdk.systeminfo.SystemInfoManager;

/**
 * Answers whether the context's active network reaches the internet, with the same check that
 * system info sampling uses.
 */
public final class NetworkChecker {
    private final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public final boolean isConnected() {
        return SystemInfoManager.isNetworkConnected(context);
    }
}
