/*
 * Immutable holder for one log entry: trace and span ids, body, two timestamps, severity,
 * attributes, tags, a span StatusCode and a source string. Every field is set once in the
 * constructor and afterwards only read through getters.
 */
package io.ralvotro.android.sdk.log.model;

import io.ralvotro.android.sdk.trace.api.Span.StatusCode;

import java.util.List;
import java.util.Map;

public final class LogRecord {
 private final String traceId;
  private final String spanId;
  private final boolean sampled;
  private final String body;
  private final long timeUnixNano;
  private final long observedTimeUnixNano;
  private final String severityText;
  private final int severityNumber;
  private final Map<String, Object> attributes;
  private final List<String> tags;
  private final StatusCode status;
  private final String source;

  /**
   * Keeps the attributes map and the tags list by reference without copying, so later changes the
   * caller makes to them show through the getters. Null arguments are stored as null.
   */
  public LogRecord(String traceId, String spanId, boolean sampled, String body, long timeUnixNano, long observedTimeUnixNano, String severityText, int severityNumber, Map<String, Object> attributes, List<String> tags, StatusCode status, String source) {
    this.traceId = traceId;
    this.spanId = spanId;
    this.sampled = sampled;
    this.body = body;
    this.timeUnixNano = timeUnixNano;
    this.observedTimeUnixNano = observedTimeUnixNano;
    this.severityText = severityText;
    this.severityNumber = severityNumber;
    this.attributes = attributes;
    this.tags = tags;
    this.status = status;
    this.source = source;
  }

  public final String getTraceId() {
    return traceId;
  }

  public final String getSpanId() {
    return spanId;
  }

  public final String getBody() {
    return body;
  }

  public final long getTimeUnixNano() {
    return timeUnixNano;
  }

  public final long getObservedTimeUnixNano() {
    return observedTimeUnixNano;
  }

  public final String getSeverityText() {
    return severityText;
  }

  public final int getSeverityNumber() {
    return severityNumber;
  }

  public final Map<String, Object> getAttributes() {
    return attributes;
  }

  public final List<String> getTags() {
    return tags;
  }

  /**
   * Returns the stored status as given, which is null if the constructor received null.
   */
  public final StatusCode getStatus() {
    return status;
  }

  public final String getSource() {
    return source;
  }

}
