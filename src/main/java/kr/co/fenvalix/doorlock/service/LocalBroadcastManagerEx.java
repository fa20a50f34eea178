package kr.co.fenvalix.doorlock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-process broadcasts of the SDK, handed to androidx's LocalBroadcastManager.
 */
public final class LocalBroadcastManagerEx {
    private final LocalBroadcastManager mManager;

    private LocalBroadcastManagerEx(Context context) {
        mManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * LocalBroadcastManager keeps one manager a process, so every wrapper reaches the same one.
     */
    public static LocalBroadcastManagerEx getInstance(Context context) {
        return new LocalBroadcastManagerEx(context);
    }

    public boolean sendBroadcast(Intent intent) {
        return mManager.sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }
}
