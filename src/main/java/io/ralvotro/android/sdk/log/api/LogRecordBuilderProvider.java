package io.ralvotro.android.sdk.log.api;

/**
 * Obtained from LoggerProvider for an instrumentation name, and supplies the record builders.
 */
public abstract interface LogRecordBuilderProvider {
  /**
   * Returns a new {@link LogRecordBuilder}.
   *
   * @return a {@code LogRecordBuilder}.
   */
  public abstract LogRecordBuilder newRecordBuilder();
}
