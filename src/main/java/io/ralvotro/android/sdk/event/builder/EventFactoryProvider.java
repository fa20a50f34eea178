/*
 * Creates a fresh EventBuilderFactory for every name requested. All of them share the one
 * LogFileQueue passed in, so every record lands in the same queue.
 */
package io.ralvotro.android.sdk.event.builder;

import io.ralvotro.android.sdk.log.api.LogRecordBuilderProvider;
import io.ralvotro.android.sdk.log.api.LoggerProvider;
import io.ralvotro.android.sdk.log.storage.LogFileQueue;

public final class EventFactoryProvider implements LoggerProvider {

    private final LogFileQueue collector;

    public EventFactoryProvider(LogFileQueue collector) {
        this.collector = collector;
    }

    @Override
    public LogRecordBuilderProvider getLogRecordBuilderProvider(String name) {
        return new EventBuilderFactory(name, this.collector);
    }
}
