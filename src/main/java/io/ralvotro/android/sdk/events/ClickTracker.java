/*
 * Records a click on a view as a telemetry span of kind "event", named from the button text and
 * the view's resource entry name. Nothing is recorded when no option is set or telemetry sending
 * is off. Any failure is swallowed.
 */
package io.ralvotro.android.sdk.events;

import android.view.View;
import android.widget.Button;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.telemetry.helper.TelemetrySpans;
import io.ralvotro.android.sdk.trace.api.Span;

/**
 * 클릭 이벤트에서 원하는 정보를 취득하고, 조합하여 Telemetry event span을 기록하는<br>
 * 일을 한다.
 */
public final class ClickTracker {
    /**
     * Holds the still-open span of the latest click tracked with showAlter true, and the code that
     * reads it must end that span. Each tracked click resets it to null first, so it stays null
     * after a click with showAlter false.
     */
    public static Span lastEvent;

    /**
     * Log click.
     *
     * @param view         the clicked button
     * @param showAlter    이 값이 true이면 span을 종료하지 않고 전역변수 lastEvent에 값을 넣는다.
     */
    public static void trackClick(View view,  boolean showAlter) {

        if (IMQA.getOption() == null || !IMQA.getOption().getSendTelemetry()) {
            return;
        }

        try {
            lastEvent = null;

            String targetText = "";

            if (view instanceof Button) {
                CharSequence cs = ((Button) view).getText();
                targetText = (cs != null) ? cs.toString() : "";
            }

            String resourceName;
            try {
                resourceName = view.getContext().getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                resourceName = "unknown";
            }

            // A Button showing "OK" with id btn_ok gives "OK (btn_ok) [Click]". A view without
            // text gives "btn_ok [Click]", or "unknown [Click]" when the id lookup throws.
            String eventName = targetText.isEmpty() ? resourceName + " [Click]" : targetText + " (" + resourceName + ") [Click]";

            Span event = TelemetrySpans.startSpan(eventName,  "event");
            if (event != null) {
                if (showAlter) {
                    lastEvent = event;
                }

                event.setAttribute("status","");
                event.setAttribute("event_type", "click");
                event.setAttribute("target_element", view.getClass().getName());
                event.setAttribute("target_element_text",targetText);
                if (!showAlter) {
                    TelemetrySpans.endSpan(event);
                }
            }
        } catch (Exception _e) {
        }
    }
}
