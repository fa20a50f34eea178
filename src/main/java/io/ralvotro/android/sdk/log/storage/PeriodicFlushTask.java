/*
 * Runs on the schedule that SpanCache sets up and exports one batch of cached spans while the
 * cache is not suspended. Once the cache is disabled, a run exports one last batch and then
 * suspends it.
 */
package io.ralvotro.android.sdk.log.storage;

import org.json.JSONException;

final class PeriodicFlushTask implements Runnable {
   private SpanCache cache;

   PeriodicFlushTask(SpanCache cache) {
      this.cache = cache;
   }

   @Override
   public final void run() {
      if (!this.cache.suspended) {
         try {
            this.cache.exportPendingSpans();
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      if (!this.cache.enabled) {
         this.cache.suspended = true;
      }

   }
}
