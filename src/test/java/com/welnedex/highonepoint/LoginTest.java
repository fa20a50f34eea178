package com.welnedex.highonepoint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends PointsTestBase {

    @Test
    public void logsInAndOpensHistory() throws Exception {
        Intent start = new Intent(app, WelneDexPointActivity.class).putExtra("phone", "010-1234-5678");
        WelneDexPointActivity activity = Robolectric.buildActivity(WelneDexPointActivity.class, start).setup().get();
        ((EditText) activity.findViewById(R.id.et_member_no)).setText("100001");
        ((EditText) activity.findViewById(R.id.et_member_pass)).setText("1111");
        activity.findViewById(R.id.btn_enter).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(HistoryActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
