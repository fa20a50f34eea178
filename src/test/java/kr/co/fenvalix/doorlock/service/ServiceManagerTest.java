/*
 * Drives ServiceManager against a DoorLockDevice held in setup mode. setUp powers the device,
 * stores an encrypted mobile key for its serial, starts the manager and waits for a setup session
 * with no error. Each command is then run through act, which waits until the manager's
 * ActionResult is replaced by a new one of the expected type. tearDown stops the manager, waits
 * for CookieService to drop its command queue, and clears ServiceProperty and
 * LocalBroadcastManager's static instance, since Robolectric runs every test in one process.
 */
package kr.co.fenvalix.doorlock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;

import kr.co.fenvalix.api.KeyStoreHelper;
import kr.co.fenvalix.doorlock.entity.ActionResult;
import kr.co.fenvalix.doorlock.entity.ControlResult;
import kr.co.fenvalix.doorlock.entity.DoorLockLog;
import kr.co.fenvalix.doorlock.entity.DoorLockSetup;
import kr.co.fenvalix.doorlock.entity.MobileKey;
import standin.AndroidHost;
import standin.DoorLockDevice;
import standin.LockKeys;

/** Job 4: ServiceManager's commands on a lock held connected in setup mode, each to its parsed result. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {
    /**
     * The mobile key stored in setUp is built for this serial, the same one the device is created
     * with.
     */
    private static final String SERIAL = "00D4E5F6";

    private AndroidHost host;
    private DoorLockDevice lock;
    private ServiceManager manager;

    /**
     * A callback whose methods do nothing: onResult returns true and getNotification returns null.
     */
    private static final class Callback implements ServiceCallback {
        @Override public void onStart(Context context) { }
        @Override public void onStop() { }
        @Override public Notification getNotification(Context context) { return null; }
        @Override public void onRealTimeStatus(Context context, ControlResult result) { }
        @Override public void onBluetoothStateChanged(Context context, boolean enabled) { }
        @Override public void onState(Context context, int state) { }
        @Override public boolean onResult(Context context, ControlResult result, BroadcastReceiver.PendingResult pending) { return true; }
        @Override public void onAutoCloseResult(Context context, String doorLock, int result) { }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        host = new AndroidHost(app, CookieService.class);
        // A fresh random 16-byte secret is made for each test; the device and the mobile key are
        // both built from it.
        byte[] secret = new byte[16];
        new SecureRandom().nextBytes(secret);
        lock = new DoorLockDevice(SERIAL, secret, "C0:FF:EE:00:00:02");
        // Setup mode is entered on the device before power-on, and ServiceProperty is also put in
        // setup mode below, so the session that opens is a setup session.
        lock.enterSetupMode();
        lock.powerOn();

        // The key store is initialised before its instance is used to encrypt the key.
        KeyStoreHelper.initialize();
        long now = System.currentTimeMillis() / 1000;
        // The key is valid from an hour before now to an hour after, in seconds since the epoch;
        // for example, now = 1,000,000 gives 996,400 to 1,003,600.
        byte[] key = LockKeys.mobileKey(secret, "KEY-0001".getBytes(StandardCharsets.US_ASCII), now - 3600, now + 3600);
        ServiceProperty.get().setSetupMode(true);
        ServiceProperty.get().addMobileKey(new MobileKey.Builder(SERIAL, "key-1")
                .setCode(KeyStoreHelper.getInstance().encrypt(key)).build());
        // The callback is set before start so the manager has it from its first event.
        ServiceManager.setCallback(new Callback());
        manager = ServiceManager.start(app);
        // This waits up to 40 s for the first result to be a setup session without error, and
        // commands are only run after it.
        assertTrue("setup session", host.waitFor(() -> manager.getActionResult() != null
                && manager.getActionResult().isSetup() && !manager.getActionResult().isError(), 40000));
    }

    @After
    public void tearDown() throws Exception {
        ServiceManager.stop();
        // the service's teardown (its command thread, then the main looper) ends with no command queue
        assertTrue("service torn down", host.waitFor(() -> ((CookieService) host.service()).commandQueue == null, 10000));
        ServiceManager.setCallback(null);
        ServiceProperty.reset();
        lock.powerOff();
        // LocalBroadcastManager's singleton is reset by reflection so the next test gets a new
        // instance with no receivers left over from this one.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs a command and waits for the lock's reply of the given type. */
    private ActionResult act(Runnable command, int type) {
        // The result held before the command is kept so that the wait passes only on a new object,
        // not on an earlier reply of the same type.
        ActionResult before = manager.getActionResult();
        command.run();
        // The comparison is by reference, so two successive SETUP_READ commands each need their
        // own reply.
        assertTrue("reply " + type, host.waitFor(() -> manager.getActionResult() != before
                && manager.getActionResult().getType() == type, 10000));
        return manager.getActionResult();
    }

    @Test
    public void commandsOnTheConnectedLockReachTheirResults() {
        DoorLockSetup setup = act(manager::actionSetupRead, ActionResult.SETUP_READ).getDoorLockSetup();
        // 5 is the auto-lock time the device reports before any write; a write of 10 is then read
        // back to confirm it.
        assertEquals(5, setup.getAutoLockTime());
        setup.setAutoLockTime(10);
        assertFalse(act(() -> manager.actionSetupDoorLock(setup), ActionResult.SETUP_WRITE).isError());
        assertEquals(10, act(manager::actionSetupRead, ActionResult.SETUP_READ).getDoorLockSetup().getAutoLockTime());

        ActionResult inserted = act(() -> manager.actionUserInsert("2580"), ActionResult.CODE_BOOK_INSERT);
        assertEquals("2580", inserted.getCode());
        // After one insert, the code book read must list exactly the serial that the insert
        // returned.
        assertEquals(Collections.singletonList(inserted.getCodeSerial()),
                act(manager::actionManage, ActionResult.CODE_BOOK_READ).getCodeBookSerial());

        // The first log entry read is expected to describe the code book change made above and to
        // carry an event time.
        DoorLockLog entry = act(() -> manager.actionLog(true), ActionResult.LOG_READ).getDoorLockLogs().get(0);
        assertTrue(entry.getContent().startsWith("code book entry"));
        assertNotNull(entry.getEventTime());

        // The entry is deleted by the serial returned from the insert, and the reply must not be
        // an error.
        assertFalse(act(() -> manager.actionUserDelete(inserted.getCodeSerial()), ActionResult.CODE_BOOK_DELETE).isError());
    }

    @Test
    public void refusedAndUnsupportedCommandsAreErrors() {
        // A code containing letters is refused; the reply still has the insert type but is flagged
        // as an error.
        assertTrue(act(() -> manager.actionUserInsert("12ab"), ActionResult.CODE_BOOK_INSERT).isError());
        // The counter command gets a GENERAL_ERROR reply that is both an error and marked as not
        // supported.
        ActionResult counter = act(manager::actionCounter, ActionResult.GENERAL_ERROR);
        assertTrue(counter.isError() && counter.isNotSupport());
    }
}
