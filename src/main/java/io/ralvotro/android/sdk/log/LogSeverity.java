package io.ralvotro.android.sdk.log;

/**
 * Severity of a log record. The numbers are OpenTelemetry's severity numbers, within the 1 to 24
 * range that EventBuilder keeps.
 */
public enum LogSeverity {
    DEBUG(5),
    INFO(9),
    WARN(13),
    ERROR(17);

    private final int number;

    LogSeverity(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }
}
