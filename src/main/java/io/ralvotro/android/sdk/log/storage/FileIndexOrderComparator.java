/*
 * Orders File objects by the numeric index that SpanCache.parseFileIndex takes from each name, in
 * ascending order; a name without a readable index counts as index 0.
 */
package io.ralvotro.android.sdk.log.storage;

import java.io.File;
import java.util.Comparator;

final class FileIndexOrderComparator implements Comparator {
   private SpanCache cache;

   FileIndexOrderComparator(SpanCache cache) {
      this.cache = cache;
   }

   @Override
   public final int compare(Object f1, Object f2) {
      File file1 = (File)f1;
      File file2 = (File)f2;
      long index1 = SpanCache.parseFileIndex(file1);
      long index2 = SpanCache.parseFileIndex(file2);
      return Long.compare(index1, index2);
   }
}
