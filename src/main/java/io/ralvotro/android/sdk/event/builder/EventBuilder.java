/*
 * Collects severity, body and string attributes through chained setters, then emit packs them into
 * a LogData and adds it to the LogFileQueue. The span context and timestamp in that LogData are
 * captured when the builder is constructed.
 */
package io.ralvotro.android.sdk.event.builder;

import io.ralvotro.android.sdk.lifecycle.LogData;
import io.ralvotro.android.sdk.log.api.LogRecordBuilder;
import io.ralvotro.android.sdk.log.storage.LogFileQueue;
import io.ralvotro.android.sdk.trace.context.SpanContext;
import io.ralvotro.android.sdk.trace.context.Trace;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Collects one log record's fields and enqueues it on emit. The trace context is fixed when the
 * builder is created.
 */
public final class EventBuilder implements LogRecordBuilder {
    private final SpanContext context;
    private final LogFileQueue collector;
    private long timestampNanos;
    private int severityNumber = 0;
    private String name;
    private final Map<String, Object> attributes = new HashMap<>();
    private String label = "";

    public EventBuilder(Trace span, LogFileQueue collector) {
        // With a null Trace the context stays null, and the record carries no span.
        this.context = span != null ? span.getSpan() : null;
        this.collector = collector;
        // Milliseconds are scaled to nanoseconds, so precision stays at whole milliseconds: 1,500
        // ms becomes 1,500,000,000 ns.
        this.timestampNanos = System.currentTimeMillis() * 1000000L;
    }

    @Override
    public LogRecordBuilder setSeverityNumber(int severityNumber) {
        // Only 1 through 24 are stored: 24 stays 24, while 25 or -3 reset to 0.
        if (severityNumber > 0 && severityNumber <= 24) {
            this.severityNumber = severityNumber;
        } else {
            this.severityNumber = 0;
        }
        return this;
    }

    @Override
    public LogRecordBuilder setBody(String body) {
        this.name = body;
        return this;
    }

    @Override
    public LogRecordBuilder setAttribute(String key, String value) {
        this.attributes.put(key, value);
        return this;
    }

    @Override
    public void emit() throws JSONException {
        // Each emit builds a new LogData from the fields as they are now and passes the builder's
        // own attributes map.
        LogData logData = new LogData(timestampNanos, name, attributes, context, severityNumber, label);
        collector.add(logData);
    }

    @Override
    public LogRecordBuilder setSeverityText(String severityText) {
        this.label = severityText == null ? "" : severityText;
        return this;
    }
}
