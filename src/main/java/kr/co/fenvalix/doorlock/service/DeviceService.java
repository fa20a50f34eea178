/*
 * Drives one Bluetooth LE connection to a single lock address through a state machine that runs on
 * a private command thread. The constructor, the public calls and the GATT callback put integer
 * commands on a blocking queue, and after construction only the command thread changes the state
 * field. Each step arms a one-shot timer that posts RESET, so RESET also acts as the timeout
 * event, and what it does depends on the current state. The normal path runs from INIT through
 * connect, an RSSI check, service discovery and enabling notifications to the control states,
 * where notifications and successful writes keep re-arming the timer. Timeouts and GATT errors
 * lead through ERROR or READY_TO_RESET back to INIT and a fresh connection, and progress is
 * reported to the listener.
 */
package kr.co.fenvalix.doorlock.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kr.co.fenvalix.api.DoorLockApi;
import kr.co.fenvalix.doorlock.L;
import kr.co.fenvalix.doorlock.entity.ControlResult;

final class DeviceService {

    private final Context context;
    private final String deviceAddress;
    /**
     * Compared with each value from readRemoteRssi; only a negative threshold is enforced, so zero
     * or a positive value turns the signal check off.
     */
    private final int rssiThreshold;
    /**
     * When set, connectGatt uses background auto-connection, the INIT step arms a 3 s timeout, and
     * a 133 error schedules a retry instead of reporting DISCONNECTED to the listener.
     */
    private final boolean autoConnect;

    /**
     * Captured before each command only so the log line can show the transition.
     */
    private int previousState = State.UNKNOWN;
    private int state = State.UNKNOWN;
    /**
     * Time of the last accepted RSSI reading; the discovery-success log prints the milliseconds
     * elapsed since then.
     */
    private long connectTime;
    private int rssi;
    /**
     * True from a connected callback until a disconnect callback, BLE_DISCONNECTED handling or
     * closeGatt; it decides whether disconnect() is called and whether the reconnect steps open a
     * new connection.
     */
    private boolean connected = false;
    /**
     * Counts sendMessage calls since the last successful write; see sendMessage for the cut-off.
     */
    private int writeCount = 0;

    /**
     * Current handle. connectDevice and the callbacks set it, closeGatt and disconnectGatt null
     * it, and both the callback threads and the command thread read it.
     */
    private BluetoothGatt gatt;
    /**
     * Single inbox of Command values. The command thread is its only consumer; producers include
     * the timer, the GATT callback and the public methods.
     */
    private final LinkedBlockingQueue<Integer> messageQueue;
    /**
     * The loop reads this field to decide when to stop, and startCommandThread(false) sets it to
     * null.
     */
    private Thread commandThread;
    /**
     * Last eight characters of the name reported at connection, attached to status reports.
     */
    private String deviceName;

    private final DoorLockListener listener;

    /**
     * The state is set to INIT before the thread starts, so the queued RESET is handled as the
     * INIT step, which opens the first connection.
     */
    DeviceService(Context context, String deviceAddress, int rssiThreshold, boolean autoConnect, DoorLockListener listener) {
        this.context = context;
        this.deviceAddress = deviceAddress;
        this.rssiThreshold = rssiThreshold;
        this.autoConnect = autoConnect;
        this.listener = listener;

        this.messageQueue = new LinkedBlockingQueue<>();
        this.state = State.INIT;

        L.d(L.V.B, " DEV[" + deviceAddress + "] command : Start Device Service, autoConnect = " + autoConnect);
        this.startCommandThread(true);
        this.messageQueue.offer(Command.RESET);
    }

    /**
     * Reads the phone's own battery, not the lock's. registerReceiver with a null receiver returns
     * the current sticky ACTION_BATTERY_CHANGED intent without registering anything. The
     * percentage is level divided by scale times 100: level 45 with scale 100 gives 0.45 times
     * 100, so 45. The float cast keeps the division from truncating to zero.
     */
    public int getBatteryLevel() {
        Intent batteryIntent = null;
        // The RECEIVER_NOT_EXPORTED flag exists from Android 13 (TIRAMISU), so older releases use
        // the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_NOT_EXPORTED);
        } else {
            batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        int rawLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        return (int) (((float) rawLevel / scale) * 100.0f);
    }

    /**
     * Last value from onReadRemoteRssi; 0 until the first reading.
     */
    public int getRssi() {
        return rssi;
    }

    boolean isAutoConnect() {
        return this.autoConnect;
    }

    /**
     * Takes effect only while the thread is in BLE_RECONNECT; in any other state the
     * REQUEST_CONNECT command is dropped.
     */
    void requestConnect() {
        L.d(L.V.B, " DEV[" + deviceAddress + "] command : RequestConnect this = " + this);

        this.messageQueue.offer(Command.REQUEST_CONNECT);
    }

    /**
     * disconnectGatt closes and clears the handle before the thread is interrupted, and
     * releaseGatt then runs with the caller's flag. Stopping the thread makes its finally block
     * cancel the pending timeout timer.
     */
    void stopService(boolean reset) {
        L.d(L.V.B, " DEV[" + deviceAddress + "] stopService = " + reset);
        this.disconnectGatt();
        this.startCommandThread(false);
        this.releaseGatt(reset);
    }

    /**
     * Starts the command thread (true) or stops it (false). Starting interrupts and replaces any
     * existing thread; each new Runnable has its own timer and counters, which begin at zero.
     */
    @SuppressLint("MissingPermission")
    private void startCommandThread(boolean b) {
        if (b) {
            if (this.commandThread != null) {
                this.commandThread.interrupt();
                this.commandThread = null;
            }

            this.commandThread = new Thread(new Runnable() {

                // Owned by this thread alone. Each schedule call creates a fresh Timer and cancels
                // the previous one, and the loop's finally block cancels the last.
                private Timer timer = null;
                private TimerTask timeoutTask = null;

                // Arms the single watchdog: any pending timeout is cancelled and RESET is posted
                // after delay ms, so only the latest call can fire. schedule(0) posts RESET almost
                // at once from the timer thread, which makes the current state's RESET handling
                // run as the immediate next step.
                void schedule(int delay) {
                    if (timeoutTask != null) {
                        timeoutTask.cancel();
                        timeoutTask = null;
                    }

                    timeoutTask = new TimerTask() {
                        @Override
                        public void run() {
                            messageQueue.offer(Command.RESET);
                        }
                    };
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    timer = new Timer();
                    timer.schedule(timeoutTask, delay);
                }

                // Per-cycle counters, zeroed whenever a new connect cycle starts. attempts counts
                // BLE_RECONNECT timeouts, rssiReads counts RSSI requests, and discoverRetries
                // counts discovery calls made in REQ_DISCOVERY.
                int attempts, rssiReads;
                int discoverRetries;

                @Override
                public void run() {

                    try {
                        for (; ; ) {
                            // The loop ends once the shared commandThread field is null or the
                            // thread it refers to is interrupted. Stopping sets the field to null,
                            // so an interrupted poll reaches this check on the next pass.
                            if (commandThread == null || commandThread.isInterrupted()) {
                                break;
                            }

                            int message;

                            try {
                                if (messageQueue != null) {
                                    // A 600 s poll that returns nothing simply loops, which also
                                    // rechecks the exit condition.
                                    Integer m = messageQueue.poll(600, TimeUnit.SECONDS);
                                    if (m == null) continue;
                                    message = m;
                                } else {
                                    continue;
                                }
                                previousState = state;
                            } catch (Exception e) {
                                e.printStackTrace();
                                continue;
                            }

                            try {
                                switch (message) {
                                    // RESET is both the start signal and the timeout, so its
                                    // effect depends on the state that armed the timer.
                                    case Command.RESET:
                                        // Twenty seconds after a 129 error the machine returns to
                                        // INIT and posts RESET at once to reconnect.
                                        if (state == State.AFTER_DISCOVERY_ERROR) {
                                            state = State.INIT;
                                            schedule(0);
                                        } else if (state == State.AFTER_BLE_FAIL) {
                                            attempts = 0;
                                            rssiReads = 0;
                                            discoverRetries = 0;

                                            state = State.BLE_RECONNECT;
                                            schedule(0);
                                        } else if (state == State.INIT) {
                                            attempts = 0;
                                            rssiReads = 0;
                                            discoverRetries = 0;

                                            state = State.BLE_RECONNECT;
                                            connectDevice(deviceAddress);

                                            if (autoConnect) {
                                                schedule(3000);
                                            }
                                        } else if (state == State.BLE_RECONNECT) {
                                            L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") ALIVE MSG (VER-0727-03), Battery(" + getBatteryLevel() + ") bConnected(" + connected + ")");
                                            if (attempts < 1) {
                                                attempts++;
                                                if (!connected) {
                                                    disconnectGatt();
                                                    connectDevice(deviceAddress);
                                                }
                                                // 30초
                                                schedule(30000);
                                            } else {
                                                messageQueue.clear();
                                                state = State.READY_TO_RESET;
                                                schedule(100);
                                            }
                                        } else if (state == State.REQ_RSSI_MEASUREMENT) {
                                            if (rssiReads <= 1) {
                                                listener.onRealTimeStatus(new ControlResult(24, deviceAddress, deviceName));
                                                state = State.BLE_CONNECTED;
                                                messageQueue.offer(Command.BLE_CONNECTED);
                                            } else {
                                                messageQueue.offer(Command.BLE_FAIL_RECONNECT);
                                            }
                                        } else if (state == State.REQ_DISCOVERY) {
                                            if (discoverRetries < 3) {
                                                discoverRetries++;
                                            } else {
                                                state = State.REQ_DESCRIPTOR_UPDATE;
                                            }

                                            listener.onRealTimeStatus(new ControlResult(29, deviceAddress, deviceName));
                                            gatt.discoverServices();
                                            schedule(1000);
                                        } else if (state == State.REQ_DESCRIPTOR_UPDATE) {
                                            L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") ERROR T.O.");
                                            state = State.ERROR;
                                            schedule(1000);
                                        } else if (state == State.ACK_DESCRIPTOR_UPDATE) {
                                            L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") ERROR T.O.");
                                            state = State.ERROR;
                                            schedule(1000);
                                        } else if (state == State.ADDRESS_UPDATE) {
                                            L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") ERROR T.O.");
                                            state = State.ERROR;
                                            schedule(1000);
                                        } else if (state == State.REQ_PREPARE_CONTROL) {
                                            L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") ERROR T.O.");
                                            state = State.ERROR;
                                            schedule(1000);
                                        } else if (state == State.ACK_READY_CONTROL) {
                                            state = State.ERROR;
                                            schedule(1000);
                                        } else if (state == State.ERROR) {
                                            state = State.READY_TO_RESET;
                                            schedule(100);
                                        } else if (state == State.READY_TO_RESET) {
                                            messageQueue.clear();
                                            state = State.INIT;
                                            try {
                                                if (releaseGatt(true)) {
                                                    schedule(500);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            } finally {
                                                L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") STEP 1");
                                            }
                                        } else {
                                            L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") UNHANDLED STATE MSG(" + message + ")");
                                        }
                                        break;

                                    // Posted by the BLE_CONNECTED handler after a good RSSI
                                    // reading. The first discovery call is made by the RESET tick
                                    // 200 ms later, not here.
                                    case Command.REQ_DISCOVERY:
                                        // In the two AFTER_ states the handle has been closed
                                        // after a GATT error, so this command and most others are
                                        // ignored until the timed RESET moves on.
                                        if (state == State.AFTER_DISCOVERY_ERROR || state == State.AFTER_BLE_FAIL) {
                                            break;
                                        }
                                        if (state == State.BLE_RECONNECT
                                                || state == State.BLE_CONNECTED
                                                || state == State.REQ_RSSI_MEASUREMENT) {
                                            state = State.REQ_DISCOVERY;
                                            schedule(200);
                                        } else if (state == State.REQ_DISCOVERY) {
                                            // already discovering
                                        } else {
                                            L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") UNHANDLED STATE MSG(" + message + ")");
                                        }
                                        break;

                                    // Posted after a weak RSSI, a second RSSI timeout or a
                                    // disconnect callback. From the setup states the handle is
                                    // closed and RESET is queued at once, so READY_TO_RESET runs
                                    // immediately. From ACK_READY_CONTROL or BLE_RECONNECT the
                                    // reset is delayed and OPEN_FAILURE is reported to the
                                    // listener. Other states ignore the command.
                                    case Command.BLE_FAIL_RECONNECT:
                                        if (state == State.AFTER_DISCOVERY_ERROR || state == State.AFTER_BLE_FAIL) {
                                            break;
                                        }
                                        if (state == State.REQ_RSSI_MEASUREMENT
                                                || state == State.BLE_CONNECTED
                                                || state == State.REQ_DISCOVERY
                                                || state == State.REQ_DESCRIPTOR_UPDATE
                                                || state == State.ACK_DESCRIPTOR_UPDATE
                                                || state == State.ADDRESS_UPDATE
                                                || state == State.REQ_PREPARE_CONTROL
                                                || state == State.ERROR) {
                                            disconnectGatt();
                                            state = State.READY_TO_RESET;
                                            messageQueue.offer(Command.RESET);
                                        } else if (state == State.ACK_READY_CONTROL) {
                                            disconnectGatt();
                                            state = State.READY_TO_RESET;
                                            schedule(1500);

                                            messageQueue.offer(Command.OPEN_FAILURE);
                                        } else if (state == State.BLE_RECONNECT) {
                                            disconnectGatt();
                                            state = State.READY_TO_RESET;
                                            schedule(500);

                                            messageQueue.offer(Command.OPEN_FAILURE);
                                        }
                                        break;

                                    case Command.SERVICE_DISCOVERED:
                                        if (state == State.AFTER_DISCOVERY_ERROR || state == State.AFTER_BLE_FAIL) {
                                            break;
                                        }
                                        // It is taken in REQ_DISCOVERY, or in REQ_DESCRIPTOR_UPDATE
                                        // after the last discovery call. The pending discovery tick
                                        // is cancelled here so it cannot turn into an ERROR. The
                                        // command is re-posted so that the second pass, in
                                        // ACK_DESCRIPTOR_UPDATE, enables notifications.
                                        if (state == State.REQ_DISCOVERY || state == State.REQ_DESCRIPTOR_UPDATE) {
                                            if (timeoutTask != null) {
                                                timeoutTask.cancel();
                                                timeoutTask = null;
                                            }
                                            state = State.ACK_DESCRIPTOR_UPDATE;
                                            messageQueue.offer(Command.SERVICE_DISCOVERED);
                                        } else if (state == State.ACK_DESCRIPTOR_UPDATE) {
                                            // A true result only means the descriptor write was
                                            // started; ADDRESS_UPDATE then allows 1 s for the
                                            // first notification.
                                            if (!enableNotifications(gatt)) {
                                                L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") ERROR setNotification");
                                                state = State.ERROR;
                                                schedule(1000);
                                                listener.onRealTimeStatus(new ControlResult(36, deviceAddress, deviceName));
                                            } else {
                                                state = State.ADDRESS_UPDATE;
                                                schedule(1000);
                                                listener.onRealTimeStatus(new ControlResult(35, deviceAddress, deviceName));
                                            }
                                        } else {
                                            L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") UNHANDLED STATE MSG(" + message + ")");
                                        }
                                        break;

                                    // Any failed discovery status other than 129 ends in ERROR
                                    // after one second, whatever the discovery retry count.
                                    case Command.SERVICE_DISCOVERY_FAIL:
                                        if (state == State.AFTER_DISCOVERY_ERROR || state == State.AFTER_BLE_FAIL) {
                                            break;
                                        }

                                        L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") ERROR DISCOVERY FAIL");
                                        state = State.ERROR;
                                        schedule(1000);
                                        break;

                                    // Notifications drive the control phase. The first moves
                                    // ADDRESS_UPDATE to REQ_PREPARE_CONTROL, the second moves on
                                    // to ACK_READY_CONTROL, and later ones keep ACK_READY_CONTROL
                                    // alive, each time allowing 1.1 s for the next.
                                    case Command.RECEIVED_MSG:
                                        if (state == State.AFTER_DISCOVERY_ERROR || state == State.AFTER_BLE_FAIL) {
                                            break;
                                        }
                                        if (state == State.ADDRESS_UPDATE) {
                                            state = State.REQ_PREPARE_CONTROL;
                                            schedule(1100);
                                        } else if (state == State.REQ_PREPARE_CONTROL) {
                                            state = State.ACK_READY_CONTROL;
                                            schedule(1100);
                                        } else if (state == State.ACK_READY_CONTROL) {
                                            state = State.ACK_READY_CONTROL;
                                            schedule(1100);
                                        } else {
                                            L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") UNHANDLED STATE MSG(" + message + ")");
                                        }
                                        break;

                                    // Only forwarded to the listener; the state does not change.
                                    case Command.OPEN_FAILURE:
                                        listener.onState(DeviceService.this, ConnectionState.OPEN_FAILURE);
                                        break;

                                    case Command.OPEN_SUCCESS:
                                        listener.onState(DeviceService.this, ConnectionState.OPEN_SUCCESS);
                                        break;

                                    // Handled in any state. Queued commands are discarded, the
                                    // handle is refreshed and closed, and the machine waits 20 s
                                    // in AFTER_DISCOVERY_ERROR before the RESET that restarts from
                                    // INIT. The finally block arms that timer even if closing
                                    // throws.
                                    case Command.GATT_ERROR_129:
                                        messageQueue.clear();
                                        L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") ERROR 129");
                                        state = State.AFTER_DISCOVERY_ERROR;
                                        try {
                                            if (gatt != null) {
                                                refreshGatt(gatt);
                                                closeGatt(DeviceService.this);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            schedule(1000 * 20);
                                        }
                                        break;

                                    // Ignored during the 20 s back-off after a 129 error.
                                    // Otherwise the handle is refreshed and closed. With
                                    // autoConnect a RESET one second later reconnects; without it
                                    // the listener gets DISCONNECTED and no new timer is armed
                                    // here.
                                    case Command.GATT_ERROR_133:
                                        L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") ERROR 133");
                                        if (state == State.AFTER_DISCOVERY_ERROR) {
                                            break;
                                        }
                                        state = State.AFTER_BLE_FAIL;
                                        try {
                                            if (gatt != null) {
                                                refreshGatt(gatt);
                                                closeGatt(DeviceService.this);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            if (autoConnect) {
                                                schedule(1000);
                                            } else {
                                                listener.onState(DeviceService.this, ConnectionState.DISCONNECTED);
                                            }
                                        }
                                        break;

                                    // A successful sendMessage counts as activity in the control
                                    // states and pushes the timeout back by 1.1 s.
                                    case Command.MESSAGE_WRITTEN:
                                        if (state == State.REQ_PREPARE_CONTROL || state == State.ACK_READY_CONTROL) {
                                            schedule(1100);
                                        }
                                        break;

                                    // Restarts the wait for a connection. The counters are zeroed,
                                    // a fresh connect is made if none is up, and a 3 s timeout is
                                    // armed even without autoConnect.
                                    case Command.REQUEST_CONNECT:
                                        if (state == State.BLE_RECONNECT) {
                                            attempts = 0;
                                            rssiReads = 0;
                                            discoverRetries = 0;

                                            state = State.BLE_RECONNECT;
                                            if (!connected) {
                                                disconnectGatt();
                                                connectDevice(deviceAddress);
                                            }
                                            schedule(3000);
                                        }
                                        break;

                                    // Posted when a connection reports no device name. It is acted
                                    // on only before setup has begun: the handle is closed and the
                                    // INIT step reconnects one second later.
                                    case Command.BLE_DISCONNECTED:
                                        if (state == State.INIT || state == State.BLE_RECONNECT) {
                                            state = State.INIT;
                                            connected = false;
                                            disconnectGatt();
                                            schedule(1000);
                                        }
                                        break;

                                    // Two sources share this command. The connect callback starts
                                    // an RSSI read from BLE_RECONNECT or BLE_CONNECTED. An
                                    // accepted RSSI reading arrives in REQ_RSSI_MEASUREMENT, where
                                    // it cancels the 500 ms timeout and asks for discovery.
                                    case Command.BLE_CONNECTED:
                                        if (state == State.BLE_RECONNECT || state == State.BLE_CONNECTED) {
                                            // The result comes back through onReadRemoteRssi,
                                            // which posts either BLE_CONNECTED again or
                                            // BLE_FAIL_RECONNECT.
                                            gatt.readRemoteRssi();
                                            rssiReads++;
                                            state = State.REQ_RSSI_MEASUREMENT;
                                            schedule(500);
                                        } else if (state == State.REQ_RSSI_MEASUREMENT) {
                                            if (timeoutTask != null) {
                                                timeoutTask.cancel();
                                                timeoutTask = null;
                                            }

                                            messageQueue.offer(Command.REQ_DISCOVERY);
                                        }
                                        break;

                                    default:
                                        break;
                                }
                                // Logged after each message whose handling did not throw, showing
                                // the state before and after it.
                                L.d(L.V.B, " DEV[" + deviceAddress + "] Command : " + message + " S(" + previousState + " ==> " + state + ")");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs however the loop ends, so the pending timeout is cancelled once the
                        // thread stops.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (timeoutTask != null) {
                            timeoutTask.cancel();
                            timeoutTask = null;
                        }
                        L.e(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") Command Thread STOP");
                    }
                }
            });
            this.commandThread.start();
        } else {
            if (this.commandThread != null) {
                this.commandThread.interrupt();
                this.commandThread = null;
            }
        }
    }


    /**
     * Runs on Bluetooth callback threads and never changes the state field. It records the handle,
     * connection flag, name and RSSI, posts commands for the command thread and reports to the
     * listener.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") " + "onConnectionStateChange(status=" + status + ",newState=" + newState + ")");

            // Status 133 is checked before newState, so it goes to GATT_ERROR_133 whatever state
            // is reported.
            if (status == 133) {
                messageQueue.offer(Command.GATT_ERROR_133);
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                DeviceService.this.gatt = gatt;
                connected = true;
                // Requests the high-priority, low-latency connection interval for the traffic that
                // follows.
                DeviceService.this.gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);

                String deviceName = gatt.getDevice().getName();
                int bondState = gatt.getDevice().getBondState();

                L.d(L.V.B, " DEV[" + deviceAddress + "] [" + deviceName + "] S(" + state + ") " + "Event : Connected onConnectionStateChange(status=" + status + ",newState=" + newState + ",BondState" + bondState + ")");

                // A connection that reports no name is not used: BLE_DISCONNECTED is posted so
                // that the INIT step can reconnect.
                if (deviceName == null) {
                    listener.onRealTimeStatus(new ControlResult(92, deviceAddress, DeviceService.this.deviceName));
                    if (DeviceService.this.gatt != null) {
                        messageQueue.offer(Command.BLE_DISCONNECTED);
                    } else {
                        listener.onDevice(autoConnect ? deviceAddress : null);
                    }
                } else {
                    // Only the last eight characters are kept; for a 12-character name,
                    // substring(4, 12) keeps positions 4 to 11.
                    if (deviceName.length() > 8) {
                        int len = deviceName.length();
                        deviceName = deviceName.substring(len - 8, len);
                    }
                    DeviceService.this.deviceName = deviceName;

                    messageQueue.offer(Command.BLE_CONNECTED);
                    listener.onState(DeviceService.this, ConnectionState.CONNECT);
                    listener.onRealTimeStatus(new ControlResult(21, deviceAddress, DeviceService.this.deviceName));
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The listener hears about the drop only if a connection had been reported.
                // BLE_FAIL_RECONNECT is posted in either case, and the current state decides the
                // reset.
                if (connected) {
                    connected = false;
                    listener.onState(DeviceService.this, ConnectionState.DISCONNECTED);

                    L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") " + "Event : Disconnected onConnectionStateChange(status=" + status + ",newState=" + newState + ")");

                    listener.onRealTimeStatus(new ControlResult(90, deviceAddress, deviceName));
                }
                messageQueue.offer(Command.BLE_FAIL_RECONNECT);
            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            // The state is left to the command thread, which handles the SERVICE_DISCOVERED
            // posted next.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                listener.onState(DeviceService.this, ConnectionState.DISCOVERED);
                L.d(
                        L.V.B, " DEV[" + deviceAddress + "] [" + gatt.getDevice().getName() + "] S(" + state + ") " + "Event : onServicesDiscovered() Success (status=" + status + ") (time=" + (System.currentTimeMillis() - connectTime) + ")");
                DeviceService.this.gatt = gatt;
                messageQueue.offer(Command.SERVICE_DISCOVERED);
                listener.onRealTimeStatus(new ControlResult(30, deviceAddress, deviceName));
            } else {
                L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") " + "Event : onServicesDiscovered() Fail (status=" + status + ")");
                // Status 129 gets its own long back-off through GATT_ERROR_129, and other failures
                // go to SERVICE_DISCOVERY_FAIL. In both reports ControlResult carries the status
                // as a string where other reports pass the address.
                if (status == 129) {
                    messageQueue.offer(Command.GATT_ERROR_129);
                    listener.onRealTimeStatus(new ControlResult(31, Integer.toString(status), deviceName));
                } else {
                    messageQueue.offer(Command.SERVICE_DISCOVERY_FAIL);
                    listener.onRealTimeStatus(new ControlResult(31, Integer.toString(status), deviceName));
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only writes to the characteristic used by sendMessage are logged; the result does
            // not affect the state machine.
            if ("6e40ca03-b5a3-f393-e0a9-e50e24dcca9e".equals(characteristic.getUuid().toString())) {
                L.d(
                        L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") " + "Event : onCharacteristicWrite(status=" + status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications from the characteristic turned on by enableNotifications. RECEIVED_MSG
            // is queued before the bytes reach the listener, and it advances the control states
            // and keeps them alive.
            if ("6e40ca02-b5a3-f393-e0a9-e50e24dcca9e".equals(characteristic.getUuid().toString())) {
                byte[] data = characteristic.getValue();

                messageQueue.offer(Command.RECEIVED_MSG);
                listener.onReceiveData(DeviceService.this, data);

                L.d(
                        L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") " + "Event : onCharacteristicChanged() : MESSAGE = " + DoorLockApi.byteToHexString(data));
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            L.d(L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") " + "Event : onReadRemoteRssi rssi = " + rssi + ", status = " + status);

            DeviceService.this.rssi = rssi;

            // The threshold applies only when negative. With -80, a reading of -90 fails because
            // -80 > -90 and posts BLE_FAIL_RECONNECT. A reading of -70 passes and posts
            // BLE_CONNECTED, which continues to discovery.
            if ((rssiThreshold < 0) && (rssiThreshold > rssi)) {
                messageQueue.offer(Command.BLE_FAIL_RECONNECT);
                listener.onState(DeviceService.this, ConnectionState.RSSI);
                listener.onRealTimeStatus(new ControlResult(23, rssi, deviceAddress, deviceName));
            } else {
                connectTime = System.currentTimeMillis();
                messageQueue.offer(Command.BLE_CONNECTED);
                listener.onState(DeviceService.this, ConnectionState.CONNECTED);
                listener.onRealTimeStatus(new ControlResult(22, rssi, deviceAddress, deviceName));
            }
        }
    };


    /**
     * Null when no handle is held, for example after a reset has closed it.
     */
    BluetoothDevice getDevice() {
        if (gatt == null) {
            return null;
        }
        return gatt.getDevice();
    }

    /**
     * Only asks the stack to disconnect and keeps the handle open. The disconnect callback then
     * posts BLE_FAIL_RECONNECT, and the state machine runs its reset from there.
     */
    void requestDisconnect() {
        L.v(
                L.V.B, "DEV[" + deviceAddress + "] S(" + state + ") " + "disconnectReq() Gatt = " + gatt);

        if (gatt != null && connected) {
            gatt.disconnect();
        }
    }

    String getAddress() {
        return this.deviceAddress;
    }


    @SuppressLint("MissingPermission")
    private void connectDevice(String deviceAddress) {
        BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);

        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

        L.d(L.V.B, "DEV[" + deviceAddress + "] S(" + state + ") " + "connect() adapter = " + bluetoothAdapter + ", autoConnect = " + autoConnect + ", Green = " + ServiceProperty.GreenMode);

        // Without an adapter no connection is attempted, and gatt keeps its previous value.
        if (bluetoothAdapter == null) {
            return;
        }

        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);

        if (this.autoConnect || ServiceProperty.GreenMode) {
            gatt = device.connectGatt(this.context, true, gattCallback);
        } else {
            gatt = device.connectGatt(this.context, false, gattCallback);
        }

        // The hidden refresh() asks the stack to drop its cached services for the new handle; the
        // result is ignored here.
        refreshGatt(gatt);
    }


    @SuppressLint("MissingPermission")
    void disconnectGatt() {
        L.v(
                L.V.B, "DEV[" + deviceAddress + "] S(" + state + ") " + "disconnect() Gatt = " + gatt);

        if (gatt != null) {
            if (connected) {
                gatt.disconnect();
            }
            refreshGatt(gatt);

            DeviceService.closeGatt(this);

            gatt = null;
        }
    }

    /**
     * With release false nothing happens and true is returned. Otherwise an open handle is
     * disconnected, refreshed and closed. False comes back when refresh fails, after onDevice is
     * called, or when there is no listener, after the command thread is stopped. READY_TO_RESET
     * arms its reconnect only on true.
     */
    @SuppressLint("MissingPermission")
    private boolean releaseGatt(boolean release) {
        if (release) {
            if (gatt != null) {
                if (connected) {
                    gatt.disconnect();
                }
                boolean isReleaseSuccess = refreshGatt(gatt);

                if (!isReleaseSuccess) {
                    listener.onDevice(autoConnect ? deviceAddress : null);
                    DeviceService.closeGatt(this);
                    return false;
                }

                if (listener == null) {
                    this.startCommandThread(false);
                    DeviceService.closeGatt(this);

                    return false;
                }

                DeviceService.closeGatt(this);
            }
        }
        return true;
    }

    // Calls the hidden BluetoothGatt.refresh() through reflection
    private static boolean refreshGatt(BluetoothGatt bluetoothGatt) {
        // Any failure, including the method being absent on the running platform, is logged and
        // reported as false, which releaseGatt treats as a failed release.
        try {
            Method refresh = bluetoothGatt.getClass().getMethod("refresh");
            if (refresh != null) {
                return (boolean) refresh.invoke(bluetoothGatt);
            }
        } catch (Exception ex) {
            L.e(L.V.B, "An exception occurred while refreshing device : ", ex);
        }

        return false;
    }

    /**
     * Writes one payload to the lock service's write characteristic. writeCount counts calls since
     * the last successful write: after two failed calls, a third returns false without writing and
     * sets the count back to 0. A true result means the stack accepted the write, and
     * MESSAGE_WRITTEN then extends the control timeout.
     */
    synchronized boolean sendMessage(byte[] byteArrayOut) {

        writeCount++;
        L.d(L.V.B, " DEV writeCharacteristic() : writeCount = " + writeCount + ", MESSAGE = " + DoorLockApi.byteToHexString(byteArrayOut));
        if (writeCount > 2) {
            writeCount = 0;
            return false;
        }

        // Read once into a local, so the null check and the later calls use the same handle even
        // if the field changes meanwhile.
        BluetoothGatt gatt = this.gatt;
        if (gatt == null) {
            return false;
        }

        // This service UUID holds both the characteristic written here and the one
        // enableNotifications subscribes to.
        BluetoothGattService Service = gatt.getService(UUID.fromString("6e40ca01-b5a3-f393-e0a9-e50e24dcca9e"));
        if (Service == null) {
            return false;
        }

        BluetoothGattCharacteristic tx = Service.getCharacteristic(UUID.fromString("6e40ca03-b5a3-f393-e0a9-e50e24dcca9e"));
        if (tx == null) {
            return false;
        }

        // The payload is stored on the characteristic object first, and writeCharacteristic sends
        // whatever value it holds.
        tx.setValue(byteArrayOut);

        boolean isSuccess = gatt.writeCharacteristic(tx);
        if (isSuccess) {
            writeCount = 0;

            messageQueue.offer(Command.MESSAGE_WRITTEN);
        }

        L.d(
                L.V.B, " DEV[" + deviceAddress + "] S(" + state + ") " + "writeCharacteristic() status=" + isSuccess);

        return isSuccess;
    }

    /**
     * Closes and forgets the service's handle. A failure in close is only logged, and the field
     * and flag are cleared in any case.
     */
    @SuppressLint("MissingPermission")
    private static void closeGatt(DeviceService deviceService) {
        try {
            if (deviceService.gatt != null) deviceService.gatt.close();
        } catch (Exception e) {
            L.e(L.V.B, " DEV[] closeGatt : ", e);
        }
        deviceService.gatt = null;
        // A closed handle gets no disconnect callback, so the flag is cleared here.
        deviceService.connected = false;
    }

    @SuppressLint("MissingPermission")
    private static boolean enableNotifications(BluetoothGatt gatt) {
        try {
            if (gatt != null) {
                BluetoothGattCharacteristic tx = gatt.getService(UUID.fromString("6e40ca01-b5a3-f393-e0a9-e50e24dcca9e")).getCharacteristic(UUID.fromString("6e40ca02-b5a3-f393-e0a9-e50e24dcca9e"));
                gatt.setCharacteristicNotification(tx, true);
                BluetoothGattDescriptor descriptor = tx.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                return gatt.writeDescriptor(descriptor);

            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    // States of the command thread
    static class State {
        /**
         * Value before the first command is taken; previousState also starts here.
         */
        static final int UNKNOWN = 0;
        static final int INIT = 10;
        static final int BLE_RECONNECT = 20;

        /**
         * State values are numbered apart from Command values: State.BLE_CONNECTED is 24 while
         * Command.BLE_CONNECTED is 25, so the two sets must not be mixed.
         */
        static final int BLE_CONNECTED = 24;
        static final int REQ_RSSI_MEASUREMENT = 25;

        static final int REQ_DISCOVERY = 30;
        static final int REQ_DESCRIPTOR_UPDATE = 40;
        static final int ACK_DESCRIPTOR_UPDATE = 45;
        static final int ADDRESS_UPDATE = 50;
        static final int REQ_PREPARE_CONTROL = 60;
        static final int ACK_READY_CONTROL = 65;
        /**
         * Normally left one second later for READY_TO_RESET, which closes the handle and restarts
         * from INIT.
         */
        static final int ERROR = 70;
        static final int READY_TO_RESET = 75;

        /**
         * Back-off states entered on GATT errors 129 and 133; most commands are ignored in them.
         */
        static final int AFTER_DISCOVERY_ERROR = 80;
        static final int AFTER_BLE_FAIL = 90;
    }

    // Messages handled by the command thread
    static class Command {
        /**
         * Also posted by the watchdog timer, so its meaning depends on the state when it arrives.
         */
        static final int RESET = 0;
        static final int REQ_DISCOVERY = 1;
        static final int BLE_FAIL_RECONNECT = 2;
        static final int SERVICE_DISCOVERED = 3;
        static final int SERVICE_DISCOVERY_FAIL = 4;
        static final int RECEIVED_MSG = 5;
        static final int OPEN_FAILURE = 6;
        static final int OPEN_SUCCESS = 7;
        static final int GATT_ERROR_129 = 8;
        static final int GATT_ERROR_133 = 9;
        static final int MESSAGE_WRITTEN = 10;
        static final int REQUEST_CONNECT = 11;
        static final int BLE_DISCONNECTED = 12;
        static final int BLE_CONNECTED = 25;
    }

}
