/*
 * Span that ignores every call: its setters return the same instance unchanged, end does nothing,
 * and getContext always returns one fixed unsampled context whose ids are "0".
 */
package io.ralvotro.android.sdk.trace.api;

import io.ralvotro.android.sdk.trace.context.SpanContext;

final class NoopSpan implements Span {
  private final SpanContext invalidContext = new SpanContext("0", "0", false);


  public final Span setIntAttribute(int attributes) {
    return this;
  }

  public final Span setStatus(Span.StatusCode statusCode) {
    return this;
  }

  public final Span setAttribute(String key, String value) {
    return this;
  }

  public final SpanContext getContext() {
    return this.invalidContext;
  }

  public final void end() {
  }
}
