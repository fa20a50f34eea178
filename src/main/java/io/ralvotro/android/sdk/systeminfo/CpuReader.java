/*
 * Samples this app's CPU usage by running the shell top command, filtered to the own process id,
 * and parsing the matching output line into a CpuStats. getCpuStats goes through
 * readOwnProcessStats to queryCpuStats. Each failure, missing line or unparseable field becomes
 * zero values instead of an exception, so callers always receive a CpuStats.
 */
package io.ralvotro.android.sdk.systeminfo;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Objects;

public final class CpuReader {
    private Context context;

    public CpuReader(Context context) {
        this.context = context;
    }

    /**
     * Errors from looking up the pid or from the query are printed and replaced by an all-zero
     * sample.
     */
    private CpuStats readOwnProcessStats() {
        try {
            String pid = String.valueOf(android.os.Process.myPid());
            return queryCpuStats(pid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CpuStats(0f, 0f, 0f, 0f, 0f);
    }

    public final CpuStats getCpuStats() {
        return readOwnProcessStats();
    }

    /**
     * Strips percent signs before parsing, so "12.5%" gives 12.5; an index past the end, or text
     * that is not a number, gives 0.
     */
    private static float parsePercent(String[] tokens, int index) {
        if (tokens.length > index) {
            try {
                return Float.parseFloat(tokens[index].replace("%", ""));
            } catch (Exception e) {
                return 0f;
            }
        }
        return 0f;
    }

    /**
     * Synchronized on this reader instance, so concurrent calls on one instance run top one at a
     * time.
     */
    private synchronized CpuStats queryCpuStats(String pid) {
        Process process = null;
        BufferedReader reader = null;
        try {
            String cmd;
            // With only two columns printed, a line such as "1234 2.5" puts the CPU percentage at
            // index 1, and indices 2 to 4 fall back to 0.
            if (Build.VERSION.SDK_INT >= 26) {
                // API 26+: PID,%CPU 컬럼만 출력
                cmd = "top -m 100 -d 1 -n 1 -o \"PID,%CPU\" | grep \"" + pid + "\"";
            } else {
                cmd = "top -m 100 -d 1 -n 1 | grep \"" + pid + "\"";
            }

            // 파이프가 포함된 명령이므로 셸로 실행
            String[] command = {"sh", "-c", cmd};

            process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first line of top output whose first column is this process id is used.
            String line;
            // grep matches the id anywhere in a line, so pid 123 also keeps a line for process
            // 1234 or one with 123 in another column; comparing the first token filters these out.
            while ((line = reader.readLine()) != null
                    && !line.trim().split("\\s+")[0].equals(pid)) {
                // skip lines of other processes
            }

            if (line == null || line.trim().isEmpty()) {
                // 결과 없는 경우 (PID 없거나 top 명령 실패)
                return new CpuStats(0f, 0f, 0f, 0f, 0f);
            }

            // top에서 출력된 데이터를 split: ex) "1234  2.5  1.5"
            String[] tokens = line.trim().split("\\s+");

            float usageSystem  = parsePercent(tokens, 1);
            // A reading above 100, such as 150, is replaced by 0 rather than capped at 100.
            if (usageSystem > 100F){
                usageSystem = 0F;
            }
            float usageUser = parsePercent(tokens, 2);

            float idle = parsePercent(tokens, 3);
            float iowait = parsePercent(tokens, 4);

            // With the API 26+ column set the user term is 0, so the total equals the single %CPU
            // value.
            float usageTotal = usageSystem + usageUser;

            return new CpuStats(usageTotal, usageUser, usageSystem, idle, iowait);
        } catch (Exception e) {
        } finally {
            try {
                // Closing the reader and destroying the process also ends top when the matching
                // line was found before its output finished.
                if (reader != null) reader.close();
            } catch (Exception ignore) {}
            Objects.toString(process);
            try {
                if (process != null) process.destroy();
            } catch (Exception ignore) {}
        }
        return new CpuStats(0f, 0f, 0f, 0f, 0f);
    }
}
