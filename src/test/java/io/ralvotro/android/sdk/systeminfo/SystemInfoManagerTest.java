/*
 * Checks that device and app metrics sampled by the system-info code end up as attributes on spans
 * started afterwards. A sticky battery broadcast supplies the level, scale and charging state, and
 * the main looper is then idled so the sampling posted there runs. A custom span is started and
 * ended after that, and its exported attributes are read.
 */
package io.ralvotro.android.sdk.systeminfo;

import static io.ralvotro.android.sdk.SdkTestSupport.awaitSpan;
import static io.ralvotro.android.sdk.SdkTestSupport.option;
import static io.ralvotro.android.sdk.SdkTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import collector.OtlpCollector;
import io.ralvotro.android.sdk.telemetry.helper.TelemetrySpans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoManagerTest {

    @Test
    public void samplingOnMainLooperFillsSpanAttributes() {
        Application app = startSdk(option());
        // The broadcast is sticky, so a receiver registered later still gets the last value; a
        // level of 42 on a scale of 100 is expected back as "42%".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));

        // Robolectric's paused main looper runs nothing until it is idled, so this step lets the
        // posted sampling happen before the span starts.
        shadowOf(Looper.getMainLooper()).idle();
        TelemetrySpans.endSpan(TelemetrySpans.startSpan("after sampling", "custom"));

        OtlpCollector.Record span = awaitSpan("after sampling");
        assertEquals("42%", span.attributes.get("device.battery.level"));
        assertEquals("true", span.attributes.get("device.battery.charging"));
        // Only positivity is checked, since memory sizes depend on the host running the test.
        assertTrue(Long.parseLong(span.attributes.get("device.memory.total")) > 0);
        assertTrue(Long.parseLong(span.attributes.get("app.memory.allocated")) > 0);
    }
}
