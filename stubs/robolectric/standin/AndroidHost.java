package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for what the Android system does for the door-lock SDK and Robolectric leaves out: the
 * key store provider, Bluetooth on, a sticky battery broadcast, and running the service the SDK starts
 * and binds (Robolectric only records those calls), and time passing (waitFor).
 */
public final class AndroidHost {
    private final Application app;
    private final Class<? extends Service> serviceClass;
    private final ServiceController<? extends Service> service;
    private int startId;

    public AndroidHost(Application app, Class<? extends Service> serviceClass) {
        this.app = app;
        this.serviceClass = serviceClass;
        AndroidKeyStoreProvider.install();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 80);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        app.sendStickyBroadcast(battery);
        service = Robolectric.buildService(serviceClass).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, serviceClass),
                service.get().onBind(new Intent(app, serviceClass)));
    }

    public Service service() {
        return service.get();
    }

    /** Delivers each start of the service to it, as the system would. */
    public void deliverStarts() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && serviceClass.getName().equals(intent.getComponent().getClassName())) {
                service.withIntent(intent).startCommand(0, ++startId);
            }
        }
    }

    /**
     * Lets the device's clock (Robolectric's, which stands still by itself) keep pace with real time,
     * so that delayed messages come due, runs the main looper and delivers starts, until the condition
     * holds; false after the timeout.
     */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        long last = System.currentTimeMillis();
        while (true) {
            deliverStarts();
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }
}
