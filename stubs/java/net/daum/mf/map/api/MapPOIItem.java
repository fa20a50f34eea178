/*
 * Stand-in for the Daum map SDK's MapPOIItem (the SDK is served by no registry): a marker with a
 * name, a tag, a point and its look.
 */
package net.daum.mf.map.api;

/**
 * Keeps the marker's settings in fields and draws nothing; only the item name can be read back,
 * and toString gives name@point.
 */
public class MapPOIItem {
    public enum MarkerType { RedPin, YellowPin, CustomImage }

    public enum CalloutBalloonButtonType { MainButton }

    private String itemName;
    private int tag;
    private MapPoint mapPoint;
    private MarkerType markerType;
    private MarkerType selectedMarkerType;
    private int customImageResourceId;
    private boolean showDisclosureButton = true;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setMapPoint(MapPoint mapPoint) {
        this.mapPoint = mapPoint;
    }

    public void setMarkerType(MarkerType markerType) {
        this.markerType = markerType;
    }

    public void setSelectedMarkerType(MarkerType selectedMarkerType) {
        this.selectedMarkerType = selectedMarkerType;
    }

    public void setCustomImageResourceId(int customImageResourceId) {
        this.customImageResourceId = customImageResourceId;
    }

    public void setShowDisclosureButtonOnCalloutBalloon(boolean show) {
        this.showDisclosureButton = show;
    }

    @Override
    public String toString() {
        return itemName + "@" + mapPoint;
    }
}
