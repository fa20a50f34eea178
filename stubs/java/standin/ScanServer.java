/*
 * Stand-in for the card-scan server that WebMultipart posts to (qa.scanserver.example), on
 * 127.0.0.1. It parses the multipart upload and answers with the result that the app's dialog
 * shows, computed from the request JSON and images sent; no reading of the images is done.
 * Point the app at it with -Dnorsania.scan.url=http://127.0.0.1:PORT/ocr/scan_app.
 * Start: java -cp CLASSPATH standin.ScanServer PORT
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves one POST path on the loopback address. The constructor registers the handler and starts
 * the server. answer turns away requests that are not POST or have no multipart boundary. parts
 * splits the raw body into named byte bodies, and result builds the reply from the
 * norsania_mi_request_json part. Any RuntimeException thrown while answering, such as one from
 * malformed JSON, becomes a 400 reply that carries the exception text. The validation field uses
 * checkDigitOk only when the request gives no validation value. specular_ratio counts 0xFF bytes
 * across every part except the JSON one. main starts the server and returns without waiting.
 */
public class ScanServer {
	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
	private final HttpServer server;

	/** Port 0 takes a free one; see getPort. */
	public ScanServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ocr/scan_app", exchange -> {
			try {
				answer(exchange);
			} catch (RuntimeException e) {
				reply(exchange, 400, "{\"error\":\"" + e + "\"}");
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		Matcher boundary = Pattern.compile("boundary=([^;\\s]+)").matcher(type == null ? "" : type);
		if (!"POST".equals(exchange.getRequestMethod()) || !boundary.find()) {
			reply(exchange, 400, "{\"error\":\"multipart POST expected\"}");
			return;
		}
		Map<String, List<byte[]>> parts = parts(exchange.getRequestBody().readAllBytes(), boundary.group(1));
		List<byte[]> json = parts.get("norsania_mi_request_json");
		if (json == null) {
			reply(exchange, 400, "{\"error\":\"no norsania_mi_request_json part\"}");
			return;
		}
		reply(exchange, 200, result(JsonParser.parseString(new String(json.get(0), StandardCharsets.UTF_8))
				.getAsJsonObject(), parts).toString());
	}

	/** Parts by name; a body is what lies between its blank line and the next "\r\n--boundary". */
	static Map<String, List<byte[]>> parts(byte[] body, String boundary) {
		Map<String, List<byte[]>> parts = new HashMap<>();
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split(Pattern.quote("\r\n--" + boundary))) {
			int headersEnd = part.indexOf("\r\n\r\n");
			Matcher name = NAME.matcher(part);
			if (part.startsWith("--") || headersEnd < 0 || !name.find() || name.start() > headersEnd) continue;
			parts.computeIfAbsent(name.group(1), k -> new ArrayList<>())
					.add(part.substring(headersEnd + 4).getBytes(StandardCharsets.ISO_8859_1));
		}
		return parts;
	}

	/** The answer for one request: its fields under the server's names, and checks on what was sent. */
	static JsonObject result(JsonObject request, Map<String, List<byte[]>> parts) {
		JsonObject result = new JsonObject();
		String type = text(request, "scanner_type");
		JsonObject id = request.has("id") ? request.getAsJsonObject("id") : null;
		if (id == null || !("id-auto".equals(type) || "passport".equals(type) || "id-alien".equals(type))) {
			result.addProperty("result_code", "NO_SCAN_INFO");
			return result;
		}
		result.addProperty("result_code", "SUCCESS");
		String number = text(id, "registration_number");
		JsonObject detail = new JsonObject();
		detail.addProperty("name", text(id, "name"));
		detail.addProperty("jumin", number);
		detail.addProperty("region", text(id, "region"));
		detail.addProperty("issued_date", text(id, "issued_date"));
		detail.addProperty("validation", id.has("validation") ? text(id, "validation") : String.valueOf(checkDigitOk(number)));
		detail.addProperty("found_face", String.valueOf(parts.containsKey("norsania_mi_request_photo")));
		detail.addProperty("specular_ratio", String.format("%.3f", specularRatio(parts)));
		if ("id-auto".equals(type)) {
			result.addProperty("scanner_type", "IDCARD_AUTO");
			if (id.has("driver_number")) {
				result.addProperty("result_scan_type", "DRIVER_LICENSE");
				JsonObject driver = new JsonObject();
				driver.addProperty("driver_type", text(id, "driver_type"));
				driver.addProperty("driver_number", text(id, "driver_number"));
				driver.addProperty("driver_serial", text(id, "driver_serial"));
				detail.add("driver_license", driver);
			} else {
				result.addProperty("result_scan_type", "RESIDENT_REGISTRATION");
			}
		} else if ("passport".equals(type)) {
			result.addProperty("scanner_type", "passport");
			result.addProperty("result_scan_type", "PASSPORT");
			String name = text(id, "name");
			int space = name.lastIndexOf(' ');
			JsonObject passport = new JsonObject();
			passport.addProperty("name_kor", text(id, "name_kor"));
			passport.addProperty("passport_number", text(id, "passport_number"));
			passport.addProperty("expiry_date", text(id, "expiry_date"));
			passport.addProperty("sex", text(id, "gender"));
			passport.addProperty("passport_type", text(id, "passport_type"));
			passport.addProperty("birthday", text(id, "birthday"));
			passport.addProperty("personal_number", text(id, "private_number"));
			passport.addProperty("issuing_country", text(id, "issueing_country"));
			passport.addProperty("nationality", text(id, "nationality"));
			passport.addProperty("sur_name", space < 0 ? name : name.substring(0, space));
			passport.addProperty("given_name", space < 0 ? "" : name.substring(space + 1));
			detail.add("passport", passport);
		} else {
			result.addProperty("scanner_type", "id-alien");
			result.addProperty("result_scan_type", "ALIEN_REGISTRATION");
		}
		result.add("id", detail);
		return result;
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	/** Resident number check digit: weights 2..9,2..5 over the first 12 digits, (11 - sum % 11) % 10. */
	static boolean checkDigitOk(String number) {
		String digits = number.replaceAll("[^0-9]", "");
		if (digits.length() != 13) return false;
		int sum = 0;
		for (int i = 0; i < 12; i++) sum += (digits.charAt(i) - '0') * (i % 8 + 2);
		return (11 - sum % 11) % 10 == digits.charAt(12) - '0';
	}

	/** Share of 0xFF bytes over every image sent: a crude glare figure. */
	private static double specularRatio(Map<String, List<byte[]>> parts) {
		long bright = 0, all = 0;
		for (Map.Entry<String, List<byte[]>> part : parts.entrySet()) {
			if (part.getKey().equals("norsania_mi_request_json")) continue;
			for (byte[] image : part.getValue()) {
				for (byte b : image) if (b == (byte) 0xFF) bright++;
				all += image.length;
			}
		}
		return all == 0 ? 0 : bright / (double) all;
	}

	private static void reply(HttpExchange exchange, int code, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		ScanServer server = new ScanServer(Integer.parseInt(args[0]));
		System.out.println("scan server stand-in on http://127.0.0.1:" + server.getPort() + "/ocr/scan_app");
	}
}
