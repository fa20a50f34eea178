/*
 * Interface that supplies a log record builder provider for each instrumentation name.
 */
package io.ralvotro.android.sdk.log.api;

public abstract interface LoggerProvider {
  public abstract LogRecordBuilderProvider getLogRecordBuilderProvider(String instrumentationName);

}
