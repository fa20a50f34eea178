/*
 * Collects snapshots of device details, battery, network, public IP, CPU and Java heap memory into
 * static fields. Each snapshot is written by a refresh method and read by a getter, which
 * substitutes a fresh empty or zero default when nothing was stored, so the refresh calls must run
 * first to get real values. Most refresh methods read IMQA.getContext() or IMQA.getOption(), which
 * therefore need to be set before them. Network status is written both by refreshNetworkStatus
 * and, on API 21-22, by the registered NetworkChangeHandler through buildNetworkStatus. The public
 * IP arrives asynchronously on the main thread through PublicIpUpdater.
 */
package io.ralvotro.android.sdk.systeminfo;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.network.NetworkMonitor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class SystemInfoManager {
    private static DeviceInfo deviceInfo;
    private static BatteryStatus batteryStatus;
    /**
     * Package-private so NetworkChangeHandler can replace it as well; null until the first write.
     */
    static NetworkInfo2 networkStatus;
    /**
     * Starts empty and is replaced later on the main thread; it can hold text such as "Error: 503"
     * or "Exception: ..." instead of an address.
     */
    static String publicIp = "";
    private static CpuStats cpuStats;
    private static MemoryInfo memoryInfo;
    /**
     * Registered at most once; its non-null value is what stops a second registration on API
     * 21-22.
     */
    private static NetworkChangeHandler networkChangeHandler;
    /**
     * Returns false for a null context, a missing service or any exception.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager == null) {
                return false;
            }
            // On API 29+ both INTERNET and VALIDATED are required, so a network that has not
            // passed validation counts as disconnected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    return false;
                }
                final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities == null) {
                    return false;
                }
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                return _isNetworkConnected(connectivityManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean _isNetworkConnected(ConnectivityManager connectivityManager) {
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Device info is built once and then cached; when the option is off or missing the cache is
     * cleared every call, so getDeviceInfo gives empty values.
     */
    public static void refreshDeviceInfo() {
        if (IMQA.getOption() != null && IMQA.getOption().isDeviceInfoEnable()) {
            if (deviceInfo == null) {
                try {
                    String deviceId = "";
                    if (IMQA.getOption().isDeviceIdEnable()) {
                        ContentResolver contentResolver = IMQA.getContext().getContentResolver();
                        // "android_id" is the key behind Settings.Secure.ANDROID_ID.
                        deviceId = Settings.Secure.getString(contentResolver, "android_id");
                    }

                    // Fetch OS version
                    int osVersion = Build.VERSION.SDK_INT;
                    String modelName = Build.MODEL;
                    String modelNo = Build.DEVICE;
                    String product = Build.PRODUCT;
                    String manufacturer = Build.MANUFACTURER;
                    String deviceBrand = Build.BRAND;
                    String androidBuildVersion = Build.VERSION.RELEASE;
                    String androidCodeName = Build.VERSION.CODENAME;

                    deviceInfo = new DeviceInfo(
                            manufacturer,
                            modelName,
                            deviceBrand,
                            modelNo,
                            product,
                            osVersion,
                            androidBuildVersion,
                            androidCodeName,
                            deviceId
                    );
                } catch (Exception e) {
                    // The empty fallback is non-null, so it stays cached and is not retried until
                    // the option is switched off once.
                    deviceInfo = new DeviceInfo("", "", "", "", "", 0, "", "", "");
                    Log.e("SystemInfoManager", "Error in fetchDeviceInfo");
                }
            }
        } else {
            deviceInfo = null;
        }
    }

    /**
     * Returns a fresh empty default, never null, without caching it, so a later
     * refreshDeviceInfo can still collect real values.
     */
    public static DeviceInfo getDeviceInfo(){
        if (deviceInfo == null) {
            return new DeviceInfo("", "", "", "", "", 0, "", "", "");
        }
        return deviceInfo;
    }

    public static void refreshBatteryStatus() {
        try {
            // 배터리 정보 수집
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Passing a null receiver returns the current sticky ACTION_BATTERY_CHANGED intent
            // without registering anything.
            Intent batteryStatus = IMQA.getContext().registerReceiver(null, ifilter);
            int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
            int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
            // For example level 45 and scale 100 give 45.0; with no intent both are -1, so (-1 /
            // -1) * 100 yields 100 and the level reads "100%".
            float batteryPct = (level / (float) scale) * 100;

            // Only BATTERY_STATUS_CHARGING counts, so a plugged-in device reporting full is stored
            // as not charging.
            boolean isCharging = batteryStatus != null &&
                    (batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING);

            // Rounds to a whole number, so 45.6 becomes "46%".
            String batteryLevel = String.format("%.0f%%", batteryPct);

            SystemInfoManager.batteryStatus = new BatteryStatus(batteryLevel, isCharging);
        } catch (Exception e) {
            // Any failure, such as a missing context, is rethrown unchecked to the caller.
            throw new RuntimeException(e);
        }
    }

    public static BatteryStatus getBatteryStatus(){
        // The default is built on each call and not stored.
        return batteryStatus != null ? batteryStatus : new BatteryStatus("0%", false);
    }

    /**
     * Returns the stored status, which on API 21-22 is whatever the callback last wrote and may be
     * null; getNetworkStatus supplies the default.
     */
    public static NetworkInfo2 refreshNetworkStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager)(IMQA.getContext().getSystemService(Context.CONNECTIVITY_SERVICE));

        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                boolean isWifi = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                boolean isCellular = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                // Uses the stricter validated check only from API 29, the older isConnected check
                // below it.
                boolean isNetworkConnected = isNetworkConnected(IMQA.getContext());

                networkStatus = new NetworkInfo2( "API 23+", isWifi, isCellular, isNetworkConnected);
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && networkChangeHandler == null) {
                // On API 21-22 a single callback is registered on the first call and then kept.
                networkChangeHandler = new NetworkChangeHandler(connectivityManager);
                // The handler then writes networkStatus itself on each onAvailable and onLost.
                connectivityManager.registerNetworkCallback(
                        new NetworkRequest.Builder().build(),
                        networkChangeHandler
                );
            }
        }

        // Each call with the option on starts a new thread and request; the address arrives later,
        // so neither the return value nor getPublicIp reflects this call yet.
        if (IMQA.getOption().isSystemInfoPublicIp()) {
            // 원격으로 공인 IP 주소 가져오기.
            PublicIpCallback callback = new PublicIpUpdater();

            Thread thread = new Thread(() -> {
                String result = "";
                HttpURLConnection connection = null;
                BufferedReader reader = null;

                try {
                    URL url = new URL("https://ipinfo.io/ip");
                    connection = (HttpURLConnection) url.openConnection();
                    // Connect and read each time out after 5000 ms, ending in the exception
                    // branch.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        // Lines are joined without separators, so any line break in the body is
                        // dropped.
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        result = sb.toString();
                    } else {
                        // A non-200 code is still delivered, as text such as "Error: 404", and
                        // stored as the public IP.
                        result = "Error: " + responseCode;
                    }
                } catch (Exception e) {
                    result = "Exception: " + e.getMessage();
                } finally {
                    if (reader != null) {
                        try { reader.close(); } catch (IOException ignored) {}
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                // 메인 스레드에서 콜백 호출
                String finalResult = result;
                // Posting to the main looper means publicIp is always written on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> callback.onPublicIpReceived(finalResult));
            });
            thread.start();
        }
        return networkStatus;
    }

    public static String getPublicIp() {
        return publicIp;
    }
    /**
     * Called by NetworkChangeHandler; the label reads "API 21-22" whatever the running version,
     * and any failure gives an empty label with all flags false.
     */
    static NetworkInfo2 buildNetworkStatus(Network activeNetwork, ConnectivityManager connectivityManager) {
        try {
            boolean isWifi = false;
            boolean isCellular = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                isWifi = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                isCellular = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }

            // The connection flag comes from NetworkMonitor.refreshConnected, not from the
            // capabilities of the network passed in.
            boolean isConnected = NetworkMonitor.refreshConnected(IMQA.getContext());

            return new NetworkInfo2("API 21-22", isWifi, isCellular, isConnected);
        } catch (Exception e) {
            return new NetworkInfo2("", false, false, false);
        }
    }

    public static NetworkInfo2 getNetworkStatus(){
        return networkStatus != null ? networkStatus : new NetworkInfo2("", false, false, false);
    }

    public static void refreshCpuStats(){
        try {
            // A new reader is made on each call, and the call blocks until top yields this
            // process's line or ends.
            CpuReader cpuReader = new CpuReader(IMQA.getContext());
            cpuStats = cpuReader.getCpuStats();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static CpuStats getCpuStats(){
        return cpuStats != null ? cpuStats : new CpuStats(0f, 0f, 0f, 0f, 0f);
    }

    public static void refreshMemoryInfo() {
        try {
            // These are the app's Java heap figures, not device RAM; for example total 64 MB and
            // free 20 MB give used 44 MB, while max is the heap limit.
            long totalMemory = Runtime.getRuntime().totalMemory();
            long maxMemory = Runtime.getRuntime().maxMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            long usedMemory = totalMemory - freeMemory;

            memoryInfo = new MemoryInfo(totalMemory, maxMemory, freeMemory, usedMemory);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static MemoryInfo getMemoryInfo(){
        return memoryInfo !=null ? memoryInfo : new MemoryInfo(0L, 0L, 0L, 0L);
    }

    /**
     * Receives on the main thread either an address or error text such as "Error: 404".
     */
    public interface PublicIpCallback {
        void onPublicIpReceived(String publicIp);
    }
}
