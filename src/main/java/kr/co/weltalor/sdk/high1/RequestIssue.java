/*
 * Gson body of a mobile key issue request. It carries fixed os and extra_version values, the
 * device instance id, exchange key, request and booking ids, and this device's public key.
 */
package kr.co.weltalor.sdk.high1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kr.co.fenvalix.api.KeyStoreHelper;

final class RequestIssue {
  @SerializedName("os") @Expose private final String Os = "android";
  @SerializedName("extra_version") @Expose private final int Version = 4;
  @SerializedName("device") @Expose private String InstanceId;
  @SerializedName("exchangekey") @Expose private String ExchangeKey;
  @SerializedName("rms_request_id") @Expose private String RequestId;
  @SerializedName("rms_booking_id") @Expose private String BookingId;
  @SerializedName("publickey") @Expose private final String PublicKey;

  /**
   * Both constructors pass through here, so every request reads its public key from
   * KeyStoreHelper, which DoorLockCore initializes beforehand.
   */
  private RequestIssue() {
    PublicKey = KeyStoreHelper.getInstance().getPublicKey();
  }

  public RequestIssue(String instanceId, String exchangeKey, String requestId, String bookingId) {
    this();

    InstanceId = instanceId;
    ExchangeKey = exchangeKey;
    RequestId = requestId;
    BookingId = bookingId;
  }
}
