/*
 * Shows a member's transaction history for a chosen date range. Rows are paged from a remote API
 * into a ListView, twenty at a time. The preset buttons and the search button reset paging state
 * in onClick and call apiSendData, while the two date buttons only open pickers that edit
 * mSearchStartDate and mSearchEndDate, with the span clamped to six months by
 * checkOverMaxSearchDays. apiSendData turns the range code into first and last date strings and
 * sends them with the page index; its callback appends the parsed rows to mData and refreshes the
 * adapter. Scroll callbacks request the next page when the last row is visible, using
 * mLockListView to hold back a second page request and mRowCnt to stop once every row is loaded.
 */
package com.welnedex.highonepoint;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnedex.highonepoint.adapter.HistoryAdapter;
import com.welnedex.highonepoint.common.AdsManager;
import com.welnedex.highonepoint.common.ApiCallOkhttp;
import com.welnedex.highonepoint.common.AppUtil;
import com.welnedex.highonepoint.common.CSDialog;
import com.welnedex.highonepoint.common.CSLoading;
import com.welnedex.highonepoint.common.CSLog;
import com.welnedex.highonepoint.common.DateUtil;
import com.welnedex.highonepoint.common.RootActivity;
import com.welnedex.highonepoint.data.DataContext;
import com.welnedex.highonepoint.data.DealVOList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentlyHistoryActivity extends RootActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    private final String TAG = this.getClass().getSimpleName();

    private TextView mTvRecentErr, mTvDate2, mTvCount, mTvTotlaAmoult, mTvAvlPoint;
    private Button mBtnStartDate, mBtnEndDate, mBtnOneWeek, mBtnOneMonth, mBtnOneMonth2, mBtnSearch;
    private CSDialog mDlg;
    private ImageView mIvAds;
    private CSLoading mLoading;
    // 조회시작일
    private Date mSearchStartDate;
    // 조회종료일
    private Date mSearchEndDate;

    // 거래내역 Adapter
    private HistoryAdapter mAdapter;
    // 거래내역
    private ArrayList mData;
    // 거래내역 ListView
    private ListView mList;
    // 통신
    private JSONArray dealVOList;
    // listScroll
    private boolean lastItemVisibleFlag = false;
    /**
     * Set while a scroll-triggered page request is pending so repeated idle scroll events do not
     * send duplicates; the success, invalid, JSON error and network error paths of the callback
     * clear it again.
     */
    private boolean mLockListView = false;

    /**
     * Zero-based page index sent as reqIdxNo; onClick resets it to 0 and onScrollStateChanged
     * increments it, and a value of 0 also marks the response that updates the count, total and
     * empty message.
     */
    private int mListIdx = 0;
    /**
     * Range code sent as reqGbn: 1, 2 and 3 pick the preset ranges, 0 comes from the search
     * button, and -1 or -2 are set while a date picker is opened so that onClick sends nothing;
     * apiSendData handles 0 and the negative codes alike in its default branch.
     */
    private int mListGbns = 1;
    /**
     * Total row count reported by the server, compared in onScroll against the rows already in the
     * list to decide whether paging should continue.
     */
    private int mRowCnt = 0;

    // 날짜 포맷: yyyy-MM-dd
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    // 최대 조회 월
    private final int MAX_SEARCH_MONTH = 6;
    // 최대 조회 년
    private final int MAX_SEARCH_YEAR = 5;

    /**
     * Kept as yyyy-MM-dd strings; apiSendData derives both the yy.MM.dd header text and the
     * yyyyMMdd request values from them.
     */
    private String firstDate = "", lastDate = ""; // 거래내역 첫째날, 마지막 날

    public RecentlyHistoryActivity() {
        super(R.layout.activity_recently_history_new);
    }

    @Override
    protected void appCreate(Bundle savedInstanceState) {

        mDlg = new CSDialog(this);
        mLoading = new CSLoading(this);
        mTvRecentErr = findViewById(R.id.tv_recent_err);
        mTvDate2 = findViewById(R.id.tv_date2);
        mTvCount = findViewById(R.id.tv_count);
        mTvTotlaAmoult = findViewById(R.id.tv_totla_amount);
        mTvAvlPoint = findViewById(R.id.tv_avl_point_recent);
        // Shows the available-point text the caller passed under the extra "avlPoint".
        mTvAvlPoint.setText(getIntent().getStringExtra("avlPoint"));

        mBtnOneWeek = findViewById(R.id.btn_one_week);
        mBtnOneWeek.setOnClickListener(this);

        mBtnOneMonth = findViewById(R.id.btn_one_month);
        mBtnOneMonth.setOnClickListener(this);

        mBtnOneMonth2 = findViewById(R.id.btn_one_month2);
        mBtnOneMonth2.setOnClickListener(this);

        mBtnStartDate = findViewById(R.id.btn_start_date);
        mBtnStartDate.setOnClickListener(this);

        mBtnEndDate = findViewById(R.id.btn_end_date);
        mBtnEndDate.setOnClickListener(this);

        mBtnSearch = findViewById(R.id.btn_search);
        mBtnSearch.setOnClickListener(this);


        mData = new ArrayList();
        mAdapter = new HistoryAdapter(this);
        mList = findViewById(R.id.lv_result);
        mList.setOnScrollListener(this);
        // The adapter starts on its own empty list and is only handed mData once the first
        // response arrives.
        mAdapter.setItem(new ArrayList());
        mList.setAdapter(mAdapter);

        // The first request uses the one-week code at page 0; both search dates are still null
        // here, so apiSendData fills them and the date buttons from the one-week range.
        apiSendData(mListGbns, mListIdx);



    }

    /**
     * Dialog and ad view are rebuilt on every resume, replacing the ones made in appCreate; the
     * loading view made in appCreate is kept.
     */
    @Override
    protected void appResume() {
        mDlg = new CSDialog(this);
        if (mLoading == null) {
            mLoading = new CSLoading(this);
        }
        mIvAds = findViewById(R.id.iv_ads_area);
        AdsManager ad = new AdsManager(RecentlyHistoryActivity.this, mIvAds);
    }

    @Override
    protected void appDestory() {

    }

    /**
     * 조회기간이 6개월을 초과하면 반대쪽 날짜를 조정하고 true 값 반환
     */
    private boolean checkOverMaxSearchDays(boolean isStart) {
        // The limit is six months from the fixed date, minus one day, so the inclusive span is at
        // most six months: a start on the 15th gives a limit on the 14th six months later, and an
        // end on the 14th gives a limit on the 15th six months earlier. Only the opposite date is
        // moved, and both fields must already be non-null.
        Calendar limitDate = Calendar.getInstance();
        if (isStart) { // start date를 선택한 경우
            limitDate.setTime(mSearchStartDate);
            limitDate.add(Calendar.MONTH, MAX_SEARCH_MONTH);
            limitDate.add(Calendar.DAY_OF_MONTH, -1);

            // Compared in milliseconds, so an end date exactly on the limit is left unchanged and
            // false is returned.
            if (mSearchEndDate.getTime() > limitDate.getTime().getTime()) {
                mSearchEndDate = limitDate.getTime();
                return true;
            }
        } else { // end date를 선택한 경우
            limitDate.setTime(mSearchEndDate);
            limitDate.add(Calendar.MONTH, -MAX_SEARCH_MONTH);
            limitDate.add(Calendar.DAY_OF_MONTH, 1);

            if (mSearchStartDate.getTime() < limitDate.getTime().getTime()) {
                mSearchStartDate = limitDate.getTime();
                return true;
            }
        }
        return false;
    }

    /**
     * 날짜 선택 설정
     */
    private void datePickerSettings(DatePicker datePicker) {

        // Both pickers are bounded to the span from five years ago up to the current moment; this
        // only restricts what can be picked and does not touch the stored search dates.
        Calendar calendar = Calendar.getInstance();
        Calendar lastYearCalendar = Calendar.getInstance();
        lastYearCalendar.add(Calendar.YEAR, -(MAX_SEARCH_YEAR));

        Date today = calendar.getTime();
        Date lastYear = lastYearCalendar.getTime();

        datePicker.setMaxDate(today.getTime());
        datePicker.setMinDate(lastYear.getTime());
    }

    @Override
    public void onClick(View v) {
        // Paging state and the loaded rows are reset on every click, including the two date
        // buttons, which send no request.
        mData.clear();
        mListIdx = 0;
        mRowCnt = 0;
        if (v.getId() == R.id.btn_one_week) {
            // 1주일 거래내역 조회시
            mListGbns = 1;
            try {
                String aWeekAgo = DateUtil.weekDay();
                mSearchStartDate = mDateFormat.parse(aWeekAgo);
                mBtnStartDate.setText(aWeekAgo);

                String today = DateUtil.todayDay();
                mSearchEndDate = mDateFormat.parse(today);
                mBtnEndDate.setText(today);
            } catch (Exception e) {
                e.printStackTrace();
                final Date today = new Date();
                String todayStr = mDateFormat.format(today);
                mSearchStartDate = today;
                mBtnStartDate.setText(todayStr);

                mSearchEndDate = today;
                mBtnEndDate.setText(todayStr);
            }

        } else if (v.getId() == R.id.btn_one_month) {
            // 한달 거래내역 조회시
            mListGbns = 2;
            try {
                String oneMonthAgo = DateUtil.monthDay();
                mSearchStartDate = mDateFormat.parse(oneMonthAgo);
                mBtnStartDate.setText(oneMonthAgo);

                String today = DateUtil.todayDay();
                mSearchEndDate = mDateFormat.parse(today);
                mBtnEndDate.setText(today);
            } catch (Exception e) {
                e.printStackTrace();
                final Date today = new Date();
                String todayStr = mDateFormat.format(today);
                mSearchStartDate = today;
                mBtnStartDate.setText(todayStr);

                mSearchEndDate = today;
                mBtnEndDate.setText(todayStr);
            }
        } else if (v.getId() == R.id.btn_one_month2) {
            // 한달 거래내역 조회시
            mListGbns = 3;
            try {
                String oneMonth = DateUtil.monthStart();
                mSearchStartDate = mDateFormat.parse(oneMonth);
                mBtnStartDate.setText(oneMonth);

                String today = DateUtil.monthEnd();
                mSearchEndDate = mDateFormat.parse(today);
                mBtnEndDate.setText(today);
            } catch (Exception e) {
                e.printStackTrace();
                final Date today = new Date();
                String todayStr = mDateFormat.format(today);
                mSearchStartDate = today;
                mBtnStartDate.setText(todayStr);

                mSearchEndDate = today;
                mBtnEndDate.setText(todayStr);
            }
        } else if (v.getId() == R.id.btn_start_date) {
            mListGbns = -1;

            // The picker opens on the current start date; calendar.set changes only year, month
            // and day, so the picked date keeps the time of day of the date it replaces.
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(mSearchStartDate);
            int yy = calendar.get(Calendar.YEAR);
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dlg = new DatePickerDialog(
                    RecentlyHistoryActivity.this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            calendar.set(year, monthOfYear, dayOfMonth);
                            mSearchStartDate = calendar.getTime();
                            String newDate = mDateFormat.format(mSearchStartDate);
                            mBtnStartDate.setText(newDate);

                            // A start after the end pulls the end to the same day; otherwise the
                            // end is cut back to the six-month limit and an alert tells the user
                            // the new end date.
                            if (mSearchStartDate.getTime() > mSearchEndDate.getTime()) {
                                mSearchEndDate = mSearchStartDate;
                                mBtnEndDate.setText(newDate);
                            } else if (checkOverMaxSearchDays(true)) {
                                String newEndDate = mDateFormat.format(mSearchEndDate);
                                mBtnEndDate.setText(newEndDate);
                                mDlg.dialogAlert("알림", "조회기간이 6개월이 초과되어 종료일자가 " + newEndDate + " 로 재설정 되었습니다.", null);
                            }
                        }
                    }, yy, mm, dd);
            // The limits are applied before show so the picker opens already restricted.
            datePickerSettings(dlg.getDatePicker());
            dlg.show();

        } else if (v.getId() == R.id.btn_end_date) {
            mListGbns = -2;

            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(mSearchEndDate);
            int yy = calendar.get(Calendar.YEAR);
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dlg = new DatePickerDialog(
                    RecentlyHistoryActivity.this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            calendar.set(year, monthOfYear, dayOfMonth);
                            mSearchEndDate = calendar.getTime();
                            String newDate = mDateFormat.format(mSearchEndDate);
                            mBtnEndDate.setText(newDate);

                            // Mirror of the start case: an end before the start pulls the start to
                            // the same day, otherwise the start is moved forward to the six-month
                            // limit and the user is alerted.
                            if (mSearchEndDate.getTime() < mSearchStartDate.getTime()) {
                                mSearchStartDate = mSearchEndDate;
                                mBtnStartDate.setText(newDate);
                            } else if (checkOverMaxSearchDays(false)) {
                                String newStartDate = mDateFormat.format(mSearchStartDate);
                                mBtnStartDate.setText(newStartDate);
                                mDlg.dialogAlert("알림", "조회기간이 6개월이 초과되어 시작일자가 " + newStartDate + " 로 재설정 되었습니다.", null);
                            }
                        }
                    }, yy, mm, dd);
            datePickerSettings(dlg.getDatePicker());
            dlg.show();

        } else if (v.getId() == R.id.btn_search) {
            mListGbns = 0;
        }

        // Picker clicks stop here without a request; the edited dates are used by the next call to
        // apiSendData, which reaches its default branch.
        if (mListGbns < 0) return;

        apiSendData(mListGbns, mListIdx);
    }

    /**
     * 기간에 대한 조회필드 값 전송
     *
     * @param gbns 조회 구분
     * @param idx 조회 페이지 번호
     */
    private void apiSendData(int gbns, int idx) {
        // The loading view is shown before the request and hidden at the start of both the success
        // and the error callback.
        showLoading(true);
        // 1: 일주일, 2: 한달 , 3:전월조회
        changeBtn(gbns);
        // 통신
        Hashtable params = new Hashtable();
        params.put("userPhone", DataContext.USER_PHONE);
        params.put("memberNo", DataContext.MEMBER_NO);
        params.put("reqIdxNo", idx);
        // Each page asks for twenty rows, and reqIdxNo selects which page.
        params.put("reqRowCnt", 20); // 20개 조회
        params.put("reqGbn", gbns);

        // The preset codes recompute the range through DateUtil on every call, including paging;
        // any other code reuses the dates held in the fields and falls back to today for a field
        // that is null.
        switch (gbns) {
            case 1:
                firstDate = DateUtil.weekDay();
                lastDate = DateUtil.todayDay();
                break;
            case 2:
                firstDate = DateUtil.monthDay();
                lastDate = DateUtil.todayDay();
                break;
            case 3:
                firstDate = DateUtil.monthStart();
                lastDate = DateUtil.monthEnd();
                break;
            default:
                if (mSearchStartDate != null) {
                    firstDate = mDateFormat.format(mSearchStartDate);
                } else {
                    firstDate = DateUtil.todayDay();
                }
                if (mSearchEndDate != null) {
                    lastDate = mDateFormat.format(mSearchEndDate);
                } else {
                    lastDate = DateUtil.todayDay();
                }
                break;

        }

        // When either field is still null, both are filled from the computed strings so that later
        // picker clicks have dates to start from; if parsing fails, both ends are set to today.
        if (mSearchStartDate == null || mSearchEndDate == null) {
            try {
                mSearchStartDate = mDateFormat.parse(firstDate);
                mBtnStartDate.setText(firstDate);

                mSearchEndDate = mDateFormat.parse(lastDate);
                mBtnEndDate.setText(lastDate);
            } catch (Exception e) {
                e.printStackTrace();
                final Date today = new Date();
                String todayStr = mDateFormat.format(today);
                firstDate = todayStr;
                mSearchStartDate = today;
                mBtnStartDate.setText(todayStr);

                lastDate = todayStr;
                mSearchEndDate = today;
                mBtnEndDate.setText(todayStr);
            }
        }

        // substring(2) drops the century and the dashes become dots, so yyyy-MM-dd is displayed as
        // yy.MM.dd in the header.
        String firstSp = (firstDate).substring(2).replace("-",".");
        String lastSp = (lastDate).substring(2).replace("-",".");
        mTvDate2.setText(firstSp + " ~ " + lastSp);



        // yyyyMMdd format으로 변경하여 보냄
        params.put("searchStartDate", firstDate.replace("-", ""));
        params.put("searchEndDate", lastDate.replace("-", ""));

        // In test mode the span is logged in whole days, for example 7 days is 604800000 ms
        // divided by 86400000, and the member number parameter is overwritten.
        if (DataContext.isTest) {
            long diff = mSearchEndDate.getTime() - mSearchStartDate.getTime();
            long betweenDates = diff / (24 * 60 * 60 * 1000);
            Log.d("Between days", "날짜 차이: " + betweenDates);
            params.put("memberNo", "16180");
        }

        // 1: 일주일, 2: 한달 , 3:전월조회
        CSLog.i(TAG, ApiCallOkhttp.DEAL_HISTORY_CHECK + " , " + params);
        new ApiCallOkhttp().api(ApiCallOkhttp.DEAL_HISTORY_CHECK, params, new ApiCallOkhttp.IApiResult() {
            @Override
            public void onAction(String action, Object o) {
                showLoading(false);
                JSONObject json = (JSONObject) o;


                try {

                    // isValid, rowCnt and totAmount are read with casts, so the response must
                    // carry them as a boolean and two ints; a missing key makes get throw
                    // JSONException, which the catch below handles.
                    boolean isValid = (boolean) json.get("isValid");
                    mRowCnt = (int) json.get("rowCnt");
                    final int totAmount = (int) json.get("totAmount");

                    if (isValid) {
                        // A null or absent dealVOList is treated as an empty page, which on page 0
                        // shows the empty-history message.
                        dealVOList = new JSONArray();
                        if(!json.isNull("dealVOList")){
                            dealVOList = (JSONArray) json.get("dealVOList"); // 거래내역 정보
                        }
                        for (int i = 0; i < dealVOList.length(); i++) {
                            JSONObject dealVO = (JSONObject) dealVOList.get(i);
                            CSLog.i(TAG, "dealVo :: " + dealVO);
                            DealVOList item = new DealVOList();
                            item.setDealDate(dealVO.getString("dealDate"));
                            item.setDealTime(dealVO.getString("dealTime"));
                            item.setDealAmount(dealVO.getString("dealAmount"));
                            item.setDealStoreName(dealVO.getString("dealStoreName"));
                            item.setDealStoreNo(dealVO.getInt("dealStoreNo"));
                            item.setDealAuthNo(dealVO.getString("dealAuthNo"));
                            // The void flag decides the sign and the label: "N" prefixes the
                            // amount with a minus, "Y" keeps it as sent, and any other value is
                            // stored as the label as it is; in every case the amount set a few
                            // lines above is overwritten.
                            String voidYn = dealVO.getString(DealVOList.DEAL_VOID_YN);
                            if(voidYn.equals("Y")){
                                item.setDealAmount(dealVO.getString(DealVOList.DEAL_AMOUNT));
                                item.setVoidYn("정상승인");
                            }else if(voidYn.equals("N")){
                                item.setDealAmount("-"+dealVO.getString(DealVOList.DEAL_AMOUNT));
                                item.setVoidYn("승인취소");
                            }else{
                                item.setDealAmount(dealVO.getString(DealVOList.DEAL_AMOUNT));
                                item.setVoidYn(voidYn);
                            }
                            // Rows are appended to mData, so pages accumulate until onClick clears
                            // the list.
                            mData.add(item);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The empty message, row count and total amount are only refreshed
                                // for page 0; later pages just add rows.
                                if(mListIdx == 0){
                                    if (dealVOList.length() == 0) { // 예외처리(최근이용내역이 없음)
                                        mTvRecentErr.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvRecentErr.setVisibility(View.GONE);
                                    }
                                    mTvCount.setText("총 " + mRowCnt + "건");
                                    mTvTotlaAmoult.setText(AppUtil.getCommaInt(totAmount) + "원");
                                }
                                // The adapter is handed mData itself and then notified; the lock
                                // is released only after the new rows are in place, so the next
                                // idle scroll can request the following page.
                                mAdapter.setItem(mData);
                                mAdapter.notifyDataSetChanged();
                                mLockListView = false;
                            }
                        });
                    } else {
                        // When the server marks the request invalid, its message is shown in an
                        // alert and no rows are added.
                        final String invalidMsg = (String) json.get("invalidMsg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLockListView = false;
                                mDlg.dialogAlert("알림", invalidMsg, null);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLockListView = false;
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    CSLog.e(TAG, "JSONException");
                }
            }

            // Errors hide the loading view, release the scroll lock and show the error text; a
            // page index already advanced by scrolling stays advanced.
            @Override
            public void onError(int i, final String e) {
                showLoading(false);
                mLockListView = false;
                mDlg.dialogAlert("오류", e, null);
            }
        });
    }

    /**
     * Highlights the preset button that matches the code with the _over background and resets the
     * other two; code 0 and the negative codes reset all three, so no preset appears selected.
     */
    private void changeBtn(int gbn) {
        if (gbn == 1) {
            mBtnOneWeek.setBackgroundResource(R.drawable.border_btn_recent_over);
            mBtnOneMonth.setBackgroundResource(R.drawable.border_btn_recent);
            mBtnOneMonth2.setBackgroundResource(R.drawable.border_btn_recent);
        } else if (gbn == 2) {
            mBtnOneWeek.setBackgroundResource(R.drawable.border_btn_recent);
            mBtnOneMonth.setBackgroundResource(R.drawable.border_btn_recent_over);
            mBtnOneMonth2.setBackgroundResource(R.drawable.border_btn_recent);
        } else if (gbn == 3) {
            mBtnOneWeek.setBackgroundResource(R.drawable.border_btn_recent);
            mBtnOneMonth.setBackgroundResource(R.drawable.border_btn_recent);
            mBtnOneMonth2.setBackgroundResource(R.drawable.border_btn_recent_over);
        } else {
            mBtnOneWeek.setBackgroundResource(R.drawable.border_btn_recent);
            mBtnOneMonth.setBackgroundResource(R.drawable.border_btn_recent);
            mBtnOneMonth2.setBackgroundResource(R.drawable.border_btn_recent);
        }
    }

    /**
     * Both branches post to the UI thread, so this can be called from the API callback as well as
     * from click handlers.
     */
    private void showLoading(boolean show) {
        if (show) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoading.show();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoading.dismiss();
                }
            });
        }
    }

    /**
     * Paging fires only when scrolling stops with the last row visible and no request pending; the
     * index is incremented before the call, so page 0 is followed by page 1.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemVisibleFlag && !mLockListView) {

            CSLog.i(TAG, "리스트 끝!!!!!!   " + mListIdx);

            mLockListView = true;
            apiSendData(mListGbns, ++mListIdx);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible item 12, 8 visible and 20 in total gives 12 + 8 >= 20, so the end
        // is reached; if mRowCnt is also 20 the flag is then cleared because every row is already
        // loaded.
        lastItemVisibleFlag = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);

        // 전체 건수를 모두 불러왔으면 추가 조회하지 않음
        if (mRowCnt <= totalItemCount) {
            lastItemVisibleFlag = false;
        }

        CSLog.i(TAG, "onscrol   " + firstVisibleItem + " , " + visibleItemCount + " , " + totalItemCount + " , " + lastItemVisibleFlag);
    }
}
