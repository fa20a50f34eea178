/*
 * Lists activity lifecycle steps plus the app's background and foreground switches. Each carries
 * the label that LifecycleTracker puts in span names, e.g. "MainActivity(onActivityCreated)", and
 * toString returns that same label.
 */
package io.ralvotro.android.sdk.lifecycle;

/**
 * Activity의 LifeCycle 이벤트들을 정의한 Enum
 */
public enum ActivityEvent {
    ON_ACTIVITY_CREATED("onActivityCreated"),
    ON_ACTIVITY_STARTED("onActivityStarted"),
    ON_ACTIVITY_RESUMED("onActivityResumed"),
    ON_ACTIVITY_PAUSED("onActivityPaused"),
    ON_ACTIVITY_STOPPED("onActivityStopped"),
    ON_ACTIVITY_DESTROYED("onActivityDestroyed"),
    ON_APP_BACKGROUND("Background"),
    ON_APP_FOREGROUND("Foreground");

    private final String label;

    ActivityEvent(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
