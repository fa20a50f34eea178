/*
 * Contract for a chainable span whose setters return a Span, with a shared no-op instance in NOOP
 * and a StatusCode enum carrying the integer codes 0 to 2.
 */
package io.ralvotro.android.sdk.trace.api;

import io.ralvotro.android.sdk.trace.context.SpanContext;

import org.json.JSONException;

public abstract interface Span {
  public static final Span NOOP = new NoopSpan();
  public abstract Span setIntAttribute(int attributes);
  public abstract Span setStatus(StatusCode statusCode);
  public abstract Span setAttribute(String key, String value);
  public abstract SpanContext getContext();

  public abstract void end() throws JSONException;


  public static enum StatusCode
  {
    UNSET(0),  OK(1), ERROR(2);
    private final int code;
    private StatusCode(int value) {
      this.code = value;
    }

    /**
     * Scans all values in order, and an unmatched code falls back to UNSET. For example,
     * fromCode(2) gives ERROR, while fromCode(7) gives UNSET.
     */
    public static StatusCode fromCode(int code) {
      StatusCode[] codes = all();
      int count = codes.length;
      for(int index = 0; index < count; ++index) {
        StatusCode statusCode = codes[index];
        if (statusCode.code == code) {
          return statusCode;
        }
      }
      return UNSET;
    }

    public static StatusCode[] all() {
      return values().clone();
    }

    public final int getCode() {
      return this.code;
    }
  }
}
