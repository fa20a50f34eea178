/*
 * Broadcast receiver that turns the SDK's result broadcasts into plain callbacks for a subclass. A
 * broadcast carrying a ControlResult is mapped to a result code and a door status, tied back to an
 * issue id through the lock serial, and passed down a chain of onResult overloads. A broadcast
 * without a ControlResult is handled only when it is flagged as auto-close. Subclasses override
 * whichever onResult overload fits, or onAutoCloseResult.
 */
package kr.co.weltalor.sdk.high1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;

import kr.co.fenvalix.doorlock.L;
import kr.co.fenvalix.doorlock.entity.ControlResult;
import kr.co.fenvalix.doorlock.entity.ControlResultCode;

public class ResultReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();

    // A broadcast without an action is logged and dropped.
    if (action == null) {
      L.e(L.V.S, "ResultReceiver - action is null");

      return;
    } else {
      L.v(L.V.S, "ResultReceiver - " + action);
    }

    // Any action other than ACTION_RESULT, compared case-insensitively, is ignored.
    if (action.equalsIgnoreCase(DoorLockSdk.ACTION_RESULT)) {
      ControlResult controlResult = intent.getParcelableExtra("Extra_Result");
      if (controlResult == null) {
        // Without a ControlResult, only auto-close broadcasts go on, with -1 standing in when
        // Extra_Data is absent.
        if (intent.getBooleanExtra("Extra_Auto_Close", false)) {
          onAutoCloseResult(intent.getIntExtra("Extra_Data", -1),
              intent.getStringExtra("Extra_Id"));
        }
      } else {
        int result,
            status;

        // BLE_CONTROL_SUCCESS and BLE_CONTROL_DOOR are the only successes, giving open and close
        // status. All other values are errors.
        switch (controlResult.getResult()) {
          case ControlResultCode.BLE_CONTROL_SUCCESS:
            result = ResultCode.SUCCESS;
            status = ResultCode.STATUS_OPEN;
            break;
          case ControlResultCode.BLE_CONTROL_DOOR:
            result = ResultCode.SUCCESS;
            status = ResultCode.STATUS_CLOSE;
            break;
          case ControlResultCode.BLE_AUTH_EMERGENCY:
          case ControlResultCode.BLE_AUTH_BLOCKING:
          case ControlResultCode.BLE_AUTH_OPENING:
            result = ResultCode.ERROR_PERMISSION;
            status = ResultCode.STATUS_ERROR;
            break;
          case ControlResultCode.BLE_CONNECT_ERROR:
          case ControlResultCode.BLE_DISCOVER_ERROR:
          case ControlResultCode.BLE_NOTIFICATION_ERROR:
          case ControlResultCode.BLE_RECEIVE_ERROR:
            result = ResultCode.ERROR_BLUETOOTH;
            status = ResultCode.STATUS_ERROR;
            break;
          default:
            result = ResultCode.GENERAL_ERROR;
            status = ResultCode.STATUS_ERROR;
        }

        String serial = controlResult.getSerial();

        // A result without a lock serial is only logged and never reaches onResult, since the
        // issue id is looked up by serial.
        if (TextUtils.isEmpty(serial)) {
          L.e(L.V.S, "IssueId is null, " + controlResult.toString());
        } else {
          // The issue id comes from DoorLockManager using both the result's key id and the serial.
          String issueId = DoorLockManager.getReferenceId2(context, controlResult.getKeyId(), serial);

          Bundle bundle = new Bundle();
          // The full ControlResult travels in the bundle for subclasses that override the
          // six-argument overload.
          bundle.putParcelable("ControlResult", controlResult);

          onResult(result, status, controlResult.getBattery(), issueId,
              controlResult.getSerial(), bundle);
        }
      }
    }
  }

  /**
   * No-op hook for auto-close broadcasts.
   */
  protected void onAutoCloseResult(int result, String id) {
    // override this.
  }

  /**
   * Calls the three-argument hook and then logs, so an override of this overload skips both unless
   * it calls super.
   */
  protected void onResult(int result, int status, int battery, String issueId) {
    onResult(result, battery, issueId);

    L.d(L.V.S,
        String.format(Locale.US, "ResultReceiver : result = %d, status = %d, battery = %d," +
            " issueId = %s", result, status, battery, issueId));
  }

  /**
   * Entry point from onReceive. Each overload drops one argument and calls the next: six, then
   * five, then four, then three.
   */
  protected void onResult(int result, int status, int battery, String issueId, String serial,
                          Bundle bundle) {
    onResult(result, status, battery, issueId, serial);
  }

  protected void onResult(int result, int status, int battery, String issueId, String serial) {
    onResult(result, status, battery, issueId);
  }

  /**
   * No-op final hook. It gets result, battery and issue id, but not status or serial.
   */
  protected void onResult(int result, int battery, String issueId) {
    // override this.
  }
}
