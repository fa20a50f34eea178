/*
 * Follows the notice popup that HistoryActivity starts after login. It checks the two notice pages
 * in a ViewPager and the dot indicator that tracks the current page. It then ticks the "today"
 * checkbox, and once that is confirmed, the home screen opening again in the same test starts no
 * popup.
 */
package com.welnedex.highonepoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welnedex.highonepoint.common.CircleAnimIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.PlayServicesLocation;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesLocation.class)
public class NoticeTest extends PointsTestBase {

    @Test
    public void noticesPageThroughAndStayClosedForTheDay() throws Exception {
        // The login Intent is kept so the home screen can be opened a second time with it.
        Intent home = login("100001", "1111");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, home).setup().get();
        Intent popup = shadowOf(history).getNextStartedActivity();
        assertEquals(NoticePopupActivity.class.getName(), popup.getComponent().getClassName());

        NoticePopupActivity notices = Robolectric.buildActivity(NoticePopupActivity.class, popup).setup().get();
        ViewPager pager = notices.findViewById(R.id.pager);
        // The pager holds two notices, and the first title shows on opening.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("포인트 결제 가맹점 확대 안내", ((TextView) notices.findViewById(R.id.notice_title_textview)).getText().toString());
        // Moving to the second page must move the indicator's active dot.
        pager.setCurrentItem(1);
        CircleAnimIndicator dots = notices.findViewById(R.id.circleAnimIndicator);
        // Dots are in page order: child 1 now has the on drawable and child 0 the non drawable.
        assertEquals(R.drawable.indicator_on, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.indicator_non, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

        ((CheckBox) notices.findViewById(R.id.popup_notice_checkbox_today)).setChecked(true);
        // Confirming with the checkbox ticked closes the popup.
        notices.findViewById(R.id.popup_l_ok_btn).performClick();
        assertTrue(notices.isFinishing());
        HistoryActivity again = Robolectric.buildActivity(HistoryActivity.class, home).setup().get();
        // A new HistoryActivity starts nothing, so the choice is kept beyond the first activity
        // instance.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
