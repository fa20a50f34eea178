/*
 * Stand-in for the Daum map SDK's MapReverseGeoCoder (the SDK's address service can't be had
 * here). With no address data it finds no address: each lookup reports failure on the main
 * thread, unless it was cancelled first.
 */
package net.daum.mf.map.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MapReverseGeoCoder {

    public interface ReverseGeoCodingResultListener {
        void onReverseGeoCoderFoundAddress(MapReverseGeoCoder geoCoder, String address);
        void onReverseGeoCoderFailedToFindAddress(MapReverseGeoCoder geoCoder);
    }

    private final MapPoint point;
    private final ReverseGeoCodingResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::fail;

    public MapReverseGeoCoder(String appKey, MapPoint point, ReverseGeoCodingResultListener listener, Activity activity) {
        this.point = point;
        this.listener = listener;
    }

    public void startFindingAddress() {
        handler.post(report);
    }

    public void cancelFindingAddress() {
        handler.removeCallbacks(report);
    }

    private void fail() {
        listener.onReverseGeoCoderFailedToFindAddress(this);
    }

    @Override
    public String toString() {
        return "no address found for " + point;
    }
}
