package kr.co.fenvalix.api;

/**
 * What the native library calls back on the object handed to each DoorLockApi command. JNI finds
 * these by name and signature, so they stay as they are.
 */
public interface DoorLockApiCallback {
    /**
     * A checked reply of the lock: a 26-byte header (type, serial, fields) and its body, or null.
     */
    void onResult(byte[] header, byte[] message);

    /**
     * A framed message for the lock; a positive timeout arms DoorLockApi.timeout.
     */
    void writeData(byte[] data, long timeoutMs);

    void onProgress(int progress, int step, int error);

    void onLogStatus(byte[] status);
}
