/*
 * Runs the door-lock SDK through initialisation, key issue and opening in a Robolectric sandbox.
 * It works against an in-process MobileKeyServer and a DoorLockDevice that are given the same
 * serial and the same random 16-byte secret. issue reports through a callback, and an opening
 * arrives as a broadcast on DoorLockSdk.ACTION_RESULT. Each asynchronous step is therefore bridged
 * by AndroidHost.waitFor on an AtomicReference that the callback fills.
 */
package example;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;

import kr.co.fenvalix.doorlock.service.CookieService;
import kr.co.fenvalix.doorlock.service.LocalBroadcastManagerEx;
import kr.co.weltalor.sdk.high1.DoorLockSdk;
import kr.co.weltalor.sdk.high1.ResultReceiver;
import standin.AndroidHost;
import standin.DoorLockDevice;
import standin.MobileKeyServer;

/**
 * README's example, not a test: initialise the door-lock SDK, issue a key from the stand-in key
 * server and open the stand-in lock, printing each result. Run it with
 * mvn -B -q test -Dtest=DoorLockExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class DoorLockExample {
    private static final String SERIAL = "00A1B2C3";

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidHost host = new AndroidHost(app, CookieService.class);

        byte[] secret = new byte[16];
        new SecureRandom().nextBytes(secret);
        MobileKeyServer server = new MobileKeyServer();
        server.addLock(SERIAL, secret);
        // The booking runs from one hour before now (3,600,000 ms) to one day after (86,400,000
        // ms), so it is current when the key is issued, and it names only this lock.
        server.addBooking("EX-1001", new Date(System.currentTimeMillis() - 3600_000L),
                new Date(System.currentTimeMillis() + 86400_000L), Collections.singletonList(SERIAL));
        // Both are set before the SDK's first request: the issue URL is read from this property,
        // and new HttpsURLConnection instances take the server's socket factory by default.
        System.setProperty("kr.co.weltalor.sdk.high1.issue_url", server.url());
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory());
        DoorLockDevice lock = new DoorLockDevice(SERIAL, secret, "C0:FF:EE:00:00:01");
        lock.powerOn();

        System.out.println("initialize: " + DoorLockSdk.initialize(app));
        DoorLockSdk sdk = DoorLockSdk.getInstance(app);
        System.out.println("version: " + sdk.getVersion());
        // A condition that never holds turns waitFor into a plain 500 ms pause before issue.
        host.waitFor(() -> false, 500);

        AtomicReference<String> issue = new AtomicReference<>();
        System.out.println("issue: " + sdk.issue("EX-1001", "REQ-1", "BOOK-1", (code, issueId) -> {
            System.out.println("issue result: " + code + ", issue id " + issueId);
            // code + "" gives a non-null string for every code, so a failing result also ends the
            // wait below.
            issue.set(code + "");
        }));
        host.waitFor(() -> issue.get() != null, 15000);
        // get(0) needs at least one issued key, so this line throws if issued() is empty.
        System.out.println("issued: " + sdk.issued() + ", check-out " + sdk.checkMobileKey(sdk.issued().get(0)).getCheckOut());

        AtomicReference<String> opened = new AtomicReference<>();
        // Registered before start, so the result broadcast cannot be sent before anything listens.
        LocalBroadcastManagerEx.getInstance(app).registerReceiver(new ResultReceiver() {
            @Override
            protected void onResult(int result, int status, int battery, String issueId) {
                System.out.println("open result: " + result + ", status " + status + ", battery " + battery + ", issue id " + issueId);
                opened.set(issueId);
            }
        }, new IntentFilter(DoorLockSdk.ACTION_RESULT));
        System.out.println("start: " + sdk.start(PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)));
        host.waitFor(() -> opened.get() != null, 20000);
        System.out.println("lock opened: " + lock.isOpened() + ", lock log " + lock.log());

        // The teardown runs only if every step above returned normally, as no finally encloses it.
        System.out.println("stop: " + sdk.stop());
        lock.powerOff();
        server.stop();
    }
}
