/*
 * Tracks one open span per URL for the HttpURLConnection wrappers. startSpan creates a span named
 * from the method and URL, nests it under ClickTracker.lastEvent when one is present, and stores
 * it. endSpan finds the span by the same URL, adds the status and response headers, ends it and
 * removes it, then ends and clears the pending click span. Both return early when the options are
 * missing or when telemetry or XHR instrumentation is off.
 */
package io.ralvotro.android.sdk.network.urlconnection;

import android.util.Log;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.core.IMQAOption;
import io.ralvotro.android.sdk.events.ClickTracker;
import io.ralvotro.android.sdk.telemetry.helper.TelemetrySpans;
import io.ralvotro.android.sdk.trace.api.Span;

import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SpanManager {
    /**
     * Keyed by URL text, so requests to the same URL share one slot, and a later start replaces
     * the span held there.
     */
    private static final Map<String, Span> spans = new ConcurrentHashMap<>();

    private static boolean isSensitiveHeader(String name) {
        return name.equalsIgnoreCase("Authorization")
                || name.equalsIgnoreCase("Proxy-Authorization")
                || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Set-Cookie");
    }

    /**
     * Copies the map in iteration order, replacing credential header values, and relies on
     * Map.toString for the text. getHeaderFields uses a null key for the status line, hence the
     * null check. Example: {null=[HTTP/1.1 200 OK], Set-Cookie=[[REDACTED]]}.
     */
    private static String headersToString(Map<String, List<String>> headers) {
        Map<String, List<String>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String name = entry.getKey();
            copy.put(name, name != null && isSensitiveHeader(name)
                    ? Collections.singletonList("[REDACTED]") : entry.getValue());
        }
        return copy.toString();
    }

    public static void endSpan(
        URL url,
        int statusCode,
        Map<String, List<String>> headers) {
        try {
            IMQAOption option = IMQA.getOption();
            // Returning here leaves any stored span and the click span untouched.
            if (option == null || !option.getSendTelemetry() || !option.isInstrumentationXHR()) {
                return;
            }
            Span instance = spans.get(url.toString());
            if(instance != null) {
                instance.setAttribute("http.status_code",String.valueOf(statusCode));
                if(headers != null) {
                    instance.setAttribute("http.response.headers",headersToString(headers));
                }
                TelemetrySpans.endSpan(instance);
            }

            // Removal happens even when no span was stored, and the catch removes the entry again
            // after a failure, so a failed end does not leave it behind.
            spans.remove(url.toString());
        } catch (Exception e) {
            Log.e("SpanManager", "Failed to end HTTP span", e);
            spans.remove(url.toString());
        }

        try{
            // Each request that finishes ends the pending click span, so only requests started
            // before this point are nested under that click.
            synchronized (ClickTracker.class) {
                if(ClickTracker.lastEvent != null){
                    TelemetrySpans.endSpan(ClickTracker.lastEvent);
                    ClickTracker.lastEvent = null;
                }
            }
        }catch(Exception ignored){

        }
    }

    public static void startSpan(URL url, String method, Map<String, List<String>> headers){
        IMQAOption option = IMQA.getOption();
        if (option == null) return;

        // only when telemetry and XHR instrumentation are enabled
        if (option.getSendTelemetry() && option.isInstrumentationXHR()) {
            Span span;
            String spanName = "(" + method + ")" + url;
            if(ClickTracker.lastEvent == null) {
                span = TelemetrySpans.startSpanWithKind(spanName, "xhr", 3);
            } else {
                span = TelemetrySpans.startChildSpanWithKind(spanName,ClickTracker.lastEvent, "xhr",3);
            }

            if (span != null) {

                span.setAttribute("url.full", url.toString());
                span.setAttribute("http.host", url.getHost());
                span.setAttribute("http.scheme", url.getProtocol());
                span.setAttribute("http.method", method.toUpperCase());

                // Request headers are redacted the same way as response headers before they are
                // attached.
                if(headers != null) {
                    span.setAttribute("http.request.headers", headersToString(headers));
                }

                if (span != null) {
                    spans.put(url.toString(), span);
                }
            }
        }
    }
}
