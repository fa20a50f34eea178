/*
 * Drives a plain Activity through setup, pause and stop under Robolectric and checks the spans the
 * lifecycle tracker exports. A render span named "Activity(ScreenLoad)" must parent the created,
 * started and resumed step spans, and separate foreground and background spans carry the
 * app_lifecycle type.
 */
package io.ralvotro.android.sdk.lifecycle;

import static io.ralvotro.android.sdk.SdkTestSupport.awaitSpan;
import static io.ralvotro.android.sdk.SdkTestSupport.option;
import static io.ralvotro.android.sdk.SdkTestSupport.parentSpanId;
import static io.ralvotro.android.sdk.SdkTestSupport.spanId;
import static io.ralvotro.android.sdk.SdkTestSupport.startSdk;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import collector.OtlpCollector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTrackerTest {

    @Test
    public void activityLifecycleMakesRenderAndAppLifecycleSpans() {
        startSdk(option());

        // setup() runs create, start and resume; the pause and stop that follow send the app to
        // the background.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();

        OtlpCollector.Record screenLoad = awaitSpan("Activity(ScreenLoad)");
        assertEquals("render", screenLoad.attributes.get("span.type"));
        assertEquals("Activity", screenLoad.attributes.get("screen.name"));
        // Each step span's parent must be the ScreenLoad span, so all three sit under one
        // screen-load measurement.
        for (String step : new String[] {"onActivityCreated", "onActivityStarted", "onActivityResumed"}) {
            assertEquals(spanId(screenLoad), parentSpanId(awaitSpan("Activity(" + step + ")")));
        }
        assertEquals("app_lifecycle", awaitSpan("Activity(foreground)").attributes.get("span.type"));
        assertEquals("app_lifecycle", awaitSpan("Activity(background)").attributes.get("span.type"));
    }
}
