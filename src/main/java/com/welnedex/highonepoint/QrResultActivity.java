/*
 * Runs the screen reached after a QR scan, which confirms the store and then requests a payment
 * authorization number. GPS starts in appCreate, and the first fix sends QR_CODE_AUTH. A valid
 * reply fills the store details, moves the map or shows a store image, reveals the pay button and
 * stores the store fields in mQrSendData. Pressing pay runs Bluetooth, adapter and location
 * permission checks in a fixed order, then asks for confirmation and starts a beacon scan. The
 * scan result adds beacon and GPS fields to the same mQrSendData and sends PAY_AUTH. A valid reply
 * opens AuthActivity, and an OK result from it closes this screen with RESULT_OK.
 */
package com.welnedex.highonepoint;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welnedex.highonepoint.ble.CSBeacon;
import com.welnedex.highonepoint.ble.CSBluetoothManager;
import com.welnedex.highonepoint.ble.ICSBluetoothScanResultAction;
import com.welnedex.highonepoint.common.AdsManager;
import com.welnedex.highonepoint.common.ApiCallOkhttp;
import com.welnedex.highonepoint.common.AppUtil;
import com.welnedex.highonepoint.common.CSDialog;
import com.welnedex.highonepoint.common.CSLoading;
import com.welnedex.highonepoint.common.CSLog;
import com.welnedex.highonepoint.common.GPSManager;
import com.welnedex.highonepoint.common.RootActivity;
import com.welnedex.highonepoint.data.DataContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

import net.daum.mf.map.api.MapCircle;
import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the listener for beacon scans, API replies, GPS updates and map events, so
 * every asynchronous result comes back to a method of this class.
 */
public class QrResultActivity extends RootActivity implements ICSBluetoothScanResultAction, ApiCallOkhttp.IApiResult, GPSManager.IGPSReceive, MapView.MapViewEventListener {

    /**
     * Request code passed to startActivityForResult when AuthActivity opens; onActivityResult acts
     * only on this code.
     */
    public final static int AUTH_REQUEST = 10;


    private final String TAG = this.getClass().getSimpleName();

    /**
     * Request body shared by both steps: onAction(QR_CODE_AUTH) puts the store and user fields and
     * onBleScanBatchResult puts the beacon and GPS fields before PAY_AUTH is sent. As a Hashtable
     * it throws NullPointerException if any value put into it is null.
     */
    private Hashtable mQrSendData;
    private String mStoreName;
    private CSBluetoothManager mBle;
    private CSDialog mDlg;
    private CSLoading mLoading;
    private GPSManager mGps;

    private TextView mTvStoreName, mTvAddress, mTvPhone, mTvPoint;
    private Button mBtnPay;
    private ImageView mIvAds;
    /**
     * Stays 0 until a valid QR_CODE_AUTH reply sets it, and the pay click goes forward only when
     * it is above 0.
     */
    private int mLimitPoint = 0;
    private MapView mMapView;
    /**
     * Store marker, reused across calls so the map keeps one store pin.
     */
    private MapPOIItem myMarker;
    /**
     * Own-position marker, drawn only in test mode from GPS updates.
     */
    private MapPOIItem locationMarker;
    private ImageView mIvDown;
    /**
     * Starts as the "mylocation" extra and is replaced by each GPS fix; the non-test scan path
     * reads its coordinates for the PAY_AUTH request.
     */
    private Location mMyLocation;

    public QrResultActivity() {
        super(R.layout.activity_qr_result);
    }


    @Override
    protected void appCreate(Bundle savedInstanceState) {
        mDlg = new CSDialog(this);
        mLoading = new CSLoading(this);
        mGps = new GPSManager(this);
        myMarker = new MapPOIItem();
        locationMarker = new MapPOIItem();

        mIvAds = findViewById(R.id.iv_ads_area);
        AdsManager ads = new AdsManager(this, mIvAds);

        // Null if the caller passed no "mylocation" extra; the first RECEIVE_OK fix replaces it.
        mMyLocation = getIntent().getParcelableExtra("mylocation");

        mTvStoreName = findViewById(R.id.tv_qr_store);
        mTvAddress = findViewById(R.id.tv_qr_address);
        mTvPhone = findViewById(R.id.tv_qr_phone);
        mTvPoint = findViewById(R.id.tv_qr_point);

        mBtnPay = findViewById(R.id.btn_pay_no);
        mBtnPay.setOnClickListener(CLICK);
        // Hidden until a valid QR_CODE_AUTH reply, so payment cannot start before storeNo is in
        // mQrSendData.
        mBtnPay.setVisibility(View.GONE);

            mQrSendData = new Hashtable();
            mBle = new CSBluetoothManager(this, this);

            mIvDown = findViewById(R.id.iv_down);
            mMapView = findViewById(R.id.nmap_container);
            // Turns off the map's persistent tile cache for all map views.
            MapView.setMapTilePersistentCacheEnabled(false);
            mMapView.setMapViewEventListener(this);
            // Zooms in, then out, then sets level 1, each animated, leaving the map at level 1.
            mMapView.zoomIn(true);
            mMapView.zoomOut(true);
            mMapView.setZoomLevel(1, true);
            // Starts the flow: the fix arrives in onGpsReceive, which sends the QR request.
            mGps.startLocation(this);

    }

    @Override
    protected void appResume() {

    }

    @Override
    protected void appDestory() {

        // Stops location updates so GPS callbacks stop arriving after the screen is gone.
        if (mGps != null) {
            mGps.stopLocation();
        }
    }

    private View.OnClickListener CLICK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A limit of 0 or below shows an alert that the points are closed out instead of
            // starting payment.
            if (mLimitPoint > 0) {
                // Test mode skips every permission and adapter check and goes straight to the
                // confirmation dialog.
                if (DataContext.isTest) {
                    requestAuthCode();
                }
                else {
                    bluetoothPermissionCheck();
                }

            }
            else {
                mDlg.dialogAlert("알림", "포인트가 마감 되었습니다.", new CSDialog.IDialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which, Object data) {
                        // Only the alert's OK closes the screen.
                        if (which == CSDialog.ALERT_OK) {
                            finish();
                        }
                    }
                });
            }
        }
    };

    /**
     * Declared as a field so it is registered during construction; the AndroidX launcher contract
     * requires registration before the activity reaches STARTED.
     */
    ActivityResultLauncher<String[]> bluetoothPermissionRequest = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                Boolean bluetoothConnect = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? result.getOrDefault(Manifest.permission.BLUETOOTH_CONNECT, false) : result.get(Manifest.permission.BLUETOOTH_CONNECT);
                Boolean bluetoothScan = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? result.getOrDefault(Manifest.permission.BLUETOOTH_SCAN, false) : result.get(Manifest.permission.BLUETOOTH_SCAN);

                // Both granted goes on to location, a refusal with rationale shows a toast, and a
                // refusal with no rationale left points the user to the settings snackbar.
                if (bluetoothConnect != null && bluetoothConnect && bluetoothScan != null && bluetoothScan) {
                    locationPermissionCheck();
                }
                else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN)) {
                    Toast.makeText(getApplicationContext(), R.string.bluetooth_permission_guide, Toast.LENGTH_LONG).show();
                }
                else {
                    showSettingSnackBar(getString(R.string.bluetooth_permission_guide), null);
                }
            });

    /**
     * Receives the answer from the system dialog that turns on Bluetooth; only RESULT_OK goes on,
     * and a cancel ends the flow without a message.
     */
    public ActivityResultLauncher<Intent> btLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    locationPermissionCheck();
                }
            });

    /**
     * Fine location requests the code; coarse only asks the user to upgrade through a toast or the
     * settings snackbar; none granted shows the general location guide.
     */
    ActivityResultLauncher<String[]> locationPermissionRequest = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                Boolean fineLocationGranted = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) : result.get(Manifest.permission.ACCESS_FINE_LOCATION);
                Boolean coarseLocationGranted = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) : result.get(Manifest.permission.ACCESS_COARSE_LOCATION);

                if (fineLocationGranted != null && fineLocationGranted) {
                    requestAuthCode();
                }
                else if (coarseLocationGranted != null && coarseLocationGranted) {
                    if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        Toast.makeText(getApplicationContext(), R.string.location_permission_upgrade_guide, Toast.LENGTH_LONG).show();
                    }
                    else {
                        showLocationSettingSnackBar(null);
                    }
                }
                else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        Toast.makeText(getApplicationContext(), R.string.location_permission_guide, Toast.LENGTH_LONG).show();
                    }
                    else {
                        showSettingSnackBar(getString(R.string.location_permission_guide), null);
                    }
                }
            });

    /**
     * On Android 12 (S) and later both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted at
     * runtime; on earlier versions only the adapter check runs. A true result from checkBle means
     * the flow has stopped or is now waiting on the enable dialog.
     */
    private void bluetoothPermissionCheck() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                if (checkBle() == true) {
                    return;
                }
            }
            else  {
                // The flow goes on in the bluetoothPermissionRequest callback, which calls
                // locationPermissionCheck directly and does not run checkBle.
                bluetoothPermissionRequest.launch(new String[]{
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT});
                return;
            }
        }
        else {
            if (checkBle() == true) {
                return;
            }
        }

        locationPermissionCheck();
    }

    private void locationPermissionCheck() {
        // Both permissions must be granted; if either is missing, both are requested and the
        // answer lands in locationPermissionRequest.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationPermissionRequest.launch(new String[] {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION });
        }
        else {
            requestAuthCode();
        }
    }

    // 블루투스 Support 기기인지 확인
    private boolean checkBle() {
        // A temporary manager with no listener, used only to query the adapter and never to scan.
        CSBluetoothManager ble = new CSBluetoothManager(this, null);
        // If the adapter is off, the system enable dialog opens and true stops the caller;
        // btLauncher picks the flow up again on RESULT_OK.
        if (ble.getBlutoothAdpaterStatus() == false) {
            Intent bleIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            btLauncher.launch(bleIntent);
            return true;
        }
        else {
            // No BLE support shows a toast and returns true, so the location check never runs.
            if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
            {
                Toast.makeText(this, "BLE 미지원", Toast.LENGTH_SHORT).show();
                return true;
            }

            BluetoothAdapter mBluetoothAdapter = ble.getBluetoothAdapter();
            if (mBluetoothAdapter == null) {
                Toast.makeText(this, "블루투스 미지원 기기", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        // False tells the caller the adapter is on and BLE is present, so it goes on to the
        // location check.
        return false;
    }

    /**
     * Only the dialog's OK button starts the request. In test mode the scan is skipped and
     * onBleScanBatchResult runs with a null beacon and extra, which its test branch never reads.
     * The loading view stays up until onAction, onError or onBleNotScanResult dismisses it.
     */
    private void requestAuthCode() {
        mDlg.dialogConfirm("인증번호 요청", "인증번호를 요청하시겠습니까?", new CSDialog.IDialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which, Object data) {
                if (which == CSDialog.OK) {
                    mLoading.show();
                    if (DataContext.isTest) {
                        onBleScanBatchResult(null, null);
                    }
                    else {
                        mBle.startScan(10000L);
                    }

                }
            }
        });
    }

    private void movePermissionSetting() {
        // Opens the system app-details settings page for the package named in the URI.
        Intent intent = new Intent();                                         //앱 정보보기를 통한 권한설정
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:com.welnedex.highoneresort");
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The name "내위치" chooses the own-position marker; any other name is treated as the store,
     * which gets a custom pin, a radius-50 circle, a centred map and a selected marker. The
     * location must not be null, and callers run this on the UI thread. Nothing happens if
     * mMapView is null.
     */
    public void setMapAddressMove(String storeName, Location location) {
        if (mMapView != null) {
            MapPoint mapPoint = MapPoint.mapPointWithGeoCoord(location.getLatitude(), location.getLongitude());
            if (storeName.equals("내위치")) {
                // Removing the same marker object before adding it again moves the marker instead
                // of adding a duplicate.
                mMapView.removePOIItem(locationMarker);
                locationMarker.setItemName(storeName);
                locationMarker.setMapPoint(mapPoint);
                locationMarker.setMarkerType(MapPOIItem.MarkerType.RedPin); // 기본으로 제공하는 RedPin 마커 모양.
                locationMarker.setSelectedMarkerType(MapPOIItem.MarkerType.YellowPin); // 마커를 클릭했을때,
                mMapView.addPOIItem(locationMarker);
            }
            else {
                // Same remove-then-add pattern for the store pin, so repeated QR replies keep a
                // single store marker.
                mMapView.removePOIItem(myMarker);
                myMarker.setItemName(storeName);
                myMarker.setTag(0);
                myMarker.setMapPoint(mapPoint);
                myMarker.setMarkerType(MapPOIItem.MarkerType.CustomImage); // 커스텀 이미지 마커 모양.
                myMarker.setCustomImageResourceId(R.drawable.pin_icon);
                myMarker.setShowDisclosureButtonOnCalloutBalloon(false);
                MapCircle circle1 = new MapCircle(
                        MapPoint.mapPointWithGeoCoord(location.getLatitude(),
                                location.getLongitude()), // center
                        50, // radius
                        ContextCompat.getColor(this, R.color.colorPrimary2), // strokeColor
                        ContextCompat.getColor(this, R.color.colorPrimary2) // fillColor
                );

                mMapView.setMapCenterPoint(MapPoint.mapPointWithGeoCoord(location.getLatitude(), location.getLongitude()), true);

                mMapView.addCircle(circle1);
                mMapView.addPOIItem(myMarker);
                // Selecting the marker without animation opens its callout balloon at once.
                mMapView.selectPOIItem(myMarker, false);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        CSLog.i(TAG, requestCode + " ================================ " + resultCode + "  " + data);
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from AuthActivity passes RESULT_OK to this screen's caller and closes
        // it; any other result keeps the screen open so the user can try again.
        if (requestCode == AUTH_REQUEST) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }

    }

    private void errDialog(String msg) {
        mLoading.dismiss();
        // A message of the form "text|phone" becomes the text, a line break, the inquiry-phone
        // label and the phone. For example "Closed|1234" gives "Closed", then the label followed
        // by "1234". Any part after the second is dropped.
        String[] title = msg.split("\\|");
        if ( title.length > 1 ){
            msg = title[0] + "\n문의전화 : " + title[1] ;
        }

        // Effectively final copy, because msg is reassigned above and the Runnable needs a final
        // value.
        String s = msg;
        // Builds the dialog on the main thread whatever thread errDialog is called from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDlg.dialogAlert("오류", s, new CSDialog.IDialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which, Object data) {
                        // Any button closes the screen, so every error ends this flow.
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Single scan results are ignored; only the batch result drives the request.
     */
    @Override
    public void onBleScanResult(CSBeacon beacon) {

    }

    @Override
    public void onBleScanBatchResult(CSBeacon beacon, Map<String, String> extra) {

        // Stops scanning and GPS first, so later updates cannot change mMyLocation while the
        // request is being built.
        if (mBle != null) {
            mBle.stopScan();
        }

        if (mGps != null) {
            mGps.stopLocation();
        }

        // Test mode fills in fixed coordinates and beacon values and never reads beacon or extra,
        // which are null on this path.
        if (DataContext.isTest) {
            mQrSendData.put("gps_x", 128.961182);
            mQrSendData.put("gps_y", 37.200699);
            mQrSendData.put("beaconMajor", 1);
            mQrSendData.put("beaconMinor", 152);
            mQrSendData.put("beaconBattery", 50);
            mQrSendData.put("rssi", -54);
            mQrSendData.put("osType", DataContext.OS_TYPE);
            mQrSendData.put("osVer", DataContext.OS_VERSION);
            mQrSendData.put("appVer", DataContext.APP_VERSION);
            mQrSendData.put("versionName", DataContext.VERSION_NAME);
            mQrSendData.put("deviceSeq", DataContext.DEVICE_SEQ);
            mQrSendData.put("userMstHstIdx", DataContext.userMstHstIdx);
            new ApiCallOkhttp().api(ApiCallOkhttp.PAY_AUTH, mQrSendData, this);
        }
        else {
            // gps_x holds the longitude and gps_y the latitude, the same order used in
            // onGpsReceive.
            mQrSendData.put("gps_x", mMyLocation.getLongitude());
            mQrSendData.put("gps_y", mMyLocation.getLatitude());
            mQrSendData.put("beaconMajor", beacon.getMajor());
            mQrSendData.put("beaconMinor", beacon.getMinor());
            mQrSendData.put("beaconBattery", beacon.getBattery());
            mQrSendData.put("rssi", beacon.getRssi());
            mQrSendData.put("osType", DataContext.OS_TYPE);
            mQrSendData.put("osVer", DataContext.OS_VERSION);
            mQrSendData.put("appVer", DataContext.APP_VERSION);
            mQrSendData.put("versionName", DataContext.VERSION_NAME);
            mQrSendData.put("deviceSeq", DataContext.DEVICE_SEQ);
            mQrSendData.put("userMstHstIdx", DataContext.userMstHstIdx);

            // Token values are URL-encoded as UTF-8, and each absent key is simply left out of the
            // request. UTF-8 is a charset every Java platform must support, so the catch is not
            // expected to run.
            try {
                if (extra.containsKey("tokenBeaconMajor")) mQrSendData.put("tokenBeaconMajor", URLEncoder.encode(extra.get("tokenBeaconMajor"), "utf-8"));
                if (extra.containsKey("tokenBeaconMinor")) mQrSendData.put("tokenBeaconMinor", URLEncoder.encode(extra.get("tokenBeaconMinor"), "utf-8"));
                if (extra.containsKey("tokenBeaconBattery")) mQrSendData.put("tokenBeaconBattery", URLEncoder.encode(extra.get("tokenBeaconBattery"), "utf-8"));
                if (extra.containsKey("tokenBeaconRssi")) mQrSendData.put("tokenBeaconRssi", URLEncoder.encode(extra.get("tokenBeaconRssi"), "utf-8"));
            }
            catch (UnsupportedEncodingException e) {}


            // The reply comes back through onAction under PAY_AUTH.
            new ApiCallOkhttp().api(ApiCallOkhttp.PAY_AUTH, mQrSendData, this);
        }
    }

    /**
     * A failed or empty scan shows an alert and leaves the screen open, so the pay button can
     * start another scan.
     */
    @Override
    public void onBleNotScanResult(int type, String msg) {
        CSLog.e(TAG, "ble not : " + type + " , " + msg);
        mLoading.dismiss();
        mDlg.dialogAlert("비콘알림", msg, null);
    }

    /**
     * Chooses the branch by request name; both branches dismiss the loading view first.
     */
    @Override
    public void onAction(String name, Object result) {
        mLoading.dismiss();
        if (name.equals(ApiCallOkhttp.QR_CODE_AUTH)) {
            JSONObject root = (JSONObject) result;
            try {
                // The cast requires "isValid" to be a JSON boolean.
                boolean isValid = (boolean) root.get("isValid");
                if (isValid) {
                    JSONObject info = (JSONObject) root.get("qrRepVO");
                    int idx = info.getInt("idx");
                    mStoreName = info.getString("storeName");
                    int storeNo = info.getInt("storeNo");
                    final String storeAddress = info.getString("storeAddress");
                    final String storePhoneNo = info.getString("storePhoneNo");
                    String storeSts = info.getString("storeSts");
                    final double storeX = info.getDouble("storeX");
                    final double storeY = info.getDouble("storeY");
                    mLimitPoint = info.getInt("limitPoint");
                    // Treats the kiosk number as absent both when it is JSON null and when it is
                    // the literal string "null"; imgDownUrl below is read the same way.
                    String storeKioskNo = (info.isNull("storeKioskNo") ? null : (info.getString("storeKioskNo").equals("null") ? null : info.getString("storeKioskNo")));

                    // Stores with a kiosk number hide the map and show the downloaded image, and
                    // the map comes back only if the image fails to load. Stores without one show
                    // the map.
                    if(storeKioskNo != null) {

                        // 매장 광고 이미지 매핑
                        String downUrl = (info.isNull("imgDownUrl") ? null : (info.getString("imgDownUrl").equals("null") ? null : info.getString("imgDownUrl")));
                        if(downUrl != null) {
                            downUrl = downUrl.replace("http:", "https:");
                        }
                        mMapView.setVisibility(View.GONE);
                        Glide.with(mIvDown.getContext()).load(downUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mIvDown.setVisibility(View.VISIBLE);
                                mIvDown.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                mIvDown.setVisibility(View.GONE);
                                mMapView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    else {
                        mMapView.setVisibility(View.VISIBLE);
                        mIvDown.setVisibility(View.GONE);
                    }
                    // These fields, storeNo above all, are set only here, which is why the pay
                    // button stays hidden until this reply succeeds.
                    mQrSendData.put("userPhone", DataContext.USER_PHONE);
                    mQrSendData.put("memberNo", DataContext.MEMBER_NO);
                    mQrSendData.put("storeNo", storeNo);
                    mQrSendData.put("qrCodeResult", getIntent().getStringExtra("qrCode"));

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvStoreName.setText(mStoreName);
                            mTvPhone.setText(" (" + storePhoneNo + ")");
                            mTvAddress.setText(storeAddress);

                            AppUtil.pointCheck(mTvPoint, mLimitPoint);
                            mBtnPay.setVisibility(View.VISIBLE);

                            // storeX is read as the longitude and storeY as the latitude.
                            Location loc = new Location("qr");
                            loc.setLongitude(storeX);
                            loc.setLatitude(storeY);

                            setMapAddressMove(mStoreName, loc);
                        }
                    });

                }
                else {
                    // A rejection shows the server's invalidMsg, and its dialog closes the screen.
                    errDialog((String) root.get("invalidMsg"));
                }
            }
            catch (JSONException e) {
                // A missing or mistyped field shows the exception text and closes the screen the
                // same way.
                errDialog(e.toString());
            }
        }
        else if (name.equals(ApiCallOkhttp.PAY_AUTH)) {
            JSONObject root = (JSONObject) result;
            try {
                // Second dismiss after the one at the top of onAction; it has no further effect.
                mLoading.dismiss();
                boolean isValid = (boolean) root.get("isValid");
                if (isValid) {
                    JSONObject info = (JSONObject) root.get("authVO");

                    int authNo = info.getInt("authNo");
                    int availableTime = info.getInt("availableTime");

                    // Hands the authorization number, its available time and the store name to
                    // AuthActivity; its result returns through onActivityResult with AUTH_REQUEST.
                    Intent i = new Intent(getApplicationContext(), AuthActivity.class);
                    i.putExtra("authNo", authNo);
                    i.putExtra("availableTime", availableTime);
                    i.putExtra("storeName", mStoreName);
                    startActivityForResult(i, AUTH_REQUEST);

                }
                else {
                    errDialog((String) root.get("invalidMsg"));
                }
            }
            catch (JSONException e) {
                errDialog(e.toString());
                CSLog.e(TAG, "JSONException");
            }
        }
    }

    @Override
    public void onError(int type, String msg) {
        // Any API failure shows the error dialog, which closes the screen.
        errDialog(msg);
    }

    @Override
    public void onGpsReceive(int result, Location location) {
        // RECEIVE_OK records the fix and sends QR_CODE_AUTH. RECEIVE_UPDATE only updates mMyLocation
        // and, in test mode, the own-position marker. Other codes are ignored.
        switch (result) {
            case GPSManager.IGPSReceive.RECEIVE_OK :
                // Each RECEIVE_OK stores the fix and sends a new QR_CODE_AUTH request with its
                // coordinates.
                this.mMyLocation = location;
                mLoading.dismiss();
                Hashtable<String, Object> param = new Hashtable<>();

                param.put("userPhone", DataContext.USER_PHONE);
                param.put("memberNo", DataContext.MEMBER_NO);
                param.put("qrCodeResult", getIntent().getStringExtra("qrCode"));
                // Same order as in the scan request: longitude as gps_x, latitude as gps_y.
                param.put("gps_x", location.getLongitude());
                param.put("gps_y", location.getLatitude());

                new ApiCallOkhttp().api(ApiCallOkhttp.QR_CODE_AUTH, param , this);

                break;

            case GPSManager.IGPSReceive.RECEIVE_UPDATE :
                this.mMyLocation = location;
                // Only test mode draws the own-position marker; outside it an update only
                // refreshes mMyLocation for the scan request.
                if(DataContext.isTest) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setMapAddressMove("내위치", mMyLocation);
                        }
                    });

                }
                break;
        }
    }

    @Override
    public void onGpsAddress(String addr) {
        CSLog.i(TAG, "onGpsAddress : " + addr);
    }

    @Override
    public void onGpsFail(boolean isExit, String msg) {
        CSLog.e(TAG, "onGpsFail : 4 " + msg);
        // Shows the message every time, but closes the screen only when isExit is true.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        if (isExit) {
            finish();
        }
    }

    /**
     * The map callbacks with empty bodies are required by MapView.MapViewEventListener.
     */
    @Override
    public void onMapViewInitialized(MapView mapView) { }

    @Override
    public void onMapViewCenterPointMoved(MapView mapView, MapPoint mapPoint) { }

    @Override
    public void onMapViewZoomLevelChanged(MapView mapView, int i) { }

    @Override
    public void onMapViewSingleTapped(MapView mapView, MapPoint mapPoint) {
        // A tap anywhere on the map selects every marker again without animation, which reopens
        // their callouts.
        for (int i=0;i<mapView.getPOIItems().length;i++) {
            mMapView.selectPOIItem(mapView.getPOIItems()[i], false);
        }

    }

    // 맵터치이벤트 리스너

    @Override
    public void onMapViewDoubleTapped(MapView mapView, MapPoint mapPoint) { }

    @Override
    public void onMapViewLongPressed(MapView mapView, MapPoint mapPoint) { }

    @Override
    public void onMapViewDragStarted(MapView mapView, MapPoint mapPoint) { }

    @Override
    public void onMapViewDragEnded(MapView mapView, MapPoint mapPoint) { }

    @Override
    public void onMapViewMoveFinished(MapView mapView, MapPoint mapPoint) { }
}
