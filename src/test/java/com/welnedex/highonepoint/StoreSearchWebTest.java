/*
 * Follows the history screen's store button to StoreSearchWebActivity and on to the dialer.
 * HistoryActivity first starts a notices screen, which is taken off the queue, then the store
 * intent. The web activity built from that intent must load the store-search page with the
 * position from the PlayServicesLocation shadow as gps_y and gps_x, and its WebViewClient must
 * turn a tel: link into a dial intent.
 */
package com.welnedex.highonepoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.PlayServicesLocation;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesLocation.class)
public class StoreSearchWebTest extends PointsTestBase {

    @Test
    public void storeButtonOpensStorePageAtTheDevicesPlaceAndDialsAStore() throws Exception {
        deviceReadyToPay();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, login("100001", "1111")).setup().get();
        shadowOf(history).getNextStartedActivity(); // the notices
        history.findViewById(R.id.btn_store).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(StoreSearchWebActivity.class.getName(), next.getComponent().getClassName());

        StoreSearchWebActivity stores = Robolectric.buildActivity(StoreSearchWebActivity.class, next).setup().get();
        WebView web = stores.findViewById(R.id.webview);
        // The page loads asynchronously, so the test waits for a first URL before comparing it.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:" + server.port() + "/www/h1point/searchStore.do?gps_y=37.207000&gps_x=128.821000",
                shadowOf(web).getLastLoadedUrl());

        // true means the client handled the link itself instead of the WebView, here by starting
        // the dial intent read below.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0335901001"));
        Intent dial = shadowOf(stores).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0335901001", dial.getDataString());
    }
}
