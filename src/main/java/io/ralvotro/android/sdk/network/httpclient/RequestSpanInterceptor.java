/*
 * Opens a client span for each outgoing Apache HttpClient request when telemetry and XHR
 * instrumentation are enabled. The span is stored in the HTTP context under "KEY_SPAN" for
 * ResponseSpanInterceptor to finish. It is named "(METHOD)" plus the full URL and is made a child
 * of ClickTracker.lastEvent whenever one is set.
 */
package io.ralvotro.android.sdk.network.httpclient;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.core.IMQAOption;
import io.ralvotro.android.sdk.events.ClickTracker;
import io.ralvotro.android.sdk.telemetry.helper.TelemetrySpans;
import io.ralvotro.android.sdk.trace.api.Span;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

final class RequestSpanInterceptor implements HttpRequestInterceptor {
    @Override
    public final void process(HttpRequest request, HttpContext context) {
        IMQAOption option = IMQA.getOption();
        if(null == option || !option.getSendTelemetry() || !option.isInstrumentationXHR()) {
            return;
        }
        try {
            String urlPath = request.getRequestLine().getUri();
            String method = request.getRequestLine().getMethod();
            HttpHost targetHost = (HttpHost)context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
            if (targetHost != null && request != null) {
                String fullUrl = targetHost.toURI() + request.getRequestLine().getUri();

                if (urlPath != null && !urlPath.trim().isEmpty() && !urlPath.equalsIgnoreCase("null") && !urlPath.equalsIgnoreCase("about:blank")) {
                    String reqUrl = "(" + method + ")" + fullUrl;
                    Span span = null;
                    if (ClickTracker.lastEvent == null) {
                        span = TelemetrySpans.startSpanWithKind(reqUrl, "xhr", 3);
                    } else {
                        span = TelemetrySpans.startChildSpanWithKind(reqUrl, ClickTracker.lastEvent, "xhr", 3);
                    }
                    context.setAttribute("KEY_SPAN", span);
                }
            }
        } catch (Exception e) {
            String errorMsg = e.getMessage();
        }

    }
}
