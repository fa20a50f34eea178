/*
 * Carries the configuration that IMQA.setup stores and IMQA.initialize reads: a collector URL, a
 * service key, a sampling rate and feature flags, which default to on except public IP and
 * advanced network capture. Only setCollectorURL, setServiceKey and setDefault return this for
 * chaining; the other setters return void. shouldSendEvent turns sampleRate into a random yes or
 * no and saves the result in sendTelemetry, which IMQA checks afterwards.
 */
package io.ralvotro.android.sdk.core;

public class IMQAOption {
    private String  collectorURL;
    private String  serviceKey         = "";
    /**
     * This is the probability, from 0.0 to 1.0, that shouldSendEvent passes; the default lets
     * roughly half of the rolls through.
     */
    private double  sampleRate         = 0.5;
    private boolean sendTelemetry      = true;

    /**
     * The flags are Boolean objects, so setAnrDetectionEnable(null) makes the unboxing check in
     * IMQA.initialize throw NullPointerException.
     */
    private Boolean sharedSession               = true;
    private Boolean deviceIdEnable              = true;
    private Boolean systemInfoPublicIp          = false;
    private Boolean advancedNetworkCapture      = false;
    private Boolean crashDetectionEnable        = true;
    private Boolean anrDetectionEnable          = true;
    private Boolean loggerEnable                = true;
    private Boolean deviceInfoEnable            = true;
    private Boolean systemInfoEnable            = true;

    private Boolean instrumentationLifeCycleActivity = true;
    private Boolean instrumentationLifeCycleFragment = true;
    private Boolean instrumentationXHR               = true;


    public String  getCollectorURL() {
        return collectorURL;
    }

    public double  getSampleRate() {
        return sampleRate;
    }

    public Boolean getSendTelemetry() {
        return sendTelemetry;
    }

    public String  getServiceKey() {
        return serviceKey;
    }

    public Boolean getSharedSession() {
        return sharedSession;
    }



    public Boolean isAdvancedNetworkCapture() {
        return advancedNetworkCapture;
    }

    public Boolean isAnrDetectionEnable() {
        return anrDetectionEnable;
    }

    public Boolean isCrashDetectionEnable() {
        return crashDetectionEnable;
    }

    public Boolean isDeviceIdEnable() {
        return deviceIdEnable;
    }

    public Boolean isDeviceInfoEnable() {
        return deviceInfoEnable;
    }

    public Boolean isInstrumentationLifeCycleActivity() {
        return instrumentationLifeCycleActivity;
    }

    public Boolean isInstrumentationLifeCycleFragment() {
        return instrumentationLifeCycleFragment;
    }

    public Boolean isInstrumentationXHR() {
        return instrumentationXHR;
    }

    public Boolean isLoggerEnable() {
        return loggerEnable;
    }
    public Boolean isSystemInfoEnable() {
        return systemInfoEnable;
    }
    public Boolean isSystemInfoPublicIp() {
        return systemInfoPublicIp;
    }

    public void setAnrDetectionEnable(Boolean anrDetectionEnable) {
        this.anrDetectionEnable = anrDetectionEnable;
    }

    public IMQAOption setCollectorURL(String collectorURL) {
        this.collectorURL = collectorURL;
        return this;
    }

    /**
     * Resets every flag, including sendTelemetry, to its field default, but leaves collectorURL,
     * serviceKey and sampleRate as they are.
     */
    public IMQAOption setDefault() {
        sendTelemetry = true;

        sharedSession = true;
        deviceIdEnable = true;
        systemInfoPublicIp = false;
        advancedNetworkCapture = false;

        crashDetectionEnable = true;
        anrDetectionEnable = true;

        loggerEnable = true;

        deviceInfoEnable = true;
        systemInfoEnable = true;

        instrumentationLifeCycleActivity = true;
        instrumentationLifeCycleFragment = true;
        instrumentationXHR = true;

        return this;
    }

    public void setDeviceIdEnable(Boolean deviceIdEnable) {
        this.deviceIdEnable = deviceIdEnable;
    }

    public void setSampleRate(double sampleRate) {
        // Both bounds are inclusive: 0.0 and 1.0 are accepted, while 1.5 or -0.1 throws and the
        // old rate stays in place.
        if (sampleRate < 0.0 || sampleRate > 1.0) throw new IllegalArgumentException("Sample rate must be between 0.0 and 1.0");
        this.sampleRate = sampleRate;
    }

    public IMQAOption setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
        return this;
    }

    public void setSharedSession(Boolean shareSession) {
        this.sharedSession = shareSession;
    }

    public Boolean shouldSendEvent() {
        // Math.random() lies in [0, 1), so a rate of 1.0 always passes and 0.0 passes only on an
        // exact 0.0 draw; with the default 0.5, a draw of 0.73 fails. Each call draws again and
        // overwrites sendTelemetry, including a value set by setDefault.
        sendTelemetry = Math.random() <= sampleRate;
        return sendTelemetry;
    }
}
