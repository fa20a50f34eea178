/*
 * Describes one door lock in two ways. The Gson fields carry ids, check-in and check-out text,
 * code, sequence, serials and firmware data. The constructors take a snapshot from a lock's
 * ActionResult or ControlResult. Both constructors copy firmware version, type, battery, RTC
 * status and RTC time, but only the ActionResult one also copies the lock serial. Fields a
 * constructor does not set stay null or zero.
 */
package kr.co.weltalor.sdk.high1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import kr.co.fenvalix.doorlock.entity.ActionResult;
import kr.co.fenvalix.doorlock.entity.ControlResult;

final class DoorLock {
  @SerializedName("id")
  @Expose
  private String Id;
  /**
   * Check-in and check-out are kept as raw strings here, whereas Issue parses the same JSON keys
   * into Date.
   */
  @SerializedName("checkin_at")
  @Expose
  private String CheckIn;
  @SerializedName("checkout_at")
  @Expose
  private String CheckOut;
  @SerializedName("install_ref_id")
  @Expose
  private String InstallId;
  @SerializedName("issue_ref_id")
  @Expose
  private String IssueId;
  @SerializedName("cb_code")
  @Expose
  private String Code;
  @SerializedName("dl_seq_num")
  @Expose
  private String Sequence;
  @SerializedName("cb_serial")
  @Expose
  private String Serial;
  @SerializedName("dl_serial")
  @Expose
  private String DoorLock;
  @SerializedName("fw_version")
  @Expose
  private String FirmwareVersion;
  @SerializedName("fw_type")
  @Expose
  private int FirmwareType;
  @SerializedName("fw_rtcf")
  @Expose
  private String Rtc;
  @SerializedName("fw_battery")
  @Expose
  private int Battery;
  @SerializedName("fw_time")
  @Expose
  private Date Time;

  /**
   * Fills the lock serial and the firmware snapshot. Id, issue, install, code, sequence and
   * card-side serial stay null.
   */
  public DoorLock(ActionResult actionResult) {
    DoorLock = actionResult.getSerial();
    FirmwareVersion = actionResult.getVersion();
    FirmwareType = actionResult.getDoorLockType();
    Battery = actionResult.getBattery();
    Rtc = actionResult.getRtcStatus();
    Time = actionResult.getRtcDate();
  }

  /**
   * Leaves DoorLock null because no serial is read from the ControlResult, so getDoorLock returns
   * null for objects built here.
   */
  public DoorLock(ControlResult controlResult) {
    FirmwareVersion = controlResult.getVersion();
    FirmwareType = controlResult.getType();
    Battery = controlResult.getBattery();
    Rtc = controlResult.getRtcStatus();
    Time = controlResult.getRtcTime();
  }

  public int getBattery() {
    return Battery;
  }

  public String getCheckIn() {
    return CheckIn;
  }

  public String getCheckOut() {
    return CheckOut;
  }

  String getCode() {
    return Code;
  }

  String getDoorLock() {
    return DoorLock;
  }

  public String getFirmwareVersion() {
    return FirmwareVersion;
  }

  public int getFirmwareType() {
    return FirmwareType;
  }

  String getId() {
    return Id;
  }

  String getInstallId() {
    return InstallId;
  }

  public String getIssueId() {
    return IssueId;
  }

  String getSequence() {
    return Sequence;
  }

  String getSerial() {
    return Serial;
  }
}
