/*
 * Wraps one Notification as an SdkCallback that returns it whatever context is given.
 * DoorLockCore.start installs it.
 */
package kr.co.weltalor.sdk.high1;

import android.app.Notification;
import android.content.Context;

final class FixedSdkCallback implements SdkCallback {
  final Notification notification;

  FixedSdkCallback(Notification notification) {
    this.notification = notification;
  }

  @Override
  public final Notification getNotification(Context context) {
    return notification;
  }
}
