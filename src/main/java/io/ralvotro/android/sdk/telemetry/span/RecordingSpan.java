/*
 * A mutable span that collects name, kind, status and string attributes until end() is called. At
 * that point it freezes itself and hands a LogRecord built from its fields to the SpanCache. Every
 * setter is ignored after end, and end runs its body only once. Start and end times are wall-clock
 * milliseconds multiplied up to nanoseconds.
 */
package io.ralvotro.android.sdk.telemetry.span;

import io.ralvotro.android.sdk.log.model.LogRecord;
import io.ralvotro.android.sdk.log.storage.SpanCache;
import io.ralvotro.android.sdk.trace.api.Span;
import io.ralvotro.android.sdk.trace.context.SpanContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class RecordingSpan implements Span {
    private final String name;
    private final long startTimeNanos;
    private long endTimeNanos;
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    private final List<String> events = new ArrayList<String>();
    private StatusCode status = StatusCode.UNSET;
    private String statusDescription = "";
    private final SpanCache spanStore;
    private final String parentSpanId;
    /**
     * volatile, so an end() on one thread is visible to setter checks on another thread.
     */
    private volatile boolean ended = false;
    private final SpanContext context;
    private int kind = 1;

    public RecordingSpan(SpanContext context, String name, String parentSpanId, SpanCache spanCache) {
        this.context = context;
        this.name = name;
        // Precision stays at milliseconds: 5 ms becomes 5,000,000 ns, so the last six digits are
        // always zero.
        this.startTimeNanos = System.currentTimeMillis() * 1_000_000;
        this.parentSpanId = parentSpanId;
        this.spanStore = spanCache;
    }

    /**
     * Despite its name, this method sets the span kind and adds no attribute.
     */
    @Override
    public final Span setIntAttribute(int kind) {
        if (!this.ended) {
            this.kind = kind;
        }
        return this;
    }
    @Override
    public final Span setStatus(StatusCode statusCode) {
        if (!ended) {
            status = statusCode;
            statusDescription = "";
        }
        return this;
    }


    @Override
    public final Span setAttribute(String key, String value) {
        if (!ended) {
            attributes.put(key, value);
        }
        return this;
    }

    @Override
    public final SpanContext getContext() {
        return context;
    }

    @Override
    public final void end() throws JSONException {
        // ended is set before the record is built and stored, so a second end() call does nothing.
        if (!this.ended) {
            this.endTimeNanos = System.currentTimeMillis() * 1_000_000;
            this.ended = true;

            LogRecord record = new LogRecord(
                    context.getTraceId(),
                    context.getSpanId(),
                    context.isSampled(),
                    name,
                    startTimeNanos,
                    endTimeNanos,
                    parentSpanId,
                    kind,
                    attributes,
                    events,
                    status,
                    statusDescription
            );
            spanStore.addSpan(record);
        }
    }

}
