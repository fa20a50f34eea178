/*
 * Runnable that performs one HTTP POST of an already serialized log batch to the endpoint held by
 * its LogExporter, away from the thread that built it. A 2xx status prints the batch size, and any
 * other status prints the code with the error body read through LogExporter.readErrorBody. The
 * outcome goes only to standard output or standard error and is never reported back to the caller.
 */
package io.ralvotro.android.sdk.log.export;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

final class ExportTask implements Runnable {
  // La tâche d'envoi réseau à exécuter en arrière-plan
  private LogExporter exporter;
  private String payload;
  // Lot exporté, utilisé pour le compte affiché en cas de succès
  private List records;

  ExportTask(LogExporter exporter, String payload, List records) {
    this.exporter = exporter;
    this.payload = payload;
    this.records = records;
  }

  public final void run() {
    HttpURLConnection connection = null;
    try {
      URL url = new URL(this.exporter.endpoint);
      connection = (HttpURLConnection) url.openConnection();
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(5000);
      connection.setDoOutput(true);
      connection.setDoInput(true);
      // The body is written and its stream closed before getResponseCode, which completes the
      // request and waits for the reply.
      try (OutputStream os = connection.getOutputStream()) {
        byte[] input = this.payload.getBytes("utf-8");
        os.write(input, 0, input.length);
        os.flush();
      }

      int responseCode = connection.getResponseCode();

      if (responseCode >= 200 && responseCode < 300) {
        System.out.println("Log batch exported successfully asynchronously. Count: " + this.records.size());
      } else {
        String errorBody = LogExporter.readErrorBody(connection);
        System.err.println("Failed to export log batch asynchronously: " + responseCode + " - " + errorBody);
      }
    } catch (IOException e) {
      // A malformed endpoint also lands here, since MalformedURLException is an IOException.
      System.err.println("Failed to export log batch asynchronously: " + e.getMessage());
      e.printStackTrace();
    } finally {
      // Runs after success and failure alike, so the connection is released even when writing or
      // reading throws.
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
