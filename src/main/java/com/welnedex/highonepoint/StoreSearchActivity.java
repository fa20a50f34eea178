/*
 * Searches for stores near the device's location and shows them in a list that loads more pages as
 * the user scrolls. On each resume it starts location updates. The first fix requests the current
 * page, and a later search from the button or the keyboard's done action clears the list and
 * starts again at page 0. sendApi posts the user, keyword, page index, page size and coordinates
 * to the store endpoint, appends each returned store to mStoreList and stores the server's total
 * in mRowCnt. Scroll callbacks compare that total with the loaded rows to decide when to fetch the
 * next page, and tapping a row opens StoreMapActivity with that store's details.
 */
package com.welnedex.highonepoint;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.welnedex.highonepoint.adapter.StoreSearchAdapter;
import com.welnedex.highonepoint.common.AdsManager;
import com.welnedex.highonepoint.common.ApiCallOkhttp;
import com.welnedex.highonepoint.common.AppUtil;
import com.welnedex.highonepoint.common.CSDialog;
import com.welnedex.highonepoint.common.CSLoading;
import com.welnedex.highonepoint.common.CSLog;
import com.welnedex.highonepoint.common.GPSManager;
import com.welnedex.highonepoint.common.RootActivity;
import com.welnedex.highonepoint.data.DataContext;
import com.welnedex.highonepoint.data.StoreVO;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreSearchActivity extends RootActivity implements View.OnClickListener, AbsListView.OnScrollListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener {

    private final String TAG = getClass().getSimpleName();

    private CSDialog mDlg;
    private CSLoading mLoading;
    /**
     * Self-reference set in the constructor and passed to the adapter.
     */
    private StoreSearchActivity storeSearchActivity;

    /**
     * Holds the stores from every page loaded since the last search; it is handed to the adapter
     * with setItem after each change.
     */
    private ArrayList<StoreVO> mStoreList;

    private ImageView mIvAds;
    private LinearLayout mLlStoreCount;
    private LinearLayout mLlLocationAddress;
    private TextInputEditText mEtSearch;
    private ListView mList;
    private TextView mTvSearchErr;
    private TextView mTvAddress;
    private TextView mTvStoreCount;
    private ImageView mIcLocation;
    private Button mBtnStoreSearch;
    private Button mBtnSearch;

    private StoreSearchAdapter mAdapte;

    /**
     * Static, so it outlives the activity instance; it holds the last non-zero top position and is
     * used to scroll back after a page loads.
     */
    public static int prevIdx = 0;
    /**
     * True only while the last row is on screen and the server reports more rows than are loaded.
     */
    private boolean lastItemVisibleFlag = false;
    /**
     * Set when a request starts and cleared only by a valid response; while set, scrolling cannot
     * start another page request.
     */
    private boolean mLockListView = false;
    /**
     * Set when a page comes back empty, which stops onScrollStateChanged from asking for more.
     */
    private boolean mLastView = false;

    /**
     * Page index sent as reqIdxNo: 0 for a new search, then raised by one for each
     * scroll-triggered page.
     */
    private int mListIdx = 0;

    private GPSManager mGps;
    private Location mLocation;
    /**
     * Page size sent as reqRowCnt.
     */
    private int searchCount = 10;

    /**
     * Total number of matching rows reported by the server, not the size of one page.
     */
    private int mRowCnt = 0;

    public StoreSearchActivity() {
        super(R.layout.activity_store_search);
        storeSearchActivity = this;
    }

    @Override
    protected void appCreate(Bundle savedInstanceState) {
        // Reset so a new screen does not scroll to a position left by an earlier instance.
        prevIdx = 0;
        mDlg = new CSDialog(this);
        mLoading = new CSLoading(this);

        mStoreList = new ArrayList<>();
        mTvSearchErr = findViewById(R.id.tv_search_err);
        mTvAddress = findViewById(R.id.tv_address);
        mTvStoreCount = findViewById(R.id.tv_store_count);
        mBtnStoreSearch = findViewById(R.id.btn_store_search);
        mBtnStoreSearch.setOnClickListener(this);
        mBtnSearch = findViewById(R.id.btn_search);
        mBtnSearch.setOnClickListener(this);
        mEtSearch = findViewById(R.id.et_store_search);
        mEtSearch.setOnEditorActionListener(this);
        mGps = new GPSManager(this);
        getWindowManager().getDefaultDisplay().getWidth();

        mLlStoreCount = findViewById(R.id.ll_store_count);
        // The count row, the address row and the location icon stay hidden until a count or a
        // location fix arrives.
        mLlStoreCount.setVisibility(View.GONE);
        mLlLocationAddress = findViewById(R.id.ll_location_address);
        mLlLocationAddress.setVisibility(View.GONE);
        mIcLocation = findViewById(R.id.ic_locaion);
        mIcLocation.setVisibility(View.GONE);

        mAdapte = new StoreSearchAdapter(storeSearchActivity);
        mAdapte.setItem(mStoreList);

        mList = findViewById(R.id.lv_store_result);
        mList.setAdapter(mAdapte);
        mList.setOnScrollListener(this);
        mList.setOnItemClickListener(this);

        // The loading indicator stays up until the first request, made after the first fix, gets a
        // response or an error.
        showLoading(true);
    }

    @Override
    protected void appResume() {
        mDlg = new CSDialog(this);
        if(mLoading == null) {
            mLoading = new CSLoading(this);
        }
        mIvAds = findViewById(R.id.iv_ads_area);
        new AdsManager(this, mIvAds);

        // Location restarts on every resume. A fix stops updates; only the first fix requests the
        // current page, so sendApi only runs once mLocation is set.
        mGps.startLocation(new GPSManager.IGPSReceive() {
            @Override
            public void onGpsReceive(int gpsType, Location location) {
                final boolean isFirstFix = mLocation == null;
                mLocation = location;

                // The location row becomes visible once coordinates exist; its text is filled
                // separately by onGpsAddress.
                mLlLocationAddress.setVisibility(View.VISIBLE);
                mIcLocation.setVisibility(View.VISIBLE);

                mGps.stopLocation();
                if(isFirstFix) {
                    sendApi(mListIdx);
                }
            }

            @Override
            public void onGpsAddress(String address) {
                mTvAddress.setText("현재위치 : "+address);
            }

            @Override
            public void onGpsFail(boolean isFinish, String msg) {
                // When isFinish is false the screen stays open, but searching stays blocked while
                // mLocation is null.
                Toast.makeText(StoreSearchActivity.this, msg, Toast.LENGTH_SHORT).show();

                //서비스 사용이 불가능한 상황
                if(isFinish) {
                    finish();
                }

                CSLog.e(TAG, "gps err code : 2 "+msg);
            }
        });
    }

    @Override
    protected void appDestory() {}

    @Override
    protected void onPause() {
        CSLog.d(TAG,"onPause:::::::::::::::::::::::::::::::::::::");
        // Stops location updates while the screen is not visible; appResume starts them again.
        if (mGps != null) mGps.stopLocation();
        super.onPause();
    }

    @Override
    protected void onStop() {
        CSLog.d(TAG,"onStop:::::::::::::::::::::::::::::::::::::");
        super.onStop();
    }

    /**
     * Posts to the UI thread so that network callbacks can call it.
     */
    private void showLoading(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isShow) {
                    mLoading.show();
                } else {
                    mLoading.dismiss();
                }
            }
        });
    }

    /**
     * Requires mLocation to be set: the GPS callback calls it only after a fix, and the click and
     * editor handlers check it first. Longitude is sent as gps_x and latitude as gps_y; for
     * example, page 2 with searchCount 10 sends reqIdxNo 2 and reqRowCnt 10.
     */
    private void sendApi(final int requestIdx) {
        mLockListView = true;
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("userPhone", DataContext.USER_PHONE);
        params.put("memberNo", DataContext.MEMBER_NO);
        params.put("searchKeyword", mEtSearch.getText().toString());
        params.put("reqIdxNo", requestIdx);
        params.put("reqRowCnt", searchCount);
        params.put("gps_x", mLocation.getLongitude());
        params.put("gps_y", mLocation.getLatitude());

        new ApiCallOkhttp().api(ApiCallOkhttp.STORE_CHECK, params, new ApiCallOkhttp.IApiResult() {
            @Override
            public void onAction(String strAction, final Object objParam) {
                JSONObject resJsonObj = (JSONObject)objParam;

                try {
                    showLoading(false);
                    final boolean isValid = (Boolean) resJsonObj.get("isValid");
                    // Updated for both valid and invalid responses; onScroll uses it to decide
                    // whether more rows exist.
                    mRowCnt = (int) resJsonObj.get("rowCnt");

                    if(isValid) {

                        mLockListView = false;
                        // Total across all pages, shown in the count row.
                        final int rowCnt = (int) resJsonObj.get("rowCnt");

                        JSONArray jsonArray = (JSONArray) resJsonObj.get("storeVOList");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLlStoreCount.setVisibility(View.VISIBLE);
                                mTvStoreCount.setText(rowCnt+"");
                            }
                        });

                        // A non-empty page hides the error text and is appended; an empty page
                        // marks the end of the results.
                        if(jsonArray.length() > 0) {
                            mLastView = false;
                            mTvSearchErr.setVisibility(View.GONE);
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject obj = (JSONObject) jsonArray.get(i);

                                obj.getInt("idx");
                                String storeName = obj.getString("storeName");
                                obj.getInt("storeNo");
                                String storeAddress = obj.getString("storeAddress");
                                String storePhoneNo = obj.getString("storePhoneNo");
                                obj.getString("storeSts");
                                double storeX = obj.getDouble("storeX");
                                double storeY = obj.getDouble("storeY");
                                int limitPoint = obj.getInt("limitPoint");
                                int distance = obj.getInt("distance");

                                StoreVO storeVO = new StoreVO();
                                storeVO.setName(storeName);
                                storeVO.setDistance(distance);
                                storeVO.setPhone(storePhoneNo);
                                storeVO.setAddress(storeAddress);
                                storeVO.setGpsX(storeX);
                                storeVO.setGpsY(storeY);
                                storeVO.setLimitPoint(limitPoint);
                                // Rows are appended, so the list grows page by page until
                                // searchStore clears it.
                                mStoreList.add(storeVO);
                            }
                        } else {
                            mLastView = true;
                        }

                        CSLog.i(TAG, "jsonArray.length() :: "+jsonArray.length()+" , "+searchCount);
                        if(jsonArray.length() > searchCount) {
                            mLastView = false;
                        }

                        // Gives the grown list back to the adapter so the new rows are shown.
                        mAdapte.setItem(mStoreList);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mList.setVisibility(View.VISIBLE);
                                // Scrolls to the row that was on top before paging, so the list
                                // does not jump back to the start after new rows arrive.
                                mList.smoothScrollToPosition(prevIdx);
                            }
                        });

                    } else {
                        // For an invalid response the server's message is shown in an alert, and
                        // the list is left as it was.
                        final String invalidMsg = (String)resJsonObj.get("invalidMsg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDlg.dialogAlert("알림", invalidMsg, null);
                            }
                        });

                    }
                } catch (JSONException e) {
                    // On malformed JSON the loading indicator is dismissed and the exception text
                    // is shown as a toast.
                    showLoading(false);
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    CSLog.e(TAG, "Exception");
                }
            }

            @Override
            public void onError(int code, final String err) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A transport or server error dismisses the loading indicator and shows
                        // the error text in an alert.
                        showLoading(false);
                        mDlg.dialogAlert("알림", err, null);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Searching is refused until a fix arrives, because sendApi reads mLocation.
        if(v.getId() == R.id.btn_search) {
            if(mLocation == null) {
                Toast.makeText(this, "현재 위치를 조회중입니다. 잠시 후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            } else {
                searchStore();
            }
        } else if(v.getId() == R.id.btn_store_search) {
            Intent intent = new Intent(getApplicationContext(), StoreMapActivity.class);
            // Opens the map screen with request code 1122.
            startActivityForResult(intent, 1122);
        }
    }

    /**
     * Hides the keyboard, resets the loaded rows, page index and total, then requests page 0 with
     * the current keyword. The adapter is invalidated first, so the old rows disappear before the
     * response arrives.
     */
    private void searchStore() {
        AppUtil.keyboardShow(this, mEtSearch, false);

        mStoreList.clear();
        mListIdx = 0;
        mRowCnt = 0;
        mAdapte.setItem(mStoreList);
        mAdapte.notifyDataSetInvalidated();
        sendApi(mListIdx);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // A page is fetched only when scrolling stops, the last row was visible, no request is
        // pending and the end has not been reached. For example, with 10 rows loaded and mRowCnt
        // 25, stopping at the bottom raises mListIdx from 0 to 1 and calls sendApi(1).
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if(lastItemVisibleFlag && !mLockListView) {
                CSLog.i(TAG, "리스트 끝!!!!!! "+mLastView);

                if (!mLastView) {
                    showLoading(true);
                    ++mListIdx;
                    sendApi(mListIdx);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, a first visible item of 5 with 5 visible rows out of 10 total gives 5 + 5
        // >= 10, so the flag is set.
        lastItemVisibleFlag = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        Integer.parseInt(mTvStoreCount.getText().toString());

        // A top position of 0 is ignored, so prevIdx keeps the last non-zero position.
        if(firstVisibleItem != 0) {
            prevIdx = firstVisibleItem;
        }

        // Once the loaded rows reach the server total, for example 25 of 25, the flag is cleared
        // so no extra page is requested.
        if(mRowCnt <= totalItemCount) {
            lastItemVisibleFlag = false;
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's done action behaves like the search button.
        if(actionId == EditorInfo.IME_ACTION_DONE){
            if(mLocation == null) {
                Toast.makeText(this, "현재 위치를 조회중입니다. 잠시 후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            } else {
                searchStore();
            }
        }
        // Returning false leaves the action unconsumed.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped store from the adapter and passes its fields as extras, marking the
        // launch with state "store".
        StoreVO storeVO = (StoreVO)mAdapte.getItem(position);

        Intent intent = new Intent(getApplicationContext(), StoreMapActivity.class);
        intent.putExtra("state", "store");
        intent.putExtra("name", storeVO.getName());
        intent.putExtra("gpsX", storeVO.getGpsX());
        intent.putExtra("gpsY", storeVO.getGpsY());
        intent.putExtra("phone", storeVO.getPhone());
        intent.putExtra("address", storeVO.getAddress());
        intent.putExtra("distance", storeVO.getDistance());
        intent.putExtra("point", storeVO.getLimitPoint());
        startActivity(intent);
    }
}
