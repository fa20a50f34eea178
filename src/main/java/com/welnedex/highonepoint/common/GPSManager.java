/*
 * Wraps the fused location provider for one Activity. startLocation stores an IGPSReceive and,
 * only when fine or coarse location permission is held, either asks once for a current fix or
 * takes the last known fix and then registers this object, as a LocationCallback, for streamed
 * updates. Single fixes go through the private onLocationResult(Location), which rejects mock
 * locations, reports RECEIVE_OK and then starts a reverse geocode for the address. Streamed
 * batches arrive in the overridden onLocationResult as RECEIVE_UPDATE. stopLocation unregisters,
 * cancels the pending geocode and drops the receiver, while checkLocationSetting separately checks
 * device settings against the same LocationRequest.
 */
package com.welnedex.highonepoint.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Granularity;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.google.android.gms.tasks.Task;
import com.welnedex.highonepoint.HistoryActivity;
import com.welnedex.highonepoint.R;
import com.welnedex.highonepoint.ble.CSBluetoothManager;

import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapReverseGeoCoder;

public class GPSManager extends LocationCallback {
	/**
	 * Gets false whenever the settings check fails, before any recovery is tried; on the
	 * Bluetooth-already-on branch of the fallback it then also gets true, so a caller may see
	 * false followed by true.
	 */
	public interface GpsSettingListener {
		void onComplete(boolean isSettingComplete);
	}
	/**
	 * status is RECEIVE_OK for one-shot or last-known fixes and RECEIVE_UPDATE for streamed ones.
	 * isExit in onGpsFail is true for a failed last-location task or a detected mock location, and
	 * false for a missing cached fix or a failed address lookup.
	 */
	public interface IGPSReceive {
		int RECEIVE_FAIL = -1;
		int RECEIVE_OK = 0;
		int RECEIVE_UPDATE = 1;
		void onGpsReceive(int status, Location location);
		void onGpsAddress(String address);
		void onGpsFail(boolean isExit, String message);
	}
	private final String				TAG							= getClass().getSimpleName();
	public	final static int			REQUEST_CHECK_SETTINGS		= 100;
	/**
	 * Base interval for streamed updates; the fastest interval is computed from it once at class
	 * load, so with 1000 ms it stays 500 ms even if this non-final field is changed later.
	 */
	private static long					UPDATE_INTERVAL_IN_MILLISECONDS 		= 1000;
	private static final long			FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
	private final Activity				mContext;
	private FusedLocationProviderClient mFusedLocationClient;
	private MapReverseGeoCoder			reverseGeoCoder;
	private LocationRequest				mLocationRequest;
	private IGPSReceive					mReceive;
	/**
	 * Set only by the two-argument constructor; when true, startLocation never registers for
	 * streamed updates.
	 */
	private boolean						isCurrentLocation;			// 1회 현재위치 조회
	public GPSManager(Activity context) {
		this.mContext = context;
		mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
		// The request is built once per instance, so streamed updates and checkLocationSetting use
		// the same interval and priority.
		createLocationRequest();
	}
	public GPSManager(Activity context, boolean isCurrentLocation) {
		this(context);
		this.isCurrentLocation = isCurrentLocation;
	}
	public void startLocation(IGPSReceive receive) {
		this.mReceive = receive;
		// Without either permission the receiver is stored but no callback ever fires; the caller
		// has to obtain permission and call again.
		if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// 위치 권한 없음
			return;
		}

		if (isCurrentLocation) {
			getCurrentLocation();
		} else {
			// The cached fix is reported first for a quick position; updates then keep coming
			// until removeLocationUpdates or stopLocation.
			getLastLocation();
			requestLocationUpdates();
		}
	}
	/**
	 * 1회 위치조회
	 */
	@SuppressLint("MissingPermission")
	private void getCurrentLocation() {
		if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// 위치 권한 없음
			return;
		}
		// One high-accuracy fix, limited to the granted permission level (coarse permission alone
		// yields a coarse fix), with the request giving up after 10000 ms.
		CurrentLocationRequest request = new CurrentLocationRequest.Builder().setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL).setDurationMillis(10000).setPriority(Priority.PRIORITY_HIGH_ACCURACY).build();
		// This token never reports cancellation, so the request runs until a fix arrives or the
		// duration ends.
		mFusedLocationClient.getCurrentLocation(request, new CancellationToken() {
			@NonNull
			@Override
			public CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener onTokenCanceledListener) {
				return new CancellationTokenSource().getToken();
			}

			@Override
			public boolean isCancellationRequested() {
				return false;
			}
		}).addOnCompleteListener(mContext, new OnCompleteListener<Location>() {
			@Override
			public void onComplete(@NonNull Task<Location> task) {
				// A failed task or a null result, which means no fix within the duration, produces
				// no receiver callback at all, unlike getLastLocation.
				if(task.isSuccessful()){
					Location location = task.getResult();
					if(location != null) onLocationResult(location);
				}
			}
		});
	}
	/******************************************************************************************************************************
	 * 이전 gps 정보를 조회
	 * 명칭:	getLastLocation
	 *******************************************************************************************************************************/
	@SuppressLint("MissingPermission")
	private void getLastLocation() {
		if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// 위치 권한 없음
			return;
		}
		mFusedLocationClient.getLastLocation()
				.addOnCompleteListener(mContext, new OnCompleteListener<Location>() {
					@Override
					public void onComplete(@NonNull Task<Location> task) {
						// Task failure is reported with isExit true, while a null result (no
						// cached fix) uses false; in both cases requestLocationUpdates still runs
						// right after this call in startLocation.
						if (!task.isSuccessful()) {
							if(mReceive != null) mReceive.onGpsFail(true, "위치정보를 확인 할 수 없습니다. 잠시 후 다시 시도해주세요.");
						}else {
							Location location = task.getResult();
							if(location != null) {
								onLocationResult(location);
							}else {
								if(mReceive != null) mReceive.onGpsFail(false, "위치정보를 구할 수 없습니다.");
							}
						}
					}
				});
	}

	/**
	 * 좌표업데이트 응답을 받을 때마다 이부분이 실행됨.
	 */
	@SuppressLint("MissingPermission")
	@Override
	public void onLocationResult(@NonNull LocationResult locationResult) {
		super.onLocationResult(locationResult);
		// Streamed fixes are checked for mock locations, then go to the receiver as RECEIVE_UPDATE,
		// without the address lookup of the private overload.
		for (Location l : locationResult.getLocations()) {
			// One mock fix anywhere in the batch rejects the whole batch: a batch of three fixes
			// with the second mocked sends one failure and no update.
			if (l != null && isMockLocation(l)) {
				if (mReceive != null) mReceive.onGpsFail(true, "불법 프로그램이 감지 되었습니다. \n앱을 사용할 수 없습니다...");
				return;
			}
		}
		// Only the newest fix of a batch is forwarded; since delivery may be held up to 5000 ms, a
		// batch can hold several fixes and the earlier ones are not passed on. No address lookup
		// is done for streamed fixes.
		if (GPSManager.this.mReceive != null) mReceive.onGpsReceive(IGPSReceive.RECEIVE_UPDATE, locationResult.getLastLocation());
		CSLog.i(TAG, "onLocationResult  " + locationResult);
	}
	private boolean isMockLocation(Location location) {
		// Location.isMock exists from API 31, where isFromMockProvider is deprecated, so the check
		// switches on SDK level.
		if (Build.VERSION.SDK_INT >= 31) return location.isMock();
		return location.isFromMockProvider();
	}
	private void onLocationResult(Location location) {
		if (isMockLocation(location)) {
			if (mReceive != null) mReceive.onGpsFail(true, "불법 프로그램이 감지 되었습니다. \n앱을 사용할 수 없습니다...");
			return;
		}
		// The fix is reported before the address lookup is started, so the receiver has the
		// position even if the lookup throws.
		if(mReceive != null) mReceive.onGpsReceive(IGPSReceive.RECEIVE_OK, location);
		try {
			MapPoint point = MapPoint.mapPointWithGeoCoord(location.getLatitude(), location.getLongitude());
			// Each single fix replaces reverseGeoCoder, so stopLocation can cancel only the most
			// recent lookup.
			reverseGeoCoder = new MapReverseGeoCoder(mContext.getString(R.string.kakao_map_key), point, new MapReverseGeoCoder.ReverseGeoCodingResultListener() {
				@Override
				public void onReverseGeoCoderFoundAddress(MapReverseGeoCoder mReverseGeoCoder, String s) {
					if (mReceive != null) mReceive.onGpsAddress(s);
				}
				@Override
				public void onReverseGeoCoderFailedToFindAddress(MapReverseGeoCoder mReverseGeoCoder) {
					// Address failure is not fatal (isExit false) and the message is the
					// geocoder's own string form.
					if (mReceive != null) mReceive.onGpsFail(false, mReverseGeoCoder.toString());
				}
			}, mContext);
			reverseGeoCoder.startFindingAddress();
		}catch (Exception e) {
			// Any exception while building or starting the geocoder is only printed; the receiver
			// then gets the fix but neither an address nor a failure.
			e.printStackTrace();
		}
	}
	public void stopLocation() {
		removeLocationUpdates();
		try {
			if (reverseGeoCoder != null) reverseGeoCoder.cancelFindingAddress();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Cleared last so that results still in flight are dropped by the null checks every
		// callback makes before using the receiver.
		this.mReceive = null;
	}
	private void createLocationRequest() {
		// With the 1000 ms base, updates come no faster than 500 ms apart and may be held back and
		// batched for up to 5000 ms.
		mLocationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_IN_MILLISECONDS)
				.setWaitForAccurateLocation(true)	// 정확한 위치를 기다림
				.setMinUpdateIntervalMillis(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS)	// 최소간격
				.setMaxUpdateDelayMillis(UPDATE_INTERVAL_IN_MILLISECONDS * 5)	// 최대 5배 대기 그 이상은 첫 수신시 모아서 보냄
				.build();
	}
	/******************************************************************************************************************************
	 * 위치정보 업데이트 받기요청
	 * 명칭:	requestLocationUpdates
	 * 설명:  이 콜백(onLocationResult)으로 응답됨.
	 *        주기는 LocationRequest 설정에 따름.
	 *******************************************************************************************************************************/
	@SuppressLint("MissingPermission")
	public void requestLocationUpdates() {
		try {
			CSLog.i(TAG, "Starting location updates");
			// Callbacks run on the main thread, and this object is the registered callback, so
			// removeLocationUpdates(this) undoes exactly this registration. Being public, this
			// method skips the permission check; a SecurityException from missing permission is
			// printed and nothing is registered.
			mFusedLocationClient.requestLocationUpdates(mLocationRequest, ContextCompat.getMainExecutor (mContext), this);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	/******************************************************************************************************************************
	 * 위치업데이트 제거
	 * removeLocationUpdates
	 *******************************************************************************************************************************/
	public void removeLocationUpdates() {
		CSLog.i(TAG, "Removing location updates");
		mFusedLocationClient.removeLocationUpdates(this);
	}
	@Override
	public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
		super.onLocationAvailability(locationAvailability);
		boolean isLocation = locationAvailability.isLocationAvailable();
		CSLog.i(TAG, "onLocationAvailability  " + isLocation);
	}

	public void checkLocationSetting(GpsSettingListener listener) {
		// setNeedBle(true) makes the check also require BLE scanning, and setAlwaysShow(true)
		// shows the resolution dialog without a never option.
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().setNeedBle(true).setAlwaysShow(true).addLocationRequest(mLocationRequest);

		SettingsClient client = LocationServices.getSettingsClient(mContext);

		Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
		task.addOnSuccessListener(mContext, new OnSuccessListener<LocationSettingsResponse>() {
			@Override
			public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
				if (listener != null) listener.onComplete(true);
			}
		});

		task.addOnFailureListener(mContext, new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {
				if (listener != null) listener.onComplete(false);

				// A resolvable failure shows the system dialog; its result goes to the Activity's
				// onActivityResult with REQUEST_CHECK_SETTINGS, not back to this listener.
				if (e instanceof ResolvableApiException) {
					try {
						ResolvableApiException resolvable = (ResolvableApiException) e;
						resolvable.startResolutionForResult(mContext, REQUEST_CHECK_SETTINGS);
					} catch (IntentSender.SendIntentException sendEx) {
						// Ignore the error.
					}
				}else {
					// Otherwise causes are checked in order: GPS provider off, network provider
					// off, location mode below high accuracy on API 27 and below, no BLE feature,
					// Bluetooth off. Only the first that applies is handled.
					LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
					if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
						new CSDialog(mContext).dialogConfirm("알림", "위치(GPS)를 '사용'으로 설정하시기 바랍니다.", new CSDialog.IDialogListener() {
							@Override
							public void onDialogClick(DialogInterface dialog, int flag, Object data) {
								if(flag == CSDialog.OK) {
									final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									intent.addCategory(Intent.CATEGORY_DEFAULT);
									mContext.startActivityForResult(intent, 0);
								}
							}
						});
					}else if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
						new CSDialog(mContext).dialogConfirm("알림", "'Google 위치 정확도' 사용으로 설정하시기 바랍니다.", new CSDialog.IDialogListener() {
							@Override
							public void onDialogClick(DialogInterface dialog, int flag, Object data) {
								if(flag == CSDialog.OK) {
									final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									intent.addCategory(Intent.CATEGORY_DEFAULT);
									mContext.startActivityForResult(intent, 0);
								}
							}
						});
					}else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && AppUtil.getLocationMode(mContext) != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
						// Unlike the two dialogs above, flag is not checked here, so settings open
						// whichever button is pressed.
						new CSDialog(mContext).dialogConfirm("알림", "정확도 향상을 위해 GPS 위치인식방식을 '높은 정확도' 또는 wifi, 블루투스 찾기 모두 체크해주시기 바랍니다.", new CSDialog.IDialogListener() {
							@Override
							public void onDialogClick(DialogInterface dialog, int flag, Object data) {
								final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								intent.addCategory(Intent.CATEGORY_DEFAULT);
								mContext.startActivityForResult(intent, 0);
							}
						});
					}else if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) == false) {
						Toast.makeText(mContext, "BLE 미지원", Toast.LENGTH_SHORT).show();
					}else {
						CSBluetoothManager btManager = new CSBluetoothManager(mContext, null);
						if (btManager.getBluetoothAdapter() == null) {
							Toast.makeText(mContext, "블루투스 미지원 기기", Toast.LENGTH_SHORT).show();
						} else if (!btManager.getBlutoothAdpaterStatus()) {
							Intent bIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
							// HistoryActivity supplies its own launcher for the enable request;
							// other Activities use startActivityForResult, which on API 31 and
							// above is skipped unless BLUETOOTH_CONNECT is granted.
							if(mContext instanceof HistoryActivity) {
								((HistoryActivity)mContext).btLauncher.launch(bIntent);
							}else {
								if (Build.VERSION.SDK_INT >= 31) {
									if (ActivityCompat.checkSelfPermission(mContext,
											Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
										mContext.startActivityForResult(bIntent, 0);
									}
								} else {
									mContext.startActivityForResult(bIntent, 0);
								}
							}
						}else {
							// Reached when providers, location mode and Bluetooth all look
							// enabled, so true follows the false already sent.
							if (listener != null) listener.onComplete(true);
						}
					}
				}
			}
		});
	}

}
