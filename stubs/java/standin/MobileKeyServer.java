/*
 * The constructor builds the TLS key with keytool, loads it, and then deletes the file; it also
 * keeps the certificate in a trust store so that clientSocketFactory can trust it. handle runs
 * under the object's lock, as addLock and addBooking do, so setup calls and requests never touch
 * the three maps at once. A request is checked in order for its method and fields, then for an
 * earlier issue, then for the booking. Any exception in parsing or issuing is answered with 400
 * and the exception's class name, for example a booking serial without a lock secret, and nothing
 * is recorded as issued.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the mobile-key issue server that kr.co.weltalor.sdk.high1.IssueRequester posts to: an
 * HTTPS server on 127.0.0.1 (a free port) with a self-signed key that the JDK's keytool makes at start.
 * It knows each lock's secret and each booking's exchange key; a POST issues one mobile key a lock of
 * the booking (the key of LockKeys, RSA-encrypted with the request's public key as cb_code), keeps the
 * issue and answers 200 with its JSON. An exchange key already issued answers 422, an unknown one 404
 * and a request without exchange or public key 400.
 */
public final class MobileKeyServer {
    public static final String PATH = "/v2/multifamily/doorlocks/mobilekeys";

    private static final String PASSWORD = "standin";

    private final Map<String, byte[]> lockSecrets = new HashMap<>();
    private final Map<String, Booking> bookings = new HashMap<>();
    private final Map<String, String> issued = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpsServer server;
    private final SSLContext serverContext;
    private final KeyStore trustStore;
    private int requestCount;

    private static final class Booking {
        final Date checkIn;
        final Date checkOut;
        final List<String> serials;

        Booking(Date checkIn, Date checkOut, List<String> serials) {
            this.checkIn = checkIn;
            this.checkOut = checkOut;
            this.serials = serials;
        }
    }

    public MobileKeyServer() throws Exception {
        File dir = Files.createTempDirectory("mobilekey").toFile();
        File store = new File(dir, "server.p12");
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        store.delete();
        dir.delete();

        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, null);

        trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("server", keys.getCertificate("server"));

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The address to give IssueRequester's setting. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** A socket factory that trusts this server's certificate alone, for the client's setting. */
    public SSLSocketFactory clientSocketFactory() throws Exception {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trustStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context.getSocketFactory();
    }

    public synchronized void addLock(String serial, byte[] secret) {
        lockSecrets.put(serial, secret.clone());
    }

    public synchronized void addBooking(String exchangeKey, Date checkIn, Date checkOut, List<String> serials) {
        bookings.put(exchangeKey, new Booking(checkIn, checkOut, serials));
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) {
        int status;
        String body;
        try {
            requestCount++;
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String exchangeKey = text(request, "exchangekey");
            String publicKey = text(request, "publickey");
            if (!"POST".equals(exchange.getRequestMethod()) || exchangeKey == null || publicKey == null) {
                status = 400;
                body = "{\"message\":\"bad request\"}";
            } else if (issued.containsKey(exchangeKey)) {
                status = 422;
                body = "{\"message\":\"already issued\"}";
            } else if (!bookings.containsKey(exchangeKey)) {
                status = 404;
                body = "{\"message\":\"no booking\"}";
            } else {
                body = issue(bookings.get(exchangeKey), publicKey);
                issued.put(exchangeKey, body);
                status = 200;
            }
        } catch (Exception e) {
            status = 400;
            body = "{\"message\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        try {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.getResponseHeaders().add("x-request-id", "standin-" + requestCount);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            exchange.close();
        }
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private String issue(Booking booking, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);

        JsonArray keys = new JsonArray();
        for (String serial : booking.serials) {
            byte[] secret = lockSecrets.get(serial);
            if (secret == null) {
                throw new IllegalArgumentException("unknown lock " + serial);
            }
            byte[] keyId = new byte[8];
            random.nextBytes(keyId);
            byte[] mobileKey = LockKeys.mobileKey(secret, keyId,
                    booking.checkIn.getTime() / 1000, booking.checkOut.getTime() / 1000);
            JsonObject code = new JsonObject();
            code.addProperty("dl_id", "DL-" + serial);
            code.addProperty("dl_serial", serial);
            code.addProperty("doorlock_type", 1);
            code.addProperty("cb_code", Base64.getEncoder().encodeToString(cipher.doFinal(mobileKey)));
            keys.add(code);
        }
        JsonObject issue = new JsonObject();
        issue.addProperty("issue_ref_id", UUID.randomUUID().toString());
        issue.addProperty("checkin_at", iso(booking.checkIn));
        issue.addProperty("checkout_at", iso(booking.checkOut));
        issue.add("mobilekeys", keys);
        return issue.toString();
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
