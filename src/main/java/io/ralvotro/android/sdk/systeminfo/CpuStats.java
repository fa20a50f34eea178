/*
 * Holds one CPU sample in percent; only total is public, and this class gives the other fields no
 * accessor.
 */
package io.ralvotro.android.sdk.systeminfo;

public final class CpuStats {
    public float total;
    private float user;
    private float system;
    private float idle;
    private float iowait;

    public CpuStats(float total, float user, float system, float idle, float iowait) {
        this.total = total;
        this.user = user;
        this.system = system;
        this.idle = idle;
        this.iowait = iowait;
    }
}
