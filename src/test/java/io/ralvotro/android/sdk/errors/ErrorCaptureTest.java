/*
 * Checks the SDK's crash and ANR reports at the collector. The crash test installs a recording
 * default handler before startSdk and lets a worker thread die. It expects a crash span with error
 * status, a CrashLog log linked to it by span id, and exactly one call to that earlier handler.
 * The ANR test enables the watchdog and expects an ERROR log and an ANRError span linked the same
 * way.
 */
package io.ralvotro.android.sdk.errors;

import static io.ralvotro.android.sdk.SdkTestSupport.await;
import static io.ralvotro.android.sdk.SdkTestSupport.option;
import static io.ralvotro.android.sdk.SdkTestSupport.spanId;
import static io.ralvotro.android.sdk.SdkTestSupport.startSdk;
import static io.ralvotro.android.sdk.SdkTestSupport.statusCode;
import static org.junit.Assert.assertEquals;

import collector.OtlpCollector;
import io.ralvotro.android.sdk.core.IMQAOption;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorCaptureTest {

    @Test
    public void uncaughtCrashReportsSpanAndLogThenReachesPreviousHandler() throws Exception {
        // The default handler is process-wide, so the one present before the test is restored in
        // finally and later tests do not inherit the SDK's.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        // A CopyOnWriteArrayList, because the handler adds from the worker thread while the test
        // reads from its own.
        List<Throwable> previousHandlerSaw = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> previousHandlerSaw.add(error));
        try {
            startSdk(option());

            Thread worker = new Thread(() -> {
                throw new IllegalStateException("card reader gone");
            });
            worker.start();
            // join returns after the uncaught handler has run, since that handler runs on the
            // worker before the thread ends.
            worker.join();

            OtlpCollector.Record span = await("span", r -> "card reader gone".equals(r.attributes.get("exception.message")));
            assertEquals("java.lang.IllegalStateException", span.name);
            assertEquals("crash", span.attributes.get("span.type"));
            // 2 is OTLP's STATUS_CODE_ERROR.
            assertEquals(2, statusCode(span));
            OtlpCollector.Record log = await("log", r -> "CrashLog".equals(r.attributes.get("tag")));
            assertEquals("card reader gone", log.name);
            assertEquals(spanId(span), log.attributes.get("span.id"));
            assertEquals(1, previousHandlerSaw.size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void mainThreadStallReportsAnrSpanAndLog() {
        IMQAOption option = option();
        option.setAnrDetectionEnable(true);
        startSdk(option);

        // The test holds the main thread and never runs its looper, so the watchdog's tick stays
        // pending past its 5 s.
        OtlpCollector.Record log = await("log", r -> r.name.startsWith("AnrError: Application Not Responding"));
        assertEquals("ERROR", log.raw.get("severityText").getAsString());
        OtlpCollector.Record span = await("span", r -> r.name.equals("com.github.anrwatchdog.ANRError"));
        // The log's span.id attribute points at the ANR span, so both belong to one report.
        assertEquals(spanId(span), log.attributes.get("span.id"));
        assertEquals(2, statusCode(span));
    }
}
