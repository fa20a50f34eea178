/*
 * Wraps a SpanContext and, through CurrentSpan, keeps one Trace per thread in a ThreadLocal.
 */
package io.ralvotro.android.sdk.trace.context;

public final class Trace {
  private final SpanContext span;

  private Trace(SpanContext span) {
    this.span = span;
  }

  public static Trace of(SpanContext span) {
    return new Trace(span);
  }

  public final SpanContext getSpan() {
    return span;
  }

  public static final class CurrentSpan {
    private static final ThreadLocal<Trace> HOLDER = new ThreadLocal();

    /**
     * Returns null on a thread where setCurrent was never called or was last given null.
     */
    public static Trace current() {
      return HOLDER.get();
    }

    public static void setCurrent(Trace trace) {
      HOLDER.set(trace);
    }
  }
}
