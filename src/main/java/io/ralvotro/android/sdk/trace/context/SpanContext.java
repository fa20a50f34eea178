/*
 * Immutable trace id, span id and sampled flag, with factories for a fresh root context and for a
 * new context that keeps an existing trace.
 */
package io.ralvotro.android.sdk.trace.context;

import java.util.Random;
import java.util.UUID;

public final class SpanContext {
  private static final Random random = new Random();
  private final String traceId;
  private final String spanId;
  private final boolean sampled;

  public SpanContext(String traceId, String spanId, boolean sampled) {
    this.traceId = traceId;
    this.spanId = spanId;
    this.sampled = sampled;
  }

  public static SpanContext withNewSpanId(SpanContext parentSpan) {
    // The new span id is a random 64-bit value written as 16 zero-padded hex digits, while the
    // trace id and sampled flag are copied from the argument.
    String newSpanId = String.format("%016x", random.nextLong());
    return new SpanContext(parentSpan.traceId, newSpanId, parentSpan.sampled);
  }

  public static SpanContext createRoot() {
    // The trace id is a random UUID's 32 hex digits with the dashes removed, and every root
    // context is sampled.
    String traceId = UUID.randomUUID().toString().replace("-", "");
    String spanId = String.format("%016x", random.nextLong());
    return new SpanContext(traceId, spanId, true);
  }

  public final String getTraceId() {
    return traceId;
  }

  public final String getSpanId() {
    return spanId;
  }

  public final boolean isSampled() {
    return sampled;
  }

  public final String toString() {
    return "SpanContext{traceId='" + traceId + "', spanId='" + spanId + "', sampled=" + sampled + '}';
  }
}
