/*
 * Buffers log records on disk as JSON lines and hands them to an exporter in batches. add
 * serializes each record into the open basePath_<index>.jsonl.tmp file. When the next line would
 * exceed maxFileBytes, or when the scheduled FlushTask runs, that file is closed, renamed to
 * .jsonl and appended to pendingFiles. Each flush exports up to maxBatchSize records from the
 * lowest-indexed queued file, then deletes or rewrites that file. Writing, rotating and flushing
 * are synchronized on this instance, so a flush on the scheduler thread never interleaves with a
 * write from a caller thread; pause and resume toggle flags that FlushTask and add read.
 */
package io.ralvotro.android.sdk.log.storage;

import io.ralvotro.android.sdk.lifecycle.LogData;
import io.ralvotro.android.sdk.log.export.LogExporter;
import io.ralvotro.android.sdk.trace.context.SpanContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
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

import org.json.JSONException;
import org.json.JSONObject;

public final class LogFileQueue {
    /**
     * Set by FlushTask after a run in which active is false. While it is true, add drops records
     * and FlushTask skips flushing; it is volatile because add reads it outside any lock.
     */
    volatile boolean suspended = false;
    /**
     * Cleared by pause, but suspension only starts at the next FlushTask run, so that run still
     * flushes once before suspending.
     */
    boolean active = true;

    private final ScheduledExecutorService scheduler;
    private ScheduledFuture<?> flushFuture;

    private final String basePath;
    private final LogExporter exporter;

    private final long maxFileBytes;
    private final int maxFileCount;
    private final long maxFileAgeMillis;
    private final int maxBatchSize;
    private final long retryDelayMillis;

    /**
     * Index of the temp file being written; it starts one past the highest index found on disk and
     * grows by one with each rotation.
     */
    private long fileIndex = 0;
    /**
     * The open .jsonl.tmp file; after a write error its writer is null until the next rotation
     * opens a new one.
     */
    private File currentFile;
    private BufferedWriter currentWriter;

    /**
     * Finished .jsonl files waiting for export, kept in ascending index order; flush always takes
     * element 0.
     */
    private final List<File> pendingFiles = Collections.synchronizedList(new ArrayList<File>());

    public LogFileQueue(
            LogExporter exporter,
            ScheduledExecutorService scheduler,
            String basePath,
            long flushDelayMillis,
            int maxBatchSize,
            long maxFileBytes,
            int maxFileCount,
            long maxFileAgeMillis
    ) {
        this.exporter = exporter;
        this.scheduler = scheduler;
        this.basePath = basePath;
        // Bytes per file before rotation.
        this.maxFileBytes = maxFileBytes;
        this.maxFileCount = maxFileCount;
        // Age in ms after which a queued file is deleted.
        this.maxFileAgeMillis = maxFileAgeMillis;
        this.maxBatchSize = maxBatchSize;
        this.retryDelayMillis = 5000;

        // Recovery runs before loadExistingFiles so renamed leftovers get queued, and the index is
        // computed before openWriter because the temp file name uses it; the new temp file ends in
        // .tmp, so the load scan does not pick it up.
        recoverTempFiles();
        initFileIndex();
        openWriter();
        loadExistingFiles();

        // The first flush runs flushDelayMillis after construction, and each later flush starts
        // flushDelayMillis after the previous one ends.
        flushFuture = scheduler.scheduleWithFixedDelay(new FlushTask(this), flushDelayMillis, flushDelayMillis, TimeUnit.MILLISECONDS);

        // Expired files are pruned only here, right after loading, using each file's last-modified
        // time.
        removeExpiredFiles();
        pendingFiles.size();
        if (!pendingFiles.isEmpty()) {
            for (File file : pendingFiles) {
                file.getName();
                file.exists();
                file.length();
            }
        }
    }

    /**
     * Reads the number between the last underscore and the last dot, e.g. base_12.jsonl gives 12.
     * A name without that shape or with a non-numeric part gives 0, so such files sort first.
     * Using the last underscore lets basePath itself contain underscores.
     */
    static long parseFileIndex(File file) {
        String name = file.getName();
        int start = name.lastIndexOf("_") + 1;
        int extIdx = name.lastIndexOf(".");
        if (start > 0 && extIdx > start) {
            try {
                return Long.parseLong(name.substring(start, extIdx));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Clears both flags, so records are accepted again at once and the next FlushTask run flushes.
     */
    public final void resume() {
        active = true;
        suspended = false;
    }

    /**
     * Only clears active; suspension and the dropping of records begin after the next FlushTask
     * run.
     */
    public final void pause() {
        active = false;
    }

    // Stores the record unless the queue is suspended.
    public final void add(LogData record) throws JSONException {
        boolean isSuspended = suspended;
        record.getTimestampUnixNano();
        // Records arriving while suspended are dropped, not buffered.
        if (isSuspended) {
            return;
        }
        writeRecord(record);
    }

    /**
     * Rebuilds a LogData from one line written by writeRecord, reading the same keys; missing keys
     * fall back to 0, empty text or null.
     */
    private LogData toLogRecord(JSONObject obj) {
        long timestampUnixNano = obj.optLong("timestampUnixNano");
        String body = obj.optString("body");

        Map<String, Object> attributes = new HashMap<String, Object>();
        JSONObject attrObj = obj.optJSONObject("attributes");
        if (attrObj != null) {
            Iterator<String> keys = attrObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = attrObj.opt(key);

                // JSON null values become null and are then left out of the map.
                if (JSONObject.NULL.equals(value)) {
                    value = null;
                } else if (value instanceof String) {
                    // OK
                } else if (value instanceof Number) {
                    Number number = (Number) value;
                    // 정수 타입으로 보존
                    if (number.longValue() == number.doubleValue()) {
                        value = Long.valueOf(number.longValue());
                    } else {
                        value = Double.valueOf(number.doubleValue());
                    }
                } else if (value instanceof Boolean) {
                    // OK
                } else {
                    // 이외 타입은 문자열로 변환 (방어적)
                    value = value != null ? value.toString() : null;
                }

                if (value != null) {
                    attributes.put(key, value);
                }
            }
        }

        // A span context is built only when both ids are present, which matches writeRecord
        // writing them together.
        String traceId = obj.optString("traceId", null);
        String spanId = obj.optString("spanId", null);
        SpanContext spanContext = null;
        if (traceId != null && spanId != null) {
            spanContext = new SpanContext(traceId, spanId, false);
        }

        // The default of 0 matches writeRecord, which omits severity when its number is not
        // positive.
        int severityNumber = obj.optInt("severityNumber", 0);
        String severityText = obj.optString("severityText", "");

        return new LogData(timestampUnixNano, body, attributes, spanContext, severityNumber, severityText);
    }

    /**
     * Replaces the file's content by writing a sibling .temp file, deleting the original and
     * renaming the temp into place. If the delete fails, the original is left as it was. If the
     * rename fails, the lines are written straight to the original path and an IOException is
     * still thrown.
     */
    private static void rewriteFile(File file, List<String> lines) throws IOException {
        file.getName();
        lines.size();

        File temp = new File(file.getAbsolutePath() + ".temp");

        writeLines(temp, lines);

        if (!file.delete()) {
            temp.delete();
            throw new IOException("Failed to delete original file for replacement");
        }

        if (temp.renameTo(file)) {

        } else {
            temp.getAbsolutePath();
            // The original is already deleted, so the lines are written to it directly.
            writeLines(file, lines);
            temp.delete();
            throw new IOException("Failed to rename temporary file to original file");
        }
    }

    /** Writes each line followed by a line break, replacing what the file held. */
    private static void writeLines(File target, List<String> lines) throws IOException {
        BufferedWriter writer = new BufferedWriter(new FileWriter(target));

        try {
            for (String line : lines) {
                writer.write(line);
                writer.newLine();
            }
            writer.flush();
        } finally {
            writer.close();
        }
    }

    /**
     * Serializes the record as one JSON object on one line, rotating first if that line would push
     * the current file over maxFileBytes.
     */
    private synchronized void writeRecord(LogData record) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("timestampUnixNano", record.getTimestampUnixNano());
        obj.putOpt("body", record.getBody());
        if (record.getAttributes() != null) obj.putOpt("attributes", new JSONObject(record.getAttributes()));
        if (record.getSpanContext() != null) {
            obj.putOpt("traceId", record.getSpanContext().getTraceId());
            obj.putOpt("spanId", record.getSpanContext().getSpanId());
        }
        if (record.getSeverityNumber() > 0) {
            obj.putOpt("severityNumber", record.getSeverityNumber());
            obj.putOpt("severityText", record.getSeverityText());
        }

        String line = obj.toString();
        try {
            long currentSize = 0;
            if (currentFile != null && currentFile.exists()) {
                currentSize = currentFile.length();
            }

            // The byte count uses the platform default charset, the same one FileWriter encodes
            // with, so it matches the growth of the file length.
            int lineSize = line.getBytes().length;

            // 새 레코드를 추가했을 때 maxFileBytes를 넘으면 rotate
            if (currentFile != null && currentFile.exists() && (currentSize + lineSize + 1) > maxFileBytes) {
                rotateFile();
            }

            if (currentWriter != null) {
                currentWriter.write(line);
                currentWriter.newLine();
                // Flushing after each line keeps currentFile.length() current for the size check
                // above and for flush's non-empty test.
                currentWriter.flush();
                currentFile.getName();
                currentFile.length();
            }
        } catch (IOException e) {
            // 쓰기 실패 - 파일 핸들 문제
            e.getMessage();
            e.printStackTrace();
            // Dropping the writer makes later records skip writing until a rotation opens a new
            // writer.
            closeWriter();
        }
    }

    private synchronized void closeWriter() {
        if (currentWriter != null) {
            try {
                currentWriter.close();
            } catch (IOException e) {
                e.getMessage();
                e.printStackTrace();
            } finally {
                // Cleared even when close fails, so the broken writer is never reused.
                currentWriter = null;
            }
        }
    }

    private synchronized void openWriter() {
        try {
            // The .tmp suffix marks the file as still being written. If opening fails,
            // currentWriter keeps its previous value, which is null at construction.
            currentFile = new File(basePath + "_" + fileIndex + ".jsonl.tmp");
            // append=true로 열기 - 기존 파일서 이어서 작성 가능
            currentWriter = new BufferedWriter(new FileWriter(currentFile, true));
            currentFile.getAbsolutePath();
        } catch (IOException e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Renames .jsonl.tmp files left over from an earlier run to the finished .jsonl form so that
     * loadExistingFiles queues them. Nothing happens when basePath has no parent directory or that
     * directory does not exist.
     */
    private synchronized void recoverTempFiles() {
        File basePathObj = new File(basePath).getParentFile();
        if (basePathObj == null) {
            return;
        }

        if (!basePathObj.exists()) {
            basePathObj.getAbsolutePath();
            return;
        }

        File[] tempFiles = basePathObj.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // Files are matched by using the last path element of basePath as a name prefix.
                return name.startsWith(new File(basePath).getName()) && name.endsWith(".jsonl.tmp");
            }
        });

        if (tempFiles != null) {
            if (tempFiles.length > 0) {
                for (File file : tempFiles) {
                    file.getName();
                    file.exists();
                    file.length();
                }
            }

            for (File f : tempFiles) {
                f.getName();
                long index = parseFileIndex(f);
                File target = new File(basePath + "_" + index + ".jsonl");
                target.getName();
                // A failed rename leaves the temp file under its old name.
                if (f.renameTo(target)) {
                    target.getName();
                }
            }
        }
    }

    /**
     * Returns one more than the highest index among matching files, e.g. base_0.jsonl and
     * base_4.jsonl give 5. With no parsable index it returns 0, because maxIndex starts at -1.
     * Names whose index part does not parse are skipped.
     */
    private synchronized long findNextIndex() {
        long maxIndex = -1;
        File basePathObj = new File(basePath).getParentFile();
        if (basePathObj != null) {
            basePathObj.getAbsolutePath();
        }

        if (basePathObj == null || !basePathObj.exists()) {
            return 0;
        }

        File[] files = basePathObj.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.startsWith(new File(basePath).getName())
                        && (name.endsWith(".jsonl") || name.endsWith(".jsonl.tmp"));
            }
        });

        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                int start = name.lastIndexOf("_") + 1;
                int end = name.lastIndexOf(".");

                if (start > 0 && end > start) {
                    try {
                        long index = Long.parseLong(name.substring(start, end));
                        if (index > maxIndex) {
                            maxIndex = index;
                        }
                    } catch (NumberFormatException e) {
                        // skip
                    }
                }
            }
        }

        return maxIndex + 1;
    }

    private synchronized void initFileIndex() {
        fileIndex = findNextIndex();
    }

    /**
     * Queues every finished .jsonl file in basePath's directory; .tmp files are excluded by the
     * name filter.
     */
    private synchronized void loadExistingFiles() {
        File baseDir = new File(basePath).getParentFile();
        if (baseDir == null || !baseDir.exists()) {
            return;
        }

        File[] files = baseDir.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.startsWith(new File(basePath).getName())
                        && name.endsWith(".jsonl");
            }
        });

        if (files != null) {
            List<File> sorted = new ArrayList<File>();
            for (File file : files) {
                sorted.add(file);
            }
            // listFiles gives no defined order, so the files are sorted by ascending index and the
            // lowest index is exported first.
            Collections.sort(sorted, new LoadOrderComparator(this));

            pendingFiles.addAll(sorted);
            pendingFiles.size();

            for (File file : pendingFiles) {
                file.getName();
                file.exists();
                file.length();
            }
        }
    }

    /**
     * Closes the writer, renames the temp file to basePath_<index>.jsonl, queues it and enforces
     * maxFileCount, then opens a new temp file at index+1. The writer is closed first so the file
     * is complete and released before the rename.
     */
    private synchronized void rotateFile() throws IOException {
        if (currentWriter != null) {
            currentWriter.close();
            currentWriter = null;
        }

        if (currentFile != null && currentFile.exists()) {
            // 현재까지 기록된 파일을 완성 파일로 rename
            File finished = new File(basePath + "_" + fileIndex + ".jsonl");
            currentFile.getName();
            finished.getName();

            // On a failed rename the temp file is neither queued nor reopened, and writing moves
            // on to the next index.
            if (currentFile.renameTo(finished)) {
                finished.getName();
                finished.getAbsolutePath();

                pendingFiles.add(finished);
                finished.getName();
                pendingFiles.size();

                enforceMaxCount();

                // 다음 파일 생성
                fileIndex++;
                currentFile = new File(basePath + "_" + fileIndex + ".jsonl.tmp");
                currentWriter = new BufferedWriter(new FileWriter(currentFile, true));
            } else {
                currentFile.getName();
                finished.getName();
                fileIndex++;
                currentFile = new File(basePath + "_" + fileIndex + ".jsonl.tmp");
                currentWriter = new BufferedWriter(new FileWriter(currentFile, true));
            }
        } else {
            // currentFile이 없거나 존재하지 않음 - 새 temp 파일 생성
            fileIndex++;
            currentFile = new File(basePath + "_" + fileIndex + ".jsonl.tmp");
            currentWriter = new BufferedWriter(new FileWriter(currentFile, true));
        }
        currentFile.getAbsolutePath();
    }

    /**
     * Sorts the queue by ascending index and deletes from the front until at most maxFileCount
     * remain; for example, 5 queued with a limit of 3 deletes the two lowest. A failed delete
     * stops the loop, since the size would otherwise never shrink.
     */
    private synchronized void enforceMaxCount() {
        pendingFiles.size();

        Collections.sort(pendingFiles, new EvictionOrderComparator(this));

        while (pendingFiles.size() > maxFileCount) {
            File oldest = pendingFiles.get(0);
            oldest.getName();
            if (oldest.delete()) {

                pendingFiles.remove(0);
            } else {
                oldest.getName();
                break;
            }
        }
        pendingFiles.size();
    }

    /**
     * Also drops entries whose file no longer exists. A file that fails to delete stays queued.
     */
    private synchronized void removeExpiredFiles() {
        long now = System.currentTimeMillis();

        Iterator<File> iter = pendingFiles.iterator();
        while (iter.hasNext()) {
            File file = iter.next();
            if (file.exists()) {
                long age = now - file.lastModified();
                file.getName();
                if (age > maxFileAgeMillis) {
                    file.getName();
                    if (file.delete()) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // on the list.
                        iter.remove();
                    } else {
                        file.getName();
                    }
                }
            } else {
                file.getName();
                iter.remove();
            }
        }
        pendingFiles.size();
    }

    /**
     * Runs on the scheduler through FlushTask. Each call exports from at most one file, the head
     * of pendingFiles, so a backlog of n files takes at least n runs.
     */
    final synchronized void flush() throws JSONException {
        if (currentFile != null) {
            currentFile.getName();
        }

        // Rotating a non-empty temp file first queues what was written since the last flush,
        // behind any older files.
        if (currentFile != null && currentFile.exists() && currentFile.length() > 0) {
            currentFile.length();
            try {
                rotateFile();
            } catch (IOException e) {
                e.getMessage();
                e.printStackTrace();
            }
        }

        pendingFiles.size();
        if (pendingFiles.isEmpty()) {
            return;
        }

        pendingFiles.get(0).getName();

        // Empty files are deleted. Missing files are dequeued.
        File file = pendingFiles.get(0);
        file.getName();

        if (file == null || !file.exists() || file.length() == 0) {
            if (file != null && file.exists() && file.length() == 0) {
                file.getName();
                if (file.delete()) {

                    pendingFiles.remove(file);
                } else {
                    file.getName();
                }
            } else {
                pendingFiles.remove(file);
            }
            return;
        }

        file.getName();

        List<String> lines = new ArrayList<String>();
        List<LogData> batchRecords = new ArrayList<LogData>();
        List<String> linesToRemove = new ArrayList<String>();
        List<String> linesToKeep = new ArrayList<String>();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            lines.size();
            file.getName();
        } catch (IOException e) {
            e.getMessage();
            e.printStackTrace();
            // On a read error the file stays queued and is read again on a later run.
            return;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.getMessage();
                    e.printStackTrace();
                    return;
                }
            }
        }

        // The first maxBatchSize lines that parse form the batch, and lines that fail to parse or
        // come after the batch fills are kept. For example, with maxBatchSize 2 and lines A, bad
        // B, C, D, lines A and C are exported and the file is rewritten as B, D.
        for (int i = 0; i < lines.size(); ++i) {
            String ln = lines.get(i);
            if (batchRecords.size() >= maxBatchSize) {
                // maxBatchSize 초과 시 나머지는 다시 저장
                linesToKeep.add(ln);
            } else {
                try {
                    JSONObject obj = new JSONObject(ln);
                    batchRecords.add(toLogRecord(obj));
                    linesToRemove.add(ln);
                } catch (Exception e) {
                    e.getMessage();
                    e.printStackTrace();
                    linesToKeep.add(ln);
                }
            }
        }

        linesToRemove.size();
        linesToKeep.size();

        // If no line parsed, the file holds nothing exportable and is deleted.
        if (!batchRecords.isEmpty()) {
            batchRecords.size();
            exporter.export(batchRecords);
            file.getName();
            file.getName();

            // 현재는 전송 실패 여부와 관계없이 파일을 삭제
            if (!linesToKeep.isEmpty()) {
                linesToKeep.size();
                file.getName();
                try {
                    // The rewritten file stays at the head of the queue, so the next run continues
                    // with the kept lines.
                    rewriteFile(file, linesToKeep);
                } catch (IOException e) {
                    e.getMessage();
                    e.printStackTrace();
                }
            } else {
                file.getName();

                // A failed delete leaves the file queued, so the next run reads it again.
                if (file.delete()) {
                    pendingFiles.remove(file);
                    file.getName();
                } else {
                    file.getName();
                }
            }
        } else {
            file.getName();
            if (file.delete()) {
                pendingFiles.remove(file);
            }
        }
    }
}
