/*
 * Tests QrResultActivity's payment approval through its beacon and location checks, using the
 * server and device setup from PointsTestBase. storeScreen logs in, opens the store screen for a
 * QR code and waits until the approval button shows. requestApproval taps that button, confirms
 * the dialog and returns the BLE scan callback the screen registered. The tests feed crafted
 * ScanResults, built with PaymentTest.beacon, into that callback and read the outcome from the
 * latest alert's message. The mock-location test instead reads the latest toast and checks that
 * the screen finishes.
 */
package com.welnedex.highonepoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import standin.PlayServicesLocation;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesLocation.class)
public class BeaconLocationTest extends PointsTestBase {

    private QrResultActivity storeScreen() throws Exception {
        // Logging in first fills DataContext with a member before the store screen opens.
        login("100001", "1111");
        Intent start = new Intent(app, QrResultActivity.class).putExtra("qrCode", "STORE-1001:5000");
        QrResultActivity qr = Robolectric.buildActivity(QrResultActivity.class, start).setup().get();
        // The store details come back from the server on another thread, and the approval button
        // becomes visible only then, so the test polls.
        waitFor(() -> qr.findViewById(R.id.btn_pay_no).getVisibility() == View.VISIBLE);
        return qr;
    }

    /** Asks for the approval number and returns the scan that the screen started. */
    private static ScanCallback requestApproval(QrResultActivity qr) {
        qr.findViewById(R.id.btn_pay_no).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirmation posted, so the scan has started
        // before its callback is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first callback registered with the LE scanner. If no scan was started, next()
        // throws and the test fails.
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().iterator().next();
    }

    private static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void nearestBeaconIsTheOneSentSoAnotherStoresBeaconIsRefused() throws Exception {
        deviceReadyToPay();
        QrResultActivity qr = storeScreen();
        ScanCallback scan = requestApproval(qr);
        // Two beacons from the app's UUID arrive: minor 1001 at -85 dBm and minor 1002 at -55 dBm.
        // Since -55 is stronger, the 1002 beacon is the nearest. The expected refusal shows the
        // screen acts on the strongest beacon and checks it against the store.
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, PaymentTest.beacon(7, 1001, -85));
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, beaconAt("C0:FF:EE:00:10:02", 1002, -55));
        // The refusal alert appears only after the scan results have been handled, so the test
        // polls until the message starts with its expected opening.
        waitFor(() -> alertMessage().startsWith("매장 비콘이"));
        assertEquals("매장 비콘이 확인되지 않습니다.\n문의전화 : 0335901001", alertMessage());
    }

    @Test
    public void othersBeaconsAreIgnoredAndTheScanEndsWithNoBeacon() throws Exception {
        deviceReadyToPay();
        QrResultActivity qr = storeScreen();
        ScanCallback scan = requestApproval(qr);
        // The record bytes are cloned so the edit below changes only this copy.
        byte[] record = PaymentTest.beacon(7, 1001, -60).getScanRecord().getBytes().clone();
        // Byte 9 is the first UUID byte in PaymentTest.beacon's layout. Flipping it with 0x55
        // gives a UUID that is not the app's. This beacon is the strongest here at -50, yet it
        // must be ignored.
        record[9] ^= 0x55;
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                new ScanResult(ShadowBluetoothDevice.newInstance("C0:FF:EE:00:20:01"), ScanRecord.parseFromBytes(record), -50, 0));
        // Advancing the looper clock 11 seconds runs any delayed task due within that time, so the
        // scan's time limit passes and the no-beacon alert shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("주변에 등록된 비콘이 없습니다.", alertMessage());
    }

    @Test
    public void mockLocationClosesTheStoreScreen() throws Exception {
        deviceReadyToPay();
        login("100001", "1111");
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The copy starts from the GPS fix that deviceReadyToPay simulated; the only change is the
        // mock flag.
        Location fake = new Location(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        fake.setMock(true);
        shadowOf(locationManager).simulateLocation(fake);
        Intent start = new Intent(app, QrResultActivity.class).putExtra("qrCode", "STORE-1001:5000");
        QrResultActivity qr = Robolectric.buildActivity(QrResultActivity.class, start).setup().get();
        // Detecting the mock location makes the store screen finish itself, so the test waits for
        // isFinishing.
        waitFor(qr::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("불법 프로그램이 감지 되었습니다."));
    }

    private static ScanResult beaconAt(String mac, int minor, int rssi) {
        ScanResult beacon = PaymentTest.beacon(7, minor, rssi);
        return new ScanResult(ShadowBluetoothDevice.newInstance(mac), beacon.getScanRecord(), rssi, 0);
    }
}
