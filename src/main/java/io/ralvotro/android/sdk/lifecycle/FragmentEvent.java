/*
 * Lists fragment lifecycle steps, each with a readable label. Both getLabel and toString return
 * that label, so a constant prints as, e.g., "onFragmentViewCreated".
 */
package io.ralvotro.android.sdk.lifecycle;

/**
 * Fragment의 LifeCycle 이벤트들을 정의한 Enum
 */
public enum FragmentEvent {
    CREATED("onFragmentCreated"),
    VIEW_CREATED("onFragmentViewCreated"),
    STARTED("onFragmentStarted"),
    RESUMED("onFragmentResumed"),
    PAUSED("onFragmentPaused"),
    STOPPED("onFragmentStopped"),
    VIEW_DESTROYED("onFragmentViewDestroyed");


    private final String label;

    FragmentEvent(String label) {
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
