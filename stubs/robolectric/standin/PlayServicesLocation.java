package standin;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google Play services' fused location provider and location settings check, which
 * need the Play services app that Robolectric doesn't have (a Robolectric shadow of
 * LocationServices, for @Config(shadows = ...)). The fused client hands on to the platform's GPS
 * provider, whose fixes and state Robolectric's location shadow sets; the settings check passes
 * when that provider and Bluetooth are on, and fails unresolvably otherwise.
 */
@Implements(LocationServices.class)
public class PlayServicesLocation {

    private static final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return fused(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return fused(context);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        return settings(activity);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return settings(context);
    }

    private static FusedLocationProviderClient fused(Context context) {
        LocationManager gps = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(PlayServicesLocation.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                        case "getCurrentLocation":
                            // Both calls give the GPS provider's last known fix, which may be
                            // null. The real getCurrentLocation asks for a fresh fix, and the real
                            // last location is the fused one.
                            return Tasks.forResult(gps.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "requestLocationUpdates": {
                            LocationCallback callback = (LocationCallback) args[2];
                            LocationListener listener = location -> callback.onLocationResult(
                                    LocationResult.create(Collections.singletonList(location)));
                            listeners.put(callback, listener);
                            // The LocationRequest in args[0] is ignored: every GPS fix is passed
                            // on, one per LocationResult, whatever interval or priority the
                            // request asks for.
                            gps.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, (Executor) args[1], listener);
                            return Tasks.forResult(null);
                        }
                        case "removeLocationUpdates": {
                            LocationListener listener = listeners.remove(args[0]);
                            if (listener != null) gps.removeUpdates(listener);
                            return Tasks.forResult(null);
                        }
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    private static SettingsClient settings(Context context) {
        LocationManager gps = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (SettingsClient) Proxy.newProxyInstance(PlayServicesLocation.class.getClassLoader(),
                new Class<?>[] {SettingsClient.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("checkLocationSettings")) throw new UnsupportedOperationException(method.getName());
                    BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
                    // The LocationSettingsRequest is not read, so Bluetooth counts here even when
                    // the request does not ask for BLE, unlike the real check.
                    if (gps.isProviderEnabled(LocationManager.GPS_PROVIDER) && bluetooth != null && bluetooth.isEnabled()) {
                        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
                    }
                    return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
                });
    }
}
