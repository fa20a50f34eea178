/*
 * Turns a list of LogData into one OTLP-style JSON request and posts it asynchronously. export
 * builds the whole tree on the caller's thread: one resourceLogs entry holding one scopeLogs entry
 * that carries every record, plus resource attributes from the static Resource and a scope from
 * buildScope. It then serializes the tree and submits an ExportTask to a two-thread pool.
 * ExportTask reads endpoint and calls readErrorBody on non-2xx replies. setResource must run
 * before the first export, because export reads the Resource fields directly.
 */
package io.ralvotro.android.sdk.log.export;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.lifecycle.LogData;
import io.ralvotro.android.sdk.log.model.Resource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Exporter that posts log batches as OTLP JSON to an HTTP endpoint. */
public final class LogExporter {
  /**
   * Package-private so ExportTask can read the target URL when it runs.
   */
  final String endpoint;

  /**
   * With two threads, at most two uploads run at once, and later batches wait in the pool's queue.
   */
  private final ExecutorService executor;
  /**
   * Static, so one Resource is shared by every LogExporter instance and is replaced for all of
   * them by setResource.
   */
  private static Resource resource;
  public LogExporter(String endpoint) {
    this.endpoint = endpoint;
    this.executor = Executors.newFixedThreadPool(2);
  }

  /**
   * Joins the error body's lines without separators, so a reply of "a\nb" becomes "ab". It returns
   * an empty string when there is no error stream, and a message string instead of an exception
   * when reading fails, so callers always get text.
   */
  static String readErrorBody(HttpURLConnection connection) {
    StringBuilder errorBodyBuilder = new StringBuilder();
    InputStream errorStream = connection.getErrorStream();
    if (errorStream == null) {
      return "";
    }
    try (BufferedReader br = new BufferedReader(new InputStreamReader(errorStream, "utf-8"))) {
      String responseLine;
      while ((responseLine = br.readLine()) != null) {
        errorBodyBuilder.append(responseLine);
      }
      return errorBodyBuilder.toString();
    } catch (IOException e) {
      return "Error reading response: " + e.getMessage();
    }
  }
  /**
   * Falls back to version "1.0" when the version lookup throws anything, so a scope object is
   * always returned.
   */
  private static JSONObject buildScope(){
    JSONObject scope = new JSONObject();
    String sdkVersion = "1.0";
    try {
    sdkVersion=IMQA.getIMQAVersion();
    }catch (Exception ex){
      //do nothing
    }
    try {
      scope.put("name", "imqa-sdk-android");
      scope.put("version", sdkVersion);

    }catch (Exception ex){
      ex.printStackTrace();
    }
    return scope;
  }
  public static void setResource(Resource resource) {
    LogExporter.resource = resource;
  }

  /**
   * An empty list returns without sending anything, and a JSONException raised while building the
   * tree reaches the caller before any task is queued.
   */
  public final void export(List<LogData> logs) throws JSONException {
    if (logs.isEmpty()) {
      return;
    }

    // Utiliser un JSONObject pour commencer le payload OTLP de niveau supérieur
    JSONObject requestJson = new JSONObject();

    // 1. Définir la structure resourceLogs
    JSONArray resourceLogsArray = new JSONArray();
    JSONObject resourceLogsObject = new JSONObject();

    JSONArray scopeLogsArray = new JSONArray();
    JSONObject scopeLogsObject = new JSONObject();

    JSONArray logRecordsArray = new JSONArray();

    // 2. Construire les LogRecords
    for (LogData log : logs) {
      JSONObject logRecord = new JSONObject();

      // Horodatages (en nanosecondes)
      logRecord.put("timeUnixNano", log.getTimestampUnixNano());
      // Both timestamps take the same value, so the observed time always equals the event time.
      logRecord.put("observedTimeUnixNano", log.getTimestampUnixNano());

      // Body
      JSONObject bodyObject = new JSONObject();
      // If getBody returns null, org.json's put removes the key and the body object stays empty.
      bodyObject.put("stringValue", log.getBody());
      logRecord.put("body", bodyObject);

      // Attributes
      JSONArray attributesArray = new JSONArray();
      for (Map.Entry<String, Object> entry : log.getAttributes().entrySet()) {
        JSONObject attributeObject = new JSONObject();
        attributeObject.put("key", entry.getKey());

        JSONObject valueObject = new JSONObject();
        // Only String, Long, Double and Boolean map to a value field. Any other type, such as
        // Integer, still writes the key but leaves the value object empty.
        Object value = entry.getValue();

        // Gérer le typage des valeurs OTLP
        if (value instanceof String) {
          valueObject.put("stringValue", value);
        } else if (value instanceof Long) {
          valueObject.put("intValue", value);
        }else if (value instanceof Double) {
          valueObject.put("doubleValue", value);
        }else if (value instanceof Boolean) {
          valueObject.put("boolValue", value);
        }

        attributeObject.put("value", valueObject);
        attributesArray.put(attributeObject);
      }
      logRecord.put("attributes", attributesArray);

      // Context IDs (si disponibles)
      if (log.getSpanContext() != null) {
        // Trace and span ids are written only when the record carries a span context.
        logRecord.put("traceId", log.getSpanContext().getTraceId());
        logRecord.put("spanId", log.getSpanContext().getSpanId());
      }

      // severity number
      if( log.getSeverityNumber() > 0) {
        // Severity is written only for a number above zero, and text only alongside it when the
        // text is non-empty. For example, number 9 with text "INFO" writes both, while number 0
        // with "INFO" writes neither.
        logRecord.put("severityNumber", log.getSeverityNumber());
        if(log.getSeverityText() != null && !log.getSeverityText().isEmpty()){
          logRecord.put("severityText", log.getSeverityText());
        }
      }

      logRecordsArray.put(logRecord);
    }

    // 3. Construire les Resource Attributes
    JSONArray attributesResourceArray = new JSONArray();
    // Eleven fixed resource keys follow, each written as a stringValue read from the shared
    // Resource.
    attributesResourceArray.put(new JSONObject()
        .put("key", "device.brand")
        .put("value", new JSONObject()
            .put("stringValue", resource.getDeviceBrand()))
    );
    attributesResourceArray.put(new JSONObject()
        .put("key", "device.id")
        .put("value", new JSONObject()
            .put("stringValue", resource.getDeviceId()))
    );
    attributesResourceArray.put(new JSONObject()
        .put("key", "device.manufacturer")
        .put("value", new JSONObject()
            .put("stringValue", resource.getDeviceManufacturer()))
    );
    attributesResourceArray.put(new JSONObject()
        .put("key", "device.model.identifier")
        .put("value", new JSONObject()
            .put("stringValue", resource.getDeviceModelIdentifier()))
    );
    attributesResourceArray.put(new JSONObject()
        .put("key", "imqa.sdk.version")
        .put("value", new JSONObject()
            .put("stringValue", resource.getImqaSdkVersion()))
    );
    attributesResourceArray.put(new JSONObject()
        .put("key", "os.name")
        .put("value", new JSONObject()
            .put("stringValue", resource.getOsName()))
    );
    attributesResourceArray.put(new JSONObject()
        .put("key", "imqa.service.type")
        .put("value", new JSONObject()
            .put("stringValue", resource.getImqaServiceType()))
    );
    attributesResourceArray.put(new JSONObject()
        .put("key", "os.version")
        .put("value", new JSONObject()
            .put("stringValue", resource.getOsVersion()))
    );
    attributesResourceArray.put(new JSONObject()
        .put("key", "service.key")
        .put("value", new JSONObject()
            .put("stringValue", resource.getServiceKey()))
    );
    attributesResourceArray.put(new JSONObject()
        .put("key", "service.name")
        .put("value", new JSONObject()
            .put("stringValue", resource.getServiceName()))
    );
    attributesResourceArray.put(new JSONObject()
        .put("key", "service.version")
        .put("value", new JSONObject()
            .put("stringValue", resource.getServiceVersion()))
    );

    JSONObject resourceObject = new JSONObject();
    resourceObject.put("attributes", attributesResourceArray);

    // 4. Assembler la structure finale
    scopeLogsObject.put("scope",buildScope());
    scopeLogsObject.put("logRecords", logRecordsArray);
    scopeLogsArray.put(scopeLogsObject);

    // The resource sits beside scopeLogs in the single resourceLogs object, just as scope sits
    // beside logRecords one level down.
    resourceLogsObject.put("scopeLogs", scopeLogsArray);
    resourceLogsObject.put("resource", resourceObject);

    resourceLogsArray.put(resourceLogsObject);
    requestJson.put("resourceLogs", resourceLogsArray);

    // 5. Sérialiser le JSON une seule fois (sur le thread appelant)
    String jsonPayload = requestJson.toString();

    // 6. Exécuter l'envoi HTTP sur l'ExecutorService
    // On passe le payload JSON et la liste originale pour le débogage dans le Runnable
    executor.execute(new ExportTask(this, jsonPayload, logs));
  }
}
