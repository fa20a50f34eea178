/*
 * Builds a JSON string of IMQA session and service values and hands it to web pages through a
 * JavaScript interface. injectSession registers a SessionBridge under the name IMQANative on a
 * WebView, and page scripts call IMQANative.getSession(). Each call rebuilds the JSON from IMQA's
 * current values, so session or option changes reach the page without injecting again.
 */
package io.ralvotro.android.sdk.webview;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import io.ralvotro.android.sdk.core.IMQA;

import org.json.JSONObject;

public final class JavaScriptInjector {

  public static String getSessionInfoJson() {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("__imqa_session_id", IMQA.getSessionId());
      jsonObject.put("__imqa_service_name", IMQA.getServiceName());
      jsonObject.put("__imqa_service_version", IMQA.getServiceVersion());
      jsonObject.put("__imqa_service_key", IMQA.getServiceKey());
      jsonObject.put("__imqa_shared_session", IMQA.getSharedSession());
      jsonObject.put("__imqa_collector_url", IMQA.getOption().getCollectorURL());
      jsonObject.put("__imqa_service_type", "android");
      // The deactivated key is added only when sending telemetry is off; otherwise it is absent
      // rather than false.
      if (IMQA.getOption().getSendTelemetry() == false) {
        jsonObject.put("__imqa_deactivated", true);
      }
      // JSONObject escapes slashes as "\/", so the collector URL would reach the page escaped; the
      // replace turns "a\/b" back into "a/b".
      return jsonObject.toString().replace("\\/", "/");
    } catch (Exception e) {
      Log.e("JavaScriptInjector", "Error creating webview session info JSON", e);
    }
    // Any exception while building the JSON yields "{}", so the page always receives a parsable
    // object.
    return "{}";
  }

  public static void injectSession(WebView webview) {
    webview.addJavascriptInterface(new SessionBridge(webview), "IMQANative");
  }

  public static final class SessionBridge {

    private final WebView webView;

    public SessionBridge(WebView webView) {
      this.webView = webView;
    }

    @JavascriptInterface
    public final String getSession() {
      String json = getSessionInfoJson();
      Log.d("SessionInfo", "sessionInfo : " + json);
      return json;
    }
  }
}
