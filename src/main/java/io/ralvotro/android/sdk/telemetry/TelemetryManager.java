/*
 * Holds the process-wide telemetry pipeline as static state. init builds a two-thread scheduler,
 * trace and log exporters aimed at baseUrl, disk-backed span and log stores, and the tracer and
 * logger providers that wrap those stores. Calling init again first disables the old span store,
 * pauses the old log store and shuts down the old executor before replacing them. setEnabled
 * toggles the stores and the periodic system-info loop, and needs init to have run because it uses
 * the stores without null checks. Screen name and type are shared statics that are read when a
 * span gets its common attributes.
 */
package io.ralvotro.android.sdk.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.event.builder.EventFactoryProvider;
import io.ralvotro.android.sdk.log.api.LoggerProvider;
import io.ralvotro.android.sdk.log.export.LogExporter;
import io.ralvotro.android.sdk.log.model.Resource;
import io.ralvotro.android.sdk.log.storage.LogFileQueue;
import io.ralvotro.android.sdk.log.storage.SpanCache;
import io.ralvotro.android.sdk.systeminfo.SystemInfoManager;
import io.ralvotro.android.sdk.telemetry.helper.TelemetrySpans;
import io.ralvotro.android.sdk.telemetry.span.TracerProviderImpl;
import io.ralvotro.android.sdk.trace.api.TracerProvider;
import io.ralvotro.android.sdk.trace.export.OtlpTraceExporter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class TelemetryManager {
    /**
     * Main-looper handler shared with SystemInfoTask, so the system-info refreshes run on the UI
     * thread.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static SpanCache spanStore;
    private static LogFileQueue logStore;
    private static OtlpTraceExporter traceExporter;
    public static String screenName = "noscreen";
    public static String screenType = "noscreen";
    private static TracerProvider tracerProvider;
    private static ScheduledExecutorService executor;

    private static LogExporter logExporter;
    private static LoggerProvider logger;

    /**
     * True while a system-info loop is posted. SystemInfoTask checks it before reposting, and only
     * setEnabled(false) resets it.
     */
    static boolean systemInfoScheduled;

    public static TracerProvider getTracerProvider() {
        return tracerProvider;
    }

    /**
     * refreshDeviceInfo runs before TelemetrySpans.createResource, which reads
     * SystemInfoManager.getDeviceInfo() further down.
     */
    public static void  init(Context context, String baseUrl) {
        SystemInfoManager.refreshDeviceInfo();
        scheduleSystemInfo();
        // shutdown() does not wait, so tasks already submitted to the old pool may still run after
        // the new pool is created.
        if (executor != null) {
            if (spanStore != null) spanStore.disable();
            if (logStore != null) logStore.pause();
            executor.shutdown();
        }
        // Both stores below schedule their work on this one pool of two threads.
        executor = Executors.newScheduledThreadPool(2);

        Resource resource = TelemetrySpans.createResource();

        // The path is appended to baseUrl exactly as written, so baseUrl is expected without the
        // endpoint suffix.
        traceExporter = new OtlpTraceExporter(baseUrl+"/v1/traces");
        // 리소스 정보를 전역으로 저장
        OtlpTraceExporter.setResourceInfo(resource);

        logExporter = new LogExporter(baseUrl+"/v1/logs");
        // 전역으로 리소스 저장
        LogExporter.setResource(resource);

        // Spans are kept under the app's private files directory. The age limit 7*24*60*60*1000 =
        // 604,800,000 ms still fits in an int.
        spanStore = new SpanCache(
                traceExporter,
                executor,
                context.getFilesDir().getAbsolutePath() + "/otel_spans",
                10 * 1024 * 1024,        // fileMaxBytes: 10MB
                10,                       // fileMaxCount: 파일 개수 제한
                7 * 24 * 60 * 60 * 1000, // maxAgeMillis: 7일 TTL
                50,                 // maxQueueSize
                5000                      // scheduleDelayMs
        );
        // The argument order differs from SpanCache: delay and queue size come before the file
        // limits here.
        logStore = new LogFileQueue(
                logExporter,
                executor,
                context.getFilesDir().getAbsolutePath() + "/otel_logs",
                5000,                     // scheduleDelayMs
                50,                  // maxQueueSize
                10 * 1024 * 1024,        // fileMaxBytes: 10MB
                10,                       // fileMaxCount: 파일 개수 제한
                7 * 24 * 60 * 60 * 1000   // maxAgeMillis: 7일 TTL
        );
        // The providers are built last so they wrap the stores that were just created.
        tracerProvider = new TracerProviderImpl(spanStore);
        logger = new EventFactoryProvider (logStore);
    }

    /**
     * The task currently posted, or null when stopped. SystemInfoTask reposts whatever this field
     * holds when it finishes.
     */
    static Runnable systemInfoTask;

    /**
     * Returns early when the option disables system info or a loop is already running. Otherwise
     * it removes any stale callback and posts a new task at once, not after a delay.
     * IMQA.getOption() must be non-null here.
     */
    private static void scheduleSystemInfo() {

        if (!IMQA.getOption().isSystemInfoEnable()) return;

        if (systemInfoScheduled) return;
        systemInfoScheduled = true;

        if(systemInfoTask != null){
            mainHandler.removeCallbacks(systemInfoTask);
            systemInfoTask = null;
        }

        systemInfoTask = new SystemInfoTask();

        mainHandler.post(systemInfoTask);
    }

    /**
     * Affects only spans started afterward, because addCommonAttributes copies these fields when a
     * span starts.
     */
    public static void setActivityScreen(String screenName) {
        TelemetryManager.screenName = screenName;
        screenType = "activity";
    }

    /**
     * Enabling reuses the existing stores. Disabling removes the pending callback and clears the
     * flag so that a later enable can schedule the loop again.
     */
    public static void setEnabled(boolean isEnabled) {
        if(isEnabled) {
            spanStore.enable();
            logStore.resume();
            scheduleSystemInfo();
        } else {
            spanStore.disable();
            logStore.pause();
            if(systemInfoTask != null){
                mainHandler.removeCallbacks(systemInfoTask);
                systemInfoTask = null;
            }
            systemInfoScheduled = false;
        }
    }

    public static LoggerProvider getLogger() {
        return logger;
    }

    public static void setFragmentScreen(String screenName) {
        TelemetryManager.screenName = screenName;
        screenType = "fragment";
    }

}
