/*
 * Holds one mobile key entry that Gson parses from an issue response: door lock id and serial,
 * lock type, code and auto-close time. Issue keeps a list of these, matches door locks by serial,
 * and can overwrite the auto-close time of every entry.
 */
package kr.co.weltalor.sdk.high1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Code {
  @SerializedName("dl_id")
  @Expose
  private String Id;
  @SerializedName("dl_serial")
  @Expose
  private String DoorLock;
  @SerializedName("doorlock_type")
  @Expose
  private int Type;
  @SerializedName("cb_code")
  @Expose
  private String Code;
  @SerializedName("auto_close_time")
  @Expose
  private int AutoCloseTime = -1;

  String getCode() {
    return Code;
  }

  String getDoorLock() {
    return DoorLock;
  }

  String getId() {
    return Id;
  }

  int getAutoCloseTime() {
    return AutoCloseTime;
  }

  /**
   * True only when the parsed doorlock_type is 6.
   */
  boolean isElevator() {
    return Type == 6;
  }

  void setAutoCloseTime(int autoCloseTime) {
    AutoCloseTime = autoCloseTime;
  }

  @Override
  public String toString() {
    return "Code " +
        "{" +
        "id = " + Id +
        ", DoorLock = " + DoorLock +
        ", Type = " + Type +
        ", Code = " + Code +
        ", AutoCloseTime = " + AutoCloseTime +
        "}";
  }
}
