/*
 * Shows the notices from DataContext as a swipeable popup. setData turns each notice into a JSON
 * string and sizes the dot indicator to that count. Only then does it attach the pager adapter,
 * which hands each page the full list and its position. A page-change listener moves the selected
 * dot along with the pager. The close button ends the activity with no transition animation, and
 * when the checkbox is ticked it first stores today's date under NOTICE_TODAY_OPEN.
 */
package com.welnedex.highonepoint;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welnedex.highonepoint.common.CircleAnimIndicator;
import com.welnedex.highonepoint.common.DateUtil;
import com.welnedex.highonepoint.common.RootActivity;
import com.welnedex.highonepoint.common.SharedPrefUtil;
import com.welnedex.highonepoint.data.DataContext;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 공지사항 팝업
 */
public class NoticePopupActivity extends RootActivity implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Filled by setData and read by the adapter for both the page count and each page's data, so
     * its size matches the number of dots created.
     */
    private ArrayList<String> mArrNotice = null;
    private CircleAnimIndicator circleAnimIndicator;
    private CheckBox mCheckBox;

    public NoticePopupActivity() {
        super(R.layout.activity_notice_popup);
    }

    @Override
    protected void appCreate(Bundle savedInstanceState) {
        mArrNotice = new ArrayList<>();

        mViewPager = findViewById(R.id.pager);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());

        circleAnimIndicator = findViewById(R.id.circleAnimIndicator);
        circleAnimIndicator.setItemMargin(15);
        circleAnimIndicator.setAnimDuration(300);

        setData();

    }

    @Override
    protected void appResume() {

    }

    @Override
    protected void appDestory() {

    }


    public void setData() {
        // When the list is null nothing is bound: the pager gets no adapter, and neither the close
        // button nor the checkbox gets a click listener.
        if(DataContext.noticeVoList != null) {
            for (int i = 0; i < DataContext.noticeVoList.length(); i++) {
                try {
                    JSONObject jsonObject = (JSONObject) DataContext.noticeVoList.get(i);
                    // Each of these reads throws JSONException when its key is absent. A notice
                    // missing any of these fields is therefore dropped before it is added and gets
                    // neither a page nor a dot.
                    String idx = jsonObject.getString("idx");
                    String firstName = jsonObject.getString("firstName");
                    String firstDt = jsonObject.getString("firstDt");
                    String title = jsonObject.getString("title");
                    String content = jsonObject.getString("content");
                    String imgUrl = jsonObject.getString("imgUrl");
                    String linkUrl = jsonObject.getString("linkUrl");
                    mArrNotice.add(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            circleAnimIndicator.createDotPanel(mArrNotice.size(), R.drawable.indicator_non, R.drawable.indicator_on);

            // Set after the list is filled so that the adapter's first count covers every notice
            // that parsed.
            mViewPager.setAdapter(mPagerAdapter);

            Button close_btn = findViewById(R.id.popup_l_ok_btn);
            close_btn.setOnClickListener(this);

            mCheckBox = findViewById(R.id.popup_notice_checkbox_today);
            mCheckBox.setOnClickListener(this);
        }
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener(){

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            circleAnimIndicator.selectDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

        }

        @Override
        public Fragment getItem(int position) {

            // Builds a fresh fragment for the position each time, since a state pager adapter may
            // destroy pages and ask for them again as the user swipes.
            return NoticePageFragment.create(mArrNotice, position);
        }

        @Override
        public int getCount() {
            return mArrNotice.size();

        }
    }


    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            // Ticking the box needs no handling here; its checked state is read only when the
            // close button is pressed.
            case R.id.popup_notice_checkbox_today: {
                break;
            }
            case R.id.popup_l_ok_btn: {
                if (mCheckBox.isChecked()) {
                    new SharedPrefUtil(getApplicationContext());
                    // The current time in milliseconds is passed as a string and formatted as
                    // yyyy-MM-dd, so only the calendar day is stored, not the time of day.
                    SharedPrefUtil.putData("NOTICE_TODAY_OPEN", DateUtil.getTime("yyyy-MM-dd", (System.currentTimeMillis() + "")));
                }

                finish();
                overridePendingTransition(0, 0);
            }
        }
    }
}
