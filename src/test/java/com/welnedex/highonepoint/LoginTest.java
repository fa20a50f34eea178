/*
 * Tests WelneDexPointActivity, the login screen. A good login reaches HistoryActivity and fills
 * DataContext.myInfoVO, while a wrong password shows an alert and opens no next screen. Empty
 * fields are caught on the screen before any request, a phone extra that differs from the device's
 * line number ends the screen, and denied permissions are asked for in a set order. login and the
 * server come from PointsTestBase, and alertMessage reads the text of the latest alert.
 */
package com.welnedex.highonepoint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.welnedex.highonepoint.data.DataContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends PointsTestBase {

    private static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void logsInAndOpensHistory() throws Exception {
        // login returns the Intent of the next screen started, so its class name shows where the
        // login led.
        assertEquals(HistoryActivity.class.getName(), login("100001", "1111").getComponent().getClassName());
        // The balance comes from the server's data, and HistoryTest shows the same 125000 as
        // "125,000 P".
        assertEquals(125000, DataContext.myInfoVO.getAvlPoint());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // When an alert shows instead of a next screen, login returns null.
        assertNull(login("100001", "1112"));
        assertEquals("비밀번호가 일치하지 않습니다.", alertMessage());
    }

    @Test
    public void emptyFieldsAreAskedForBeforeAnyRequest() throws Exception {
        // The screen is started directly with PHONE, which matches the line number setUp gave the
        // device, so the phone check passes.
        Intent start = new Intent(app, WelneDexPointActivity.class).putExtra("phone", PHONE);
        WelneDexPointActivity activity = Robolectric.buildActivity(WelneDexPointActivity.class, start).setup().get();
        activity.findViewById(R.id.btn_enter).performClick();
        // With both fields empty, the member number is asked for first. The password is asked for
        // only once the number is filled, which checks the order of the checks.
        assertEquals("회원번호를 입력해주세요.", alertMessage());
        ((EditText) activity.findViewById(R.id.et_member_no)).setText("100001");
        activity.findViewById(R.id.btn_enter).performClick();
        assertEquals("비밀번호를 입력해주세요.", alertMessage());
        // Running pending looper work and still finding myInfoVO null shows no login request
        // completed.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DataContext.myInfoVO);
    }

    @Test
    public void phoneOtherThanTheMembersEndsTheScreen() throws Exception {
        Intent start = new Intent(app, WelneDexPointActivity.class).putExtra("phone", "010-9999-0000");
        WelneDexPointActivity activity = Robolectric.buildActivity(WelneDexPointActivity.class, start).setup().get();
        // The message shows the device number and the extra with its dashes removed, 010-9999-0000
        // becoming 01099990000.
        assertTrue(alertMessage().contains("[단말기번호:" + PHONE + ", 홈페이지계정연락처:01099990000 ]"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksForPhoneAndLocationPermissionsFirst() {
        // The denial overrides the grants from setUp for these two permissions only.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent start = new Intent(app, WelneDexPointActivity.class).putExtra("phone", PHONE);
        WelneDexPointActivity activity = Robolectric.buildActivity(WelneDexPointActivity.class, start).setup().get();
        // The request lists exactly these three permissions in this order, including coarse
        // location, which was not denied.
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
