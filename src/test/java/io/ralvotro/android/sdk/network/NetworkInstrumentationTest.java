/*
 * Checks that each of the three HTTP stacks the SDK instruments yields an exported span of type
 * xhr named "(METHOD)" followed by the URL. The stacks are OkHttp through HttpInterceptor,
 * HttpURLConnection through ConnectionWrapper, and Apache HttpClient through
 * HttpClientInterceptor. Requests go to the local COLLECTOR, whose /v1/logs accepts a POST and
 * whose endpoints answer a GET with 405, so the status codes are known in advance. A call to a
 * closed port checks the failure path: the exception still reaches the caller, and an error span
 * plus a NetworkErrorLog log linked by span id are exported.
 */
package io.ralvotro.android.sdk.network;

import static io.ralvotro.android.sdk.SdkTestSupport.COLLECTOR;
import static io.ralvotro.android.sdk.SdkTestSupport.await;
import static io.ralvotro.android.sdk.SdkTestSupport.awaitSpan;
import static io.ralvotro.android.sdk.SdkTestSupport.option;
import static io.ralvotro.android.sdk.SdkTestSupport.spanId;
import static io.ralvotro.android.sdk.SdkTestSupport.startSdk;
import static io.ralvotro.android.sdk.SdkTestSupport.statusCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import collector.OtlpCollector;
import io.ralvotro.android.sdk.network.httpclient.HttpClientInterceptor;
import io.ralvotro.android.sdk.network.okhttp.HttpInterceptor;
import io.ralvotro.android.sdk.network.urlconnection.ConnectionWrapper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkInstrumentationTest {

    /**
     * One client is shared by the OkHttp tests, with the SDK's interceptor added as an application
     * interceptor.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new HttpInterceptor()).build();

    @Test
    public void okhttpCallRecordsXhrSpanWithCredentialsRedacted() throws Exception {
        startSdk(option());
        String url = COLLECTOR.getUrl() + "/v1/logs";

        // The Authorization header is set so the span's recorded request headers can be checked
        // for redaction.
        Request request = new Request.Builder().url(url).header("Authorization", "Bearer secret")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            assertEquals(200, response.code());
        }

        OtlpCollector.Record span = awaitSpan("(POST)" + url);
        assertEquals("xhr", span.attributes.get("span.type"));
        assertEquals(3, span.raw.get("kind").getAsInt());
        assertEquals("200", span.attributes.get("http.status_code"));
        // The collector listens on the loopback address, and the host attribute holds exactly
        // that, without a port.
        assertEquals("127.0.0.1", span.attributes.get("http.host"));
        assertTrue(span.attributes.get("http.request.headers").contains("Authorization: [REDACTED]"));
        // The token value must not appear anywhere in the recorded header text.
        assertFalse(span.attributes.get("http.request.headers").contains("secret"));
    }

    @Test
    public void failedOkhttpCallRethrowsAndRecordsErrorSpanAndLog() throws Exception {
        startSdk(option());
        int closedPort;
        // Binding port 0 gets a free port from the OS; closing the socket at once leaves a port
        // that refuses connections, so the call fails with ConnectException.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + closedPort + "/points";

        try {
            CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            fail("the call should fail");
        } catch (IOException expected) {
            // the caller still gets the original failure
        }

        OtlpCollector.Record span = awaitSpan("(GET)" + url);
        // 2 is the value an ERROR status exports as, matching the exception.type below.
        assertEquals(2, statusCode(span));
        assertEquals("java.net.ConnectException", span.attributes.get("exception.type"));
        // The error log is found by its tag and must point at the failed request's span.
        OtlpCollector.Record log = await("log", r -> "NetworkErrorLog".equals(r.attributes.get("tag")));
        assertEquals(spanId(span), log.attributes.get("span.id"));
    }

    @Test
    public void wrappedUrlConnectionRecordsXhrSpanOnDisconnect() throws Exception {
        startSdk(option());
        String url = COLLECTOR.getUrl() + "/v1/traces";

        // Only the wrapped connection is traced, and the span is awaited only after disconnect,
        // the point at which this test expects it to be recorded.
        HttpURLConnection connection = (HttpURLConnection) ConnectionWrapper.wrap((HttpURLConnection) new URL(url).openConnection());
        connection.connect();
        assertEquals(405, connection.getResponseCode());
        connection.disconnect();

        OtlpCollector.Record span = awaitSpan("(GET)" + url);
        assertEquals("xhr", span.attributes.get("span.type"));
        assertEquals("405", span.attributes.get("http.status_code"));
    }

    @Test
    public void apacheHttpClientInterceptorRecordsXhrSpan() throws Exception {
        startSdk(option());
        String url = COLLECTOR.getUrl() + "/v1/logs";
        DefaultHttpClient client = new DefaultHttpClient();
        // This must be called before execute so the request passes through the SDK's interceptors.
        HttpClientInterceptor.setIMQAInterceptor(client);

        HttpResponse response = client.execute(new HttpGet(url));
        // Consuming the entity releases the connection back to the client's connection manager.
        EntityUtils.consume(response.getEntity());

        OtlpCollector.Record span = awaitSpan("(GET)" + url);
        assertEquals("xhr", span.attributes.get("span.type"));
        assertEquals("405", span.attributes.get("http.status_code"));
        assertEquals("GET", span.attributes.get("http.method"));
    }
}
