/*
 * Integer codes shared by DoorLockCore returns, IssueCallback and ResultReceiver. 0 is success,
 * and 1 and 2 mean already or not requested. 3 to 14 are specific failures, 20, 21 and 29 are door
 * states reported with control results, 90 to 94 are progress values, and 99 is the catch-all
 * error.
 */
package kr.co.weltalor.sdk.high1;

public class ResultCode {
  public static final int ALREADY_REQUESTED = 1;
  public static final int ERROR_AUTO_CLOSE_VALUE = 9;
  public static final int ERROR_BLUETOOTH = 4;
  public static final int ERROR_CARD_TOKEN = 11;
  public static final int ERROR_DOOR_LOCK = 3;
  public static final int ERROR_EXIST_DOOR_LOCK = 8;
  public static final int ERROR_EXIST_ISSUE = 7;
  public static final int ERROR_INVALID_RSSI = 13;
  public static final int ERROR_ISSUE = 6;
  public static final int ERROR_NOT_SUPPORT = 14;
  public static final int ERROR_PERMISSION = 12;
  public static final int ERROR_SERVER = 5;
  public static final int ERROR_SERVICE_RUNNING = 10;
  public static final int GENERAL_ERROR = 99;
  public static final int NOT_REQUESTED = 2;
  public static final int PROGRESS = 90;
  public static final int PROGRESS_CONNECT = 92;
  public static final int PROGRESS_DISCONNECT = 93;
  public static final int PROGRESS_DOWNLOAD = 94;
  public static final int PROGRESS_SCAN = 91;
  public static final int STATUS_CLOSE = 21;
  public static final int STATUS_ERROR = 29;
  public static final int STATUS_OPEN = 20;
  public static final int SUCCESS = 0;
}
