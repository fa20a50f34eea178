/*
 * Checks that TelemetrySpans links parent and child spans and sets the end status, and that spans
 * left in a temporary file from an earlier process are sent when the SDK next starts. Both tests
 * read the spans back from COLLECTOR by name.
 */
package io.ralvotro.android.sdk.telemetry.helper;

import static io.ralvotro.android.sdk.SdkTestSupport.awaitSpan;
import static io.ralvotro.android.sdk.SdkTestSupport.option;
import static io.ralvotro.android.sdk.SdkTestSupport.parentSpanId;
import static io.ralvotro.android.sdk.SdkTestSupport.spanId;
import static io.ralvotro.android.sdk.SdkTestSupport.startSdk;
import static io.ralvotro.android.sdk.SdkTestSupport.statusCode;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import collector.OtlpCollector;
import io.ralvotro.android.sdk.trace.api.Span;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelemetrySpansTest {

    @Test
    public void childSpanExportsUnderItsParentWithStatus() {
        startSdk(option());

        Span parent = TelemetrySpans.startSpan("checkout", "custom");
        // The child is started with the parent span, so it shares the parent's trace id and
        // records the parent's span id.
        Span child = TelemetrySpans.startChildSpan("load cart", parent, "custom");
        child.setAttribute("cart.size", "3");
        TelemetrySpans.endSpan(child);
        TelemetrySpans.endSpanWithStatus(parent, Span.StatusCode.ERROR);

        OtlpCollector.Record exportedParent = awaitSpan("checkout");
        OtlpCollector.Record exportedChild = awaitSpan("load cart");
        // A root span's parent id reads as the empty string through parentSpanId.
        assertEquals("", parentSpanId(exportedParent));
        assertEquals(spanId(exportedParent), parentSpanId(exportedChild));
        assertEquals(exportedParent.raw.get("traceId"), exportedChild.raw.get("traceId"));
        assertEquals("3", exportedChild.attributes.get("cart.size"));
        // ERROR exports as status code 2, while the child, ended without a status, exports 0.
        assertEquals(2, statusCode(exportedParent));
        assertEquals(0, statusCode(exportedChild));
    }

    @Test
    public void spansLeftInTempFileByEndedProcessAreSentOnNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is nanoseconds since the epoch plus 3,600,000,000,000 ns, which is one hour; for
        // example, a wall clock of 1,000 ms gives 1,000,000,000 + 3,600,000,000,000 ns.
        long now = System.currentTimeMillis() * 1_000_000L + 3_600_000_000_000L; // an hour ahead: never before the start
        // Each line holds one span as JSON, in the shape the SDK's span files use, ended by a
        // newline.
        String line = "{\"traceId\":\"0af7651916cd43dd8448eb211c80319c\",\"spanId\":\"b7ad6b7169203331\",\"parentSpanId\":\"\","
                + "\"startTimeUnixNano\":" + now + ",\"endTimeUnixNano\":" + now + ",\"name\":\"left over\",\"kind\":1,"
                + "\"attributes\":{\"span.type\":\"crash\"},\"status\":{\"code\":2}}\n";
        // The file is written before startSdk so that start-up finds a leftover file matching
        // otel_spans_*.jsonl.tmp in the files directory.
        Files.write(new File(app.getFilesDir(), "otel_spans_4.jsonl.tmp").toPath(), line.getBytes("UTF-8"));

        startSdk(option());

        OtlpCollector.Record span = awaitSpan("left over");
        assertEquals("crash", span.attributes.get("span.type"));
        assertEquals(2, statusCode(span));
    }
}
