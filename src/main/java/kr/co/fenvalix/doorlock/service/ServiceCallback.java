package kr.co.fenvalix.doorlock.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;

import kr.co.fenvalix.doorlock.entity.ControlResult;

/**
 * The app's side of ServiceManager: lifecycle, the service notification and the results.
 */
public interface ServiceCallback {
    void onStart(Context context);

    void onStop();

    Notification getNotification(Context context);

    void onRealTimeStatus(Context context, ControlResult result);

    void onBluetoothStateChanged(Context context, boolean enabled);

    void onState(Context context, int state);

    /**
     * True when the pending result may be finished at once.
     */
    boolean onResult(Context context, ControlResult result, BroadcastReceiver.PendingResult pendingResult);

    void onAutoCloseResult(Context context, String doorLock, int result);
}
