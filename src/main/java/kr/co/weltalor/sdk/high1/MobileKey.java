/*
 * Holds the reference id and the check-in and check-out dates copied from a stored Issue.
 * DoorLockCore.checkMobileKey returns it, and getId gives the reference id.
 */
package kr.co.weltalor.sdk.high1;

import java.util.Date;

public class MobileKey {
  private final Date CheckIn;
  private final Date CheckOut;

  private final String ReferenceId;

  public MobileKey(String referenceId, Date checkIn, Date checkOut) {
    ReferenceId = referenceId;
    CheckIn = checkIn;
    CheckOut = checkOut;
  }

  public Date getCheckIn() {
    return CheckIn;
  }

  public Date getCheckOut() {
    return CheckOut;
  }

  public String getId() {
    return ReferenceId;
  }
}
