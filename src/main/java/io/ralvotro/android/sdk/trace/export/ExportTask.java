/*
 * Runs on the exporter's thread pool to POST one already-serialized JSON payload to the exporter's
 * endpoint. IOExceptions are printed and swallowed, and an opened connection is disconnected in
 * finally, so a failed send never reaches the caller of export.
 */
package io.ralvotro.android.sdk.trace.export;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

final class ExportTask implements Runnable {

    private OtlpTraceExporter exporter;
    private String payload;
    private List spans;

    /**
     * @param exporter the exporter whose endpoint receives the payload
     * @param payload  the payload to be sent
     */
    ExportTask(OtlpTraceExporter exporter, String payload, List spans) {
        this.exporter = exporter;
        this.payload = payload;
        this.spans = spans;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(exporter.endpoint);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Both timeouts are 5 seconds, so an unreachable or stalled endpoint ends the task
            // with an IOException instead of holding a pool thread indefinitely.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setDoInput(true);

            try (OutputStream os = connection.getOutputStream()) {
                byte[] input = payload.getBytes("utf-8");
                os.write(input, 0, input.length);
                os.flush();
            }

            // 응답 확인
            int responseCode = connection.getResponseCode();
            // Any status from 200 to 299 counts as success. Others, such as 404 or 500, have their
            // error body read through readErrorStream.
            if (responseCode >= 200 && responseCode < 300) {
                spans.size();
            } else {
                OtlpTraceExporter.readErrorStream(connection);
            }

        } catch (IOException e) {
            e.getMessage();
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
