/*
 * Sends error log records and measures fragment screen timing as spans. reportError turns a
 * Throwable into a stack-trace string and an exception type, then emits an ERROR record through
 * TelemetryManager's logger, tagged with IMQA's session ID, user ID and an optional span context.
 * A LogData instance holds the fields of one log entry, fixed at construction. The nested
 * FragmentLifecycleTracker keeps a static map of open screen spans: create opens a load span, and
 * a later start with no load span open opens a reappear span. Lifecycle steps add short child
 * spans under the open one, and resume ends it.
 */
package io.ralvotro.android.sdk.lifecycle;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.log.LogSeverity;
import io.ralvotro.android.sdk.log.api.LogRecordBuilderProvider;
import io.ralvotro.android.sdk.trace.api.Span;
import io.ralvotro.android.sdk.trace.context.SpanContext;
import io.ralvotro.android.sdk.telemetry.TelemetryManager;
import io.ralvotro.android.sdk.telemetry.helper.TelemetrySpans;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LogData {

    private final long           timestampUnixNano;
    private final String         body;
    private final Map<String, Object> attributes;
    private final SpanContext    spanContext;
    private final int            severityNumber;
    private final String         severityText;

    public LogData(long timestampUnixNano, String body, Map<String, Object> attributes, SpanContext spanContext, int severityNumber, String severityText) {
        this.timestampUnixNano = timestampUnixNano;
        this.body = body;
        // The attributes map is stored without copying, so later changes the caller makes to it
        // show through getAttributes.
        this.attributes = attributes;
        this.spanContext = spanContext;
        this.severityNumber = severityNumber;
        this.severityText = severityText;
    }

    public static void reportError(String tag, String message, Throwable t, SpanContext spanContext) {
        // Requires IMQA.setup to have run, since getOption is dereferenced here; with the logger
        // flag off, nothing is built or sent. t must not be null.
        if (!IMQA.getOption().isLoggerEnable()) {
            return;
        }
        t.getMessage();
        String stacktrace = Log.getStackTraceString(t);
        // Exception type: start of the stack trace up to the first colon on its first line, else up to the first line break
        String exceptionType = "";
        if (stacktrace != null && !stacktrace.isEmpty()) {
            int colonIndex = stacktrace.indexOf(":");
            int newlineIndex = stacktrace.indexOf("\n");
            // For "java.lang.IllegalStateException: boom\n\tat ..." the colon comes first, giving
            // "java.lang.IllegalStateException". With no message, the first line
            // "java.lang.NullPointerException" has no colon; the first colon sits in a later
            // "(Foo.java:10)", so the newline wins and the class name still results.
            if (colonIndex == -1 || (newlineIndex != -1 && newlineIndex < colonIndex)) {
                colonIndex = newlineIndex;
                if (colonIndex == -1) {
                    // A trace with no colon and no line break becomes the whole trimmed trace.
                    exceptionType = stacktrace.trim();
                } else {
                    exceptionType = stacktrace.substring(0, colonIndex).trim();
                }
            } else {
                exceptionType = stacktrace.substring(0, colonIndex).trim();
            }
        }

        try {
            LogRecordBuilderProvider logger = TelemetryManager.getLogger().getLogRecordBuilderProvider(message);
            String spanId = "";
            String traceId = "";

            // Without a span context, span.id and trace.id are sent as empty strings rather than
            // left out.
            if (spanContext != null) {
                spanId = spanContext.getSpanId();
                traceId = spanContext.getTraceId();
            }

            // area.code is always sent empty; the severity text and number both come from
            // LogSeverity.ERROR.
            logger.newRecordBuilder()
                    .setAttribute("tag", tag)
                    .setAttribute("session.id", IMQA.getSessionId())
                    .setAttribute("span.id", spanId)
                    .setAttribute("trace.id", traceId)
                    .setAttribute("area.code", "")
                    .setAttribute("user.id", IMQA.getCustomUserId())
                    .setAttribute("exception.type", exceptionType)
                    .setAttribute("exception.message", message)
                    .setAttribute("exception.stacktrace", stacktrace)
                    .setBody(message)
                    .setSeverityText(LogSeverity.ERROR.name())
                    .setSeverityNumber(LogSeverity.ERROR.getNumber())
                    .emit();
        } catch (JSONException e) {
            // The checked exception is rethrown unchecked, so a failure to log reaches the caller
            // instead of being dropped.
            throw new RuntimeException(e);
        }
    }

    public long getTimestampUnixNano() {
        return timestampUnixNano;
    }

    public String getBody() {
        return body;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public SpanContext getSpanContext() {
        return spanContext;
    }

    public int getSeverityNumber() {
        return severityNumber;
    }

    public String getSeverityText() {
        return severityText;
    }

    @Override
    public String toString() {
        // The span context is shown as traceId/spanId, or as "null" when absent.
        return "LogData{"
                + "timestampUnixNano=" + timestampUnixNano
                + ", body='" + body + '\''
                + ", attributes=" + attributes
                + ", spanContext="
                + (spanContext != null
                ? spanContext.getTraceId() + "/" + spanContext.getSpanId()
                : "null")
                + ", severityNumber=" + severityNumber
                + ", severityText='" + severityText + '\''
                + '}';
    }

    /**
     * Callbacks for platform android.app fragments; all instances share the static spanRegistry.
     * Keys are hash codes of strings like "HomeFragment(ScreenLoad)" built from the simple class
     * name. Two live fragments of one class therefore use one entry, and the second start replaces
     * the first span in the map.
     */
    static final class FragmentLifecycleTracker extends FragmentManager.FragmentLifecycleCallbacks {
        private static final Map<Integer, Span> spanRegistry = new HashMap<>();

        FragmentLifecycleTracker() {
        }

        private static String stateKey(String className, FragmentEvent state) {
            return className + "(" + state.getLabel() + ")";
        }

        private static String screenKey(String activity, ScreenEvent state) {
            return activity + "(" + state.getValue() + ")";
        }

        /**
         * Opens and at once ends a child span named like "HomeFragment(label)" under the
         * registered screen span, marking one lifecycle step; if no screen span is registered for
         * that key, nothing is recorded.
         */
        private static void reportScreenState(String className, ScreenEvent screenEvent, FragmentEvent fragmentEvent) {
            int screenKeyHash = screenKeyHash(className, screenEvent);
            Span screenSpan = spanRegistry.get(screenKeyHash);
            if (screenSpan == null) {
                screenEvent.getValue();
                fragmentEvent.getLabel();
                return;
            }

            String currentKey = stateKey(className, fragmentEvent);
            Span childSpan = TelemetrySpans.startChildSpan(currentKey, screenSpan, "render");
            TelemetrySpans.endSpan(childSpan);
        }

        /**
         * ReportFragment is the invisible fragment that the lifecycle libraries attach to
         * activities to dispatch lifecycle events, so both its androidx and its support-library
         * class names are skipped.
         */
        private static boolean isReportFragment(Fragment fragment) {
            String className = fragment.getClass().getName();
            return "androidx.lifecycle.ReportFragment".equals(className)
                    || "android.support.v4.app.ReportFragment".equals(className);
        }

        private static int screenKeyHash(String className, ScreenEvent screenEvent) {
            String key = screenKey(className, screenEvent);
            return key.hashCode();
        }

        /**
         * A span already stored under the same key is replaced in the map without being ended.
         */
        private static void startScreenSpan(String className, ScreenEvent screenEvent) {
            String key = screenKey(className, screenEvent);
            int keyHash = key.hashCode();

            Span screenSpan = TelemetrySpans.startSpan(key, "render");
            spanRegistry.put(keyHash, screenSpan);
        }

        /**
         * remove both detaches and returns the span, so a second call for the same key finds null
         * and ends nothing.
         */
        private static void endScreenSpan(String className, ScreenEvent screenEvent) {
            int screenKeyHash = screenKeyHash(className, screenEvent);
            Span screenSpan = spanRegistry.remove(screenKeyHash);
            if (screenSpan != null) {
                TelemetrySpans.endSpan(screenSpan);
            }
        }

        @Override
        public final void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            f.getClass().getSimpleName();

            if (!isReportFragment(f)) {
                String fragmentName = f.getClass().getSimpleName();
                TelemetryManager.setFragmentScreen(fragmentName);

                // The load span is registered before reportScreenState so that the CREATED child
                // finds it as its parent.
                startScreenSpan(fragmentName, ScreenEvent.SCREEN_LOAD);
                reportScreenState(fragmentName, ScreenEvent.SCREEN_LOAD, FragmentEvent.CREATED);
            }

            super.onFragmentCreated(fm, f, savedInstanceState);
        }

        @Override
        public final void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            f.getClass().getSimpleName();

            super.onFragmentDestroyed(fm, f);
        }

        @Override
        public final void onFragmentPaused(FragmentManager fm, Fragment f) {
            // Pausing ends no span; a reappear span opened by a start that never reaches resume
            // stays registered until a later resume of the same class ends it.
            f.getClass().getSimpleName();

            super.onFragmentPaused(fm, f);
        }

        @Override
        public final void onFragmentResumed(FragmentManager fm, Fragment f) {
            f.getClass().getSimpleName();

            if (!isReportFragment(f)) {
                String fragmentName = f.getClass().getSimpleName();

                int screenLoadKey = screenKeyHash(fragmentName, ScreenEvent.SCREEN_LOAD);
                int screenReappearKey = screenKeyHash(fragmentName, ScreenEvent.SCREEN_REAPPEAR);

                TelemetryManager.setFragmentScreen(fragmentName);

                // A pending load span takes priority. The first resume after create closes the
                // load span, and a later resume closes the reappear span that onFragmentStarted
                // opened. The RESUMED child is added before its parent is ended.
                if (spanRegistry.containsKey(screenLoadKey)) {
                    reportScreenState(fragmentName, ScreenEvent.SCREEN_LOAD, FragmentEvent.RESUMED);
                    endScreenSpan(fragmentName, ScreenEvent.SCREEN_LOAD);

                } else if (spanRegistry.containsKey(screenReappearKey)) {
                    reportScreenState(fragmentName, ScreenEvent.SCREEN_REAPPEAR, FragmentEvent.RESUMED);
                    endScreenSpan(fragmentName, ScreenEvent.SCREEN_REAPPEAR);
                }
            }

            super.onFragmentResumed(fm, f);
        }

        @Override
        public final void onFragmentStarted(FragmentManager fm, Fragment f) {
            f.getClass().getSimpleName();

            if (!isReportFragment(f)) {
                String fragmentName = f.getClass().getSimpleName();

                int screenLoadKey = screenKeyHash(fragmentName, ScreenEvent.SCREEN_LOAD);
                ScreenEvent screenEvent;

                // While the load span from onFragmentCreated is still open, this start belongs to
                // the first showing. Once a resume has closed the load span, each later start
                // opens a reappear span for the next resume to close.
                if (spanRegistry.containsKey(screenLoadKey)) {
                    screenEvent = ScreenEvent.SCREEN_LOAD;
                } else {
                    startScreenSpan(fragmentName, ScreenEvent.SCREEN_REAPPEAR);

                    screenEvent = ScreenEvent.SCREEN_REAPPEAR;
                }
                reportScreenState(fragmentName, screenEvent, FragmentEvent.STARTED);
            }

            super.onFragmentStarted(fm, f);
        }

        @Override
        public final void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
            f.getClass().getSimpleName();

            if (!isReportFragment(f)) {
                String fragmentName = f.getClass().getSimpleName();
                // The VIEW_CREATED step is always attached to the load span; if none is open, as
                // when the view is recreated after the first resume, nothing is recorded.
                reportScreenState(fragmentName, ScreenEvent.SCREEN_LOAD, FragmentEvent.VIEW_CREATED);
            }

            super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        }
    }
}
