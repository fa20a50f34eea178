/*
 * One issued mobile key set: a reference id, check-in and check-out dates, and the Code entries
 * for each door lock it opens. Codes looks issues up by reference id and uses hasDoorLock to map a
 * lock serial back to its issue.
 */
package kr.co.weltalor.sdk.high1;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Issue {
  @SerializedName("issue_ref_id")
  @Expose
  private String ReferenceId;
  @SerializedName("checkin_at")
  @Expose
  private Date CheckIn;
  @SerializedName("checkout_at")
  @Expose
  private Date CheckOut;
  @SerializedName("mobilekeys")
  @Expose
  private ArrayList<Code> Codes;

  Date getCheckIn() {
    return CheckIn;
  }

  Date getCheckOut() {
    return CheckOut;
  }

  ArrayList<Code> getCodes() {
    return Codes;
  }

  String getReferenceId() {
    return ReferenceId;
  }

  /**
   * Compares serials case-insensitively and returns true at the first Code whose lock serial
   * matches.
   */
  boolean hasDoorLock(String serial) {
    for (Code code : Codes) {
      if (code.getDoorLock().equalsIgnoreCase(serial)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Overwrites the auto-close time on every Code of this issue with the same value.
   */
  void setAutoCloseTime(int autoCloseTime) {
    for (Code code : Codes) {
      code.setAutoCloseTime(autoCloseTime);
    }
  }

  @Override
  public String toString() {
    // Null dates print as "null", because toIsoDate returns null for them.
    return "Issue " +
        "{" +
        "id = " + ReferenceId +
        ", CheckIn = " + DateSerializer.toIsoDate(CheckIn) +
        ", CheckOut = " + DateSerializer.toIsoDate(CheckOut) +
        ", Code = " + TextUtils.join(", ", Codes) +
        "}";
  }
}
