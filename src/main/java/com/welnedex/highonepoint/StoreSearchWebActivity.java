/*
 * Shows a store-search web page centred on the device's current position. The activity sets up a
 * WebView, shows a loading spinner and starts a one-second timer, then requests a location once.
 * The first GPS fix stops location updates and loads the search URL with latitude and longitude as
 * query parameters. If no fix arrives within about eight timer ticks, the timer stops GPS and
 * shows a dialog that closes the activity. A WebViewClient intercepts intent, tel: and clipboard:
 * links, and a WebChromeClient shows page alerts as native dialogs and finishes the activity when
 * the page closes its window.
 */
package com.welnedex.highonepoint;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welnedex.highonepoint.common.AdsManager;
import com.welnedex.highonepoint.common.CSDialog;
import com.welnedex.highonepoint.common.CSLoading;
import com.welnedex.highonepoint.common.CSLog;
import com.welnedex.highonepoint.common.GPSManager;
import com.welnedex.highonepoint.common.RootActivity;
import com.welnedex.highonepoint.data.DataContext;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class StoreSearchWebActivity extends RootActivity implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    private StoreSearchWebActivity _enviromentActivity = this;
    /**
     * Guards appResume so that its setup and the location request run only once per activity
     * instance.
     */
    boolean m_bOnlyFirstWork = true;

    private WebView m_webView;

    private ImageView m_ivAds;
    private CSDialog m_dlg;
    private CSLoading m_loading;
    private JavascriptBridge m_JsBridge;
    Handler mJSBridgeHandler = new Handler();
    private GPSManager m_GPSManager;
    /**
     * Stays null until the first GPS fix; the timer task and the search button both read it to
     * tell whether a position is known yet.
     */
    private Location m_ldLocation;
    /**
     * Kept so that appDestory and the task's own stopTimer can cancel the periodic location check.
     */
    Timer m_timerCheckLoction = null;

    public StoreSearchWebActivity() {
        // Passes the layout resource to RootActivity, which is expected to inflate it before
        // appCreate looks up views.
        super(R.layout.activity_store_search_web);
    }
    public String urlSearchStore() {
        String url = DataContext.getHomeHost();
        // In dev mode the configured home host is replaced by a fixed host; the path appended
        // below stays the same.
        if(isDevMode()) url = "https://www.point-store.example";
        return url + "/www/h1point/searchStore.do";
    }


    @Override
    protected void appCreate(Bundle savedInstanceState) {
        m_dlg = new CSDialog(this);
        m_loading = new CSLoading(this);
        m_GPSManager = new GPSManager(this);
        // The spinner stays up until onPageFinished or the timer's timeout branch dismisses it.
        showLoading(true);
        initWebView(savedInstanceState);

        // Started right after the WebView is set up, so the timeout counts from creation and not
        // from when the GPS request begins.
        timerCheckLocationInfo();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void appResume() {
        if(!m_bOnlyFirstWork) return;
        m_bOnlyFirstWork =false;

        // Recreated here only if null, so a dialog or spinner that already exists is kept.
        if (m_dlg == null) m_dlg = new CSDialog(this);
        if (m_loading == null) m_loading = new CSLoading(this);
        m_ivAds = findViewById(R.id.iv_ads_area);
        // The AdsManager instance is not stored; it works through the image view it is given.
        new AdsManager(this, m_ivAds);
        m_GPSManager.startLocation(new GPSManager.IGPSReceive() {
            @Override
            public void onGpsReceive(int status, Location ldLocation) {
                m_ldLocation = ldLocation;
                // Stops after the first fix, so the page is loaded only once even if more updates
                // would follow.
                m_GPSManager.stopLocation();
                // Locale.US keeps a dot as the decimal separator, and %f prints six decimals, so a
                // latitude of 37.5 becomes gps_y=37.500000; gps_y carries latitude and gps_x
                // carries longitude.
                String url = urlSearchStore() + String.format(Locale.US, "?gps_y=%f&gps_x=%f",
                        m_ldLocation.getLatitude(), m_ldLocation.getLongitude());
                loadUrlToWebView(url);
            }

            @Override
            public void onGpsAddress(String gpsaddr) {

            }

            @Override
            public void onGpsFail(boolean isExit, String err) {
                Toast.makeText(StoreSearchWebActivity.this, err, Toast.LENGTH_SHORT).show();
                // The error is shown even when the activity does not close; the flag only decides
                // whether to finish.
                if (isExit) finish();
                CSLog.e(TAG, "gps err code : 2 " + err);
            }
        });
    }


    @Override
    protected void onPause() {
        CSLog.d(TAG, "onPause:::::::::::::::::::::::::::::::::::::");
        super.onPause();
    }

    @Override
    protected void onStop() {
        CSLog.d(TAG, "onStop:::::::::::::::::::::::::::::::::::::");
        super.onStop();
    }

    @Override
    protected void appDestory() {
        // Cancelling both here stops the timer thread and the GPS callbacks from acting on an
        // activity that has been destroyed.
        if (m_timerCheckLoction != null) m_timerCheckLoction.cancel();
        if (m_GPSManager != null) m_GPSManager.stopLocation();

    }

    private void showLoading(final boolean bShow) {
        // Posted to the UI thread because the timer task calls this from its own background
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bShow) m_loading.show();
                else m_loading.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Only shows a wait message while no location has arrived yet.
                if(m_ldLocation == null) Toast.makeText(this, "현재 위치를 조회중입니다. 잠시 후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Any exception from saving the WebView state is swallowed so that state saving for
            // the activity still completes.
            m_webView.saveState(outState);
        } catch (final Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void initWebView(Bundle savedInstanceState) {
        m_webView = findViewById(R.id.webview);
        WebSettings webSettings = m_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // File and content access let the page load local and content-provider resources.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setGeolocationEnabled(true);

        // With no cache, each load of the search page is fetched from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(m_webView, true);
        }

        // A fixed text zoom of 100 keeps page text from scaling with the system font size.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            webSettings.setTextZoom(100);

        m_JsBridge = new JavascriptBridge(StoreSearchWebActivity.this);
        // Page scripts reach the bridge as window.AppInterface; only methods marked with
        // @JavascriptInterface are callable from JavaScript.
        m_webView.addJavascriptInterface(m_JsBridge, "AppInterface");
        // Both shouldOverrideUrlLoading overloads pass to handleUri, so older and newer WebView
        // versions intercept links the same way.
        m_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (handleUri(view, Uri.parse(url))) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (handleUri(view, request.getUrl())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // Cookies are written to storage when a page finishes, through the sync manager
                // below Lollipop and flush() from Lollipop on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.getInstance().sync();
                } else {
                    Log.d(TAG, "Build.VERSION.SDK_INT " + Build.VERSION.SDK_INT);
                    CookieManager.getInstance().flush();
                }

                showLoading(false);
                super.onPageFinished(view, url);
            }


            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The dialog is shown for each certificate error, and both buttons end with
                // handler.cancel(), so the page with the bad certificate is not loaded.
                AlertDialog.Builder builder = new AlertDialog.Builder(StoreSearchWebActivity.this);
                builder.setMessage("이 사이트의 보안 인증서는 신뢰할 수 없습니다.");
                builder.setPositiveButton("계속", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }


            // Returns true when the link is handled here and the WebView must not load it, and
            // false to let the WebView load it as usual.
            private boolean handleUri(WebView view, Uri uri) {
                Log.d(TAG, "shouldOverrideUrlLoading()..." + uri.toString());
                String url = uri.toString();
                // Only intent URLs that carry the marker string checked here are handled; other
                // intent URLs fall through to the final else and return false.
                if (uri.toString().startsWith("intent") && uri.toString().contains("kakaonavi-sdk")) {
                    final String INTENT_PROTOCOL_INTENT = "#Intent;";
                    final String INTENT_PROTOCOL_START = "intent:";
                    final String INTENT_PROTOCOL_END = ";end;";
                    final String GOOGLE_PLAY_STORE_PREFIX = "market://details?id=";

                    int idx = url.indexOf(INTENT_PROTOCOL_INTENT);
                    if (idx < 0) return false;
                    // For "intent:X#Intent;package=P;end;" this keeps X, the text between the
                    // "intent:" prefix and "#Intent;", and opens it as a browsable VIEW intent.
                    final String intentInfo = url.substring(INTENT_PROTOCOL_START.length(), idx);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentInfo));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector leaves only the data URI and the
                        // category to choose the app.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getBaseContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // app not installed: open its store page
                        int startIdx = idx + INTENT_PROTOCOL_INTENT.length();
                        // With the example above, the text between "#Intent;" and ";end;" is
                        // "package=P"; with no ";end;" it runs to the end of the URL.
                        int endIdx = url.indexOf(INTENT_PROTOCOL_END);
                        if (endIdx < 0) {
                            endIdx = url.length();
                        }
                        final String packageID = url.substring(startIdx, endIdx);
                        // A store page opens only when that segment names this one package; for
                        // any other package nothing opens, yet the method still returns true.
                        if (packageID.contains("com.locnall.KimGiSa")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(GOOGLE_PLAY_STORE_PREFIX + "com.locnall.KimGiSa"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getBaseContext().startActivity(intent);
                        }
                    }
                    return true;
                } else if (url.startsWith("tel:")) {
                    // ACTION_DIAL fills in the dialer with the number and does not place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("clipboard:")) {
                    // The text to copy comes from the "clipboard" query parameter, decoded by
                    // getQueryParameter.
                    String copyText = getQueryParameter(uri, "clipboard");
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("ID", copyText);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "클립보드 저장", Toast.LENGTH_SHORT).show();
                } else  {
                    return false;
                }
                return true;
            }
        });

        m_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
                new AlertDialog.Builder(view.getContext())
                        .setTitle("알림")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                // A window.close() from the page closes the whole activity.
                finish();

                Log.i(TAG, "onCloseWindow");
            }
        });
    }

    private void loadUrlToWebView(String url) {
        m_webView.loadUrl(url);
    }

    private final class JavascriptBridge {
        /**
         * Holds the activity context passed in from initWebView.
         */
        Context mContext;
        JavascriptBridge(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void callFunc(String param) {
        }
    }


    public void timerCheckLocationInfo(){
        // Runs on the Timer's own thread once a second; the counter lives in the task, so it goes
        // up only on ticks where no location has arrived.
        TimerTask resultTimerTask = new TimerTask() {
            int cntTimerLocation = 0;
            @Override
            public void run() {
                if(m_ldLocation != null) {
                    // Once a location has arrived, the task cancels the timer and does nothing
                    // else.
                    stopTimer();
                    return;
                }
                cntTimerLocation++;


                // The first tick runs at once, so the eighth tick without a fix (count 8) falls
                // about seven seconds after start.
                if(cntTimerLocation > 7){
                    showLoading(false);
                    stopTimer();
                    m_GPSManager.stopLocation();

                    // Posted to the UI thread because the dialog cannot be shown from the timer
                    // thread; choosing OK finishes the activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            m_dlg.dialogBaseAlert("알림","위치 정보가 확인 되지 않습니다. 다시 시도해 주시기 바랍니다." , new CSDialog.IDialogListener() {
                                @Override
                                public void onDialogClick(DialogInterface dlg, int which, Object param) {
                                    switch (which) {
                                        case CSDialog.OK:
                                            finish();
                                            break;
                                    }
                                }
                            });

                        }
                    });

                }
                Log.e(TAG, "resultTimerTask :" + cntTimerLocation);
            }

            // Cancels the whole Timer, not just this task; any exception from the cancel is
            // ignored.
            public void stopTimer(){
                try {

                    m_timerCheckLoction.cancel();

                } catch (Exception e) {
                }
            }
        };
        m_timerCheckLoction = new Timer();
        m_timerCheckLoction.schedule(resultTimerTask, new Date(), 1000); //실행할 task, 실행할 시간, periode millisecond, 인터벌
    }

    /**
     * Returns null when the key is absent; a key with an empty value returns an empty string.
     */
    public static String getQueryParameter(Uri uri, String key) {
        Map<String, String> params = encodedQueryParameters(uri);
        if (params == null) return null;
        if (!params.containsKey(key)) return null;
        return params.get(key);
    }

    /**
     * For the query "a=1&b=x%20y&c" the result is {a=1, b=x y}: c has no "=" and is skipped with a
     * warning.
     */
    private static Map<String, String> encodedQueryParameters(Uri uri) {
        Map<String, String> results = new HashMap<String, String>();
        String query = uri.getEncodedQuery();
        if (query == null) {
            return results;
        }

        for (String token : query.split("&")) {
            // The split is at the first "=", so "k=a=b" gives key k and value "a=b"; the key stays
            // encoded while the value is decoded.
            int splitPos = token.indexOf("=");
            if (splitPos == -1) {
                Log.w("ParametersParseError", "query: " + query);
                continue;
            }
            try {
                // URLDecoder also turns '+' into a space, and when a key repeats, the later value
                // replaces the earlier one.
                results.put(token.substring(0, splitPos),
                        URLDecoder.decode(token.substring(splitPos + 1), "UTF-8"));
            } catch (UnsupportedEncodingException uee) {
            }
        }
        return results;
    }
}
