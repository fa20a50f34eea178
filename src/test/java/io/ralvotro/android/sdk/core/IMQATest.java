/*
 * Checks IMQA's start through SdkTestSupport. Sampled in, a span carries the service key, package
 * name and OS name in its resource and the current session id in its attributes. With a sample
 * rate of 0, telemetry is off, startSpan gives null and the session JSON from JavaScriptInjector
 * marks the SDK as deactivated.
 */
package io.ralvotro.android.sdk.core;

import static io.ralvotro.android.sdk.SdkTestSupport.SERVICE_KEY;
import static io.ralvotro.android.sdk.SdkTestSupport.awaitSpan;
import static io.ralvotro.android.sdk.SdkTestSupport.option;
import static io.ralvotro.android.sdk.SdkTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import collector.OtlpCollector;
import io.ralvotro.android.sdk.telemetry.helper.TelemetrySpans;
import io.ralvotro.android.sdk.webview.JavaScriptInjector;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IMQATest {

    @Test
    public void initialiseOnApplicationExportsUnderServiceKey() {
        Application app = startSdk(option());

        TelemetrySpans.endSpan(TelemetrySpans.startSpan("init-check", "custom"));

        OtlpCollector.Record span = awaitSpan("init-check");
        assertEquals(SERVICE_KEY, span.resource.get("service.key"));
        assertEquals(app.getPackageName(), span.resource.get("service.name"));
        assertEquals("android", span.resource.get("os.name"));
        assertEquals(IMQA.getSessionId(), span.attributes.get("session.id"));
    }

    @Test
    public void sampledOutLaunchKeepsTelemetryOff() throws Exception {
        IMQAOption option = option();
        option.setSampleRate(0.0);
        startSdk(option);

        // The sampling result is read back from the same option object that was passed to
        // startSdk.
        assertFalse(option.getSendTelemetry());
        // With telemetry off startSpan returns null, so its callers must allow for a null span.
        assertNull(TelemetrySpans.startSpan("sampled-out", "custom"));
        assertTrue(new JSONObject(JavaScriptInjector.getSessionInfoJson()).getBoolean("__imqa_deactivated"));
    }
}
