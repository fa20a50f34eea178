/*
 * Orders log files by the numeric index parsed from their names, ascending, so sorting a queue
 * with it puts the lowest index, the first file to delete, at the front.
 */
package io.ralvotro.android.sdk.log.storage;

import java.io.File;
import java.util.Comparator;

final class EvictionOrderComparator implements Comparator{
    private LogFileQueue queue;

    EvictionOrderComparator(LogFileQueue queue){
        this.queue = queue;
    }
    @Override
    public final int compare(Object first, Object second) {
        File f1 = (File) first;
        File f2 = (File) second;
        return Long.compare(queue.parseFileIndex(f1), queue.parseFileIndex(f2)); // 오름차순
    }
}
