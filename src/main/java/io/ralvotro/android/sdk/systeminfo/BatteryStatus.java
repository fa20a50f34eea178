/*
 * Holds one battery reading: the level as formatted percentage text such as "85%", and whether the
 * device is charging.
 */
package io.ralvotro.android.sdk.systeminfo;

public final class BatteryStatus {
    private String level;
    private boolean charging;
    public BatteryStatus(String level, boolean charging){
        this.level = level;
        this.charging = charging;
    }

    public final String getLevel() {
        return level;
    }

    public final boolean isCharging() {
        return charging;
    }

}
