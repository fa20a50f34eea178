/*
 * Shows the member's resort-card QR code, point balance and recent deals, and starts a QR-scan
 * flow that reports back into the same screen. appCreate binds the views, asks the server for the
 * card number, and fills the list from the deal array already cached in DataContext; it does not
 * refetch deals. Tapping the QR button runs a chain of steps: Bluetooth permissions and adapter
 * state, then location permissions, then camera permission, then the device location setting, then
 * a notice popup. After that chain, QRCodeActivity scans and QrResultActivity handles the scanned
 * code. When that result is OK, a login call refreshes DataContext and then the list. GPS updates
 * run between appResume and onPause so the latest fix can travel with the scanned code.
 */
package com.welnedex.highonepoint;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.welnedex.highonepoint.adapter.HistoryAdapter;
import com.welnedex.highonepoint.ble.CSBluetoothManager;
import com.welnedex.highonepoint.common.AdsManager;
import com.welnedex.highonepoint.common.ApiCallOkhttp;
import com.welnedex.highonepoint.common.ApiCallOkhttp2;
import com.welnedex.highonepoint.common.AppUtil;
import com.welnedex.highonepoint.common.CSDialog;
import com.welnedex.highonepoint.common.CSLoading;
import com.welnedex.highonepoint.common.CSLog;
import com.welnedex.highonepoint.common.DateUtil;
import com.welnedex.highonepoint.common.GPSManager;
import com.welnedex.highonepoint.common.PointNoticePopup;
import com.welnedex.highonepoint.common.RootActivity;
import com.welnedex.highonepoint.common.SharedPrefUtil;
import com.welnedex.highonepoint.data.DataContext;
import com.welnedex.highonepoint.data.DealVOList;
import com.welnedex.highonepoint.data.MyInfoVO;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the QR, store and all-history buttons, dispatching by view id
 * in onClick.
 */
public class HistoryActivity extends RootActivity implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    private final String REQUESTING_LOCATION_UPDATES_KEY = "REQUESTING_LOCATION_UPDATES_KEY";
    /**
     * Side lengths in pixels for the square bitmap BarcodeEncoder draws from the resort card
     * number; the bitmap becomes mBtnQr's image.
     */
    private final int QR_CODE_WIDTH = 1200;
    private final int QR_CODE_HEIGHT = 1200;
    private ListView mList;
    /**
     * Raw list of DealVOList items, replaced with a fresh list on every refresh call so entries
     * from an earlier load never pile up.
     */
    private ArrayList mData;
    private HistoryAdapter mAdapter;
    private TextView mTvRecntDate;
    private TextView mTvMinusDate;
    private TextView mTvRecentNo;
    private TextView mTvHistorTitle;
    private TextView mTvAvlPoint;

    private CSDialog mDlg;

    private CSLoading mLoading;

    private ImageView mIvAds;
    private ImageButton mBtnQr;
    private ImageButton mBtnStore;
    private ImageButton mBtnAll;

    private GPSManager mGps;
    /**
     * Latest fix from the GPS callback; it stays null until the first fix arrives. It is attached
     * to the QrResultActivity intent only when non-null.
     */
    private Location mMyLocation;

    public HistoryActivity() {
        super(R.layout.activity_history);
    }

    @Override
    protected void appCreate(Bundle savedInstanceState) {
        mLoading = new CSLoading(this);
        mDlg = new CSDialog(this);

        mIvAds = findViewById(R.id.iv_ads_area);

        // The ad image view is handed to AdsManager; the instance lives only as this local.
        AdsManager adsManager = new AdsManager(this, mIvAds);
        mTvRecentNo = findViewById(R.id.tv_recent_no);
        mTvHistorTitle = findViewById(R.id.tv_history_title);

        mBtnQr = findViewById(R.id.btn_qr);
        mBtnQr.setOnClickListener(this);
        // Called only after mBtnQr is assigned, because the asynchronous callback puts the
        // generated QR bitmap on that button.
        requestResortCardNo();

        mBtnStore = findViewById(R.id.btn_store);
        mBtnStore.setOnClickListener(this);
        mBtnAll = findViewById(R.id.btn_all);
        mBtnAll.setOnClickListener(this);

        mTvAvlPoint = findViewById(R.id.tv_avl_point);
        mTvRecntDate = findViewById(R.id.tv_recent_date);
        mTvMinusDate = findViewById(R.id.tv_minus_date);

        mAdapter = new HistoryAdapter(this);
        mList = findViewById(R.id.lv_result);
        mGps = new GPSManager(this);
        // Uses the deal array cached in DataContext, so the list shows whatever the last login
        // stored, without a network call here.
        refresh(DataContext.dealVoList);
        showNotice();
    }

    /**
     * 리조트카드 정보 요청
     *
     */
    private void requestResortCardNo() {

        // Without a member number the card lookup cannot be sent, so an alert is shown whose
        // button closes the screen, and the return skips the API call.
        if(DataContext.MEMBER_NO == null) {
            mDlg.dialogAlert("리조트카드 QR코드", "회원번호가 확인되지 않습니다. 다시 로그인해 주세요.", new CSDialog.IDialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialog, int which, Object obj) {

                    finish();
                }
            });
            return;
        }
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("memberNo", DataContext.MEMBER_NO);
        CSLog.d(TAG, ApiCallOkhttp.RESORT_CARD_NO + ", " + param);
        //리조트카드 번호 조회 Api
        new ApiCallOkhttp().api(ApiCallOkhttp.RESORT_CARD_NO, param, new ApiCallOkhttp.IApiResult() {
            @Override
            public void onAction(String action, Object data) {
                final JSONObject jsonObject = (JSONObject) data;
                HistoryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isValid = false;
                        // This default text is what gets encoded when the server says the card is
                        // invalid or the reply fails to parse, so the button still gets a QR image
                        // in those cases.
                        String resortCardNo = "no resort card";
                        String errorMsg = "";

                        try {
                            isValid = jsonObject.getBoolean("isValid");
                            if(isValid) {
                                resortCardNo = jsonObject.getString("resortCardNo");
                            }else {
                                errorMsg = jsonObject.getString("invalidMsg");
                            }
                        }catch(JSONException e) {
                            // Nulling errorMsg stops the second alert below from firing, since
                            // this branch already showed its own parse-error alert; with isValid
                            // still false and errorMsg null, the condition below is false.
                            errorMsg = null;
                            Log.d("RESORT_CARD_NO", e.getMessage());
                            mDlg.dialogAlert("리조트카드 QR코드", "리조트카드 번호 확인중 오류가 발생했습니다. 앱 종료후 다시 시도해 주세요.", null );
                        }

                        try {
                            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                            Bitmap bitmap = barcodeEncoder.encodeBitmap(resortCardNo, BarcodeFormat.QR_CODE, QR_CODE_WIDTH, QR_CODE_HEIGHT);
                            mBtnQr.setImageBitmap(bitmap);

                            // The server's invalidMsg is shown only after the fallback bitmap is
                            // set, and only when parsing succeeded.
                            if (!isValid && errorMsg != null) {
                                mDlg.dialogAlert("리조트카드 QR코드", errorMsg, null);
                            }
                        } catch (WriterException e) {
                            Log.d("QRCODE", e.getMessage());
                            mDlg.dialogAlert("리조트카드 QR코드", "QR코드 생성중 오류가 발생했습니다. 앱 종료후 다시 시도해 주세요.", null);
                        }
                    }
                });
            }

            @Override
            public void onError(int errCode, String errMsg) {
                CSLog.e(TAG, errCode + ", " + errMsg);
                HistoryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDlg.dialogAlert("오류", errMsg, null);
                    }
                });
            }
        });

    }

    /**
     * Opens NoticePopupActivity when the cached notice array is non-empty and the saved
     * "NOTICE_TODAY_OPEN" value is either missing or not equal to today's date.
     */
    private void showNotice() {
        CSLog.i(TAG, DataContext.noticeVoList + "");

        if (DataContext.noticeVoList != null && DataContext.noticeVoList.length() > 0) {

            SharedPrefUtil prefUtil = new SharedPrefUtil(getApplicationContext());
            String lastOpenDate = prefUtil.getString("NOTICE_TODAY_OPEN");

            if (DataContext.noticeVoList != null && DataContext.noticeVoList.length() > 0) {
                if (lastOpenDate == null) {
                    Intent intent = new Intent(this, NoticePopupActivity.class);
                    startActivity(intent);
                } else {
                    // Today is formatted as yyyy-MM-dd from the current millis passed as a string,
                    // and the comparison is exact string equality, so the saved value must use the
                    // same pattern to suppress the popup.
                    String today = DateUtil.getTime("yyyy-MM-dd", "" + System.currentTimeMillis());
                    if (!lastOpenDate.equals(today)) {
                        Intent intent = new Intent(this, NoticePopupActivity.class);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Fills the point header from DataContext.myInfoVO, then rebuilds the deal list from the given
     * JSON array. It is called from appCreate with cached data and, after a successful re-login,
     * on the UI thread with fresh data.
     */
    private void refresh(JSONArray dealVoList) {
        CSLog.i(TAG, "거래내역 : " + dealVoList);

        if(DataContext.myInfoVO != null) {
            // The balance gets thousands separators from AppUtil.getCommaInt and a " P" suffix;
            // the same text is passed to RecentlyHistoryActivity.
            mTvAvlPoint.setText(AppUtil.getCommaInt(DataContext.myInfoVO.getAvlPoint()) + " P");
            mTvMinusDate.setText(DataContext.myInfoVO.getMinusDate());
        }

        mData = new ArrayList();
        // A null array leaves the date range, count title and list untouched; only the point
        // header above may change.
        if (dealVoList != null) {
            for (int i = 0; i < dealVoList.length(); i++) {
                try {
                    JSONObject object = (JSONObject) dealVoList.get(i);
                    DealVOList vo = new DealVOList();
                    vo.setDealAuthNo(object.getString(DealVOList.DEAL_AUTH_NO));
                    vo.setDealDate(object.getString(DealVOList.DELA_DATE));
                    vo.setDealStoreName(object.getString(DealVOList.DEAL_STORE_NAME));
                    vo.setDealStoreNo(object.getInt(DealVOList.DEAL_STORE_NO));
                    vo.setDealTime(object.getString(DealVOList.DEAL_TIME));

                    // The void flag picks the sign and the label: "Y" keeps the amount as sent,
                    // and any other value prefixes a minus sign. For example, amount "5000" with
                    // flag "N" becomes "-5000".
                    if (object.getString(DealVOList.DEAL_VOID_YN).equals("Y")) {
                        vo.setDealAmount(object.getString(DealVOList.DEAL_AMOUNT));
                        vo.setVoidYn("정상승인");

                    } else {
                        vo.setDealAmount("-" + object.getString(DealVOList.DEAL_AMOUNT));
                        vo.setVoidYn("승인취소");
                    }
                    mData.add(vo);
                } catch (JSONException e) {
                    CSLog.e(TAG, "JSONException");
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    // Stops at the first malformed entry. Entries parsed before it stay in mData
                    // and are shown; later ones are dropped, and the exception text appears in a
                    // toast.
                    break;
                }
            }

            String recentDateStart = DateUtil.monthDay();
            String recentDateEnd = DateUtil.todayDay();
            // Drops the first two characters and turns dashes into dots, so a yyyy-MM-dd value
            // would show as yy.MM.dd.
            String recentStart = recentDateStart.substring(2).replace("-", ".");
            String recentEnd = recentDateEnd.substring(2).replace("-", ".");
            mTvRecntDate.setText(recentStart + " ~ " + recentEnd);

            // The empty-state label is hidden once any entry exists; nothing here makes it visible
            // again.
            if (mData.size() != 0) {
                mTvRecentNo.setVisibility(View.GONE);
            }
            // The count in the title is the number of entries actually parsed, which can be
            // smaller than the array length after a break.
            mTvHistorTitle.setText("최근 승인내역 (" + mData.size() + "건)");
            mAdapter.setItem(mData);
            // setItem runs before setAdapter, so the list binds to the adapter with the new items
            // already in place.
            mList.setAdapter(mAdapter);
        }
    }

    @Override
    protected void appDestory() {
        // Stops location updates and drops the manager. After this, checkLocationSetting does
        // nothing because it guards on mGps being non-null.
        if (mGps != null) {
            mGps.stopLocation();
            mGps = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops updates while the screen is hidden but keeps the manager, so appResume can start
        // them again.
        if (mGps != null) {
            mGps.stopLocation();
        }
    }

    @Override
    protected void appResume() {
        // Only onGpsReceive matters here: each fix overwrites mMyLocation. Address and failure
        // callbacks are ignored.
        mGps.startLocation(new GPSManager.IGPSReceive() {
            @Override
            public void onGpsReceive(int i, Location location) {
                mMyLocation = location;
            }

            @Override
            public void onGpsAddress(String s) {

            }

            @Override
            public void onGpsFail(boolean b, String s) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_qr) {
            // The QR button does not scan directly; it enters the permission chain, which ends in
            // startQr only if every step passes.
            bluetoothPermissionCheck();
        } else if (v.getId() == R.id.btn_store) {
            try {
                // Any exception from opening the store search screen is printed and swallowed, so
                // the current screen stays open.
                changeActivity(HistoryActivity.this, StoreSearchWebActivity.class, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.btn_all) {
            Intent intent = new Intent(this, RecentlyHistoryActivity.class);
            // Passes the balance already formatted, so the next screen shows the same text as this
            // header.
            intent.putExtra("avlPoint", AppUtil.getCommaInt(DataContext.myInfoVO.getAvlPoint()) + " P");
            startActivity(intent);
        }
    }

    /**
     * Runs when QrResultActivity returns. Only RESULT_OK triggers a fresh login request, whose
     * reply updates DataContext and redraws this screen; other result codes change nothing.
     */
    ActivityResultLauncher<Intent> historyQrLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {

                    CSLog.i(TAG, "데이터 갱신");
                    Hashtable<String, Object> param = new Hashtable<>();
                    // Sends the same stored device and member fields as a normal login, since the
                    // login reply is where the deal list and point info come from.
                    param.put("userPhone", DataContext.USER_PHONE);
                    param.put("osType", DataContext.OS_TYPE);
                    param.put("osVer", DataContext.OS_VERSION);
                    param.put("appVer", DataContext.APP_VERSION);
                    param.put("versionName", DataContext.VERSION_NAME);
                    param.put("deviceSeq", DataContext.DEVICE_SEQ);
                    param.put("regId", DataContext.FCM_TOCKEN);
                    param.put("memberNo", DataContext.MEMBER_NO);
                    param.put("passWd", DataContext.MEMBER_PASS);

                    new ApiCallOkhttp2().api(ApiCallOkhttp2.LOGIN, param, new ApiCallOkhttp2.IApiResult() {
                        @Override
                        public void onAction(String actionCode, Object data) {
                            JSONObject jsonObject = (JSONObject) data;
                            CSLog.i(TAG, "DataContext.dealVoList : " + jsonObject);
                            try {
                                HistoryActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Dismissing the loading view is posted to the UI
                                            // thread and any exception from it is ignored, so a
                                            // dialog that was never shown cannot break the
                                            // refresh.
                                            mLoading.dismiss();
                                        }catch(Exception e) {}
                                    }
                                });


                                // DataContext is updated on the callback thread before refresh is
                                // posted, so the posted refresh reads the new array and point
                                // info.
                                if ((Boolean) jsonObject.get("isValid")) {
                                    DataContext.dealVoList = (JSONArray) jsonObject.get("dealVOList");
                                    JSONObject myInfoVO = (JSONObject) jsonObject.get("myInfoVO");
                                    DataContext.myInfoVO = new MyInfoVO();
                                    DataContext.myInfoVO.setAvlPoint(myInfoVO.getInt(MyInfoVO.AVL_POINT));
                                    DataContext.myInfoVO.setMinusDate(myInfoVO.getString(MyInfoVO.MINUS_DATE));
                                    DataContext.myInfoVO.setNewVersionName(myInfoVO.getString(MyInfoVO.NEW_VERSION_NAME));
                                    DataContext.myInfoVO.setUpdateMessage(myInfoVO.getString(MyInfoVO.UPDATE_MESSAGE));
                                    DataContext.myInfoVO.setForceGbn(myInfoVO.getString(MyInfoVO.FORCE_GBN));
                                    // userMstHstIdx is read as any Number and widened to long
                                    // before being stored in DataContext.
                                    Long userMstHstIdx = ((Number) jsonObject.get("userMstHstIdx")).longValue();
                                    userMstHstIdx = userMstHstIdx == null ? -1L : userMstHstIdx;
                                    DataContext.userMstHstIdx = userMstHstIdx;
                                    HistoryActivity.this.runOnUiThread(() -> refresh(DataContext.dealVoList));
                                } else {
                                    // An invalid reply leaves DataContext as it was and shows the
                                    // server message in an alert.
                                    final String invalidMsg = (String) jsonObject.get("invalidMsg");
                                    HistoryActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                mDlg.dialogAlert("알림", invalidMsg, null);
                                            }catch(Exception e) {}
                                        }
                                    });
                                }

                            } catch (JSONException e) {
                                // Parse failures are only logged; the user sees no message, and
                                // the list keeps its earlier contents.
                                CSLog.e(TAG, "JSONException");

                            } catch (Exception e) {
                                CSLog.e(TAG, "Exception" + ":" + e.toString());
                            }

                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            CSLog.e(TAG, errCode + " , " + errMsg);
                            HistoryActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mDlg.dialogAlert("오류", errMsg, null);
                                }
                            });

                        }
                    });
                }
            }

    );

    /**
     * Returns true when the QR flow must stop here and false when Bluetooth is ready. If the
     * adapter is off, it launches the system enable request, and btLauncher resumes the chain on
     * OK. If the device lacks BLE or has no adapter, it shows a toast.
     */
    private boolean checkBle() {
        CSBluetoothManager bluetoothManager = new CSBluetoothManager(this, null);
        if (!bluetoothManager.getBlutoothAdpaterStatus()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            btLauncher.launch(enableBtIntent);
            return true;
        } else {
            // 디바이스가 BLE 기능을 제공하는지 체크
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                Toast.makeText(this, "BLE 미지원", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                if (bluetoothManager.getBluetoothAdapter() == null) {
                    // 디바이스가 블루투스 기능 지원하는지 체크
                    Toast.makeText(this, "블루투스 미지원 기기", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Parses the scanner's result with IntentIntegrator. Non-null contents are trimmed and sent,
     * with the location if one is known, to QrResultActivity through historyQrLauncher. A
     * cancelled scan gives null contents and a toast.
     */
    ActivityResultLauncher<Intent> qrCodeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                IntentResult qrResult = IntentIntegrator.parseActivityResult(result.getResultCode(), result.getData());
                CSLog.d(TAG, "qrCode ================== " + qrResult.getContents() + " , " + mMyLocation);
                if (qrResult.getContents() != null) {
                    Intent intent = new Intent(this, QrResultActivity.class);
                    if (mMyLocation != null) {
                        intent.putExtra("mylocation", mMyLocation);
                    }
                    intent.putExtra("qrCode", qrResult.getContents().trim());
                    historyQrLauncher.launch(intent);

                } else {
                    Toast.makeText(this, "QR코드 정보가 없습니다.", Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Continues to the location step only when the user turns Bluetooth on; a refusal ends the
     * flow silently.
     */
    public ActivityResultLauncher<Intent> btLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    locationPermissionCheck();
                }
            }

    );
    /**
     * Reads both location grants. Fine location moves on to the camera step. Coarse only stops the
     * flow with an upgrade toast or a settings snackbar. Neither stops it with a guide toast when
     * a rationale is due, otherwise with a settings snackbar.
     */
    ActivityResultLauncher<String[]> locationPermissionRequest = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    Boolean granted = null;
                    // Map.getOrDefault needs API 24 (N), so older devices fall back to get, which
                    // can return null; hence the null checks before unboxing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        granted = result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false);
                    } else {
                        granted = result.get(Manifest.permission.ACCESS_FINE_LOCATION);
                    }

                    Boolean granted2 = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        granted2 = result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false);
                    } else {
                        granted2 = result.get(Manifest.permission.ACCESS_COARSE_LOCATION);
                    }

                    if (granted != null && granted) {
                        cameraPermissionCheck();
                    } else if (granted2 != null && granted2) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(HistoryActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            Toast.makeText(getApplicationContext(), R.string.location_permission_upgrade_guide, Toast.LENGTH_LONG).show();
                        } else {
                            showLocationSettingSnackBar(null);
                        }
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(HistoryActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(HistoryActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        Toast.makeText(getApplicationContext(), R.string.location_permission_guide, Toast.LENGTH_LONG).show();
                    } else {
                        showSettingSnackBar(getString(R.string.location_permission_guide), null);
                    }

                }
            }
    );

    /**
     * On Android 12 (S) and later, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions
     * and must both be granted before the adapter check. Older versions go straight to checkBle.
     */
    private void bluetoothPermissionCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                if (checkBle()) return;
                locationPermissionCheck();
            } else {
                bluetoothPermissionRequest.launch(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
            }
        } else { // 12 미만
            if (checkBle()) return;
            locationPermissionCheck();
        }
    }

    /**
     * Both Bluetooth permissions must come back granted to continue. Otherwise the user gets a
     * toast when a rationale is due, or a snackbar pointing to settings when it is not.
     */
    ActivityResultLauncher<String[]> bluetoothPermissionRequest = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    Boolean granted = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        granted = result.getOrDefault(Manifest.permission.BLUETOOTH_CONNECT, false);
                    } else {
                        granted = result.get(Manifest.permission.BLUETOOTH_CONNECT);
                    }

                    Boolean granted2 = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        granted2 = result.getOrDefault(Manifest.permission.BLUETOOTH_SCAN, false);
                    } else {
                        granted2 = result.get(Manifest.permission.BLUETOOTH_SCAN);
                    }

                    if (granted != null && granted && granted2 != null && granted2) {
                        if (checkBle()) return;
                        locationPermissionCheck();
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(HistoryActivity.this, Manifest.permission.BLUETOOTH_CONNECT) || ActivityCompat.shouldShowRequestPermissionRationale(HistoryActivity.this, Manifest.permission.BLUETOOTH_SCAN)) {
                        Toast.makeText(getApplicationContext(), R.string.bluetooth_permission_guide, Toast.LENGTH_LONG).show();
                    } else {
                        showSettingSnackBar(getString(R.string.bluetooth_permission_guide), null);
                    }

                }
            }
    );

    /**
     * Both fine and coarse location must already be granted to skip the request; if either is
     * missing, both are requested together.
     */
    private void locationPermissionCheck() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            cameraPermissionCheck();
        } else {
            locationPermissionRequest.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    /**
     * Requests the camera permission if it is missing; once granted, either now or in the
     * callback, the chain moves on to the device location setting.
     */
    private void cameraPermissionCheck() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionRequest.launch(new String[]{Manifest.permission.CAMERA});
        } else {
            checkLocationSetting();
        }
    }

    /**
     * A denied camera permission ends the flow with a toast when a rationale is due, or with a
     * settings snackbar when it is not.
     */
    ActivityResultLauncher<String[]> cameraPermissionRequest = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    Boolean granted = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        granted = result.getOrDefault(Manifest.permission.CAMERA, false);
                    } else {
                        granted = result.get(Manifest.permission.CAMERA);
                    }

                    if (granted != null && granted) {
                        checkLocationSetting();
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(HistoryActivity.this, Manifest.permission.CAMERA)) {
                            Toast.makeText(getApplicationContext(), R.string.camera_permission_guide, Toast.LENGTH_LONG).show();
                        } else {
                            showSettingSnackBar(getString(R.string.camera_permission_guide), null);
                        }
                    }

                }
            }
    );

    /**
     * Asks GPSManager whether device location is enabled and calls startQr only when the status is
     * true. If the manager was already released, nothing happens.
     */
    private void checkLocationSetting() {
        if (mGps != null) {
            mGps.checkLocationSetting(status -> {
                if (status) {
                    startQr();
                }
            });
        }
    }

    /**
     * Shows the point notice popup first; only its confirm callback launches QRCodeActivity, whose
     * result lands in qrCodeLauncher.
     */
    private void startQr() {
        PointNoticePopup popup = new PointNoticePopup(this);
        popup.show(new PointNoticePopup.onClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(HistoryActivity.this, QRCodeActivity.class);
                qrCodeLauncher.launch(intent);
            }
        });
    }

    /**
     * Handles the result that arrives with GPSManager.REQUEST_CHECK_SETTINGS through the older
     * onActivityResult path. RESULT_OK resumes the flow at startQr; other codes leave it stopped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GPSManager.REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                startQr();
            }
        }
    }
}
