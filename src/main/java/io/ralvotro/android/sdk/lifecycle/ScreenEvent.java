/*
 * Names the screen phases whose getValue text forms span-key suffixes, such as
 * "HomeFragment(ScreenLoad)" in LogData's fragment tracker.
 */
package io.ralvotro.android.sdk.lifecycle;

public enum ScreenEvent {
    SCREEN_LOAD("ScreenLoad"),
    SCREEN_REAPPEAR("ScreenReappear"),
    SCREEN_DISAPPEARING("ScreenDisappearing"),
    SCREEN_DESTROYED("ScreenDestroyed"),
    BACKGROUND("Background"),
    FOREGROUND("Foreground");

    private final String value;

    ScreenEvent(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
