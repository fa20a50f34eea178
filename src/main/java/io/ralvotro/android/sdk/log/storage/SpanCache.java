/*
 * Spans are buffered on disk as one JSON object per line and sent in batches to an
 * OtlpTraceExporter. New lines are appended to basePath_N.jsonl.tmp. When the file would pass
 * maxFileSize, or when a flush starts, it is renamed to basePath_N.jsonl and queued in
 * pendingFiles. A periodic task then reads the oldest queued file, exports up to maxBatchSize
 * parsed lines, and rewrites or deletes the file. Writer, current file, index and queue are shared
 * state, and every method that touches them is synchronized on the instance. The volatile
 * suspended flag links addSpan, enable, disable and the flush task.
 */
package io.ralvotro.android.sdk.log.storage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.ralvotro.android.sdk.trace.api.Span;
import io.ralvotro.android.sdk.log.model.LogRecord;
import io.ralvotro.android.sdk.trace.export.OtlpTraceExporter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpanCache {
   private final OtlpTraceExporter exporter;
   private final ScheduledExecutorService executor;
   private final String basePath;
   private final long maxFileSize;
   private final int maxFileCount;
   private final long maxFileAgeMs;
   private final int maxBatchSize;
   private final long retryDelayMs;
   /**
    * Writer for currentFile. It is null after an I/O error or a failed open, and the next
    * writeSpan reopens it.
    */
   private BufferedWriter writer;
   private File currentFile;
   /**
    * Index of the .tmp file now being written. Every rotation increases it, so each finished file
    * gets a new name.
    */
   private long fileIndex;
   /**
    * Finished .jsonl files waiting for export, sorted by ascending index so element 0 is always
    * the oldest.
    */
   private final List<File> pendingFiles;
   /**
    * When true, addSpan drops records and the flush task skips exporting. Only PeriodicFlushTask
    * sets it and only enable clears it.
    */
   volatile boolean suspended;
   boolean enabled;
   private ScheduledFuture flushTask;

   // Extracts the numeric index from names like <base>_<index>.jsonl
   static long parseFileIndex(File file) {
      String name = file.getName();
      // For "spans_12.jsonl" the digits between the last '_' and the last '.' give 12. For
      // "spans_3.jsonl.tmp" the last '.' comes before "tmp", so "3.jsonl" fails to parse and 0 is
      // returned.
      int start = name.lastIndexOf("_") + 1;
      int end = name.lastIndexOf(".");
      if (start > 0 && end > start) {
         try {
            return Long.parseLong(name.substring(start, end));
         } catch (NumberFormatException ex) {
            return 0L;
         }
      } else {
         return 0L;
      }
   }

   /**
    * Rebuilds a LogRecord from one line written by writeSpan. Missing keys fall back to empty
    * strings and zeros. "sampled" is never written, so it always comes back as true.
    */
   private LogRecord parseSpan(JSONObject jsonObj){
      String traceId = jsonObj.optString("traceId");
      String spanId = jsonObj.optString("spanId");
      boolean sampled = jsonObj.optBoolean("sampled", true);
      String name = jsonObj.optString("name");
      String parentSpanId = jsonObj.optString("parentSpanId");
      long startTime = jsonObj.optLong("startTimeUnixNano");
      long endTime = jsonObj.optLong("endTimeUnixNano");
      int kind = jsonObj.optInt("kind");
      Map<String, Object> resultAttr = new HashMap<>();
      JSONObject attributesObject = jsonObj.optJSONObject("attributes");
      if (attributesObject != null) {
         Iterator<String> keys = attributesObject.keys();
         while (keys.hasNext()) {
            String key = keys.next();
            Object value = attributesObject.opt(key);
            // Attributes holding JSON null are dropped entirely, because only non-null values
            // reach the map below.
            if (JSONObject.NULL.equals(value)) {
               value = null;
            } else if (value instanceof String) {
               // String 그대로 유지
            } else if (value instanceof Number) {
               Number num = (Number) value;
               // Whole numbers become Long and fractional ones Double. For example, 3.0 becomes 3L
               // and 2.5 stays 2.5, so an Integer attribute comes back as a Long.
               if (num.longValue() == num.doubleValue()) {
                  value = num.longValue();
               } else {
                  value = num.doubleValue();
               }
            } else if (value instanceof Boolean) {
               // Boolean 그대로 유지
            } else if (value != null) {
               // Any other value, such as a nested object or array, is kept as its JSON text.
               value = value.toString();
            }

            if (value != null) {
               resultAttr.put(key, value);
            }
         }
      }
      List<String> tags = new ArrayList<>();
      JSONArray eventsArray = jsonObj.optJSONArray("events");
      if (eventsArray != null) {
         for (int i = 0; i < eventsArray.length(); i++) {
            String tag = eventsArray.optString(i);
            tags.add(tag);
         }
      }
      int code = -1;
      Span.StatusCode status = Span.StatusCode.UNSET;
      String message = "";
      JSONObject statusObj = jsonObj.optJSONObject("status");
      if(statusObj != null) {
         // If the code is missing (-1) or not below the number of StatusCode values, status stays
         // UNSET.
         code = statusObj.optInt("code", -1);
         status = code >= 0 && code < Span.StatusCode.all().length
               ? Span.StatusCode.fromCode(code)
               : status;
         message = statusObj.optString("message", "");
      }

      return new LogRecord(traceId, spanId, sampled, name, startTime, endTime, parentSpanId, kind, resultAttr, tags, status, message);
   }

   // Replaces the file contents with the given lines through a temporary file
   private static void rewriteFile(File originalFile, List<String> lines) throws IOException {
      // The replacement is written next to the original with ".temp" added, so the original stays
      // intact until the swap below.
      File tempFile = new File(originalFile.getAbsolutePath() + ".temp");
      BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile));

      try {
         for (String line : lines) {
            writer.write(line);
            writer.newLine();
         }

         writer.flush();
      } catch (Throwable writeError) {
         try {
            throw writeError;
         } finally {
            try {
               writer.close();
            } catch (Throwable closeError) {
               writeError.addSuppressed(closeError);
            }
         }
      }

      writer.close();
      // The original is deleted before the rename because renameTo onto an existing file is not
      // guaranteed. A failed delete removes the temp file, a failed rename keeps it so its lines
      // survive, and either way the caller gets an IOException.
      if (originalFile.delete()) {
         if (!tempFile.renameTo(originalFile)) {
            throw new IOException("Failed to rename temporary file to original file");
         }
      } else {
         tempFile.delete();
         throw new IOException("Failed to delete original file for replacement");
      }
   }

   /**
    * Serializes the record to one JSON line and appends it to the current .tmp file, rotating
    * first when the line would not fit. The keys match the ones parseSpan reads back; "flags" is
    * written but not read.
    */
   private synchronized void writeSpan(LogRecord logRecord) throws JSONException {
      JSONObject json = new JSONObject();
      json.put("traceId", logRecord.getTraceId());
      json.put("spanId", logRecord.getSpanId());
      json.put("parentSpanId", logRecord.getSeverityText());
      json.put("startTimeUnixNano", logRecord.getTimeUnixNano());
      json.put("endTimeUnixNano", logRecord.getObservedTimeUnixNano());
      json.put("name", logRecord.getBody());
      json.put("kind", logRecord.getSeverityNumber());
      json.put("flags", 1);
      if (logRecord.getAttributes() != null) {
         json.putOpt("attributes", new JSONObject(logRecord.getAttributes()));
      }

      if (logRecord.getTags() != null) {
         json.putOpt("events", new JSONArray(logRecord.getTags()));
      }

      JSONObject statusJson = new JSONObject();
      // Status is stored as the enum ordinal. parseSpan turns it back into a value with
      // StatusCode.fromCode.
      statusJson.put("code", logRecord.getStatus().ordinal());
      statusJson.putOpt("message", logRecord.getSource());
      json.putOpt("status", statusJson);
      String logLine = json.toString();

      try {
         if (this.writer == null) {
            this.openWriter();
         }

         long fileSize = 0L;
         if (this.currentFile != null && this.currentFile.exists()) {
            fileSize = this.currentFile.length();
         }

         // Size is counted in characters, plus 1 for the newline. For example, with maxFileSize
         // 1000, a 990-length file and a 10-character line give 1001 > 1000, so the file rotates
         // before the write.
         int logLineSize = logLine.length() ;
         if (this.currentFile != null && this.currentFile.exists() && fileSize + (long)logLineSize + 1L > this.maxFileSize) {
            this.rotateFile();
         }

         if (this.writer != null) {
            this.writer.write(logLine);
            this.writer.newLine();
            // Flushing each line keeps currentFile.length() accurate for the next size check and
            // for the non-empty check in exportPendingSpans.
            writer.flush();
         }
      } catch (IOException e) {
         e.printStackTrace();
         // After an I/O error the writer is null, and the next write tries to open it again.
         this.closeWriter();
      }

   }

   private synchronized void openWriter() {
      try {
         // Append mode keeps any lines already in a .tmp file with the same index.
         this.currentFile = new File(this.basePath + "_" + this.fileIndex + ".jsonl.tmp");
         this.writer = new BufferedWriter(new FileWriter(this.currentFile, true));
      } catch (IOException e) {
         // currentFile is already set even when opening fails, and writer stays null until
         // writeSpan tries again.
         e.printStackTrace();
      }

   }

   /**
    * Runs at startup and renames .tmp files left by an earlier run to .jsonl, so loadPendingFiles
    * queues them. A failed rename is ignored.
    */
   private synchronized void renameTempFiles() {
      File dir = (new File(this.basePath)).getParentFile();
      if (dir != null) {
         if (! dir.exists()) {
            return;
         }
         File[] tempFiles = dir.listFiles((d, name) -> {
            return name.startsWith((new File(this.basePath)).getName()) && name.endsWith(".jsonl.tmp");
         });
         if (tempFiles != null) {
            for (File tempFile : tempFiles) {
               String tempPath = tempFile.getPath();
               // ".tmp" is cut off first so the last '.' falls before "jsonl". For example,
               // "spans_7.jsonl.tmp" becomes "spans_7.jsonl" and parses as 7.
               long fileIndex = parseFileIndex(new File(tempPath.substring(0, tempPath.length() - ".tmp".length())));
               File newFile = new File(this.basePath + "_" + fileIndex + ".jsonl");
               tempFile.renameTo(newFile);
            }
         }
      }

   }

   /**
    * Returns one past the highest index found on disk. Files _0.jsonl and _4.jsonl give 5, and an
    * empty or missing directory gives 0. Names still ending in .tmp fail to parse and are skipped.
    */
   private synchronized long findNextFileIndex() {
      File dir = (new File(this.basePath)).getParentFile();
      if (dir != null && dir.exists()) {
         File[] files = dir.listFiles((d, name) -> {
            return name.startsWith((new File(this.basePath)).getName()) && (name.endsWith(".jsonl") || name.endsWith(".jsonl.tmp"));
         });
         if (files != null) {
            long maxIndex = -1L;

            for (File file : files) {
               String name = file.getName();
               int start = name.lastIndexOf("_") + 1;
               int end = name.lastIndexOf(".");
               if (start > 0 && end > start) {
                  try {
                     long index = Long.parseLong(name.substring(start, end));
                     if (index > maxIndex) {
                        maxIndex = index;
                     }
                  } catch (NumberFormatException ignored) {
                  }
               }
            }

            // With no parseable names, maxIndex stays -1, so the result is 0.
            return maxIndex + 1L;
         } else {
            return 0L;
         }
      } else {
         return 0L;
      }
   }

   private synchronized void initFileIndex() {
      this.fileIndex = this.findNextFileIndex();
   }

   /**
    * Queues every existing .jsonl file, oldest index first. The .tmp file just opened by
    * openWriter does not match the filter.
    */
   private synchronized void loadPendingFiles() {
      File dir = (new File(this.basePath)).getParentFile();
      if (dir != null && dir.exists()) {
         File[] files = dir.listFiles((d, name) -> {
            return name.startsWith((new File(this.basePath)).getName()) && name.endsWith(".jsonl");
         });

         if (files != null) {
            List<File> fileList = new ArrayList<>();
            Collections.addAll(fileList, files);
            Collections.sort(fileList, new FileIndexAscComparator(this));
            this.pendingFiles.addAll(fileList);
         }
      }

   }

   /**
    * Closes the current .tmp file, renames it to .jsonl under the same index, queues it and trims
    * the queue, then opens the next index. If the rename fails, the old .tmp file stays on disk
    * unqueued until renameTempFiles runs at the next startup. Every branch advances fileIndex.
    */
   private synchronized void rotateFile() throws IOException {
      if (this.writer != null) {
         this.writer.close();
         this.writer = null;
      }

      if (this.currentFile != null && this.currentFile.exists()) {
         File targetFile = new File(this.basePath + "_" + this.fileIndex + ".jsonl");
         if (this.currentFile.renameTo(targetFile)) {
            this.pendingFiles.add(targetFile);
            this.enforceFileLimit();
            ++this.fileIndex;
            this.currentFile = new File(this.basePath + "_" + this.fileIndex + ".jsonl.tmp");
            this.writer = new BufferedWriter(new FileWriter(this.currentFile, true));
         } else {
            this.fileIndex++;
            this.currentFile = new File(this.basePath + "_" + this.fileIndex + ".jsonl.tmp");
            this.writer = new BufferedWriter(new FileWriter(this.currentFile, true));
         }
      } else {
         ++this.fileIndex;
         this.currentFile = new File(this.basePath + "_" + this.fileIndex + ".jsonl.tmp");
         this.writer = new BufferedWriter(new FileWriter(this.currentFile, true));
      }

   }

   /**
    * Deletes the oldest files until at most maxFileCount remain. For example, with a limit of 3
    * and indexes 0 to 4 queued, files 0 and 1 are deleted. The loop stops at the first failed
    * delete, which can leave the queue over the limit.
    */
   private synchronized void enforceFileLimit() {
      Collections.sort(this.pendingFiles, new FileIndexOrderComparator(this));

      while(this.pendingFiles.size() > this.maxFileCount) {
         File fileToDelete = this.pendingFiles.get(0);
         if (fileToDelete.delete()) {
            this.pendingFiles.remove(0);
         } else {
            break;
         }
      }

   }

   /**
    * Drops queue entries whose files are gone, and deletes files whose lastModified is more than
    * maxFileAgeMs ago. A file that can't be deleted keeps its entry. It is called only from the
    * constructor.
    */
   private synchronized void removeExpiredFiles() {
      long now = System.currentTimeMillis();
      Iterator<File> it = this.pendingFiles.iterator();

      while(it.hasNext()) {
         File file = it.next();
         if (file.exists()) {
            long age = now - file.lastModified();
            if (age <= this.maxFileAgeMs) {
               continue;
            }
            if (!file.delete()) {
               continue;
            }
         }

         it.remove();
      }

   }

   /**
    * Called by PeriodicFlushTask. It first rotates a non-empty current file so its lines can be
    * exported, then handles only the oldest queued file on each call.
    */
   final synchronized void exportPendingSpans() throws JSONException {
      if (this.currentFile != null && this.currentFile.exists() && this.currentFile.length() > 0L) {
         try {
            this.rotateFile();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      List<LogRecord> spans = new ArrayList<>();
      if (!this.pendingFiles.isEmpty()) {
         File file = this.pendingFiles.get(0);
         if (file != null && file.exists() && file.length() > 0L) {
            List<String> remainingSpans = new ArrayList<>();
            List<String> exportedSpans = new ArrayList<>();

            try {
               BufferedReader reader = new BufferedReader(new FileReader(file));

               try {
                  List<String> lines = new ArrayList<>();

                  String line;
                  while((line = reader.readLine()) != null) {
                     lines.add(line);
                  }

                  // The batch takes the first maxBatchSize lines that parse, in file order. With
                  // maxBatchSize 2 and lines A, B, C: A and B are exported and C is kept. If B
                  // fails to parse, A and C are exported and B is kept.
                  for(int i = 0; i < lines.size(); ++i) {
                     line = lines.get(i);
                     if (spans.size() < this.maxBatchSize) {
                        try {
                           JSONObject jsonObj = new JSONObject(line);
                           spans.add(this.parseSpan(jsonObj));
                           exportedSpans.add(line);
                        } catch (Exception ex) {
                           ex.printStackTrace();
                           // Unparseable lines stay in the file for now; a file holding only
                           // such lines is dropped below.
                           remainingSpans.add(line);
                        }
                     } else {
                        remainingSpans.add(line);
                     }
                  }
               } catch (Throwable readError) {
                  try {
                     reader.close();
                  } catch (Throwable closeError) {
                     readError.addSuppressed(closeError);
                  }

                  throw readError;
               }

               reader.close();
            } catch (IOException e) {
               e.printStackTrace();
               // On a read error nothing is exported and the file stays queued for the next run.
               return;
            }

            if (!spans.isEmpty()) {
               // Exported lines leave the file as soon as export returns: the rest are rewritten,
               // or the file is deleted when nothing is left.
               this.exporter.export(spans);
               if (!remainingSpans.isEmpty()) {
                  try {
                     rewriteFile(file, remainingSpans);
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
               } else {
                  if (file.delete()) {
                     this.pendingFiles.remove(file);
                  }
               }

            } else if (spans.size() < this.maxBatchSize) {
               // Every line failed to parse, so the file is dropped to let later files export.
               if (file.delete()) {
                  this.pendingFiles.remove(file);
               }
            }
         } else if (file != null && file.exists() && file.length() == 0L) {
            // Empty files are deleted without calling the exporter.
            if (file.delete()) {
               this.pendingFiles.remove(file);
            }

         }
      }
   }

   /**
    * writer is set to null even when close fails, so writeSpan will reopen the file.
    */
   private synchronized void closeWriter() {
      if (this.writer != null) {
         try {
            this.writer.close();
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            this.writer = null;
         }

      }
   }

   /**
    * Clears the suspension right away, so addSpan writes again and the next scheduled run exports.
    */
   public final void enable() {
      this.enabled = true;
      this.suspended = false;
   }

   /**
    * Records passed in while suspended are dropped, not queued.
    */
   public final void addSpan(LogRecord log) throws JSONException {
      if (!this.suspended) {
         this.writeSpan(log);
      }
   }

   /**
    * Has no effect until the next scheduled flush runs. That run exports one more batch and then
    * sets suspended, so spans added before it are still written.
    */
   public final void disable() {
      this.enabled = false;
   }

   public SpanCache(OtlpTraceExporter exporter, ScheduledExecutorService executor, String basePath, long maxFileSize, int maxFileCount, long maxFileAgeMs, int maxBatchSize, long retryDelayMs) {
      this.pendingFiles = Collections.synchronizedList(new ArrayList<>());
      this.suspended = false;
      this.fileIndex = 0L;
      this.enabled = true;
      this.exporter = exporter;
      this.executor = executor;
      this.basePath = basePath;
      this.maxFileSize = maxFileSize; // bytes 단위
      this.maxFileCount = maxFileCount;
      this.maxFileAgeMs = maxFileAgeMs;
      this.maxBatchSize = maxBatchSize;
      this.retryDelayMs = retryDelayMs;
      // Order matters here. Leftover .tmp files are renamed first so findNextFileIndex can read
      // their indexes. The new writer then gets an unused index, and the queue is loaded before
      // old entries are expired.
      this.renameTempFiles();
      this.initFileIndex();
      this.openWriter();
      this.loadPendingFiles();
      // The first flush runs retryDelayMs after construction. Each later run starts retryDelayMs
      // after the previous one finishes.
      this.flushTask = executor.scheduleWithFixedDelay(new PeriodicFlushTask(this), this.retryDelayMs, this.retryDelayMs, TimeUnit.MILLISECONDS);
      this.removeExpiredFiles();
   }
}
