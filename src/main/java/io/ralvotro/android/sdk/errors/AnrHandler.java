/*
 * Reports an app-not-responding event from the watchdog as a telemetry error span and an error log
 * entry. A process-wide flag on IMQA stops reporting after the first ANR this handler sees. The
 * error type is taken from the first line of the stack trace text. The span is tagged with
 * exception and device attributes, passed by context to LogData.reportError, and then closed with
 * ERROR status.
 */
package io.ralvotro.android.sdk.errors;

import android.util.Log;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.lifecycle.LogData;
import io.ralvotro.android.sdk.systeminfo.SystemInfoManager;
import io.ralvotro.android.sdk.telemetry.helper.TelemetrySpans;
import io.ralvotro.android.sdk.trace.api.Span;

import java.io.IOException;
import java.util.Objects;

import org.json.JSONException;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

public final class AnrHandler implements ANRWatchDog.ANRListener {

    @Override
    public final void onAppNotResponding(ANRError error) {
        // The flag is set before any reporting work. A second ANR that arrives while this one is
        // being reported is therefore skipped, and a report that fails below is never retried.
        if (IMQA.ANRReported) {
            return;
        }
        IMQA.ANRReported = true;
        long duration = error.duration;
        String message = error.getMessage();
        String errorThreadInfo = Objects.toString(error
                .fillInStackTrace());
        String stackTraceMessage = Log.getStackTraceString(error);

        try {
            String msg = error.getMessage();

            String title = Log.getStackTraceString(error);
            String errName = "";
            // The type name is the part of the first line before its colon.
            // "java.lang.IllegalStateException: boom\n\tat ..." gives
            // "java.lang.IllegalStateException". A colon that appears only on a later line is
            // ignored, so "Foo\nbar: x" gives "Foo". An empty trace leaves the name empty.
            if (title == null || title.isEmpty()) {
            } else {
                int colonIndex = title.indexOf(":");
                int newlineIndex = title.indexOf("\n");
                if (colonIndex == -1 || (newlineIndex != -1 && newlineIndex < colonIndex)) {
                    // If no colon found on the first line, look for newline
                    if (newlineIndex == -1) {
                        // If no newline found either, use the entire title
                        errName = title.trim();
                    } else {
                        // Use everything up to the first newline
                        errName = title.substring(0, newlineIndex).trim();
                    }
                } else {
                    // Use everything up to the first colon
                    errName = title.substring(0, colonIndex).trim();
                }
            }
            // The span kind is empty here, while the crash handler uses "crash".
            Span span = TelemetrySpans.startSpan(errName, "");
            span.setAttribute("exception.type", errName);
            span.setAttribute("exception.message", msg);
            span.setAttribute("exception.stacktrace", title);

            String brand = SystemInfoManager.getDeviceInfo().getBrand();
            String identifier = SystemInfoManager.getDeviceInfo().getDeviceId();
            String manufacturer = SystemInfoManager.getDeviceInfo().getManufacturer();
            String model = SystemInfoManager.getDeviceInfo().getModelIdentifier();

            span.setAttribute("device.manufacturer", manufacturer);
            span.setAttribute("device.brand", brand);
            span.setAttribute("device.model.identifier", model);
            span.setAttribute("device.id", identifier);
            LogData.reportError("", "AnrError: Application Not Responding for at least " + 5 * 1000 + " ms", error, span.getContext());
            TelemetrySpans.endSpanWithStatus(span, Span.StatusCode.ERROR);
        } catch (RuntimeException e) {
            // Only runtime failures during reporting are caught and printed, so the watchdog
            // callback still returns normally.
            e.printStackTrace();
        }
    }
}
