/*
 * Gives the SDK tests one shared collector, a standard option, a reset-then-start routine and
 * helpers that poll the collector. COLLECTOR is started with port 0 when the class loads and is
 * shared by every test in the JVM. startSdk clears the SDK's static flags, marks its start time
 * and calls setup and initialize. awaitAll keeps only records timed at or after that mark, so
 * records left by earlier tests are ignored. The span helpers read fields of a record's raw JSON.
 */
package io.ralvotro.android.sdk;

import android.app.Application;

import collector.OtlpCollector;
import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.core.IMQAOption;
import io.ralvotro.android.sdk.events.ClickTracker;
import io.ralvotro.android.sdk.lifecycle.LifecycleTracker;
import io.ralvotro.android.sdk.telemetry.TelemetryManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the SDK as the host app does, against the collector stand-in. The SDK keeps its state per
 * process, while Robolectric gives each test a new Application (with its own files and looper
 * queue) in one process, so each start first clears the once-per-process flags.
 */
public final class SdkTestSupport {
    public static final OtlpCollector COLLECTOR = startCollector();
    public static final String SERVICE_KEY = "test-service-key";

    private static OtlpCollector startCollector() {
        try {
            return OtlpCollector.start(0);
        } catch (Exception e) {
            // A static initialiser cannot throw checked exceptions, so a failed start surfaces as
            // ExceptionInInitializerError on the class's first use.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Unix-epoch nanoseconds built from milliseconds, for comparing with OTLP's UnixNano fields; a
     * start at 1,000 ms gives 1,000,000,000 ns, so a record at 1,000,400,000 ns, made within that
     * same millisecond, counts.
     */
    private static long startedAtNanos;

    /** Always sampled in; the ANR watchdog stays off but in the ANR test. */
    public static IMQAOption option() {
        IMQAOption option = new IMQAOption().setDefault().setCollectorURL(COLLECTOR.getUrl()).setServiceKey(SERVICE_KEY);
        option.setSampleRate(1.0);
        option.setAnrDetectionEnable(false);
        return option;
    }

    public static Application startSdk(IMQAOption option) {
        setStatic(IMQA.class, "isInitialized", false);
        setStatic(TelemetryManager.class, "systemInfoScheduled", false);
        setStatic(LifecycleTracker.class, "foreground", false);
        IMQA.ANRReported = false;
        ClickTracker.lastEvent = null;
        IMQA.setCustomUserId("");
        // The mark is taken before initialize, so records the SDK makes while starting count as
        // made since the start.
        startedAtNanos = System.currentTimeMillis() * 1_000_000L;
        Application app = RuntimeEnvironment.getApplication();
        IMQA.setup(option);
        IMQA.initialize(app, app);
        return app;
    }

    /** Waits up to 20 s for records made since the last start that match. */
    public static List<OtlpCollector.Record> awaitAll(String signal, Predicate<OtlpCollector.Record> match) {
        // The deadline is checked after each pass, so one pass always runs past 20 s before an
        // empty list is returned.
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            List<OtlpCollector.Record> found = COLLECTOR.received().stream()
                    .filter(r -> r.signal.equals(signal) && madeSinceStart(r) && match.test(r)).collect(Collectors.toList());
            // The first non-empty pass returns, so matches arriving after it are not included.
            if (!found.isEmpty() || System.currentTimeMillis() > deadline) {
                return found;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static OtlpCollector.Record await(String signal, Predicate<OtlpCollector.Record> match) {
        List<OtlpCollector.Record> found = awaitAll(signal, match);
        if (found.isEmpty()) {
            // The message lists all received records, including those from before the start, to
            // show what did arrive.
            throw new AssertionError("the collector received no matching " + signal + "; it has " + COLLECTOR.received());
        }
        return found.get(0);
    }

    public static OtlpCollector.Record awaitSpan(String name) {
        return await("span", r -> r.name.equals(name));
    }

    private static boolean madeSinceStart(OtlpCollector.Record record) {
        // Spans are timed by startTimeUnixNano and every other signal by timeUnixNano; a record
        // without that field makes getAsLong throw NullPointerException.
        String time = record.signal.equals("span") ? "startTimeUnixNano" : "timeUnixNano";
        return record.raw.get(time).getAsLong() >= startedAtNanos;
    }

    public static String spanId(OtlpCollector.Record span) {
        return span.raw.get("spanId").getAsString();
    }

    public static String parentSpanId(OtlpCollector.Record span) {
        return span.raw.get("parentSpanId").getAsString();
    }

    public static int statusCode(OtlpCollector.Record span) {
        return span.raw.getAsJsonObject("status").get("code").getAsInt();
    }

    /**
     * Reflection writes private static fields; a renamed field makes getDeclaredField throw
     * NoSuchFieldException, rethrown as IllegalStateException.
     */
    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
