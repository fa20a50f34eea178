/*
 * Stand-in for the Daum map SDK's MapCircle (the SDK is served by no registry): a circle that a
 * MapView keeps.
 */
package net.daum.mf.map.api;

public class MapCircle {
    private final MapPoint center;
    private final int radius;

    public MapCircle(MapPoint center, int radius, int strokeColor, int fillColor) {
        this.center = center;
        this.radius = radius;
    }

    @Override
    public String toString() {
        return center + " r" + radius;
    }
}
