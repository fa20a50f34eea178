/*
 * Drives RecentlyHistoryActivity under Robolectric after a login, checking its paged list and its
 * date-range rule. Each test first waits for tv_count to fill, since the first search answers
 * asynchronously, then clicks buttons and waits on the adapter count or on the latest dialog.
 * Paging is triggered by calling the activity's onScroll and onScrollStateChanged directly, so the
 * test chooses the first-visible, visible and total counts.
 */
package com.welnedex.highonepoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecentlyHistoryTest extends PointsTestBase {

    private RecentlyHistoryActivity activity;
    private ListView list;

    @Before
    public void openFromHistory() throws Exception {
        login("100001", "1111");
        activity = Robolectric.buildActivity(RecentlyHistoryActivity.class,
                new Intent(app, RecentlyHistoryActivity.class).putExtra("avlPoint", "125,000 P")).setup().get();
        list = activity.findViewById(R.id.lv_result);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void monthLoadsTwentyRowsThenTheRestOnScroll() throws Exception {
        waitFor(() -> text(R.id.tv_count).length() > 0);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)); // the first page's loading view is gone
        activity.findViewById(R.id.btn_one_month).performClick();
        waitFor(() -> list.getAdapter().getCount() == 20);
        // The count and amount cover all 23 rows of the month, while the adapter holds only the
        // first page of 20.
        assertEquals("총 23건", text(R.id.tv_count));
        assertEquals("89,000원", text(R.id.tv_totla_amount));

        // Rows 10 to 19 visible out of 20 (10 + 10 = 20) marks the list as scrolled to its end;
        // the idle state then asks for the next page, taking the count from 20 to 23.
        activity.onScroll(list, 10, 10, 20);
        activity.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getCount() == 23);
        // Reaching the end again with 13 + 10 = 23 of 23 rows; once the latest dialog has closed
        // the count must still be 23, as nothing lies beyond the total.
        activity.onScroll(list, 13, 10, 23);
        activity.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(23, list.getAdapter().getCount());
    }

    /**
     * A start eight months back is further than the six months a range may span, so the activity
     * sets the end to the start plus six months minus one day and names that end in an alert; a
     * start on the 15th gives an end on the 14th, six months later.
     */
    @Test
    public void startDateMoreThanSixMonthsBackMovesTheEndDate() throws Exception {
        waitFor(() -> text(R.id.tv_count).length() > 0);
        activity.findViewById(R.id.btn_start_date).performClick();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -8);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the picker's date callback and shows the alert before the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(day.format(start.getTime()), text(R.id.btn_start_date));
        start.add(Calendar.MONTH, 6);
        start.add(Calendar.DAY_OF_MONTH, -1);
        String end = day.format(start.getTime());
        assertEquals(end, text(R.id.btn_end_date));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(end));

        activity.findViewById(R.id.btn_search).performClick();
        // tv_date2 writes dates as yy.MM.dd, so the expected end loses its first two digits and
        // its dashes become dots.
        waitFor(() -> text(R.id.tv_date2).endsWith(" ~ " + end.substring(2).replace("-", ".")));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the search has answered before the next test
    }
}
