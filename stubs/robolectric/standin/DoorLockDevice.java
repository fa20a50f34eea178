package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the BLE door lock (a device), over Robolectric's Bluetooth shadows. It advertises as
 * "CHDL" + serial with flags 0x05 to every running scan, accepts the GATT connection (service ca01,
 * notify ca02 with its CCCD, write ca03), greets with a nonce once notifications are on, and answers
 * the frames of stubs/native/doorlock.c: it checks the mobile key against its own secret (LockKeys),
 * its validity and sequence, opens, and serves setup, log, code book and voice commands on its own
 * state; any other command is answered "not supported". It stops advertising while connected, and
 * after opening it sleeps for a minute (no advertising, no connection), as a battery lock does.
 */
public final class DoorLockDevice {
    static final UUID SERVICE = UUID.fromString("6e40ca01-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID NOTIFY = UUID.fromString("6e40ca02-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID WRITE = UUID.fromString("6e40ca03-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final int SUCCESS = 0x53, FAILURE = 0x46, MISMATCH = 0x4D, TIME = 0x54, SEQUENCE = 0x4B,
            NOT_SUPPORT = 0xC1, OPEN = 0x4F, CLOSE = 0x43;
    private static final int LOG_PAGE = 5;
    private static final long SLEEP_AFTER_OPEN_MS = 60_000L;

    private final String serial;
    private String prefix = "CHDL";
    private final byte[] secret;
    private final String address;
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService radio = Executors.newSingleThreadExecutor();
    private final ScheduledExecutorService advertiser = Executors.newSingleThreadScheduledExecutor();

    /* the lock's own state */
    private int battery = 87;
    private final byte[] setup = {5, 1, 1, 0, 0, 0}; // auto-lock time, auto lock, sound, protect, user code, time ex
    private int voice = 2, guide = 1;
    private final List<String> log = new ArrayList<>();
    private final List<Long> logTimes = new ArrayList<>();
    private int logCursor;
    private final Map<Integer, String> codeBook = new LinkedHashMap<>();
    private int nextCode = 1;
    private final Map<String, Integer> sequences = new HashMap<>();
    private boolean opened;
    private long sleepUntil;

    /* the connection */
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private byte[] nonce;
    private byte[] sessionKey;
    private boolean authorized;

    public DoorLockDevice(String serial, byte[] secret, String address) {
        this.serial = serial;
        this.secret = secret.clone();
        this.address = address.toUpperCase();
    }

    public String name() {
        return prefix + serial;
    }

    /** Before powerOn: the lock in its setup mode advertises as "CHDS" + serial. */
    public void enterSetupMode() {
        prefix = "CHDS";
    }

    public synchronized boolean isOpened() {
        return opened;
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** Starts advertising; the phone's adapter must be on. */
    public void powerOn() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name());
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        byte[] name = name().getBytes(StandardCharsets.US_ASCII);
        byte[] record = new byte[3 + 2 + name.length];
        record[0] = 2; record[1] = 0x01; record[2] = 0x05;
        record[3] = (byte) (name.length + 1); record[4] = 0x09;
        System.arraycopy(name, 0, record, 5, name.length);
        ScanRecord scanRecord = ScanRecord.parseFromBytes(record);
        advertiser.scheduleWithFixedDelay(() -> advertise(device, scanRecord), 0, 200, TimeUnit.MILLISECONDS);
    }

    public void powerOff() {
        advertiser.shutdownNow();
        radio.shutdownNow();
    }

    private void advertise(BluetoothDevice device, ScanRecord record) {
        try {
            synchronized (this) {
                if (gatt != null || asleep()) return;
            }
            // Every scan callback that Robolectric has recorded gets each advertisement, with a
            // fixed RSSI of -60 and the scan's filters and settings ignored. A real
            // BluetoothLeScanner reports only results that match the scan's filters.
            for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                        new ScanResult(device, record, -60, SystemClock.elapsedRealtimeNanos()));
            }
        } catch (RuntimeException e) {
            // the scan list changed under us: the next advertisement goes out anyway
        }
    }

    private boolean asleep() {
        return System.currentTimeMillis() < sleepUntil;
    }

    /** A phone opens a GATT connection: offer the service, then accept, unless asleep. */
    private synchronized void accept(BluetoothGatt gatt) {
        if (asleep()) return;
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setRssi(-60);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Radio(app));
        this.gatt = gatt;
        sessionKey = null;
        authorized = false;
        radio.execute(() -> shadow.notifyConnection(address));
    }

    /** The phone's side of the link, with the lock listening in on what the phone writes. */
    private final class Radio extends BluetoothGattCallback {
        private final BluetoothGattCallback phone;

        Radio(BluetoothGattCallback phone) {
            this.phone = phone;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == 0) {
                synchronized (DoorLockDevice.this) {
                    if (gatt == g) {
                        gatt = null;
                        sessionKey = null;
                        authorized = false;
                    }
                }
            }
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            phone.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            phone.onDescriptorWrite(g, descriptor, status);
            if (CCCD.equals(descriptor.getUuid())
                    && Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                radio.execute(DoorLockDevice.this::hello);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = characteristic.getValue().clone();
            phone.onCharacteristicWrite(g, characteristic, status);
            if (WRITE.equals(characteristic.getUuid())) {
                radio.execute(() -> receive(frame));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            phone.onCharacteristicChanged(g, characteristic);
        }
    }

    private synchronized void hello() {
        nonce = new byte[8];
        random.nextBytes(nonce);
        ByteBuffer body = ByteBuffer.allocate(17);
        body.put((byte) 0).put(serial.getBytes(StandardCharsets.US_ASCII), 0, 8).put(nonce);
        send(false, body.array());
    }

    private synchronized void send(boolean sealed, byte[] body) {
        if (gatt == null) return;
        byte[] frame = new byte[body.length + 7];
        frame[0] = (byte) (sealed ? 0xA5 : 0xA4);
        frame[1] = (byte) body.length;
        frame[2] = (byte) (body.length >> 8);
        System.arraycopy(body, 0, frame, 3, body.length);
        System.arraycopy(tag(sealed ? sessionKey : null, frame, body.length + 3), 0, frame, body.length + 3, 4);
        notify.setValue(frame);
        // The notification goes to the phone's own callback directly on this device's radio
        // thread. Android instead delivers GATT callbacks on a Binder thread.
        app.onCharacteristicChanged(gatt, notify);
    }

    private static byte[] tag(byte[] key, byte[] frame, int length) {
        return Arrays.copyOf(key == null ? LockKeys.sha256(frame, 0, length) : LockKeys.hmac(key, frame, 0, length), 4);
    }

    /** A reply: type, the header bytes 12..25 that ActionResult reads, and a message. */
    private void reply(boolean sealed, int type, byte[] header, byte[] message) {
        byte[] body = new byte[15 + (message == null ? 0 : message.length)];
        body[0] = (byte) type;
        System.arraycopy(header, 0, body, 1, Math.min(header.length, 14));
        if (message != null) System.arraycopy(message, 0, body, 15, message.length);
        send(sealed, body);
    }

    private synchronized void receive(byte[] frame) {
        if (gatt == null || frame.length < 8 || (frame[0] & 0xff) != 0xA5) return;
        int length = (frame[1] & 0xff) | (frame[2] & 0xff) << 8;
        if (length + 7 != frame.length) return;
        ByteBuffer body = ByteBuffer.wrap(frame, 3, length).slice().order(ByteOrder.LITTLE_ENDIAN);
        int command = body.get(0) & 0xff;
        if (!authorized && (command == 0xA1 || command == 0xA2 || command == 0xA3)) {
            authorize(frame, body, command);
            return;
        }
        if (!authorized || !Arrays.equals(tag(sessionKey, frame, length + 3), Arrays.copyOfRange(frame, length + 3, length + 7))) {
            return; // not for this session: a lock says nothing
        }
        body.position(1);
        switch (command) {
            case 0x03: // the phone is still there
                break;
            case 0x0D: {
                BluetoothGatt g = gatt;
                radio.execute(() -> shadowOf(g).notifyDisconnection(address));
                break;
            }
            case 0x32:
                reply(true, 0x32, new byte[]{(byte) SUCCESS, setup[0], setup[1], setup[2], setup[3], setup[4], setup[5]}, null);
                break;
            case 0x33: {
                int autoLockTime = body.get() & 0xff;
                boolean valid = autoLockTime >= 1 && autoLockTime <= 30;
                if (valid) {
                    setup[0] = (byte) autoLockTime;
                    for (int i = 1; i < 5; i++) setup[i] = body.get();
                    int ex = body.get() & 0xff;
                    if (ex != 0xff) setup[5] = (byte) ex;
                }
                reply(true, 0x33, new byte[]{(byte) (valid ? SUCCESS : FAILURE)}, null);
                break;
            }
            case 0x21:
                logPage(body.get() & 0xff, body.get() & 0xff);
                break;
            case 0x11:
                codeInsert(text(body));
                break;
            case 0x12: {
                int key = body.getInt();
                boolean removed = codeBook.remove(key) != null;
                byte[] header = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN)
                        .put((byte) (removed ? SUCCESS : FAILURE)).putInt(key).array();
                reply(true, 0x12, header, null);
                break;
            }
            case 0x13: {
                ByteBuffer records = ByteBuffer.allocate(16 * codeBook.size()).order(ByteOrder.LITTLE_ENDIAN);
                for (Map.Entry<Integer, String> e : codeBook.entrySet()) {
                    byte[] code = Arrays.copyOf(e.getValue().getBytes(StandardCharsets.US_ASCII), 12);
                    records.putInt(e.getKey()).put(code);
                }
                reply(true, 0x13, new byte[]{(byte) codeBook.size()}, records.array());
                break;
            }
            case 0xB1:
                module(body);
                break;
            default:
                reply(true, 0xFF, new byte[]{0, (byte) NOT_SUPPORT}, null);
                break;
        }
    }

    /** Checks the key the phone presents: its tag under the session key made from it, then its rules. */
    private void authorize(byte[] frame, ByteBuffer body, int command) {
        int type = command == 0xA1 ? 0x01 : command == 0xA2 ? 0x02 : 0x04;
        byte[] keyId = new byte[8];
        body.position(1);
        body.get(keyId);
        long validFrom = body.getInt() & 0xffffffffL, validTo = body.getInt() & 0xffffffffL;
        int sequence = body.getShort() & 0xffff;
        byte[] key = LockKeys.mobileKey(secret, keyId, validFrom, validTo);
        byte[] session = LockKeys.sessionKey(key, nonce);
        int length = frame.length - 7;
        if (nonce == null || !Arrays.equals(tag(session, frame, length + 3), Arrays.copyOfRange(frame, length + 3, length + 7))) {
            reply(false, type, new byte[]{(byte) MISMATCH}, null);
            return;
        }
        sessionKey = session;
        long now = System.currentTimeMillis() / 1000;
        String id = hex(keyId);
        int result;
        if (now < validFrom || now > validTo) {
            result = TIME;
        } else if (sequence < sequences.getOrDefault(id, 0)) {
            result = SEQUENCE;
        } else {
            sequences.put(id, sequence);
            result = SUCCESS;
            authorized = true;
        }
        int door = CLOSE;
        if (result == SUCCESS && type != 0x02) {
            opened = true;
            sleepUntil = System.currentTimeMillis() + SLEEP_AFTER_OPEN_MS;
            door = OPEN;
            addLog("open by mobile key " + id);
        }
        ByteBuffer header = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN);
        header.put((byte) result).put((byte) door).put((byte) 1).put((byte) 1).put((byte) 5).put((byte) battery)
                .put((byte) 0x01).putInt((int) now).put((byte) 0).put((byte) 1).put((byte) 0);
        reply(true, type, header.array(), null);
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02X", b));
        return s.toString();
    }

    private void addLog(String text) {
        log.add(text);
        logTimes.add(System.currentTimeMillis() / 1000);
    }

    /** Mode 1 starts from the first entry, 0 goes on (page 0) or reads the given page. */
    private void logPage(int mode, int page) {
        if (mode == 2) {
            reply(true, 0xFF, new byte[]{0, (byte) NOT_SUPPORT}, null);
            return;
        }
        int first = mode == 1 ? 0 : page > 0 ? page * LOG_PAGE : logCursor;
        int end = Math.min(log.size(), first + LOG_PAGE);
        logCursor = end;
        int count = Math.max(0, end - first);
        ByteBuffer records = ByteBuffer.allocate(68 * count).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = first; i < end; i++) {
            records.putShort((short) i).put((byte) 1).put((byte) 0).putInt(logTimes.get(i).intValue())
                    .put(Arrays.copyOf(log.get(i).getBytes(StandardCharsets.US_ASCII), 60));
        }
        ByteBuffer header = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN);
        header.putShort((short) count).putShort((short) first).putShort((short) Math.max(first, end - 1))
                .putShort((short) 0).put((byte) SUCCESS);
        reply(true, 0x21, header.array(), records.array());
    }

    /** A code of 4 to 12 digits, not in the book yet, gets the next serial. */
    private void codeInsert(String code) {
        boolean valid = code.matches("[0-9]{4,12}") && !codeBook.containsValue(code);
        int key = valid ? nextCode++ : 0;
        if (valid) {
            codeBook.put(key, code);
            addLog("code book entry " + key);
        }
        byte[] header = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) (valid ? SUCCESS : FAILURE)).putInt(key).array();
        reply(true, 0x11, header, valid ? code.getBytes(StandardCharsets.US_ASCII) : null);
    }

    private static String text(ByteBuffer body) {
        byte[] bytes = new byte[body.get() & 0xff];
        body.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Voice module: 0x46 capability, 0x47 read, 0x48 write voice and guide (each at most its maximum). */
    private void module(ByteBuffer body) {
        int command = body.get() & 0xff;
        byte[] message;
        if (command == 0x46) {
            message = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN).put((byte) command)
                    .putShort((short) 1).putShort((short) 1).putShort((short) 0).array();
        } else if (command == 0x47 || command == 0x48) {
            if (command == 0x48) {
                int v = body.get() & 0xff, g = body.get() & 0xff;
                if (v > 3 || g > 2) {
                    reply(true, 0xB1, new byte[]{(byte) SUCCESS, (byte) FAILURE}, null);
                    return;
                }
                voice = v;
                guide = g;
            }
            message = new byte[]{(byte) command, (byte) voice, 3, (byte) guide, 2};
        } else {
            reply(true, 0xB1, new byte[]{(byte) SUCCESS, (byte) NOT_SUPPORT}, null);
            return;
        }
        reply(true, 0xB1, new byte[]{(byte) SUCCESS, (byte) SUCCESS}, message);
    }
}
