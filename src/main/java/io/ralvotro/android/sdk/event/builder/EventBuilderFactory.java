/*
 * Hands out a new EventBuilder on each request. Each builder is bound to the span that is current
 * when newRecordBuilder is called and to the queue given here.
 */
package io.ralvotro.android.sdk.event.builder;

import io.ralvotro.android.sdk.log.api.LogRecordBuilder;
import io.ralvotro.android.sdk.log.api.LogRecordBuilderProvider;
import io.ralvotro.android.sdk.log.storage.LogFileQueue;
import io.ralvotro.android.sdk.trace.context.Trace;

public final class EventBuilderFactory implements LogRecordBuilderProvider {

    private final String name;
    private final LogFileQueue collector;

    public EventBuilderFactory(String name, LogFileQueue collector) {
        this.name = name;
        this.collector = collector;
    }

    @Override
    public LogRecordBuilder newRecordBuilder() {
        return new EventBuilder(Trace.CurrentSpan.current(), this.collector);
    }
}
