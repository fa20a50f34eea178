/*
 * Stand-in for the points server that the points screens call (the real one can't be had here): a
 * small HTTP server on 127.0.0.1 with its own data of members, points, stores, deals and notices
 * (stubs/pointserver/data.json), kept in memory while it runs. It answers each transaction code of
 * /point_mobile/api/<code>.do from that data, in the JSON the screens parse, and serves the store
 * search page and the points notice page. Start it with
 *   java -cp target/classes:<gson jar> pointserver.PointServer [port] [data file]
 * and point the app at it with -Dpoint.server=http://127.0.0.1:<port>.
 */
package pointserver;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes each request by path: a /point_mobile/api/<code>.do path goes to the handler for that
 * transaction code, which reads and changes the JSON loaded from the data file, the two page paths
 * return generated HTML, and any other path or unknown code gets a 404. Query and form-body
 * parameters are merged, the body's value winning when both carry a name. Each API answer carries
 * isValid, plus invalidMsg on refusal. A payment lowers the member's avlPoint and the store's
 * limitPoint and appends a deal, so later history and limit queries see it until the process
 * stops.
 */
public class PointServer {

    private final HttpServer server;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private long loginIdx;

    public PointServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement deal : data.getAsJsonArray("deals")) {
            JsonObject vo = deal.getAsJsonObject();
            // The data file gives each deal a daysAgo count rather than a date; at start-up it
            // becomes the date that many days before today (daysAgo 3 on the 10th gives the 7th),
            // and the store's name is copied in from the stores table.
            vo.addProperty("dealDate", LocalDate.now().minusDays(vo.remove("daysAgo").getAsInt()).toString());
            vo.addProperty("dealStoreName", store(vo.get("dealStoreNo").getAsInt()).get("storeName").getAsString());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        PointServer server = new PointServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                Paths.get(args.length > 1 ? args[1] : "stubs/pointserver/data.json"));
        server.start();
        System.out.println("points server stand-in on http://127.0.0.1:" + server.port());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Requests run one at a time because every handler may read or change the shared data and
     * loginIdx.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        System.out.println("points server: " + path + " " + params.keySet());
        if (path.startsWith("/point_mobile/api/") && path.endsWith(".do")) {
            JsonObject answer = api(path.substring(18, path.length() - 3), params);
            if (answer != null) {
                send(exchange, "application/json", answer.toString());
                return;
            }
        } else if (path.equals("/www/h1point/searchStore.do")) {
            send(exchange, "text/html", storePage(params));
            return;
        } else if (path.equals("/www/pointNoticeLink.do")) {
            send(exchange, "text/html", "<html><body>" + data.get("pointNotice").getAsString() + "</body></html>");
            return;
        }
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }

    private JsonObject api(String tr, Map<String, String> p) {
        switch (tr) {
            case "1000": return login(p);
            case "2010": return qrCodeAuth(p);
            case "2020": return payAuth(p);
            case "3010": return storeCheck(p);
            case "3020": return storeCheckArea(p);
            case "3030": return storePointCheck(p);
            case "4010": return dealHistory(p);
            case "5000": return resortCard(p);
            default: return null;
        }
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject member = find("members", "memberNo", p.get("memberNo"));
        if (member == null) return invalid("등록되지 않은 회원번호입니다.");
        if (!member.get("passWd").getAsString().equals(p.get("passWd"))) return invalid("비밀번호가 일치하지 않습니다.");
        if (!member.get("userPhone").getAsString().equals(p.get("userPhone"))) {
            return invalid("회원정보의 휴대전화번호와 일치하지 않습니다.");
        }
        JsonObject answer = valid();
        JsonObject info = new JsonObject();
        info.add("avlPoint", member.get("avlPoint"));
        info.add("minusDate", member.get("minusDate"));
        info.addProperty("newVersionName", data.get("versionName").getAsString());
        info.addProperty("updateMessage", "");
        info.addProperty("forceGbn", "N");
        answer.add("myInfoVO", info);
        answer.add("dealVOList", page(deals(member, LocalDate.now().minusMonths(1), LocalDate.now()), 0, Integer.MAX_VALUE));
        answer.add("noticeVOList", data.get("notices"));
        answer.add("bannerVOList", data.get("banners"));
        answer.addProperty("userMstHstIdx", ++loginIdx);
        return answer;
    }

    private JsonObject qrCodeAuth(Map<String, String> p) {
        JsonObject member = member(p);
        if (member == null) return invalid("회원정보가 일치하지 않습니다.");
        JsonObject store = qrStore(p.get("qrCodeResult"));
        if (store == null) return invalid("등록되지 않은 QR코드입니다.|" + data.get("supportPhone").getAsString());
        JsonObject answer = valid();
        answer.add("qrRepVO", store);
        return answer;
    }

    private JsonObject payAuth(Map<String, String> p) {
        JsonObject member = member(p);
        if (member == null) return invalid("회원정보가 일치하지 않습니다.");
        JsonObject store = qrStore(p.get("qrCodeResult"));
        if (store == null || !store.get("storeNo").getAsString().equals(p.get("storeNo"))) {
            return invalid("등록되지 않은 QR코드입니다.|" + data.get("supportPhone").getAsString());
        }
        String storePhone = store.get("storePhoneNo").getAsString();
        if (!"Y".equals(store.get("storeSts").getAsString())) return invalid("영업중인 가맹점이 아닙니다.|" + storePhone);
        if (!store.get("beaconMajor").getAsString().equals(p.get("beaconMajor"))
                || !store.get("beaconMinor").getAsString().equals(p.get("beaconMinor"))) {
            return invalid("매장 비콘이 확인되지 않습니다.|" + storePhone);
        }
        int amount = Integer.parseInt(p.get("qrCodeResult").substring(p.get("qrCodeResult").indexOf(':') + 1));
        if (amount > member.get("avlPoint").getAsInt()) return invalid("보유 포인트가 부족합니다.");
        if (amount > store.get("limitPoint").getAsInt()) return invalid("가맹점의 포인트 한도가 부족합니다.|" + storePhone);
        member.addProperty("avlPoint", member.get("avlPoint").getAsInt() - amount);
        store.addProperty("limitPoint", store.get("limitPoint").getAsInt() - amount);
        int authNo = 100000 + random.nextInt(900000);
        JsonObject deal = new JsonObject();
        deal.add("memberNo", member.get("memberNo"));
        deal.addProperty("dealDate", LocalDate.now().toString());
        deal.addProperty("dealTime", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        deal.addProperty("dealAmount", String.valueOf(amount));
        deal.add("dealStoreNo", store.get("storeNo"));
        deal.add("dealStoreName", store.get("storeName"));
        deal.addProperty("dealAuthNo", String.valueOf(authNo));
        deal.addProperty("voidYn", "Y");
        data.getAsJsonArray("deals").add(deal);
        JsonObject auth = new JsonObject();
        auth.addProperty("authNo", authNo);
        auth.addProperty("availableTime", data.get("authSeconds").getAsInt());
        JsonObject answer = valid();
        answer.add("authVO", auth);
        return answer;
    }

    private JsonObject storeCheck(Map<String, String> p) {
        if (member(p) == null) return invalid("회원정보가 일치하지 않습니다.");
        String keyword = p.getOrDefault("searchKeyword", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : stores(p)) {
            if (store.get("storeName").getAsString().contains(keyword) || store.get("storeAddress").getAsString().contains(keyword)) {
                found.add(store);
            }
        }
        return list(found, "storeVOList", Integer.parseInt(p.get("reqIdxNo")), Integer.parseInt(p.get("reqRowCnt")));
    }

    private JsonObject storeCheckArea(Map<String, String> p) {
        if (member(p) == null) return invalid("회원정보가 일치하지 않습니다.");
        int radius = Integer.parseInt(p.get("distParam"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : stores(p)) {
            if (store.get("distance").getAsInt() <= radius) found.add(store);
        }
        return list(found, "storeVOList", 0, Integer.MAX_VALUE);
    }

    private JsonObject storePointCheck(Map<String, String> p) {
        if (member(p) == null) return invalid("회원정보가 일치하지 않습니다.");
        JsonObject store = find("stores", "storeNo", p.get("storeNo"));
        if (store == null) return invalid("등록되지 않은 가맹점입니다.");
        JsonObject answer = valid();
        answer.add("limitPoint", store.get("limitPoint"));
        return answer;
    }

    private JsonObject dealHistory(Map<String, String> p) {
        JsonObject member = member(p);
        if (member == null) return invalid("회원정보가 일치하지 않습니다.");
        DateTimeFormatter day = DateTimeFormatter.BASIC_ISO_DATE;
        List<JsonObject> deals = deals(member, LocalDate.parse(p.get("searchStartDate"), day), LocalDate.parse(p.get("searchEndDate"), day));
        int total = 0;
        for (JsonObject deal : deals) {
            total += ("Y".equals(deal.get("voidYn").getAsString()) ? 1 : -1) * deal.get("dealAmount").getAsInt();
        }
        JsonObject answer = list(deals, "dealVOList", Integer.parseInt(p.get("reqIdxNo")), Integer.parseInt(p.get("reqRowCnt")));
        answer.addProperty("totAmount", total);
        return answer;
    }

    private JsonObject resortCard(Map<String, String> p) {
        JsonObject member = find("members", "memberNo", p.get("memberNo"));
        if (member == null || !member.has("resortCardNo")) return invalid("등록된 리조트카드가 없습니다.");
        JsonObject answer = valid();
        answer.add("resortCardNo", member.get("resortCardNo"));
        return answer;
    }

    private String storePage(Map<String, String> p) {
        StringBuilder html = new StringBuilder("<html><body><h3>하이원포인트 가맹점</h3><ul>");
        for (JsonObject store : stores(p)) {
            html.append("<li>").append(store.get("storeName").getAsString()).append(" (")
                    .append(store.get("distance").getAsInt()).append("m) ").append(store.get("storeAddress").getAsString())
                    .append(" <a href=\"tel:").append(store.get("storePhoneNo").getAsString()).append("\">")
                    .append(store.get("storePhoneNo").getAsString()).append("</a></li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /** The member named by memberNo, if userPhone is that member's phone. */
    private JsonObject member(Map<String, String> p) {
        JsonObject member = find("members", "memberNo", p.get("memberNo"));
        return member != null && member.get("userPhone").getAsString().equals(p.get("userPhone")) ? member : null;
    }

    /** The store whose QR code starts the scanned text "<code>:<amount>". */
    private JsonObject qrStore(String qr) {
        if (qr == null || !qr.matches("[^:]+:[1-9][0-9]{0,6}")) return null;
        return find("stores", "qrCode", qr.substring(0, qr.indexOf(':')));
    }

    private JsonObject store(int storeNo) {
        return find("stores", "storeNo", String.valueOf(storeNo));
    }

    /** Copies of all stores with their distance in metres from gps_x (longitude), gps_y (latitude), nearest first. */
    private List<JsonObject> stores(Map<String, String> p) {
        double x = Double.parseDouble(p.getOrDefault("gps_x", "0")), y = Double.parseDouble(p.getOrDefault("gps_y", "0"));
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject().deepCopy();
            double dLat = Math.toRadians(store.get("storeY").getAsDouble() - y), dLon = Math.toRadians(store.get("storeX").getAsDouble() - x);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(y)) * Math.cos(Math.toRadians(store.get("storeY").getAsDouble())) * Math.pow(Math.sin(dLon / 2), 2);
            store.addProperty("distance", (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a))));
            stores.add(store);
        }
        stores.sort(Comparator.comparingInt(store -> store.get("distance").getAsInt()));
        return stores;
    }

    /** The member's deals dated from..to, newest first. */
    private List<JsonObject> deals(JsonObject member, LocalDate from, LocalDate to) {
        List<JsonObject> deals = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("deals")) {
            JsonObject deal = element.getAsJsonObject();
            LocalDate date = LocalDate.parse(deal.get("dealDate").getAsString());
            if (deal.get("memberNo").equals(member.get("memberNo")) && !date.isBefore(from) && !date.isAfter(to)) deals.add(deal);
        }
        deals.sort(Comparator.comparing((JsonObject deal) -> deal.get("dealDate").getAsString() + deal.get("dealTime").getAsString()).reversed());
        return deals;
    }

    private JsonObject list(List<JsonObject> rows, String name, int pageIdx, int pageRows) {
        JsonObject answer = valid();
        answer.addProperty("rowCnt", rows.size());
        answer.add(name, page(rows, pageIdx, pageRows));
        return answer;
    }

    private static JsonArray page(List<JsonObject> rows, int pageIdx, int pageRows) {
        JsonArray page = new JsonArray();
        long first = (long) pageIdx * pageRows;
        for (long i = first; i < rows.size() && i < first + pageRows; i++) page.add(rows.get((int) i));
        return page;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(table)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject valid() {
        JsonObject answer = new JsonObject();
        answer.addProperty("isValid", true);
        return answer;
    }

    private static JsonObject invalid(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("isValid", false);
        answer.addProperty("invalidMsg", message);
        return answer;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
