/*
 * Serializes a batch of LogRecord objects into an OTLP-style JSON trace document and sends it
 * asynchronously. export builds a single resourceSpans entry holding one scopeSpans entry. That
 * entry's spans come from the records, and its resource attributes come from the static Resource
 * set through setResourceInfo. The finished string is handed to an ExportTask on a two-thread
 * pool. The static resource is shared by every exporter instance, and readErrorStream lets
 * ExportTask drain failed responses.
 */
package io.ralvotro.android.sdk.trace.export;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.log.model.Resource;
import io.ralvotro.android.sdk.log.model.LogRecord;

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

public final class OtlpTraceExporter {

    /**
     * Package-visible so ExportTask can read the target URL directly.
     */
    final String endpoint;

    private final ExecutorService executor;

    private static Resource resourceInfo;

    public OtlpTraceExporter(String endpoint) {
        this.endpoint = endpoint;
        // Two worker threads let at most two uploads run at once, and further tasks wait in the
        // executor's unbounded queue.
        this.executor = Executors.newFixedThreadPool(2);
    }

    /**
     * Returns the error body as one string with line breaks dropped, so lines "a" and "b" come
     * back as "ab". A missing error stream gives an empty string, and a read failure returns a
     * message instead of throwing.
     */
    static String readErrorStream(HttpURLConnection connection) {
        StringBuilder response = new StringBuilder();
        InputStream errorStream = connection.getErrorStream();
        if (errorStream == null) {
            return response.toString();
        }
        try (BufferedReader br = new BufferedReader(new InputStreamReader(errorStream, "utf-8"))) {
            String responseLine;
            while ((responseLine = br.readLine()) != null) {
                response.append(responseLine);
            }
        } catch (IOException e) {
            return "Error reading response: " + e.getMessage();
        }
        return response.toString();
    }

    private static JSONObject buildInstrumentationScope() {
        JSONObject scope = new JSONObject();
        // Fallback used whenever the version lookup throws any exception.
        String version = "1.0";
        try {
            version = IMQA.getIMQAVersion();
        } catch (Exception e) {
            // keep the default version
        }

        try {
            scope.put("name", "imqa-sdk-android");
            scope.put("version", version);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return scope;
    }

    public static void setResourceInfo(Resource info) {
        resourceInfo = info;
    }

    public final void export(List<LogRecord> spans) throws JSONException {
        // An empty batch builds no JSON and schedules no request.
        if (spans.isEmpty()) {
            return;
        }

        JSONObject json = new JSONObject();

        JSONArray resourceSpansArray = new JSONArray();
        JSONObject resourceSpanObject = new JSONObject();

        JSONArray scopeSpansArray = new JSONArray();
        JSONObject scopeSpanObject = new JSONObject();

        JSONArray spansArray = new JSONArray();
        // Each record becomes one span object in input order, so the spans array sent has the same
        // length and order as the list.
        for (LogRecord span : spans) {
            JSONObject spanObject = new JSONObject();
            spanObject.put("traceId", span.getTraceId());
            spanObject.put("spanId", span.getSpanId());

            spanObject.put("parentSpanId", span.getSeverityText());

            spanObject.put("startTimeUnixNano", span.getTimeUnixNano());
            spanObject.put("endTimeUnixNano", span.getObservedTimeUnixNano());
            spanObject.put("name", span.getBody());
            spanObject.put("kind", span.getSeverityNumber());
            spanObject.put("flags", 1);

            JSONArray attributesArray = new JSONArray();
            for (Map.Entry<String, Object> entry : span.getAttributes().entrySet()) {
                JSONObject attributeObject = new JSONObject();
                attributeObject.put("key", entry.getKey());
                JSONObject value = new JSONObject();
                Object tmpValue = entry.getValue();
                // Only String, Long, Double and Boolean values are typed. Anything else, such as
                // an Integer or null, leaves value as an empty object, so the key is sent with {}
                // as its value.
                if (tmpValue instanceof String) {
                    value.put("stringValue", (String) tmpValue);
                } else if (tmpValue instanceof Long) {
                    value.put("intValue", (Long) tmpValue);
                } else if (tmpValue instanceof Double) {
                    value.put("doubleValue", (Double) tmpValue);
                } else if (tmpValue instanceof Boolean) {
                    value.put("boolValue", (Boolean) tmpValue);
                }
                attributeObject.put("value", value);
                attributesArray.put(attributeObject);
            }
            spanObject.put("attributes", attributesArray);

            JSONObject statusObject = new JSONObject();
            // Only the status code is sent, and the status object carries no other field.
            statusObject.put("code", span.getStatus().getCode());
            spanObject.put("status", statusObject);

            spansArray.put(spanObject);
        }

        // Resource attributes are read from the static resourceInfo on every call. If
        // setResourceInfo has not been called yet, the first getter throws NullPointerException
        // out of export.
        JSONArray attributesArray = new JSONArray();
        attributesArray.put(
                new JSONObject().put("key", "device.brand")
                        .put("value", new JSONObject().put("stringValue", resourceInfo.getDeviceBrand())));
        attributesArray.put(
                new JSONObject().put("key", "device.id")
                        .put("value", new JSONObject().put("stringValue", resourceInfo.getDeviceId())));
        attributesArray.put(
                new JSONObject().put("key", "device.manufacturer")
                        .put("value", new JSONObject().put("stringValue", resourceInfo.getDeviceManufacturer())));
        attributesArray.put(
                new JSONObject().put("key", "device.model.identifier")
                        .put("value", new JSONObject().put("stringValue", resourceInfo.getDeviceModelIdentifier())));
        attributesArray.put(
                new JSONObject().put("key", "imqa.sdk.version")
                        .put("value", new JSONObject().put("stringValue", resourceInfo.getSdkVersion())));

        attributesArray.put(
                new JSONObject().put("key", "os.name")
                        .put("value", new JSONObject().put("stringValue", resourceInfo.getOsName())));
        attributesArray.put(
                new JSONObject().put("key", "imqa.service.type")
                        .put("value", new JSONObject().put("stringValue", resourceInfo.getServiceType())));
        attributesArray.put(
                new JSONObject().put("key", "os.version")
                        .put("value", new JSONObject().put("stringValue", resourceInfo.getOsVersion())));

        attributesArray.put(
                new JSONObject().put("key", "service.key")
                        .put("value", new JSONObject().put("stringValue", resourceInfo.getServiceKey())));
        attributesArray.put(
                new JSONObject().put("key", "service.name")
                        .put("value", new JSONObject().put("stringValue", resourceInfo.getServiceName())));
        attributesArray.put(
                new JSONObject().put("key", "service.version")
                        .put("value", new JSONObject().put("stringValue", resourceInfo.getServiceVersion())));

        // Create resource object
        JSONObject resourceObject = new JSONObject();
        resourceObject.put("attributes", attributesArray);
        // The scope name is fixed, and its version is looked up again on every export through
        // buildInstrumentationScope.
        scopeSpanObject.put("scope", buildInstrumentationScope());
        scopeSpanObject.put("spans", spansArray);
        scopeSpansArray.put(scopeSpanObject);

        resourceSpanObject.put("scopeSpans", scopeSpansArray);
        resourceSpanObject.put("resource", resourceObject);
        resourceSpansArray.put(resourceSpanObject);
        json.put("resourceSpans", resourceSpansArray);

        // Serialization happens on the calling thread, so export returns once the task is queued
        // and reports no network outcome. A JSONException raised while building the document
        // propagates before anything is scheduled.
        String jsonStr = json.toString();
        executor.execute(new ExportTask(this, jsonStr, spans));
    }
}
