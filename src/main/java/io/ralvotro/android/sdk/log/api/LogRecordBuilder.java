package io.ralvotro.android.sdk.log.api;

import org.json.JSONException;

/**
 * Setters return a builder so calls chain; emit() completes the record and may throw
 * JSONException.
 */
public abstract interface LogRecordBuilder {
  public abstract LogRecordBuilder setAttribute(String key, String value);
  public abstract LogRecordBuilder setBody(String body);
  public abstract LogRecordBuilder setSeverityText(String severityText);
  public abstract LogRecordBuilder setSeverityNumber(int severityNumber);
  public abstract void emit() throws JSONException;
}
