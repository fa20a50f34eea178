/*
 * Interface whose single method supplies the SpanBuilder used to create spans.
 */
package io.ralvotro.android.sdk.trace.api;

public abstract interface TracerProvider {
  public abstract SpanBuilder getSpanBuilder();
}
