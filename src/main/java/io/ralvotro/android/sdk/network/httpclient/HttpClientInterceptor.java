/*
 * Hooks span interceptors into an Apache DefaultHttpClient and reads outgoing request bodies as
 * text for capture. setIMQAInterceptor adds a request interceptor that opens a span and a response
 * interceptor that fills in and ends that span. getRequestBody is called from the response side
 * when advanced capture is on. Body reading never throws: failures and skipped bodies come back as
 * bracketed placeholder strings instead of content.
 */
package io.ralvotro.android.sdk.network.httpclient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpClientInterceptor {

    static String getRequestBody(HttpRequest httpRequest) {
        try {
            // Only capture body from entity-enclosing requests (POST, PUT, PATCH)
            if (httpRequest instanceof HttpEntityEnclosingRequest) {
                HttpEntityEnclosingRequest entityRequest = (HttpEntityEnclosingRequest) httpRequest;
                HttpEntity entity = entityRequest.getEntity();

                if (entity != null) {
                    // A negative length, meaning the length is unknown, passes the size check
                    // below, so such bodies are read in full; a declared 200000 bytes returns the
                    // "too large" placeholder instead.
                    long contentLength = entity.getContentLength();

                    // Skip bodies larger than the limit
                    final long MAX_BODY_SIZE = 104800;
                    if (contentLength > MAX_BODY_SIZE) {
                        return "[Body too large: " + contentLength + " bytes, max: " + MAX_BODY_SIZE + "]";
                    }

                    if (entity.isRepeatable()) {
                        // Wrap in a BufferedHttpEntity if not already buffered
                        if (!(entity instanceof BufferedHttpEntity)) {
                            // The wrapper replaces the original entity on the request, so the
                            // request keeps the same entity object that this method reads from.
                            entity = new BufferedHttpEntity(entity);
                            entityRequest.setEntity(entity);  // Replace with buffered version
                        }

                        InputStream content = entity.getContent();
                        if (content != null) {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(content, "UTF-8"));
                            try {

                            StringBuilder out = new StringBuilder();
                            String line;

                            // Lines are rejoined with "\n" and the result is trimmed, so CRLF
                            // endings become LF and leading and trailing blank lines are dropped.
                            while ((line = reader.readLine()) != null) {
                                out.append(line);
                                out.append("\n");
                            }
                            String result = out.toString();

                            return result.trim();
                            } finally {
                                reader.close();
                            }
                        }
                        return "";
                    }
                    else {
                        // Non-repeatable bodies are never read, since reading would consume their
                        // one-shot stream; a length of zero or less gives just "[Non-repeatable
                        // entity]".
                        return contentLength > 0 ? "[Non-repeatable entity, length: " + contentLength + "]" : "[Non-repeatable entity]";
                    }
                }
            }
            return "";
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            return "[Error reading body: " + errorMsg + "]";
        }
    }
    public static void setIMQAInterceptor(DefaultHttpClient client) {
        client.addRequestInterceptor(new RequestSpanInterceptor());
        client.addResponseInterceptor(new ResponseSpanInterceptor());
    }
}
