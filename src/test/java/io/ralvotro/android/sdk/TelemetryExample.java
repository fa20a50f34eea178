package io.ralvotro.android.sdk;

import android.app.Application;

import collector.OtlpCollector;
import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.core.IMQAOption;
import io.ralvotro.android.sdk.log.IMQALog;
import io.ralvotro.android.sdk.network.okhttp.HttpInterceptor;
import io.ralvotro.android.sdk.telemetry.helper.TelemetrySpans;
import io.ralvotro.android.sdk.trace.api.Span;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example, run under Robolectric with `mvn -B -q test -Dtest=TelemetryExample`: it
 * starts the collector stand-in in-process, or uses the one at -Dcollector.url, initialises the
 * SDK against it, logs a line, ends a span, makes one okhttp call and shows what the collector got.
 */
@RunWith(RobolectricTestRunner.class)
public class TelemetryExample {

    @Test
    public void run() throws Exception {
        String collectorUrl = System.getProperty("collector.url");
        OtlpCollector collector = collectorUrl == null ? OtlpCollector.start(0) : null;
        if (collector != null) {
            collectorUrl = collector.getUrl();
        }

        Application app = RuntimeEnvironment.getApplication();
        IMQAOption option = new IMQAOption().setDefault().setCollectorURL(collectorUrl).setServiceKey("example-service-key");
        option.setSampleRate(1.0);
        IMQA.setup(option);
        IMQA.initialize(app, app);

        IMQALog.info("Example", "hello from the example");

        Span span = TelemetrySpans.startSpan("example work", "custom");
        span.setAttribute("example.step", "1");
        TelemetrySpans.endSpan(span);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpInterceptor()).build();
        try (Response response = client.newCall(new Request.Builder().url(collectorUrl + "/v1/traces").build()).execute()) {
            System.out.println("[example] okhttp GET " + collectorUrl + "/v1/traces answered " + response.code());
        }

        // The SDK flushes its queue files every 5 s.
        Thread.sleep(7000);
        if (collector != null) {
            System.out.println("[example] the collector received:");
            for (OtlpCollector.Record record : collector.received()) {
                System.out.println("[example]   " + record.signal + " \"" + record.name + "\" service.key=" + record.resource.get("service.key"));
            }
            collector.stop();
        }
    }
}
