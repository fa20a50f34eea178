/*
 * Completes the span that RequestSpanInterceptor stored under "KEY_SPAN". It reads the request and
 * target host from the HTTP context and records the URL, host, scheme, method, status and both
 * header sets, plus the request body when advanced capture is enabled, then ends the span.
 * Afterwards it ends and clears any pending ClickTracker.lastEvent, so a click span stays open
 * until the next instrumented response that reaches that step. Credential and cookie headers are
 * masked through headerValue.
 */
package io.ralvotro.android.sdk.network.httpclient;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.core.IMQAOption;
import io.ralvotro.android.sdk.events.ClickTracker;
import io.ralvotro.android.sdk.telemetry.helper.TelemetrySpans;
import io.ralvotro.android.sdk.trace.api.Span;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.protocol.HttpContext;

final class ResponseSpanInterceptor implements HttpResponseInterceptor {
    public final void process(HttpResponse response, HttpContext context) {
        IMQAOption option = IMQA.getOption();
        if(null == option || !option.getSendTelemetry() || !option.isInstrumentationXHR()) {
            return;
        }

        // Without a stored span there is nothing to complete; this happens when the request side
        // was disabled or filtered out the URL.
        Span span = (Span)context.getAttribute("KEY_SPAN");
        if (span == null) {
            return;
        }

        try {
            // A context entry that is not a RequestWrapper throws ClassCastException, which the
            // catch below absorbs, skipping all recording.
            RequestWrapper request = (RequestWrapper)context.getAttribute("http.request");
            HttpHost targetHost = (HttpHost)context.getAttribute("http.target_host");
            if (targetHost != null && request != null) {
                String schema = targetHost.getSchemeName();
                // Falls back to "http" when the host carries no scheme name.
                if(null == schema) {
                    schema = "http";
                }

                String fullUrl = targetHost.toURI() + request.getRequestLine().getUri();
                String method = request.getRequestLine().getMethod();
                String status = String.valueOf(response.getStatusLine().getStatusCode());

                String reqHeaders = "";
                Header[] requestHeaders = request.getAllHeaders();
                if(null != requestHeaders && requestHeaders.length != 0) {
                    StringBuilder headerBuilder = new StringBuilder();
                    for(Header header : requestHeaders) {
                        headerBuilder.append(header.getName());
                        headerBuilder.append(": ");
                        headerBuilder.append(headerValue(header));
                        headerBuilder.append("\n");
                    }

                    reqHeaders = headerBuilder.toString();
                }

                String responseHeaders = "";
                Header[] respHeaders = response.getAllHeaders();
                if(null != respHeaders && respHeaders.length != 0) {
                    StringBuilder headerBuilder = new StringBuilder();
                    for(Header header : respHeaders) {
                        headerBuilder.append(header.getName());
                        headerBuilder.append(": ");
                        headerBuilder.append(headerValue(header));
                        headerBuilder.append("\n");
                    }

                    responseHeaders = headerBuilder.toString();
                }

                String requestBody = "";
                // The body comes from HttpClientInterceptor.getRequestBody, which returns
                // placeholders rather than throwing; without advanced capture the attribute is
                // sent as an empty string.
                if(IMQA.getOption().isAdvancedNetworkCapture()) {
                    requestBody = HttpClientInterceptor.getRequestBody(request);
                }

                // Add attributes
                span.setAttribute("url.full", fullUrl);
                span.setAttribute("http.host", targetHost.getHostName());
                span.setAttribute("http.scheme", schema);
                span.setAttribute("http.method", method.toUpperCase());
                span.setAttribute("http.request.headers", reqHeaders);
                span.setAttribute("http.status_code", status);
                span.setAttribute("http.response.headers", responseHeaders);
                span.setAttribute("http.request.body", requestBody);

                // End span
                TelemetrySpans.endSpan(span);

                // Locking on ClickTracker.class makes check, end and clear one step among threads
                // that take the same lock, so two responses cannot both end the same click span.
                synchronized (ClickTracker.class) {
                    if (ClickTracker.lastEvent != null) {
                        TelemetrySpans.endSpan(ClickTracker.lastEvent);
                        ClickTracker.lastEvent = null;
                    }
                }
            }
        } catch (Exception e) {
            String errorMsg = e.getMessage();
        }

    }

    /**
     * Names match case-insensitively, so "cookie" and "COOKIE" are both masked; every header other
     * than these four passes through with its real value.
     */
    private static String headerValue(Header header) {
        String name = header.getName();
        if ("Authorization".equalsIgnoreCase(name)
                || "Proxy-Authorization".equalsIgnoreCase(name)
                || "Cookie".equalsIgnoreCase(name)
                || "Set-Cookie".equalsIgnoreCase(name)) {
            return "[REDACTED]";
        }
        return header.getValue();
    }
}
