/*
 * Checks MainActivity, the manifest's launcher, on both sides of the READ_PHONE_NUMBERS
 * permission. When the permission is granted and a line-1 number is set on the TelephonyManager
 * shadow, it starts WelneDexPointActivity carrying that number as the phone extra and finishes.
 * When it is not granted, it requests the permission, and a denial makes it finish without
 * starting anything.
 */
package com.welnedex.highoneresort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.welnedex.highonepoint.WelneDexPointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Robolectric gives each test a fresh application, so the grant and number set in the first
     * test do not reach the second.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensPointsWithThePhonesOwnNumber() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WelneDexPointActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("01012345678", next.getStringExtra("phone"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutThePhonePermissionItAsksAndStopsWhenRefused() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(Manifest.permission.READ_PHONE_NUMBERS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action, so it
        // is the first intent taken off the queue.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());

        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_NUMBERS},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Since the request's intent was already taken off above, null here means the denial
        // started nothing new.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }
}
