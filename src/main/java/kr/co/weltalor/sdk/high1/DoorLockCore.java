/*
 * Backs the public SDK facade. It initializes the API, key store, DoorLockManager and background
 * service, then answers start, stop, reset, issue, cancel and lookup calls, mostly by delegating
 * to DoorLockManager's persisted state. Issuing runs as an AsyncTask that posts a RequestIssue,
 * stores the returned Issue and reports through IssueCallback. The started flag gates the calls:
 * reset and stop need it set, issue needs it clear, and start needs at least one stored issue.
 */
package kr.co.weltalor.sdk.high1;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import kr.co.fenvalix.api.DoorLockApi;
import kr.co.fenvalix.api.KeyStoreHelper;
import kr.co.fenvalix.doorlock.L;
import kr.co.fenvalix.doorlock.service.ServiceManager;

final class DoorLockCore {
  private final Context context;
  /**
   * Device instance id, read once and sent with every issue request.
   */
  private final String instanceId;

  DoorLockCore(Context context, SdkCallback sdkCallback) {
    this.context = context;

    instanceId = DoorLockManager.getInstanceId(context);

    // KeyStoreHelper must be initialized here, before any issue, because RequestIssue reads the
    // public key from it.
    DoorLockApi.initialize();
    KeyStoreHelper.initialize();

    DoorLockManager.init(context, sdkCallback);
    ServiceManager.start(context);

    L.d(L.V.S, "DoorLockSdk : " + getVersion() + ", release, https://key.example");
  }

  /**
   * Works only while the service is started. It clears known devices and restarts the service, and
   * otherwise returns NOT_REQUESTED without side effects.
   */
  final int reset() {
    if (DoorLockManager.isStarted(context)) {
      DoorLockManager.clearDevices(context);
      ServiceManager.restart(context);

      return ResultCode.SUCCESS;
    } else {
      return ResultCode.NOT_REQUESTED;
    }
  }

  /**
   * Clears the callback and interests and the started flag before stopping the service, so nothing
   * keeps the old notification once stopped.
   */
  final int stop() {
    if (DoorLockManager.isStarted(context)) {
      DoorLockManager.setSdkCallback(null);
      DoorLockManager.saveInterests(context, null);
      DoorLockManager.setStart(context, false);

      ServiceManager.stop();

      return ResultCode.SUCCESS;
    } else {
      return ResultCode.NOT_REQUESTED;
    }
  }

  final int setRssi(int rssi) {
    return DoorLockManager.saveRssi(context, rssi);
  }

  final ArrayList<String> issued() {
    return DoorLockManager.getReferenceIds2(context);
  }

  final int start(Notification notification, List<String> interests) {
    // Starting requires at least one stored issue, and otherwise returns ERROR_ISSUE. Interests
    // may be null, as both the PendingIntent and the plain Notification paths pass.
    if (DoorLockManager.getReferenceIds2(context).size() > 0) {
      L.d(L.V.S, "DoorLockSdk : " + getVersion() + ", release, https://key.example");
      // Replaces any SdkCallback given at construction with one that always returns this
      // notification.
      DoorLockManager.setSdkCallback(new FixedSdkCallback(notification));
      DoorLockManager.saveInterests(context, interests);
      DoorLockManager.setStart(context, true);

      ServiceManager.start(context);

      return ResultCode.SUCCESS;
    } else {
      return ResultCode.ERROR_ISSUE;
    }
  }

  /**
   * Returns null when no stored issue matches the id.
   */
  final MobileKey checkMobileKey(String issueId) {
    Issue issue = DoorLockManager.getIssue2(context, issueId);

    return issue != null ? new MobileKey(issue.getReferenceId(), issue.getCheckIn(), issue.getCheckOut()) : null;
  }

  /**
   * Refused with ERROR_SERVICE_RUNNING while started. SUCCESS only means the request task was
   * launched, and the real outcome arrives later through the callback.
   */
  final int issue(String exchangeKey, String requestId, String bookingId, IssueCallback issueCallback) {
    if (DoorLockManager.isStarted(context)) {
      return ResultCode.ERROR_SERVICE_RUNNING;
    }

    new IssueTask(exchangeKey, requestId, bookingId, issueCallback).execute();

    return ResultCode.SUCCESS;
  }

  final int cancel(String issueId) {
    return DoorLockManager.removeIssue(context, issueId);
  }

  /**
   * Builds a minimal notification with a lock icon and the given content intent, then starts with
   * no interests.
   */
  final int start(PendingIntent pendingIntent) {
    NotificationCompat.Builder builder;

    // From Android O a notification must name a channel, so a low-importance "Service" channel
    // without badge, vibration or lights is created first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

      final String id = "Service";
      final String name = "Service";
      final int importance = NotificationManager.IMPORTANCE_LOW;

      NotificationChannel channel = new NotificationChannel(id, name, importance);
      channel.setShowBadge(false);
      channel.enableVibration(false);
      channel.enableLights(false);

      manager.createNotificationChannel(channel);

      builder = new NotificationCompat.Builder(context, id)
          .setSmallIcon(android.R.drawable.ic_lock_idle_lock)
          .setContentIntent(pendingIntent);
    } else {
      builder = new NotificationCompat.Builder(context)
          .setSmallIcon(android.R.drawable.ic_lock_idle_lock)
          .setContentIntent(pendingIntent);
    }

    return start(builder.build(), null);
  }

  final static String getVersion() {
    // Yields "1.2.1(1211853_b45cd65_0931434_3906b14d)". The pattern joins the last two strings
    // with an underscore inside the parentheses.
    return String.format("%s(%s_%s)", "1.2.1", "1211853_b45cd65", "0931434_3906b14d");
  }

  /**
   * doInBackground sends the request off the main thread, and onPostExecute handles the reply on
   * the main thread where the callback runs.
   */
  private final class IssueTask extends AsyncTask<Void, Void, HttpResult> {
    private final String exchangeKey;
    private final String requestId;
    private final String bookingId;
    private final IssueCallback callback;

    IssueTask(String exchangeKey, String requestId, String bookingId, IssueCallback issueCallback) {
      this.exchangeKey = exchangeKey;
      this.requestId = requestId;
      this.bookingId = bookingId;
      this.callback = issueCallback;
    }

    @Override
    protected final HttpResult doInBackground(Void... args) {
      return new IssueRequester(context).issue2(new RequestIssue(instanceId, exchangeKey, requestId, bookingId));
    }

    @Override
    protected final void onPostExecute(HttpResult result) {
      super.onPostExecute(result);

      // Status 200 parses the body as an Issue, and 422 becomes ERROR_EXIST_ISSUE. Any other
      // status, such as the 408 default of an HttpResult built without one, becomes ERROR_SERVER.
      switch (result.getStatusCode()) {
        case HttpURLConnection.HTTP_OK:
          Issue issue = IssueRequester.getGson().fromJson(result.getBody(), Issue.class);
          // Stored before the callback fires, so issued() and checkMobileKey already see the new
          // issue inside onResult.
          DoorLockManager.addIssue(context, issue);

          callback.onResult(ResultCode.SUCCESS, issue.getReferenceId());

          break;
        case 422:
          callback.onResult(ResultCode.ERROR_EXIST_ISSUE, null);
          break;
        default:
          callback.onResult(ResultCode.ERROR_SERVER, null);
          break;
      }
    }
  }
}
