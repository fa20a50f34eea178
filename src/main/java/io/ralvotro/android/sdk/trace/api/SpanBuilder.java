/*
 * Declares span creation from an event name, either alone or with a parent SpanContext.
 */
package io.ralvotro.android.sdk.trace.api;

import io.ralvotro.android.sdk.trace.context.SpanContext;

public abstract interface SpanBuilder {

  public abstract Span startSpan(String event);
  public abstract Span startChildSpan(String event,SpanContext parentContext);
}
