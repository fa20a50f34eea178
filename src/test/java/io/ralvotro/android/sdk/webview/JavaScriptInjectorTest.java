/*
 * Checks that JavaScriptInjector.injectSession adds a JavaScript interface named IMQANative to a
 * WebView. That interface's getSession returns JSON with the current session id, service key,
 * collector URL and service type. Robolectric's WebView shadow exposes the added interface, so the
 * test can call it directly instead of through page script.
 */
package io.ralvotro.android.sdk.webview;

import static io.ralvotro.android.sdk.SdkTestSupport.COLLECTOR;
import static io.ralvotro.android.sdk.SdkTestSupport.SERVICE_KEY;
import static io.ralvotro.android.sdk.SdkTestSupport.option;
import static io.ralvotro.android.sdk.SdkTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import io.ralvotro.android.sdk.core.IMQA;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JavaScriptInjectorTest {

    @Test
    public void webViewBridgeHandsPageTheSession() throws Exception {
        Application app = startSdk(option());
        WebView webView = new WebView(app);

        JavaScriptInjector.injectSession(webView);

        Object bridge = shadowOf(webView).getJavascriptInterface("IMQANative");
        // The registered object is cast to JavaScriptInjector.SessionBridge to call getSession and
        // parse its JSON string.
        JSONObject session = new JSONObject(((JavaScriptInjector.SessionBridge) bridge).getSession());
        assertEquals(IMQA.getSessionId(), session.getString("__imqa_session_id"));
        assertEquals(SERVICE_KEY, session.getString("__imqa_service_key"));
        assertEquals(COLLECTOR.getUrl(), session.getString("__imqa_collector_url"));
        assertEquals("android", session.getString("__imqa_service_type"));
        // With the SDK started normally, the payload has no __imqa_deactivated key.
        assertFalse(session.has("__imqa_deactivated"));
    }
}
