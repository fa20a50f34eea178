/*
 * Sends application log messages as telemetry log records, each wrapped in its own short span. The
 * public debug, info, warn and error methods first require options to exist with telemetry and
 * logging enabled. Each then opens a span named after the message with type "log", emits a record
 * carrying that span's ids plus the session and custom user id, and ends the span. debug, info and
 * warn share sendLog, while error builds its record inline so it can add exception type, message
 * and stack trace attributes.
 */
package io.ralvotro.android.sdk.log;

import android.util.Log;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.telemetry.TelemetryManager;
import io.ralvotro.android.sdk.telemetry.helper.TelemetrySpans;
import io.ralvotro.android.sdk.trace.api.Span;
import io.ralvotro.android.sdk.trace.context.SpanContext;

import org.json.JSONException;

public class IMQALog {
    /**
     * Rechecks only the telemetry flag, not the logger flag, and reads the option without a null
     * check, so callers must already have confirmed that the option exists. A null span context
     * sends span.id and trace.id as empty strings rather than leaving them out.
     */
    private static void sendLog(String tag, String msg, SpanContext spanContext, String severityName, int severityNumber) {
        if(!IMQA.getOption().getSendTelemetry()){
            return;
        }
        try {
            String spanId = "";
            String traceId = "";
            if(null != spanContext) {
                spanId = spanContext.getSpanId();
                traceId = spanContext.getTraceId();
            }

            TelemetryManager.getLogger().getLogRecordBuilderProvider(msg).newRecordBuilder()
                    .setAttribute("tag", tag)
                    .setAttribute("session.id", IMQA.getSessionId())
                    .setAttribute("span.id", spanId)
                    .setAttribute("trace.id", traceId)
                    .setAttribute("area.code", "")
                    .setAttribute("user.id", IMQA.getCustomUserId())
                    .setBody(msg)
                    .setSeverityText(severityName)
                    .setSeverityNumber(severityNumber)
                    .emit();

        }catch (JSONException e) {
            // A JSONException from building the record is rethrown unchecked, so it propagates out
            // of whichever public logging method called sendLog.
            throw new RuntimeException(e);
        }
    }

    public static void debug(String tag, String msg) {
        if (null == IMQA.getOption()) return;

        if (IMQA.getOption().getSendTelemetry() && IMQA.getOption().isLoggerEnable()) {
            // When startSpan returns null nothing is logged at all; the record is emitted, and the
            // span ended, only when a span exists.
            Span span = TelemetrySpans.startSpan(msg, "log");
            if (null != span) {
                sendLog(tag, msg, span.getContext(), LogSeverity.DEBUG.name(), LogSeverity.DEBUG.getNumber());
                TelemetrySpans.endSpan(span);
            }
        }
    }

    public static void info(String tag, String msg) {
        if (null == IMQA.getOption()) return;

        if (IMQA.getOption().getSendTelemetry() && IMQA.getOption().isLoggerEnable()) {
            Span span = TelemetrySpans.startSpan(msg, "log");
            if (null != span) {
                sendLog(tag, msg, span.getContext(), LogSeverity.INFO.name(), LogSeverity.INFO.getNumber());
                TelemetrySpans.endSpan(span);
            }
        }
    }

    public static void warn(String tag, String msg) {
        if (null == IMQA.getOption()) return;

        if (IMQA.getOption().getSendTelemetry() && IMQA.getOption().isLoggerEnable()) {
            Span span = TelemetrySpans.startSpan(msg, "log");
            if (null != span) {
                sendLog(tag, msg, span.getContext(), LogSeverity.WARN.name(), LogSeverity.WARN.getNumber());
                TelemetrySpans.endSpan(span);
            }
        }
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (null == IMQA.getOption()) return;

        if (IMQA.getOption().getSendTelemetry() && IMQA.getOption().isLoggerEnable()) {
            Span span = TelemetrySpans.startSpan(msg, "log");
            if (null == span) return;

            // Takes the exception type as the text before the first colon, unless that colon lies
            // past the first line, in which case the whole first line is used. For
            // "java.lang.IllegalStateException: bad state\n\tat ..." the colon comes first, giving
            // "java.lang.IllegalStateException". For "java.lang.NullPointerException\n\tat
            // Foo.bar(Foo.java:12)" the first colon is after the newline, so the cut falls at the
            // newline and still yields "java.lang.NullPointerException". An empty trace leaves the
            // type empty.
            String stacktrace = Log.getStackTraceString(throwable);
            String exceptionType = "";
            if(stacktrace != null && !stacktrace.isEmpty()) {
                int pos = stacktrace.indexOf(":");
                int eol = stacktrace.indexOf("\n");
                if(pos == -1 || (eol != -1 && pos > eol)) {
                    pos = eol;
                    // A trace with neither a colon nor a newline is used whole, trimmed.
                    if (pos == -1) {
                        exceptionType = stacktrace.trim();
                    }
                    else {
                        exceptionType = stacktrace.substring(0, pos).trim();
                    }
                }
                else {
                    exceptionType = stacktrace.substring(0, pos).trim();
                }
            }

            try {
                String spanId = "";
                String traceId = "";
                SpanContext spanContext = span.getContext();
                if(null != spanContext) {
                    spanId = spanContext.getSpanId();
                    traceId = spanContext.getTraceId();
                }
                // Repeats the attributes that sendLog sets and adds the exception ones;
                // exception.message takes the caller's msg rather than the throwable's own
                // message, and the full stack trace text is sent unchanged.
                TelemetryManager.getLogger().getLogRecordBuilderProvider(msg).newRecordBuilder()
                        .setAttribute("tag", tag)
                        .setAttribute("session.id", IMQA.getSessionId())
                        .setAttribute("span.id", spanId)
                        .setAttribute("trace.id", traceId)
                        .setAttribute("area.code", "")
                        .setAttribute("user.id", IMQA.getCustomUserId())
                        .setAttribute("exception.type", exceptionType)
                        .setAttribute("exception.message", msg)
                        .setAttribute("exception.stacktrace", stacktrace)
                        .setBody(msg)
                        .setSeverityText(LogSeverity.ERROR.name())
                        .setSeverityNumber(LogSeverity.ERROR.getNumber())
                        .emit();
            }catch (JSONException e) {
                throw new RuntimeException(e);
            }
            TelemetrySpans.endSpan(span);
        }
    }
}
