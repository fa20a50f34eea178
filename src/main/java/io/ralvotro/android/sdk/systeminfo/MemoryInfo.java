/*
 * Immutable holder of three heap figures. The constructor's maxMemory argument is accepted but not
 * stored, and allocatedMemory is kept as passed rather than worked out here.
 */
package io.ralvotro.android.sdk.systeminfo;

/**
 * One Java heap reading in bytes; allocated is total less free.
 */
public final class MemoryInfo {
    private final long totalMemory;
    private final long freeMemory;
    private final long allocatedMemory;

    public MemoryInfo(long totalMemory, long maxMemory, long freeMemory, long allocatedMemory) {
        this.totalMemory = totalMemory;
        this.freeMemory = freeMemory;
        this.allocatedMemory = allocatedMemory;
    }

    public final long getTotalMemory() {
        return totalMemory;
    }

    public final long getFreeMemory() {
        return freeMemory;
    }

    public final long getAllocatedMemory() {
        return allocatedMemory;
    }
}
