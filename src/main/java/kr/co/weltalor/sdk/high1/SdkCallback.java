/*
 * Supplies the Notification for the SDK service to show. FixedSdkCallback returns a fixed one.
 */
package kr.co.weltalor.sdk.high1;

import android.app.Notification;
import android.content.Context;

public interface SdkCallback {
  Notification getNotification(Context context);
}
