/*
 * Checks that IMQA.sendClickEvent turns a view click into an exported event span, and that a
 * touch-down click becomes the parent of the next OkHttp request traced by HttpInterceptor. Each
 * test starts the SDK through SdkTestSupport.startSdk, performs the action, then polls the shared
 * COLLECTOR with awaitSpan for a span by its exact name.
 */
package io.ralvotro.android.sdk.events;

import static io.ralvotro.android.sdk.SdkTestSupport.COLLECTOR;
import static io.ralvotro.android.sdk.SdkTestSupport.awaitSpan;
import static io.ralvotro.android.sdk.SdkTestSupport.option;
import static io.ralvotro.android.sdk.SdkTestSupport.parentSpanId;
import static io.ralvotro.android.sdk.SdkTestSupport.spanId;
import static io.ralvotro.android.sdk.SdkTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.Button;

import collector.OtlpCollector;
import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.network.okhttp.HttpInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickTrackerTest {

    /**
     * Builds a Button with the given text and the platform id button1, so the expected span name
     * is the text followed by "(button1) [Click]"; for example, "Pay" gives "Pay (button1)
     * [Click]".
     */
    private static Button button(Application app, String text) {
        Button button = new Button(app);
        button.setText(text);
        button.setId(android.R.id.button1);
        return button;
    }

    @Test
    public void clickMakesEventSpanNamedAfterTextAndResource() {
        Application app = startSdk(option());

        IMQA.sendClickEvent(button(app, "Pay"), false);

        OtlpCollector.Record span = awaitSpan("Pay (button1) [Click]");
        assertEquals("event", span.attributes.get("span.type"));
        assertEquals("click", span.attributes.get("event_type"));
        assertEquals("android.widget.Button", span.attributes.get("target_element"));
    }

    @Test
    public void touchDownClickBecomesParentOfNextRequest() throws Exception {
        Application app = startSdk(option());
        String url = COLLECTOR.getUrl() + "/v1/traces";

        // Passing true makes this click the expected parent of the next traced request; the later
        // assertNull checks that ClickTracker.lastEvent no longer holds it once that request has
        // been made.
        IMQA.sendClickEvent(button(app, "Refresh"), true);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpInterceptor()).build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // The collector answers a GET on its trace endpoint with 405; only the traced call
            // matters here, not whether it succeeds.
            assertEquals(405, response.code());
        }

        assertNull(ClickTracker.lastEvent);
        OtlpCollector.Record click = awaitSpan("Refresh (button1) [Click]");
        OtlpCollector.Record request = awaitSpan("(GET)" + url);
        // The request span's parentSpanId must equal the click span's id, which links the two
        // within one trace.
        assertEquals(spanId(click), parentSpanId(request));
    }
}
