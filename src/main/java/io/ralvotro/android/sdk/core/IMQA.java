/*
 * Holds the SDK's process-wide state in static fields and sets up its collectors once per process.
 * A host must call setup with an IMQAOption before initialize. initialize then rolls the sampling
 * decision. Only on a pass does it store the application context and package details, start
 * TelemetryManager with the collector URL, and, as the option flags allow, register activity
 * lifecycle tracking, a crash handler, a network monitor and an ANR watchdog.
 */
package io.ralvotro.android.sdk.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;

import io.ralvotro.android.sdk.errors.AnrHandler;
import io.ralvotro.android.sdk.errors.CrashHandler;
import io.ralvotro.android.sdk.events.ClickTracker;
import io.ralvotro.android.sdk.lifecycle.LifecycleTracker;
import io.ralvotro.android.sdk.lifecycle.LogData;
import io.ralvotro.android.sdk.network.NetworkMonitor;
import io.ralvotro.android.sdk.telemetry.TelemetryManager;

import java.util.UUID;

import com.github.anrwatchdog.ANRWatchDog;

public class IMQA {

    private static Context       appContext;
    /**
     * Created once when the class loads and kept for the process; removing the hyphens from the
     * 36-character UUID text leaves 32 hex characters.
     */
    private static String        sessionId = UUID.randomUUID().toString().replace("-", "");
    private static String        serviceName;
    private static String        serviceVersion;
    private static IMQAOption    option;
    private static String        imqaVersion = "1.0.2";
    private static boolean       isInitialized = false;
    private static boolean       isOptionSetup = false;
    private static String        imqaCustomUserId = "";
    public static boolean        ANRReported  = false;

    private IMQA() {
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getCustomUserId() {
        return imqaCustomUserId;
    }

    public static String getIMQAVersion() {
        return imqaVersion;
    }

    public static IMQAOption getOption() {
        return IMQA.option;
    }

    public static String getServiceKey() {
        return IMQA.option.getServiceKey();
    }

    public static String getServiceName() {
        return serviceName;
    }

    public static String getServiceVersion() {
        return serviceVersion;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static boolean getSharedSession() {
        return option.getSharedSession();
    }

    public static void initialize(final Context context, final Application app) {
        Log.d("IMQA", "IMQA initialize");


        // Calling initialize before setup only logs and returns, leaving isInitialized false, so a
        // later call after setup can still initialize.
        if (!isOptionSetup) {
            Log.d("IMQA", "Option Not Setup");
            return;
        }

        // The sampling roll runs on every call, before the already-initialized check, and also
        // overwrites the option's sendTelemetry flag that the checks below read; a failed roll
        // returns without setting isInitialized.
        if (!option.shouldSendEvent()) {
            return;
        }
        if (!isInitialized) {
            // The application context is kept instead of the given context so that this static
            // field does not hold an Activity.
            appContext = context.getApplicationContext();
            try {
                serviceName = context.getPackageName();
                serviceVersion = context.getPackageManager().getPackageInfo(serviceName, 0).versionName;
            } catch (Exception ignored) {
                serviceVersion = "unknown";
            }

            TelemetryManager.init(context, option.getCollectorURL());

            if (option != null && option.getSendTelemetry()) {
                if (option.isInstrumentationLifeCycleActivity()) {
                    app.registerActivityLifecycleCallbacks(new LifecycleTracker());
                }
            }

            if (option.getSendTelemetry()) {
                if (option.isCrashDetectionEnable()) {
                    // Crash Handler
                    Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                    // The previous default handler is captured before being replaced and is handed
                    // to CrashHandler.
                    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(defaultHandler));
                }
            }

            // Errors from registering the network monitor are swallowed so that they cannot stop
            // the ANR setup or the flag below.
            try {
                NetworkMonitor.register(context);
            } catch (Exception e) {
            }

            if (option.getSendTelemetry()) {
                if (option.isAnrDetectionEnable()) {
                    // ANR Check
                    try {
                        // The watchdog reports only the main thread's stack, skips reports while a
                        // debugger is attached, and passes detected ANRs to AnrHandler.
                        ANRWatchDog anrWatchDog =
                                new ANRWatchDog()
                                        .setReportMainThreadOnly()
                                        .setIgnoreDebugger(true)
                                        .setANRListener(new AnrHandler());

                        anrWatchDog.start();
                    } catch (Throwable e) {
                        e.getMessage();
                        // A failure to start the watchdog is sent as an error log with no span
                        // context, and initialization carries on.
                        LogData.reportError(
                                "IMQA",
                                "Failed to initialize ANR WatchDog: " + e.getMessage(),
                                e,
                                null);
                    }
                }
            }


            isInitialized = true;
            Log.d("IMQA", "IMQA has been initialized with sessionId: " + sessionId);

        } else {
            Log.d("IMQA", "IMQA has already been initialized");
        }
    }

    public static void sendClickEvent(View v, boolean touchDown) {
        ClickTracker.trackClick(v, touchDown);
    }

    /**
     * The value is sent as "user.id" on error logs from LogData.reportError and is stored exactly
     * as given, including null.
     */
    public static void setCustomUserId(String userId) {
        imqaCustomUserId = userId;
    }

    public static void setup(IMQAOption imqaOption) {
        option = imqaOption;
        isOptionSetup = true;
    }
}
