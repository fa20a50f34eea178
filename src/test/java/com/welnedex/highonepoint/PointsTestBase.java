/*
 * Shared setup for the points app's tests. Before each test it starts PointServer on port 0 with
 * data read from a JSON file and points the app at it through the point.server property. It also
 * clears DataContext.myInfoVO and sets the device up as a member's phone: permissions, line
 * number, SIM state, Android ID and package signature. After each test the server is stopped.
 * Subclasses build on login, deviceReadyToPay and waitFor. waitFor is how they wait for answers
 * that arrive from the server's threads while the main looper runs.
 */
package com.welnedex.highonepoint;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.welnedex.highonepoint.data.DataContext;
import com.welnedex.highoneresort.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import pointserver.PointServer;

/** Starts the points server stand-in on a free loopback port and sets up the phone as a member's. */
public abstract class PointsTestBase {

    /**
     * The device's line number. Tests that start the login screen directly pass it as the phone
     * extra so the phone check passes.
     */
    protected static final String PHONE = "01012345678";
    protected PointServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and server.port() reports the one chosen.
        server = new PointServer(0, Paths.get("stubs/pointserver/data.json"));
        server.start();
        // Set before any screen is built, so every request in the test goes to this server's port.
        System.setProperty("point.server", "http://127.0.0.1:" + server.port());
        app = RuntimeEnvironment.getApplication();
        // The field is static, so without this reset a member logged in by one test would still be
        // there in the next.
        DataContext.myInfoVO = null; // the screens share this process-wide state
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number(PHONE);
        // A ready SIM and a line number equal to PHONE are what the login screen compares the
        // phone extra against.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1b2c3d4e5f6071");
        // an installed app is signed: RootActivity hashes the signature
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
    }

    /** Starts the launcher, logs in on the screen it opens and returns the screen that login opens next. */
    protected Intent login(String memberNo, String password) throws InterruptedException {
        // The launch Intent resolves to the launcher, and the screen the launcher starts next is
        // the login screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent start = shadowOf(launcher).getNextStartedActivity();
        WelneDexPointActivity activity = Robolectric.buildActivity(WelneDexPointActivity.class, start).setup().get();
        ((EditText) activity.findViewById(R.id.et_member_no)).setText(memberNo);
        ((EditText) activity.findViewById(R.id.et_member_pass)).setText(password);
        activity.findViewById(R.id.btn_enter).performClick();
        Intent[] next = new Intent[1];
        // The wait ends either on a started screen or on a showing alert. In the alert case
        // next[0] stays null and that null is returned.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return next[0];
    }

    /** Location on at the resort, Bluetooth LE on, camera allowed: what the payment screens check. */
    protected void deviceReadyToPay() {
        // Camera and the newer Bluetooth permissions are granted on top of those from setUp.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The default adapter is switched on so the payment screen can start an LE scan.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.2070);
        here.setLongitude(128.8210);
        // The fix is stamped with the current time. BeaconLocationTest later copies this same fix
        // as its mock location.
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(here);
    }

    @After
    public void stopServer() {
        // Stopping the server after each test frees its port and threads before the next test
        // starts a new one.
        server.stop();
    }

    /** Runs the main looper, its clock about as fast as real time, until the condition holds, while network threads answer. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is 15 seconds of real time. Past it the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the looper clock 20 ms and then sleeps 20 ms, keeping the two
            // roughly in step while server threads reply. A task delayed by 2 seconds fires after
            // about 100 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
