/*
 * Stand-in for an OpenTelemetry collector's OTLP/HTTP JSON receiver, which can't be had here: a
 * small HTTP server on 127.0.0.1 that accepts POST /v1/traces and /v1/logs, keeps each span and
 * log record it receives and prints its name and attributes. Start it alone with
 * `mvn -q compile exec:java -Dexec.mainClass=collector.OtlpCollector -Dexec.args=4318`, or
 * in-process with start(0) on a free port.
 */
package collector;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OtlpCollector {

    /** One span or log record as received, with its resource's attributes. */
    public static final class Record {
        public final String signal;
        public final String name;
        public final Map<String, String> attributes;
        public final Map<String, String> resource;
        public final JsonObject raw;

        Record(String signal, String name, Map<String, String> attributes, Map<String, String> resource, JsonObject raw) {
            this.signal = signal;
            this.name = name;
            this.attributes = attributes;
            this.resource = resource;
            this.raw = raw;
        }

        @Override
        public String toString() {
            String severity = raw.has("severityText") ? raw.get("severityText").getAsString() + " " : "";
            return signal + " " + severity + "\"" + name + "\" " + attributes;
        }
    }

    private final HttpServer server;
    private final List<Record> records = new ArrayList<>();

    private OtlpCollector(HttpServer server) {
        this.server = server;
    }

    /** Listens on 127.0.0.1 at the port, or on a free one for 0. */
    public static OtlpCollector start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        OtlpCollector collector = new OtlpCollector(server);
        server.createContext("/v1/traces", exchange -> collector.receive(exchange, "resourceSpans", "scopeSpans", "spans", "span"));
        // Only traces and logs get a path here; an OpenTelemetry collector's OTLP/HTTP receiver
        // also accepts /v1/metrics, which falls to the HttpServer's own 404 in this stub.
        server.createContext("/v1/logs", exchange -> collector.receive(exchange, "resourceLogs", "scopeLogs", "logRecords", "log"));
        server.start();
        return collector;
    }

    /** The base URL to give the SDK as its collector URL. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A copy of everything received so far, in order of arrival. */
    public List<Record> received() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void receive(HttpExchange exchange, String resourceKey, String scopeKey, String recordKey, String signal) throws IOException {
        try {
            if (!exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath())) {
                reply(exchange, 404, "{\"message\":\"not found\"}");
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{\"message\":\"POST only\"}");
                return;
            }
            List<Record> batch = new ArrayList<>();
            try {
                // The body is always read as JSON text, whatever its Content-Type or
                // Content-Encoding. A collector's OTLP/HTTP receiver also takes protobuf and
                // gzip-compressed bodies, which here end in the 400 reply.
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                for (JsonElement resourceEntry : array(request, resourceKey)) {
                    JsonObject resourceObject = resourceEntry.getAsJsonObject();
                    JsonObject resource = resourceObject.has("resource") ? resourceObject.getAsJsonObject("resource") : new JsonObject();
                    Map<String, String> resourceAttributes = attributes(resource);
                    for (JsonElement scope : array(resourceObject, scopeKey)) {
                        for (JsonElement element : array(scope.getAsJsonObject(), recordKey)) {
                            JsonObject record = element.getAsJsonObject();
                            String name = record.has("name") ? record.get("name").getAsString() : value(record.getAsJsonObject("body"));
                            batch.add(new Record(signal, name, attributes(record), resourceAttributes, record));
                        }
                    }
                }
            } catch (RuntimeException e) {
                reply(exchange, 400, "{\"message\":\"malformed OTLP JSON\"}");
                return;
            }
            synchronized (records) {
                records.addAll(batch);
            }
            for (Record record : batch) {
                System.out.println("[collector] " + record);
            }
            reply(exchange, 200, "{}");
        } finally {
            exchange.close();
        }
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static Map<String, String> attributes(JsonObject owner) {
        Map<String, String> result = new LinkedHashMap<>();
        for (JsonElement element : array(owner, "attributes")) {
            JsonObject attribute = element.getAsJsonObject();
            result.put(attribute.get("key").getAsString(), value(attribute.getAsJsonObject("value")));
        }
        return result;
    }

    /** An OTLP AnyValue as text: its one typed field, or "" when it has none. */
    private static String value(JsonObject anyValue) {
        if (anyValue == null) {
            return "";
        }
        // OTLP's AnyValue may also hold arrayValue, kvlistValue or bytesValue; this stub gives
        // each of those as an empty string.
        for (String type : new String[] {"stringValue", "intValue", "doubleValue", "boolValue"}) {
            if (anyValue.has(type)) {
                return anyValue.get(type).getAsString();
            }
        }
        return "";
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        OtlpCollector collector = start(args.length > 0 ? Integer.parseInt(args[0]) : 4318);
        System.out.println("[collector] listening on " + collector.getUrl() + " (POST /v1/traces, /v1/logs)");
    }
}
