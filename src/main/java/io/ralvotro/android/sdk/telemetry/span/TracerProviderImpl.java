/*
 * Hands out a new SpanTracer on each call, all sharing the SpanCache given at construction, so
 * every span lands in the same store.
 */
package io.ralvotro.android.sdk.telemetry.span;

import io.ralvotro.android.sdk.log.storage.SpanCache;
import io.ralvotro.android.sdk.trace.api.SpanBuilder;
import io.ralvotro.android.sdk.trace.api.TracerProvider;

public final class TracerProviderImpl implements TracerProvider {
    private final SpanCache spanStore;

    public TracerProviderImpl(SpanCache spanCache) {
        this.spanStore = spanCache;
    }

    @Override
    public final SpanBuilder getSpanBuilder() {
       return new SpanTracer(spanStore);
    }
}
