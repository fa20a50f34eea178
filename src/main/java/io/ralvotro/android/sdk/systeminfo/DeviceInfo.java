package io.ralvotro.android.sdk.systeminfo;

/**
 * Device description read once from Build; deviceId is the android_id, empty when device ids are
 * off.
 */
public final class DeviceInfo {
    private final String manufacturer;
    private final String model;
    private final String brand;
    private final String device;
    private final String osVersion;
    private final String deviceId;

    public DeviceInfo(String manufacturer, String model, String brand, String device, String product, int sdkInt, String osVersion, String codeName, String deviceId) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.brand = brand;
        this.device = device;
        this.osVersion = osVersion;
        this.deviceId = deviceId;
    }

    public final String getBrand() {
        return brand;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getManufacturer() {
        return manufacturer;
    }

    /**
     * The model, as Build.MODEL gives it ("Pixel 8"), sent as device.model.identifier.
     */
    public final String getModelIdentifier() {
        return model;
    }

    public final String getModel() {
        return model;
    }

    /**
     * The device code name, as Build.DEVICE gives it ("shiba").
     */
    public final String getDevice() {
        return device;
    }

    /**
     * The release name, as Build.VERSION.RELEASE gives it ("15").
     */
    public final String getOsVersion() {
        return osVersion;
    }
}
