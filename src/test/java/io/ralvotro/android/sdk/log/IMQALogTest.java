/*
 * Checks IMQALog's path from a log call to the collector. Lines are first written to files named
 * otel_logs_* in the app's files directory, then exported as OTLP log records that carry the tag,
 * the user id and the id of a span of the same name. Error logs must also carry the exception's
 * type, message and stack trace, and a queue of 60 lines must reach the collector in requests of
 * at most 50 records.
 */
package io.ralvotro.android.sdk.log;

import static io.ralvotro.android.sdk.SdkTestSupport.await;
import static io.ralvotro.android.sdk.SdkTestSupport.COLLECTOR;
import static io.ralvotro.android.sdk.SdkTestSupport.awaitSpan;
import static io.ralvotro.android.sdk.SdkTestSupport.option;
import static io.ralvotro.android.sdk.SdkTestSupport.spanId;
import static io.ralvotro.android.sdk.SdkTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import collector.OtlpCollector;
import io.ralvotro.android.sdk.core.IMQA;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IMQALogTest {

    @Test
    public void logLineQueuesToFileThenExportsAsOtlpLog() throws Exception {
        Application app = startSdk(option());
        // This is set before logging so the exported record's user.id attribute carries the value.
        IMQA.setCustomUserId("member-7");

        IMQALog.info("Pay", "points paid");

        // This is checked right after the call, before the export is awaited, to show that the
        // line reaches the file queue.
        assertTrue(queuedLogs(app).contains("points paid"));
        OtlpCollector.Record log = await("log", r -> r.name.equals("points paid"));
        assertEquals("INFO", log.raw.get("severityText").getAsString());
        // 9 is the OTLP severity number paired with severityText INFO.
        assertEquals(9, log.raw.get("severityNumber").getAsInt());
        assertEquals("Pay", log.attributes.get("tag"));
        assertEquals("member-7", log.attributes.get("user.id"));
        // The log's span.id must match a span exported under the same name as the message, so each
        // log line also produces a span.
        assertEquals(spanId(awaitSpan("points paid")), log.attributes.get("span.id"));
    }

    @Test
    public void errorLogCarriesExceptionTypeAndTrace() {
        startSdk(option());

        IMQALog.error("Pay", "payment failed", new IOException("disk full"));

        OtlpCollector.Record log = await("log", r -> r.name.equals("payment failed"));
        // 17 is the OTLP severity number for ERROR.
        assertEquals(17, log.raw.get("severityNumber").getAsInt());
        assertEquals("java.io.IOException", log.attributes.get("exception.type"));
        // exception.message holds the log message, not the exception's own text; "disk full" shows
        // up instead at the start of the stack trace.
        assertEquals("payment failed", log.attributes.get("exception.message"));
        assertTrue(log.attributes.get("exception.stacktrace").startsWith("java.io.IOException: disk full"));
    }

    @Test
    public void longQueueIsSentFiftyRecordsAtATime() throws InterruptedException {
        startSdk(option());

        for (int i = 0; i < 60; i++) {
            IMQALog.info("Batch", "batch line " + i);
        }

        // each request's records arrive together: no step of the count may be more than 50
        long deadline = System.currentTimeMillis() + 30_000;
        int seen = 0;
        // Only log records whose name starts with "batch line " are counted, polling every 20 ms;
        // for example, 60 lines may show up as 50 and then 10, but never as 60 at once starting
        // from 0.
        while (seen < 60 && System.currentTimeMillis() < deadline) {
            int now = (int) COLLECTOR.received().stream()
                    .filter(r -> r.signal.equals("log") && r.name.startsWith("batch line ")).count();
            assertTrue(now + " after " + seen, now - seen <= 50);
            seen = now;
            Thread.sleep(20);
        }
        // This fails if the 30-second deadline passed before all 60 lines arrived.
        assertEquals(60, seen);
    }

    /**
     * Concatenates every otel_logs_ file in the app's files directory, decoded as UTF-8, so a
     * single contains check covers all queued lines.
     */
    private static String queuedLogs(Application app) throws IOException {
        StringBuilder all = new StringBuilder();
        for (File file : app.getFilesDir().listFiles((dir, name) -> name.startsWith("otel_logs_"))) {
            all.append(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        }
        return all.toString();
    }
}
