/*
 * Walks through HistoryActivity, the home screen, after a login. It checks the balance, the
 * recent-approvals title and list count from the server data, and the notice popup the screen
 * starts. It then taps the QR button, which shows a notice dialog with a web view before starting
 * the scanner. Finally the scanner's result is trimmed and passed on to QrResultActivity with a
 * location attached.
 */
package com.welnedex.highonepoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.PlayServicesLocation;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesLocation.class)
public class HistoryTest extends PointsTestBase {

    @Test
    public void showsBalanceDealsNoticesCardAndScansStoreQr() throws Exception {
        deviceReadyToPay();
        // login returns the Intent that opens HistoryActivity, and the screen is built from it.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, login("100001", "1111")).setup().get();
        assertEquals("125,000 P", ((TextView) history.findViewById(R.id.tv_avl_point)).getText().toString());
        assertEquals("최근 승인내역 (23건)", ((TextView) history.findViewById(R.id.tv_history_title)).getText().toString());
        assertEquals(23, ((ListView) history.findViewById(R.id.lv_result)).getAdapter().getCount());
        // The first activity the home screen starts is the notice popup, which must be taken off
        // the queue before the scanner's start is read.
        assertEquals(NoticePopupActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        // The QR button's image is set some time after the screen opens, so the test waits for it
        // before clicking.
        waitFor(() -> ((ImageButton) history.findViewById(R.id.btn_qr)).getDrawable() != null);

        history.findViewById(R.id.btn_qr).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pointNoticeWebView) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        // The web view's address is on the server's port, so it follows the point.server property
        // that PointsTestBase sets.
        assertEquals("http://127.0.0.1:" + server.port() + "/www/pointNoticeLink.do",
                shadowOf((WebView) notice.findViewById(R.id.pointNoticeWebView)).getLastLoadedUrl());
        notice.findViewById(R.id.btn_ok).performClick();
        Intent scan = shadowOf(history).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), scan.getComponent().getClassName());

        // The scanned text has spaces on both ends. The forwarded qrCode has none, which shows the
        // screen trims the result.
        shadowOf(history).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, " STORE-1001:5000 "));
        Intent result = shadowOf(history).getNextStartedActivity();
        assertEquals(QrResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("STORE-1001:5000", result.getStringExtra("qrCode"));
        // The store screen also gets a location as a parcelable extra.
        assertNotNull(result.getParcelableExtra("mylocation"));
        assertTrue(history.findViewById(R.id.tv_recent_no).getVisibility() != android.view.View.VISIBLE);
    }
}
