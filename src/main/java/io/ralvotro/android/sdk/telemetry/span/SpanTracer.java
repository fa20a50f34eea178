/*
 * Builds spans that all report to one SpanCache. A null parent gives a new root context with an
 * empty parent id. Otherwise a new span id is created under the parent's trace. Unsampled contexts
 * yield Span.NOOP, so nothing is recorded for them.
 */
package io.ralvotro.android.sdk.telemetry.span;

import io.ralvotro.android.sdk.log.storage.SpanCache;
import io.ralvotro.android.sdk.trace.api.Span;
import io.ralvotro.android.sdk.trace.api.SpanBuilder;
import io.ralvotro.android.sdk.trace.context.SpanContext;

public final class SpanTracer implements SpanBuilder {
    private final SpanCache spanStore;

    public SpanTracer(SpanCache spanCache) {

        this.spanStore = spanCache;

    }

    @Override
    public final Span startSpan(String name) {
        return startChildSpan(name, null);
    }

    @Override
    public final Span startChildSpan(String name, SpanContext parent) {
        SpanContext context;
        String parentSpanId;

        if (parent == null) {
            context = SpanContext.createRoot();
            // An empty string, not null, marks a root in the stored record.
            parentSpanId = "";
        } else {
            context = SpanContext.withNewSpanId(parent);
            parentSpanId = parent.getSpanId();
        }

        if (!context.isSampled()) {
            return Span.NOOP;
        }

        return new RecordingSpan(context, name, parentSpanId, spanStore);
    }
}
