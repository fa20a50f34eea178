/*
 * Exercises DoorLockSdk from initialisation through key issue, cancel, start, reset and stop,
 * against a MobileKeyServer and a DoorLockDevice that share one random lock secret. setUp
 * registers the lock and a booking under exchange key EX-1 with the server, points IssueRequester
 * at the server's URL through a system property, and installs the server's client socket factory
 * for HTTPS. The helpers wait on AndroidHost for asynchronous outcomes: initialize waits for the
 * service to bind, issue for the issue callback, and startAndWaitForResult for the first broadcast
 * to a ResultReceiver. tearDown stops the service, waits for its command queue to clear, and
 * resets static state so each test begins as in a new process.
 */
package kr.co.weltalor.sdk.high1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;

import kr.co.fenvalix.doorlock.service.CookieService;
import kr.co.fenvalix.doorlock.service.LocalBroadcastManagerEx;
import kr.co.fenvalix.doorlock.service.ServiceManager;
import kr.co.fenvalix.doorlock.service.ServiceProperty;
import standin.AndroidHost;
import standin.DoorLockDevice;
import standin.MobileKeyServer;

/** The SDK's jobs 1 to 3 through DoorLockSdk, against the stand-in key server and lock. */
@RunWith(RobolectricTestRunner.class)
public class DoorLockSdkTest {
    private static final String SERIAL = "00A1B2C3";
    /**
     * One hour in milliseconds, used for the booking window.
     */
    private static final long HOUR = 3600_000L;

    private Application app;
    private AndroidHost host;
    private MobileKeyServer server;
    /**
     * This secret is shared by the server's lock record and the device; one test flips a bit in a
     * copy to make a lock that refuses the issued key.
     */
    private final byte[] secret = new byte[16];
    private DoorLockDevice lock;
    /**
     * Results are added from the receiver's callback and guarded by synchronising on the list
     * itself.
     */
    private final List<Object[]> results = new ArrayList<>();
    private ResultReceiver receiver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = new AndroidHost(app, CookieService.class);
        new SecureRandom().nextBytes(secret);
        server = new MobileKeyServer();
        server.addLock(SERIAL, secret);
        Date now = new Date();
        // The booking runs from an hour ago to a day ahead, so keys issued during the test are
        // already valid; EX-1 is its exchange key and SERIAL is its only lock.
        server.addBooking("EX-1", new Date(now.getTime() - HOUR), new Date(now.getTime() + 24 * HOUR),
                Collections.singletonList(SERIAL));
        System.setProperty(IssueRequester.ISSUE_URL_SETTING, server.url());
        // Every HttpsURLConnection opened afterwards uses the server's socket factory, so the
        // issue request can reach the server over TLS.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSocketFactory());
    }

    @After
    public void tearDown() throws Exception {
        ServiceManager.stop();
        assertTrue("service torn down", host.waitFor(this::serviceTornDown, 10000));
        ServiceProperty.reset();
        // The receiver is unregistered only when a test created one, and through the same
        // LocalBroadcastManagerEx instance it was registered with.
        if (receiver != null) LocalBroadcastManagerEx.getInstance(app).unregisterReceiver(receiver);
        if (lock != null) lock.powerOff();
        server.stop();
        System.clearProperty(IssueRequester.ISSUE_URL_SETTING);
        // Robolectric keeps one process for all tests: what a new process would start afresh is cleared
        clearStatic(DoorLockSdk.class, "sDoorLockSdk");
        clearStatic(LocalBroadcastManager.class, "mInstance");
    }

    /** The service's teardown (its command thread, then the main looper) ends with no command queue. */
    private boolean serviceTornDown() {
        try {
            // The field is read by reflection because this class sits outside CookieService's
            // package.
            Field queue = CookieService.class.getDeclaredField("commandQueue");
            queue.setAccessible(true);
            return queue.get(host.service()) == null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets a static field to null by reflection, whatever its access level; it throws if no field
     * has that name.
     */
    static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private DoorLockSdk initialize() {
        DoorLockSdk.initialize(app);
        DoorLockSdk sdk = DoorLockSdk.getInstance(app);
        // the service binds, and the manager that initialize started, with no key yet, stops itself
        assertTrue("service bound", host.waitFor(() -> ServiceManager.getInstance() == null, 10000));
        return sdk;
    }

    /** Issues and waits for the callback: {result code} and the issue id. */
    private String[] issue(DoorLockSdk sdk, String exchangeKey) {
        AtomicReference<String[]> result = new AtomicReference<>();
        // issue returns SUCCESS when the request is accepted; the server's answer comes later
        // through the callback, as a code and an issue id.
        assertEquals(ResultCode.SUCCESS, sdk.issue(exchangeKey, "REQ", "BOOK",
                (code, issueId) -> result.set(new String[]{String.valueOf(code), issueId})));
        assertTrue("issue answered", host.waitFor(() -> result.get() != null, 15000));
        return result.get();
    }

    private DoorLockDevice lock(byte[] lockSecret) {
        // The device has the same serial and the given secret, so passing a different secret gives
        // a lock that does not match the server's key material.
        lock = new DoorLockDevice(SERIAL, lockSecret, "C0:FF:EE:00:00:01");
        lock.powerOn();
        return lock;
    }

    /** Starts with a ResultReceiver and waits for its first result: {result, status, battery, issue id}. */
    private Object[] startAndWaitForResult(DoorLockSdk sdk) {
        // The receiver is registered for DoorLockSdk.ACTION_RESULT before start is called, so the
        // first result cannot be missed.
        receiver = new ResultReceiver() {
            @Override
            protected void onResult(int result, int status, int battery, String id) {
                synchronized (results) {
                    results.add(new Object[]{result, status, battery, id});
                }
            }
        };
        LocalBroadcastManagerEx.getInstance(app).registerReceiver(receiver, new IntentFilter(DoorLockSdk.ACTION_RESULT));
        // An immutable PendingIntent for an empty activity intent is enough for start's argument.
        assertEquals(ResultCode.SUCCESS, sdk.start(PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)));
        // The wait allows up to 40 s, which covers connecting to the lock and its reply.
        assertTrue("result received", host.waitFor(() -> !results.isEmpty(), 40000));
        return results.get(0);
    }

    @Test
    public void initializeLoadsTheLibraryMakesTheKeyPairAndStartsTheService() throws Exception {
        assertEquals(ResultCode.SUCCESS, DoorLockSdk.initialize(app));
        // A second initialize returns ALREADY_REQUESTED, and getInstance returns the same object
        // each time.
        assertEquals(ResultCode.ALREADY_REQUESTED, DoorLockSdk.initialize(app));
        assertSame(DoorLockSdk.getInstance(app), DoorLockSdk.getInstance(app));

        // Loading the platform key store with a null parameter lets the test check that initialize
        // created a key pair under the SDK's alias.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        assertTrue(keyStore.containsAlias("WeltaLor"));
        // The first service the app started must be CookieService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CookieService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void rssiSettingAcceptsMinus100To0() {
        initialize();
        // -100 to 0 is the accepted range, and -101 and 1 are the first values outside it on each
        // side.
        assertEquals(ResultCode.SUCCESS, DoorLockSdk.initialize(app, -70));
        assertEquals(ResultCode.ERROR_INVALID_RSSI, DoorLockSdk.initialize(app, -101));
        assertEquals(ResultCode.ERROR_INVALID_RSSI, DoorLockSdk.initialize(app, 1));
    }

    @Test
    public void issueKeepsTheKeyAndARepeatedExchangeKeyIsAlreadyIssued() {
        DoorLockSdk sdk = initialize();

        // A first issue for EX-1 succeeds; its id is then the only one issued, and its key's
        // check-in and check-out bracket the current time.
        String[] issued = issue(sdk, "EX-1");
        assertEquals(String.valueOf(ResultCode.SUCCESS), issued[0]);
        assertEquals(Collections.singletonList(issued[1]), sdk.issued());
        MobileKey key = sdk.checkMobileKey(issued[1]);
        assertTrue(key.getCheckIn().before(new Date()) && key.getCheckOut().after(new Date()));

        // Issuing the same exchange key again reports ERROR_EXIST_ISSUE through the callback.
        assertEquals(String.valueOf(ResultCode.ERROR_EXIST_ISSUE), issue(sdk, "EX-1")[0]);

        // cancel returns 0 for an issued id; after that the key is gone, and cancelling the same
        // id again returns 6.
        assertEquals(0, sdk.cancel(issued[1]));
        assertTrue(sdk.issued().isEmpty());
        assertNull(sdk.checkMobileKey(issued[1]));
        assertEquals(6, sdk.cancel(issued[1]));
    }

    @Test
    public void issueFailuresAndCallsOutOfTurnAreRefused() {
        DoorLockSdk sdk = initialize();

        // An exchange key the server has no booking for makes the callback report ERROR_SERVER.
        assertEquals(String.valueOf(ResultCode.ERROR_SERVER), issue(sdk, "EX-UNKNOWN")[0]);
        // With no key issued, start returns ERROR_ISSUE, and stop and reset both return
        // NOT_REQUESTED.
        assertEquals(ResultCode.ERROR_ISSUE, sdk.start(PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)));
        assertEquals(ResultCode.NOT_REQUESTED, sdk.stop());
        assertEquals(ResultCode.NOT_REQUESTED, sdk.reset());
    }

    @Test
    public void startOpensTheLockOfTheIssuedKeyAndTheReceiverGetsTheResult() {
        DoorLockSdk sdk = initialize();
        String issueId = issue(sdk, "EX-1")[1];
        // The device is powered only after the issue, with the same secret the server holds, so
        // the issued key opens it.
        lock(secret);

        Object[] result = startAndWaitForResult(sdk);

        assertEquals(ResultCode.SUCCESS, result[0]);
        assertEquals(ResultCode.STATUS_OPEN, result[1]);
        // 87 is the battery value the device reports, and the result also carries the issue id of
        // the key that was used.
        assertEquals(87, result[2]);
        assertEquals(issueId, result[3]);
        assertTrue(lock.isOpened());
        // While the service runs, a new issue is refused with ERROR_SERVICE_RUNNING.
        assertEquals(ResultCode.ERROR_SERVICE_RUNNING, sdk.issue("EX-2", "REQ", "BOOK", (code, id) -> { }));
        ServiceManager before = ServiceManager.getInstance();
        assertEquals(ResultCode.SUCCESS, sdk.reset());
        // reset leaves a ServiceManager running, but as a new instance rather than the one from
        // before.
        assertTrue(ServiceManager.getInstance() != null && ServiceManager.getInstance() != before);
        assertEquals(ResultCode.SUCCESS, sdk.stop());
        // A second stop after a successful one returns NOT_REQUESTED.
        assertEquals(ResultCode.NOT_REQUESTED, sdk.stop());
    }

    @Test
    public void aKeyTheLockDoesNotKnowIsRefusedAndReportedAsAnError() {
        DoorLockSdk sdk = initialize();
        issue(sdk, "EX-1");
        // Flipping the lowest bit of the first byte gives a secret that differs from the server's
        // in one bit; for example, 0x3A becomes 0x3B.
        byte[] otherSecret = secret.clone();
        otherSecret[0] ^= 1;
        lock(otherSecret);

        Object[] result = startAndWaitForResult(sdk);

        // The refusal arrives as an ordinary result with GENERAL_ERROR and STATUS_ERROR, and the
        // lock stays closed.
        assertEquals(ResultCode.GENERAL_ERROR, result[0]);
        assertEquals(ResultCode.STATUS_ERROR, result[1]);
        assertFalse(lock.isOpened());
    }
}
