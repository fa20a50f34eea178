/*
 * Wraps span start and end for the SDK. Each start method returns null when options are missing or
 * sending telemetry is off. Otherwise it takes a fresh builder from TelemetryManager's tracer
 * provider, applies any non-default kind, makes the span current and stamps it with session,
 * screen, device and network attributes. The end methods clear the current span after ending.
 * createResource gathers device and app identity for the exporters, and recordException attaches
 * exception details, reports the error and closes the span with ERROR status.
 */
package io.ralvotro.android.sdk.telemetry.helper;

import android.util.Log;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.lifecycle.LogData;
import io.ralvotro.android.sdk.log.model.Resource;
import io.ralvotro.android.sdk.systeminfo.BatteryStatus;
import io.ralvotro.android.sdk.systeminfo.CpuStats;
import io.ralvotro.android.sdk.systeminfo.MemoryInfo;
import io.ralvotro.android.sdk.systeminfo.NetworkInfo2;
import io.ralvotro.android.sdk.systeminfo.SystemInfoManager;
import io.ralvotro.android.sdk.telemetry.TelemetryManager;
import io.ralvotro.android.sdk.trace.api.Span;
import io.ralvotro.android.sdk.trace.api.SpanBuilder;
import io.ralvotro.android.sdk.trace.context.SpanContext;
import io.ralvotro.android.sdk.trace.context.Trace;

import java.io.IOException;

import org.json.JSONException;

public final class TelemetrySpans {
    private static Trace trace;

    public static Span startChildSpan(String name, Span parent, String spanType) {
        return startChildSpanWithKind(name, parent, spanType, 1);
    }

    /**
     * parent must be non-null. Its trace id, span id and sampled flag are copied into a new
     * SpanContext so the child joins the same trace. Unlike startSpanWithKind, this method does
     * not catch exceptions.
     */
    public static Span startChildSpanWithKind(String name, Span parent, String spanType, int kind) {
        if (IMQA.getOption() == null || !IMQA.getOption().getSendTelemetry()) {
            return null;
        }

        SpanBuilder tracer = TelemetryManager.getTracerProvider().getSpanBuilder();
        Span span = tracer.startChildSpan(
                name,
                new SpanContext(parent.getContext().getTraceId(), parent.getContext().getSpanId(), parent.getContext().isSampled()));

        // Only kinds other than 1 are applied. RecordingSpan already defaults to 1, so skipping
        // the call gives the same result.
        if (kind != 1) {
            span.setIntAttribute(kind);
        }

        // The new span replaces any earlier current span. Ending a span sets current to null
        // rather than restoring the parent.
        Trace.CurrentSpan.setCurrent(Trace.of(span.getContext()));
        addCommonAttributes(span, spanType);

        return span;
    }

    public static Span startSpan(String name, String spanType) {
        return startSpanWithKind(name, spanType, 1);
    }

    /**
     * Any exception while building or decorating the span, for example before
     * TelemetryManager.init has run, is swallowed and null is returned, so callers must handle
     * null.
     */
    public static Span startSpanWithKind(String name, String spanType, int kind) {
        try {
            if (IMQA.getOption() == null || !IMQA.getOption().getSendTelemetry()) {
                return null;
            }

            SpanBuilder tracer = TelemetryManager.getTracerProvider().getSpanBuilder();
            Span span = tracer.startSpan(name);

            if (kind != 1) {
                span.setIntAttribute(kind);
            }

            Trace.CurrentSpan.setCurrent(Trace.of(span.getContext()));

            addCommonAttributes(span, spanType);

            return span;
        } catch (Exception e) {
            // Ignore exception
        }
        return null;
    }

    /**
     * IMQA.getOption() must be non-null. The service key is passed in the environment slot, and
     * platform and type are both the literal "android".
     */
    public static Resource createResource() {
        String model = SystemInfoManager.getDeviceInfo().getModel();
        String manufacturer = SystemInfoManager.getDeviceInfo().getManufacturer();
        String brand =  SystemInfoManager.getDeviceInfo().getBrand();
        String device = SystemInfoManager.getDeviceInfo().getDevice();
        String sdkVersion = IMQA.getIMQAVersion();
        String platform ="android";
        String type = "android";
        String osVersion =  SystemInfoManager.getDeviceInfo().getOsVersion();
        String environment = IMQA.getOption().getServiceKey();
        String serviceName = IMQA.getServiceName();
        String serviceVersion = IMQA.getServiceVersion();

        return new Resource(
                model,
                manufacturer,
                brand,
                device,
                sdkVersion,
                platform,
                type,
                osVersion,
                environment,
                serviceName,
                serviceVersion
        );
    }

    /**
     * Does nothing while telemetry sending is off, even for a span started while it was on. A
     * JSONException from end is only printed, and the current span is then left as it was.
     */
    public static void endSpan(Span span) {
        if (IMQA.getOption() == null || !IMQA.getOption().getSendTelemetry()) {
            return;
        }
        try {
            span.end();
            Trace.CurrentSpan.setCurrent(null);
        } catch (JSONException e ) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike endSpan, this method rethrows a JSONException wrapped in a RuntimeException. The
     * status is set before end because RecordingSpan ignores setStatus once it has ended.
     */
    public static void endSpanWithStatus(Span span, Span.StatusCode statusCode) {
        if (IMQA.getOption() == null || !IMQA.getOption().getSendTelemetry()) {
            return;
        }
        try {
            span.setStatus(statusCode);
            span.end();
            Trace.CurrentSpan.setCurrent(null);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the latest snapshots held by SystemInfoManager, which SystemInfoTask refreshes about
     * every ten seconds when system info is enabled. Only cpuStats is null-checked and falls back
     * to 0.0. The battery, memory and network snapshots must be present. area.code and
     * network.carrier.name are always empty strings.
     */
    private static void addCommonAttributes(Span span, String spanType) {
        BatteryStatus batteryStatus = SystemInfoManager.getBatteryStatus();
        CpuStats cpuStats = SystemInfoManager.getCpuStats();
        MemoryInfo memInfo = SystemInfoManager.getMemoryInfo();
        NetworkInfo2 networkInfo = SystemInfoManager.getNetworkStatus();

        String screenName = TelemetryManager.screenName;
        String screenType = TelemetryManager.screenType;

        span.setAttribute("session.id", IMQA.getSessionId());
        span.setAttribute("source.address", SystemInfoManager.getPublicIp());
        span.setAttribute("screen.name", screenName);
        span.setAttribute("screen.type", screenType);
        span.setAttribute("span.type", spanType);
        span.setAttribute("user.id", IMQA.getCustomUserId());
        span.setAttribute("area.code","");
        span.setAttribute("network.carrier.name", "");
        span.setAttribute("device.battery.level", batteryStatus.getLevel());
        span.setAttribute("device.battery.charging", String.valueOf(batteryStatus.isCharging()));
        span.setAttribute("app.cpu.usage", String.valueOf(cpuStats != null ? cpuStats.total : 0.0f));
        span.setAttribute("device.memory.total", String.valueOf(memInfo.getTotalMemory()));
        span.setAttribute("device.memory.free", String.valueOf(memInfo.getFreeMemory()));
        span.setAttribute("app.memory.allocated", String.valueOf(memInfo.getAllocatedMemory()));
        span.setAttribute("network.available", String.valueOf(networkInfo.isNetworkAvailable()));
        span.setAttribute("network.cellular", String.valueOf(networkInfo.isCellular()));
        span.setAttribute("network.wifi", String.valueOf(networkInfo.isWifi()));
    }

    /**
     * The type is the first stacktrace line up to its first colon. For example,
     * "java.io.IOException: timeout\n\tat ..." has a colon at index 19, which comes before the
     * newline, so the type is "java.io.IOException". In "java.lang.NullPointerException\n\tat
     * a.B(B.java:10)" the first colon comes after the newline, so the cut falls at the newline and
     * the type is "java.lang.NullPointerException".
     */
    public static void recordException(Span span, Throwable throwable) {

        String stacktrace = Log.getStackTraceString(throwable);
        String message = throwable.getMessage();
        String type = "";

        if (stacktrace != null && !stacktrace.isEmpty()) {
            int index = stacktrace.indexOf(":");
            int newline = stacktrace.indexOf("\n");
            if (index == -1 || (newline != -1 && newline < index)) {
                index = newline;
            }
            if (index == -1) {
                type = stacktrace.trim();
            } else {
                type = stacktrace.substring(0, index).trim();
            }
        }

        // The error is reported with this span's context before the span ends, which ties the log
        // entry to the span.
        LogData.reportError("NetworkErrorLog", throwable.getMessage(), throwable, span.getContext());

        span.setAttribute("exception.type", type);
        span.setAttribute("exception.message", message);
        span.setAttribute("exception.stacktrace", stacktrace);

        // When telemetry sending is off, endSpanWithStatus returns at once, so the span stays open
        // with the exception attributes set.
        TelemetrySpans.endSpanWithStatus(span, Span.StatusCode.ERROR);
    }
}
