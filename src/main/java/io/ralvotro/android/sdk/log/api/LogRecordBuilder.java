package io.ralvotro.android.sdk.log.api;

import org.json.JSONException;

/**
 * Setters return a builder so calls chain; build() completes the record and may throw
 * JSONException.
 */
public abstract interface LogRecordBuilder {
  public abstract LogRecordBuilder putAttribute(String key, String value);
  public abstract LogRecordBuilder setBody(String body);
  public abstract LogRecordBuilder setSeverityText(String severityText);
  public abstract LogRecordBuilder setSeverityNumber(int severityNumber);
  public abstract void build() throws JSONException;
}
