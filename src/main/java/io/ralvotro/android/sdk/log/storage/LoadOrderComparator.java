/*
 * Orders log files by the ascending numeric index taken from their names, so files found on disk
 * at startup are queued and exported in index order.
 */
package io.ralvotro.android.sdk.log.storage;

import java.io.File;
import java.util.Comparator;

final class LoadOrderComparator implements Comparator{

    private LogFileQueue queue;

    LoadOrderComparator(LogFileQueue queue){
        this.queue = queue;
    }
    @Override
    public final int compare(Object first, Object second) {
        File f1 = (File) first;
        File f2 = (File) second;
        return Long.compare(queue.parseFileIndex(f1), queue.parseFileIndex(f2)); // 오름차순
    }
}
