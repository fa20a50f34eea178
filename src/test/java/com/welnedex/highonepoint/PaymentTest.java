/*
 * Runs a full points payment. The home screen launches the store screen for a QR code, and the
 * store name loads. The approval request starts a BLE scan, which receives a matching beacon.
 * AuthActivity then shows a six-digit approval number with a countdown. Confirming returns
 * RESULT_OK through the store screen to the home screen, which reloads the balance and history.
 * beacon builds the iBeacon ScanResults that this test and BeaconLocationTest feed to the scan
 * callback.
 */
package com.welnedex.highonepoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welnedex.highonepoint.ble.CSBluetoothManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

import standin.PlayServicesLocation;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesLocation.class)
public class PaymentTest extends PointsTestBase {

    /** An iBeacon advertisement with the app's local beacon UUID. */
    static ScanResult beacon(int major, int minor, int rssi) {
        // 30 bytes hold a 3-byte flags structure followed by a 27-byte manufacturer-specific
        // structure.
        byte[] record = new byte[30];
        // 02 01 06 is the flags structure. 1a says 26 bytes follow, ff marks manufacturer data, 4c
        // 00 is the company identifier, and 02 15 is the beacon type and its 21-byte length.
        byte[] head = {0x02, 0x01, 0x06, 0x1a, (byte) 0xff, 0x4c, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        String uuid = CSBluetoothManager.UUID_HIGH1.replace("-", "");
        // Each pair of hex digits becomes one byte, so the 32-digit UUID fills bytes 9 to 24.
        for (int i = 0; i < 16; i++) record[9 + i] = (byte) Integer.parseInt(uuid.substring(2 * i, 2 * i + 2), 16);
        // Major and minor are stored big-endian. For example, minor 1001 is 0x03E9, so byte 27 is
        // 0x03 and byte 28 is 0xE9.
        record[25] = (byte) (major >> 8);
        record[26] = (byte) major;
        record[27] = (byte) (minor >> 8);
        record[28] = (byte) minor;
        // The last byte is the calibrated power field, which is separate from the rssi passed to
        // ScanResult.
        record[29] = (byte) -62;
        // Every beacon made here has the same device address. BeaconLocationTest swaps the device
        // when it needs a second one.
        return new ScanResult(ShadowBluetoothDevice.newInstance("C0:FF:EE:00:10:01"), ScanRecord.parseFromBytes(record), rssi, 0);
    }

    @Test
    public void storeQrThenBeaconGivesApprovalNumberAndLowersPoints() throws Exception {
        deviceReadyToPay();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, login("100001", "1111")).setup().get();
        // The notice popup's start is cleared so the next started activity is the store screen
        // launched below.
        shadowOf(history).clearNextStartedActivities();
        // The launch goes through the screen's own result launcher, so the store screen's result
        // can later be delivered against this start Intent.
        history.historyQrLauncher.launch(new Intent(app, QrResultActivity.class).putExtra("qrCode", "STORE-1001:5000"));
        Intent start = shadowOf(history).getNextStartedActivity();
        QrResultActivity qr = Robolectric.buildActivity(QrResultActivity.class, start).setup().get();
        waitFor(() -> qr.findViewById(R.id.btn_pay_no).getVisibility() == View.VISIBLE);
        assertEquals("마운틴 카페", ((TextView) qr.findViewById(R.id.tv_qr_store)).getText().toString());

        qr.findViewById(R.id.btn_pay_no).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScanCallback scan = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // A beacon with the app's UUID, major 7 and minor 1001 at -60 dBm is accepted and leads to
        // AuthActivity.
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, beacon(7, 1001, -60));
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the Intent it found.
        waitFor(() -> (next[0] = shadowOf(qr).getNextStartedActivity()) != null);
        assertEquals(AuthActivity.class.getName(), next[0].getComponent().getClassName());

        ActivityController<AuthActivity> controller = Robolectric.buildActivity(AuthActivity.class, next[0]).setup();
        AuthActivity auth = controller.get();
        TextView authNo = auth.findViewById(R.id.tv_auth_no);
        // The pattern wants six digits, each followed by a space, for example "4 8 1 5 2 3 ".
        assertTrue(authNo.getText().toString(), authNo.getText().toString().matches("([0-9] ){6}"));
        // Waiting until the timer reads 02:5x shows the countdown is running with the looper
        // clock.
        waitFor(() -> ((TextView) auth.findViewById(R.id.tv_time_limit)).getText().toString().contains("02:5"));
        auth.findViewById(R.id.btn_auth_ok).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        controller.destroy();

        // the store screen passes the approval on, and the home screen shows the balance and deals left after paying
        shadowOf(qr).receiveResult(next[0], shadowOf(auth).getResultCode(), null);
        assertTrue(qr.isFinishing());
        shadowOf(history).receiveResult(start, shadowOf(qr).getResultCode(), null);
        TextView balance = history.findViewById(R.id.tv_avl_point);
        // The balance falls from 125,000 to 120,000, which is 5,000 points, the same as the 5000
        // in the QR text. The approvals count goes from 23 to 24.
        waitFor(() -> balance.getText().toString().equals("120,000 P"));
        assertEquals("최근 승인내역 (24건)", ((TextView) history.findViewById(R.id.tv_history_title)).getText().toString());
    }
}
