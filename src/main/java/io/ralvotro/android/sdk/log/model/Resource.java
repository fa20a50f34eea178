/*
 * An immutable value built in one constructor call from eleven strings. Each getter returns one
 * field as given, with no defaults or checks, so nulls pass straight through. Two pairs of getters
 * share a field: getSdkVersion with getImqaSdkVersion, and getServiceType with getImqaServiceType.
 */
package io.ralvotro.android.sdk.log.model;

/**
 * Describes the app and device once per process; both exporters send it as the resource
 * attributes of every request.
 */
public final class Resource {
    private final String deviceModelIdentifier;
    private final String deviceManufacturer;
    private final String deviceBrand;
    private final String deviceId;
    private final String sdkVersion;
    private final String osName;
    private final String serviceType;
    private final String osVersion;
    private final String serviceKey;
    private final String serviceName;
    private final String serviceVersion;

    /**
     * Every parameter is a String, so arguments passed in the wrong order still compile and only
     * show up as swapped attribute values.
     */
    public Resource(String deviceModelIdentifier, String deviceManufacturer, String deviceBrand, String deviceId, String sdkVersion, String osName, String serviceType, String osVersion, String serviceKey, String serviceName, String serviceVersion) {
        this.deviceModelIdentifier = deviceModelIdentifier;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceBrand = deviceBrand;
        this.deviceId = deviceId;
        this.sdkVersion = sdkVersion;
        this.osName = osName;
        this.serviceType = serviceType;
        this.osVersion = osVersion;
        this.serviceKey = serviceKey;
        this.serviceName = serviceName;
        this.serviceVersion = serviceVersion;
    }

    public final String getDeviceBrand() {
        return deviceBrand;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public final String getDeviceModelIdentifier() {
        return deviceModelIdentifier;
    }

    /**
     * The trace exporter reads this as getSdkVersion, the log exporter as getImqaSdkVersion.
     */
    public final String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Same field as getSdkVersion, so both exporters report one value.
     */
    public final String getImqaSdkVersion() {
        return sdkVersion;
    }

    public final String getOsName() {
        return osName;
    }

    public final String getServiceType() {
        return serviceType;
    }

    /**
     * Same field as getServiceType.
     */
    public final String getImqaServiceType() {
        return serviceType;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final String getServiceKey() {
        return serviceKey;
    }

    public final String getServiceName() {
        return serviceName;
    }

    public final String getServiceVersion() {
        return serviceVersion;
    }
}
