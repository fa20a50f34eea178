/*
 * Runs one scheduled flush of the queue unless it is suspended, and after a pause marks the queue
 * suspended so that later runs skip flushing and added records are dropped.
 */
package io.ralvotro.android.sdk.log.storage;

import org.json.JSONException;

final class FlushTask implements Runnable {

    private LogFileQueue queue;

    FlushTask(LogFileQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {

        if (!queue.suspended) {
            try {
                queue.flush();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!queue.active) {
            queue.suspended = true;
        }
    }
}
