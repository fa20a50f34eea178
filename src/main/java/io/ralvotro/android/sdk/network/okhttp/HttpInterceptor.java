/*
 * Records each OkHttp call as a telemetry span, but only when the SDK options allow both telemetry
 * and XHR instrumentation. intercept checks those options, then opens a span named from the method
 * and URL. The span is nested under ClickTracker.lastEvent when a click span is pending. If
 * proceeding the chain fails, it records the exception on the span and rethrows. If it succeeds,
 * it adds the status, the response headers and, with advanced network capture, the request body.
 * On both paths it ends its span, then ends and clears the shared click span under the
 * ClickTracker class lock.
 */
package io.ralvotro.android.sdk.network.okhttp;

import android.util.Log;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.core.IMQAOption;
import io.ralvotro.android.sdk.events.ClickTracker;
import io.ralvotro.android.sdk.telemetry.helper.TelemetrySpans;
import io.ralvotro.android.sdk.trace.api.Span;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HttpInterceptor implements Interceptor {

    /**
     * Matches the four credential-bearing header names case-insensitively; both header dumps in
     * this class use it to replace those values.
     */
    private static boolean isSensitiveHeader(String name) {
        return name.equalsIgnoreCase("Authorization")
                || name.equalsIgnoreCase("Proxy-Authorization")
                || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Set-Cookie");
    }

    private static String headersToString(Headers headers) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            sb.append(name).append(": ")
                    .append(isSensitiveHeader(name) ? "[REDACTED]" : headers.value(i))
                    .append("\n");
        }
        return sb.toString();
    }

    /**
     * Returns the body as text, or a note in its place: an empty string for no body, a size note
     * above 104800 bytes, or an error note on IOException. A length of -1, which OkHttp reports
     * when it is unknown, is not above the limit, so such a body is read in full. Decoding uses
     * the body's declared charset and falls back to UTF-8.
     */
    private static String readBody(RequestBody body) {
        if (body == null) {
            return "";
        }
        try {

            long contentLength = body.contentLength();
            if (contentLength > 104800L) {
                return "[Body too large: " + contentLength + " bytes, max: 104800]";
            }

            // Copy the body into an in-memory buffer
            Buffer buffer = new Buffer();
            // writeTo serialises the body a second time into the buffer, since the network copy
            // was already sent by proceed.
            body.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");

            // Get the request body as a string
            String requestBodyString = buffer.readString(body.contentType() != null && body.contentType().charset() != null ? body.contentType().charset() : charset);
            buffer.close(); // Close the buffer (it implements Closeable)
            return requestBodyString;
        } catch (IOException e) {
            e.getMessage();
            return "[Error reading body: " + e.getMessage() + "]";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.d("HttpIntercept", "intercept start");
        Request request = chain.request();

        IMQAOption option;
        Span span = null;

        // When reading the options fails, or telemetry or XHR instrumentation is off, the request
        // passes straight through with no span.
        try {
            option = IMQA.getOption();
            if (option == null || !option.getSendTelemetry() || !option.isInstrumentationXHR()) {
                return chain.proceed(request);
            }
        } catch (Exception e) {
            return chain.proceed(request);
        }

        try {
            String urlString = String.valueOf(request.url());
            String requestMethod = request.method();
            // A blank URL, the literal text null, or about:blank gets no span, but the request
            // still proceeds below.
            boolean isUrlValid = !urlString.trim().isEmpty() && !urlString.equalsIgnoreCase("null") && !urlString.equalsIgnoreCase("about:blank");

            Log.d("HttpIntercept","HttpInterceptor isUrlValid: " + isUrlValid);

            if (isUrlValid) {
                String spanName = "(" + requestMethod + ")" + urlString;
                // With a pending click span, the request span becomes its child, so the call is
                // nested under the click that led to it.
                if(ClickTracker.lastEvent == null) {
                    span = TelemetrySpans.startSpanWithKind(spanName, "xhr", 3);
                } else {
                    span = TelemetrySpans.startChildSpanWithKind(spanName,ClickTracker.lastEvent, "xhr",3);
                }
            }

            if (span != null) {
                span.setAttribute("url.full", request.url().toString());
                span.setAttribute("http.host", request.url().host());
                span.setAttribute("http.scheme", request.url().scheme());
                span.setAttribute("http.method", request.method().toUpperCase());
                span.setAttribute("http.request.headers", headersToString(request.headers()));
            }

        } catch (Exception e) {
            // Errors during span setup are logged and never block the request; span may stay null,
            // and then nothing below is recorded.
            e.getMessage();
            Log.e("HttpIntercept","Span init/log error: " + e.getMessage(), e);
        }

        Log.d("HttpIntercept","intercept response");
        Response proceed;
        // The request is sent here whatever happened above.
        try {
            proceed = chain.proceed(request);
        } catch (Exception e) {
            // On a transport failure the span gets the exception and is ended, and the pending
            // click span is ended and cleared. The original exception is then rethrown to OkHttp's
            // caller.
            if (span != null) {
                Log.d("HttpIntercept","Span error: " + e.getMessage(), e);
                TelemetrySpans.recordException(span, e);
                TelemetrySpans.endSpan(span);

                synchronized (ClickTracker.class) {
                    if(ClickTracker.lastEvent != null) {
                        TelemetrySpans.endSpan(ClickTracker.lastEvent);
                        ClickTracker.lastEvent = null;
                    }
                }
            }
            throw e;
        }

        Log.d("HttpIntercept","intercept receive");
        if (span != null) {
            try {
                String requestBody = "";

                // The body is read only after the response has arrived, and only with advanced
                // network capture; otherwise the attribute is an empty string.
                if (IMQA.getOption().isAdvancedNetworkCapture()){
                    requestBody = readBody(request.body());
                }

                span.setAttribute("http.status_code", String.valueOf(proceed.code()));
                span.setAttribute("http.response.headers", headersToString(proceed.headers()));
                span.setAttribute("http.request.body", requestBody);

                TelemetrySpans.endSpan(span);
                // Clearing lastEvent means the next request starts a root span unless a new click
                // arrives.
                synchronized (ClickTracker.class) {
                    if(ClickTracker.lastEvent != null) {
                        TelemetrySpans.endSpan(ClickTracker.lastEvent);
                        ClickTracker.lastEvent = null;
                    }
                }
                Log.d("HttpIntercept","intercept success");

            } catch (Exception e) {
                // Errors while recording are logged and swallowed, and the response is returned
                // unchanged.
                Log.e("HttpIntercept","intercept fail" + e.getMessage());
                e.getMessage();
            }
        }
        return proceed;
    }
}
