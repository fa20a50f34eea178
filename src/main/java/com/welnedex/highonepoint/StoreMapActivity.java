/*
 * Shows stores on a map in one of two modes, chosen by the "state" extra. With no state, it waits
 * for one GPS fix and asks the server for stores within a radius (5 km at first). It then drops a
 * pin for each store and records each store by name in mHashStore. The search-area button re-runs
 * the query with a radius picked from a dialog. Tapping a recorded pin centres on it, slides up
 * the detail panel, and fetches that store's point limit for the point label. With state "store",
 * it shows only the single store passed in the extras and hides the radius controls.
 */
package com.welnedex.highonepoint;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welnedex.highonepoint.common.AdsManager;
import com.welnedex.highonepoint.common.ApiCallOkhttp;
import com.welnedex.highonepoint.common.AppUtil;
import com.welnedex.highonepoint.common.CSDialog;
import com.welnedex.highonepoint.common.CSLog;
import com.welnedex.highonepoint.common.GPSManager;
import com.welnedex.highonepoint.common.RootActivity;
import com.welnedex.highonepoint.data.DataContext;
import com.welnedex.highonepoint.data.StoreVO;

import java.util.Hashtable;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 가맹점 지도
 */
public class StoreMapActivity extends RootActivity implements View.OnClickListener, GPSManager.IGPSReceive, MapView.POIItemEventListener, MapView.MapViewEventListener {

    private final String TAG = getClass().getSimpleName();

    private ImageView mIvAds;

    private ImageView mIvPlus;

    /**
     * Detail panel that showStorePop slides into view; it starts hidden or shown as the layout
     * defines, since no code here hides it except on a lookup miss.
     */
    private RelativeLayout mRlDetail;
    private TextView mTvStoreName, mTvStorePhone, mTvStoreAddress;

    private TextView mTvPoint;

    private MapView mMapView;

    private CSDialog mDlg;

    private View mBtnSearchArea;
    private TextView mTvAreaResult;

    private GPSManager mGps;

    private Location mLocation;

    /**
     * Maps a store name to its StoreVO; filled by setAreaStore and read by onPOIItemSelected
     * through the tapped pin's name, so a second store with the same name replaces the first.
     */
    private Hashtable mHashStore;

    /**
     * Index into the four radius options (0.5, 1, 3, 5 km); 3 matches the starting mDist of 5000
     * m, and setAreaStore also uses it to pick the zoom level.
     */
    private int mSelectIndex = 3;
    /**
     * Search radius in metres sent as distParam; it changes only through the radius dialog.
     */
    private int mDist = 5000;

    /**
     * Null means search around the device location; "store" means show the single store described
     * by the other extras.
     */
    private String mState = "";
    private String mStoteName = "";
    private String mStoreAddress = "";
    private String mStorePhone = "";
    private String mStoreDistance = "";
    /**
     * gpsX is used as longitude and gpsY as latitude, both here and in the server data; 0.0 when
     * the extra is absent.
     */
    private double mGpsX = 0.0d;
    private double mGpsY = 0.0d;
    /**
     * Initial point limit shown in mTvPoint until a tapped store's own limit replaces it.
     */
    private int mLimitPoint = 0;

    public StoreMapActivity() {
        super(R.layout.activity_store_map);
    }

    /**
     * View 초기화
     * @param savedInstanceState
     */
    @Override
    protected void appCreate(Bundle savedInstanceState) {
        // String extras are null when the caller did not set them, so in "store" mode the panel
        // text can read "null - null".
        Intent intent = getIntent();

        mState = intent.getStringExtra("state");

        CSLog.d(TAG, "mState :: " + mState);

        mStoteName = intent.getStringExtra("name");
        mGpsX = intent.getDoubleExtra("gpsX", 0.0d);
        mGpsY = intent.getDoubleExtra("gpsY", 0.0d);
        mStoreAddress = intent.getStringExtra("address");
        mStorePhone = intent.getStringExtra("phone");
        mStoreDistance = intent.getStringExtra("distance");
        mStoreDistance = intent.getStringExtra("distance");
        mLimitPoint = intent.getIntExtra("point", 0);

        mDlg = new CSDialog(this);
        mGps = new GPSManager(this);

        mHashStore = new Hashtable();

        mRlDetail = findViewById(R.id.rl_store_detail);
        mTvStoreName = findViewById(R.id.tv_store_name);
        mTvStorePhone = findViewById(R.id.tv_store_phone);
        mTvStoreAddress = findViewById(R.id.tv_store_address);


        mTvPoint = findViewById(R.id.tv_point);
        AppUtil.pointCheck(mTvPoint, mLimitPoint);
        mIvPlus = findViewById(R.id.iv_plus);

        mBtnSearchArea = findViewById(R.id.btn_search_area);
        mBtnSearchArea.setOnClickListener(this);
        mTvAreaResult = findViewById(R.id.tv_area_result);

        mMapView = findViewById(R.id.map_store);
        // zoomIn and zoomOut cancel out, and the closing setZoomLevel(1) sets the starting level.
        MapView.setMapTilePersistentCacheEnabled(false);
        mMapView.setMapViewEventListener(this);
        mMapView.setPOIItemEventListener(this);
        mMapView.zoomIn(true);
        mMapView.zoomOut(true);
        mMapView.setZoomLevel(1, true);

        // In search mode nothing is fetched here; startLocation registers this activity, and the
        // search starts from onGpsReceive. Any state other than null or "store" leaves the map as
        // configured above.
        if (mState == null) {
            mGps.startLocation(this);
        } else if (mState.equals("store")) {
            mIvPlus.setVisibility(View.GONE);
            mBtnSearchArea.setVisibility(View.GONE);

            showStorePop(mStoteName + " - " + mStoreDistance, mStoreAddress, mStorePhone);
            // The Location only carries coordinates; longitude comes from gpsX and latitude from
            // gpsY, the same convention as sendData.
            Location tmpLocation = new Location("store");
            tmpLocation.setLongitude(mGpsX);
            tmpLocation.setLatitude(mGpsY);

            MapPoint point = MapPoint.mapPointWithGeoCoord(tmpLocation.getLatitude(), tmpLocation.getLongitude());
            // This pin is not added to mHashStore, so tapping it later finds no StoreVO and
            // onPOIItemSelected does nothing.
            mMapView.removeAllPOIItems();
            mMapView.setMapCenterPoint(MapPoint.mapPointWithGeoCoord(tmpLocation.getLatitude(), tmpLocation.getLongitude()), true);
            MapPOIItem createMark = new MapPOIItem();
            createMark.setItemName(mStoteName);
            createMark.setMapPoint(point);
            createMark.setMarkerType(MapPOIItem.MarkerType.CustomImage);
            createMark.setCustomImageResourceId(R.drawable.pin_icon);
            createMark.setShowDisclosureButtonOnCalloutBalloon(false);
            mMapView.addPOIItem(createMark);
            mMapView.selectPOIItem(createMark, false);
        }
    }

    /**
     * API를 호출한다.
     * @param dist 검색반경(m)
     */
    private void sendData(final int dist) {
        // Without a fix the search is refused with a toast; this happens if the radius is changed
        // before onGpsReceive has run.
        if (mLocation == null) {
            Toast.makeText(this, "위치 정보를 알 수 없습니다. \n잠시 후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
        } else {
            // Centres the map on the user and adds a pin titled "현재위치", which is not in mHashStore
            // and so opens no detail panel when tapped.
            setMapAddressMove("현재위치", mLocation);
            Hashtable sendData = new Hashtable();
            sendData.put("userPhone", DataContext.USER_PHONE);
            sendData.put("memberNo", DataContext.MEMBER_NO);
            // Radius in metres (500 to 5000); gps_x carries longitude and gps_y latitude.
            sendData.put("distParam", dist);
            sendData.put("gps_x", mLocation.getLongitude());
            sendData.put("gps_y", mLocation.getLatitude());

            //API 호출
            new ApiCallOkhttp().api(ApiCallOkhttp.STORE_CHECK_AREA, sendData, new ApiCallOkhttp.IApiResult() {
                @Override
                public void onAction(String apiName, Object resultData) {
                    JSONObject result = (JSONObject) resultData;

                    try {
                        // A missing isValid, storeVOList or field throws JSONException. Stores
                        // already added before the failure stay on the map.
                        boolean isValid = (boolean) result.get("isValid");
                        if (isValid) {
                            JSONArray storeVOlist = (JSONArray) result.get("storeVOList");

                            // Each JSON entry becomes one StoreVO and one pin. storeX is used as
                            // longitude and storeY as latitude.
                            for (int i = 0; i < storeVOlist.length(); ++i) {
                                JSONObject jsonVo = (JSONObject) storeVOlist.get(i);
                                int idx = jsonVo.getInt("idx");
                                String name = jsonVo.getString("storeName");
                                int storeNo = jsonVo.getInt("storeNo");

                                String address = jsonVo.getString("storeAddress");
                                String phone = jsonVo.getString("storePhoneNo");
                                double gps_x = jsonVo.getDouble("storeX");
                                double gps_y = jsonVo.getDouble("storeY");
                                int distance = jsonVo.getInt("distance");
                                Location entityLocation = new Location("search");
                                entityLocation.setLongitude(gps_x);
                                entityLocation.setLatitude(gps_y);

                                StoreVO voStore = new StoreVO();
                                voStore.setAddress(address);
                                voStore.setGpsX(gps_x);
                                voStore.setGpsY(gps_y);
                                voStore.setName(name);
                                voStore.setPhone(phone);
                                voStore.setDistance(distance);
                                voStore.setStoreNo(storeNo);

                                // Adds the pin, sets the zoom for the current radius, and records
                                // the store under its name for tap lookups.
                                setAreaStore(voStore, entityLocation);
                            }
                        } else {
                            // The server's own message is shown in an alert instead of any pins.
                            String invalidMsg = (String) result.get("invalidMsg");
                            errDlg(invalidMsg);
                        }
                    } catch (JSONException e) {
                        CSLog.e(TAG, "JSON parse err");
                    }
                }
                @Override
                public void onError(int errCode, String errMsg) {
                    // Network or server failures show a toast with the code and message; the map
                    // keeps whatever pins it had.
                    Toast.makeText(getApplicationContext(), errCode + " : " + errMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void appResume() {
        // A new AdsManager is created with the ad ImageView on every resume.
        mIvAds = findViewById(R.id.iv_ads_area);
        new AdsManager(this, mIvAds);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_search_area) {
            // texts and datas are parallel arrays. Choosing index 1, for example, shows "1km" and
            // sets mDist to 1000.
            final String[] texts = new String[]{"0.5km", "1km", "3km", "5km"};
            final String[] datas = new String[]{"500", "1000", "3000", "5000"};

            // The dialog opens with the last choice preselected, and its callback object is the
            // chosen index.
            mDlg.dialogRadio("검색 반경을 선택하세요.", texts, mSelectIndex, new CSDialog.IDialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialog, int id, Object object) {
                    int index = (int) object;
                    mSelectIndex = index;
                    mDist = Integer.parseInt(datas[index]);
                    mTvAreaResult.setText(texts[index]);
                    // Old pins are cleared before the new query, but mHashStore is not, so names
                    // from earlier searches still resolve if a pin with that name appears again.
                    if (mMapView != null) {
                        mMapView.removeAllPOIItems();
                    }
                    sendData(mDist);
                }
            });
        }
    }

    @Override
    public void onGpsReceive(int resultCode, Location location) {
        // Updates stop on the first fix, and every later radius search reuses this stored
        // location. resultCode is not checked.
        mGps.stopLocation();
        mLocation = location;
        sendData(mDist);
    }

    @Override
    public void onGpsAddress(String address) {
        CSLog.e(TAG, "addresss : " + address);
    }

    @Override
    public void onGpsFail(boolean isExit, String resultMsg) {
        // The message is toasted in every case; the screen closes only when isExit is true.
        CSLog.e(TAG, "gps err code : " + 3 + " " + resultMsg);
        Toast.makeText(this, resultMsg, Toast.LENGTH_SHORT).show();
        // When the failure means the screen must exit, it is closed as well as toasted.
        if (isExit) {
            finish();
        }
    }

    /**
     * Shows an alert with a null listener, posted through runOnUiThread so both API callbacks can
     * call it.
     */
    private void errDlg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDlg.dialogAlert("알림", msg, null);
            }
        });
    }

    /**
     * Creates one custom-image pin tagged 0 for the store. It then sets the zoom level to
     * mSelectIndex + 1 (0.5 km gives 1, 5 km gives 4), repeating the same call for every store,
     * and registers the store by name.
     */
    public void setAreaStore(StoreVO vo, Location location) {
        MapPoint point = MapPoint.mapPointWithGeoCoord(location.getLatitude(), location.getLongitude());
        MapPOIItem createMark = new MapPOIItem();
        createMark.setItemName(vo.getName());
        createMark.setTag(0);
        createMark.setMapPoint(point);
        createMark.setMarkerType(MapPOIItem.MarkerType.CustomImage);
        createMark.setCustomImageResourceId(R.drawable.pin_icon);
        mMapView.addPOIItem(createMark);

        switch (mSelectIndex) {
            case 0:
                mMapView.setZoomLevel(1, true);
                break;
            case 1:
                mMapView.setZoomLevel(2, true);
                break;
            case 2:
                mMapView.setZoomLevel(3, true);
                break;
            case 3:
                mMapView.setZoomLevel(4, true);
                break;
        }
        mHashStore.put(vo.getName(), vo);
    }

    /**
     * Centres the map on the given location and adds a titled pin there. The removePOIItem call
     * receives a marker created on the line above and never added, and the radius dialog's
     * removeAllPOIItems is what clears earlier pins.
     */
    public void setMapAddressMove(String title, Location location) {
        MapPoint mapPoint = MapPoint.mapPointWithGeoCoord(location.getLatitude(), location.getLongitude());
        MapPOIItem customMarker = new MapPOIItem();

        mMapView.removePOIItem(customMarker);

        mMapView.setMapCenterPoint(MapPoint.mapPointWithGeoCoord(location.getLatitude(), location.getLongitude()), true);

        customMarker.setItemName(title);
        customMarker.setMapPoint(mapPoint);
        customMarker.setMarkerType(MapPOIItem.MarkerType.CustomImage);
        customMarker.setCustomImageResourceId(R.drawable.pin_icon);
        mMapView.addPOIItem(customMarker);
    }

    /**
     * Balloon touches and marker drags have no handling on this screen.
     */
    @Override
    public void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem mapPOIItem) {
    }

    @Override
    public void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem mapPOIItem, MapPOIItem.CalloutBalloonButtonType calloutBalloonButtonType) {

    }

    @Override
    public void onDraggablePOIItemMoved(MapView mapView, MapPOIItem mapPOIItem, MapPoint mapPoint) {

    }

    /**
     * Finds the store by the pin's name, so pins missing from mHashStore (current location, or the
     * store-mode pin) do nothing. On a hit, it centres using getGpsY as latitude, fills the panel,
     * and requests the store's limit.
     */
    @Override
    public void onPOIItemSelected(MapView mapView, MapPOIItem mapPOIItem) {
        StoreVO vo = (StoreVO) mHashStore.get(mapPOIItem.getItemName());
        if (vo != null) {
            CSLog.i(TAG, "storeVO :: " + vo.getStoreNo());
            mMapView.setMapCenterPoint(MapPoint.mapPointWithGeoCoord(vo.getGpsY(), vo.getGpsX()), true);

            if (vo == null) {
                mRlDetail.setVisibility(View.GONE);
            } else {
                // Panel title is name and server distance joined by " - ", for example "Cafe -
                // 320"; the distance unit comes from the server.
                showStorePop(vo.getName() + " - " + vo.getDistance(), vo.getAddress(), vo.getPhone());

                //검색한 가맹점 적립한도 가져오기
                Hashtable sendData = new Hashtable();
                sendData.put("userPhone", DataContext.USER_PHONE);
                sendData.put("memberNo", DataContext.MEMBER_NO);
                sendData.put("storeNo", vo.getStoreNo());

                //API 호출
                new ApiCallOkhttp().api(ApiCallOkhttp.STORE_POINT_CHECK, sendData, new ApiCallOkhttp.IApiResult() {
                    @Override
                    public void onAction(String apiName, Object resultData) {
                        CSLog.i(TAG, "==== " + apiName + " , " + resultData);
                        JSONObject result = (JSONObject) resultData;

                        try {
                            boolean isValid = (boolean) result.get("isValid");
                            if (isValid) {
                                int limitPoint = result.getInt("limitPoint");
                                AppUtil.pointCheck(mTvPoint, limitPoint);
                            } else {
                                String invalidMsg = (String) result.get("invalidMsg");
                                errDlg(invalidMsg);
                            }

                            // Runs after either branch as long as parsing succeeded, so the plus
                            // icon is hidden even when the server reports invalid.
                            mIvPlus.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            CSLog.e(TAG, "JSON parse err");
                        }

                    }
                    @Override
                    public void onError(int errCode, String errMsg) {
                        CSLog.e(TAG, "====-- " + errCode + " , " + errMsg);
                        // Failures of the limit request show the raw error message in an alert.
                        errDlg(errMsg);
                    }
                });
            }
        }
    }

    /**
     * Nothing is released here; GPS updates were already stopped in onGpsReceive.
     */
    @Override
    protected void appDestory() {
    }

    //::MapView Event Listener
    @Override
    public void onMapViewInitialized(MapView mapView) {
    }

    @Override
    public void onMapViewCenterPointMoved(MapView mapView, MapPoint mapPoint) {
    }

    @Override
    public void onMapViewZoomLevelChanged(MapView mapView, int i) {
    }

    /**
     * A single tap on the map calls selectPOIItem on every current pin in array order, reading
     * getPOIItems afresh on each pass.
     */
    @Override
    public void onMapViewSingleTapped(MapView mapView, MapPoint mapPoint) {
        for (int i = 0; i < mapView.getPOIItems().length; i++) {
            mMapView.selectPOIItem(mapView.getPOIItems()[i], false);
        }
    }

    @Override
    public void onMapViewDoubleTapped(MapView mapView, MapPoint mapPoint) {
    }

    @Override
    public void onMapViewLongPressed(MapView mapView, MapPoint mapPoint) {
    }

    @Override
    public void onMapViewDragStarted(MapView mapView, MapPoint mapPoint) {

    }

    @Override
    public void onMapViewDragEnded(MapView mapView, MapPoint mapPoint) {
    }

    @Override
    public void onMapViewMoveFinished(MapView mapView, MapPoint mapPoint) {
    }

    /**
     * Slides the panel up from getPercentHeightSize(300) pixels below its place over 200 ms.
     * setFillAfter keeps it at the end position, and setting the texts afterwards updates the
     * panel already shown.
     */
    private void showStorePop(String storeNmae, String storeAddress, String storePhone) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, getPercentHeightSize(300), 0);
        animation.setFillAfter(true);
        animation.setDuration(200L);
        mRlDetail.setAnimation(animation);
        mRlDetail.setVisibility(View.VISIBLE);

        mTvStoreName.setText(storeNmae);
        mTvStoreAddress.setText(storeAddress);
        mTvStorePhone.setText(storePhone);
    }

    /**
     * Scales a size given for a 1850-pixel-tall screen to the real display height. Float division
     * keeps the fraction and the cast truncates, so 300 on a 1920-pixel screen gives 300 / 1850 *
     * 1920 = 311.35, which becomes 311.
     */
    public int getPercentHeightSize(int size) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float fSize = (float) size;
        return (int) ((fSize / 1850) * metrics.heightPixels);
    }
}
