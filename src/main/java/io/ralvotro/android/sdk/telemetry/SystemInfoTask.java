/*
 * Refreshes CPU, memory, battery and network snapshots, then reposts TelemetryManager's current
 * task on the main handler, forming a loop that continues only while scheduling stays active.
 */
package io.ralvotro.android.sdk.telemetry;

import io.ralvotro.android.sdk.systeminfo.SystemInfoManager;

final class SystemInfoTask implements Runnable {
        @Override
        public void run() {
            SystemInfoManager.refreshCpuStats();
            SystemInfoManager.refreshMemoryInfo();
            SystemInfoManager.refreshBatteryStatus();
            SystemInfoManager.refreshNetworkStatus();
            // Clearing the flag or nulling the field in TelemetryManager stops the loop after this
            // run.
            if (TelemetryManager.systemInfoScheduled && TelemetryManager.systemInfoTask != null) {
                // 10초 후 재실행
                TelemetryManager.mainHandler.postDelayed(TelemetryManager.systemInfoTask, 10000);
            }
        }
    }
