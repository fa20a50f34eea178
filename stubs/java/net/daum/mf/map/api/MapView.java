/*
 * Stand-in for the Daum map SDK's MapView (the SDK and its map tiles are served by no registry).
 * It draws no map: it keeps the markers, circles, centre, zoom and selection it is given, and
 * shows the marker names as text.
 */
package net.daum.mf.map.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MapView extends TextView {

    public interface MapViewEventListener {
        void onMapViewInitialized(MapView mapView);
        void onMapViewCenterPointMoved(MapView mapView, MapPoint mapPoint);
        void onMapViewZoomLevelChanged(MapView mapView, int zoomLevel);
        void onMapViewSingleTapped(MapView mapView, MapPoint mapPoint);
        void onMapViewDoubleTapped(MapView mapView, MapPoint mapPoint);
        void onMapViewLongPressed(MapView mapView, MapPoint mapPoint);
        void onMapViewDragStarted(MapView mapView, MapPoint mapPoint);
        void onMapViewDragEnded(MapView mapView, MapPoint mapPoint);
        void onMapViewMoveFinished(MapView mapView, MapPoint mapPoint);
    }

    public interface POIItemEventListener {
        void onPOIItemSelected(MapView mapView, MapPOIItem item);
        void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem item);
        void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem item, MapPOIItem.CalloutBalloonButtonType type);
        void onDraggablePOIItemMoved(MapView mapView, MapPOIItem item, MapPoint mapPoint);
    }

    private final List<MapPOIItem> items = new ArrayList<>();
    private final List<MapCircle> circles = new ArrayList<>();
    /**
     * Only onMapViewZoomLevelChanged and onMapViewCenterPointMoved are ever called, and
     * synchronously from inside the setters. The SDK's MapView also reports onMapViewInitialized
     * once its map is ready, which this stub never does.
     */
    private MapViewEventListener mapViewEventListener;
    /**
     * Kept but never called: a tap on a marker selects nothing here, while the SDK's MapView
     * reports such a tap through onPOIItemSelected.
     */
    private POIItemEventListener poiItemEventListener;
    private MapPoint center;
    private int zoomLevel;
    private MapPOIItem selected;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setMapTilePersistentCacheEnabled(boolean enabled) {
    }

    public void setMapViewEventListener(MapViewEventListener listener) {
        mapViewEventListener = listener;
    }

    public void setPOIItemEventListener(POIItemEventListener listener) {
        poiItemEventListener = listener;
    }

    public void zoomIn(boolean animated) {
        setZoomLevel(zoomLevel - 1, animated);
    }

    public void zoomOut(boolean animated) {
        setZoomLevel(zoomLevel + 1, animated);
    }

    public void setZoomLevel(int level, boolean animated) {
        zoomLevel = level;
        if (mapViewEventListener != null) mapViewEventListener.onMapViewZoomLevelChanged(this, level);
    }

    public void setMapCenterPoint(MapPoint point, boolean animated) {
        center = point;
        if (mapViewEventListener != null) mapViewEventListener.onMapViewCenterPointMoved(this, point);
        show();
    }

    public void addPOIItem(MapPOIItem item) {
        items.add(item);
        show();
    }

    public void removePOIItem(MapPOIItem item) {
        items.remove(item);
        show();
    }

    public void removeAllPOIItems() {
        items.clear();
        show();
    }

    public MapPOIItem[] getPOIItems() {
        return items.toArray(new MapPOIItem[0]);
    }

    public void selectPOIItem(MapPOIItem item, boolean animated) {
        selected = item;
        show();
    }

    public void addCircle(MapCircle circle) {
        circles.add(circle);
    }

    private void show() {
        StringBuilder text = new StringBuilder("map " + center);
        for (MapPOIItem item : items) text.append('\n').append(item == selected ? "* " : "- ").append(item);
        setText(text);
    }
}
