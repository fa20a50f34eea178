/*
 * Turns activity lifecycle callbacks into telemetry spans. Each activity class gets a "render"
 * screen span, opened on create or, if none is pending, on start. The span is kept in a shared
 * map, receives an instant child span at create, start and resume, and is ended on resume. A
 * started-activity counter detects foreground and background switches, which turn TelemetryManager
 * on and off and record an app_lifecycle span. Resume ends only what create or start opened, so
 * callbacks must arrive in platform order.
 */
package io.ralvotro.android.sdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;

import io.ralvotro.android.sdk.core.IMQA;
import io.ralvotro.android.sdk.telemetry.TelemetryManager;
import io.ralvotro.android.sdk.telemetry.helper.TelemetrySpans;
import io.ralvotro.android.sdk.trace.api.Span;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity의 life-cycle event를 추적하여<br>
 * 그 정보를 Telemetry span으로 기록한다.
 */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    // action state
    private static Boolean foreground = false;
    // 화면의 다양한 이벤트에 따른 상태
    private static final Map<Integer, Span> screenEvents = new HashMap<>();
    // Custom log tag for Activity
    private String tag = "ActivityLifecycle";
    // Sum of Activities those are onStart complete
    private int startedCount = 0;

    static {
        new LifecycleTracker();
    }

    /**
     * Activity 이름과 이벤트로 Span 이름을 생성한다.
     *
     * @param action Task Name : Activity name
     * @return 생성된 Telemetry Task Name
     */
    private static String describeActivity(String action,
                                           ActivityEvent event) {
        // Builds "Action(label)", e.g. "MainActivity(onActivityResumed)", which names the child
        // render spans.
        StringBuilder sb = new StringBuilder();
        sb.append(action);
        sb.append("(");
        sb.append(event.getLabel());
        sb.append(")");

        return sb.toString();
    }

    private static String describeScreen(String action,
                                         ScreenEvent event) {
        // This must build exactly the string that screenKey hashes. beginScreen stores spans under
        // the hash of this name, and every later lookup uses screenKey.
        StringBuilder sb = new StringBuilder();
        sb.append(action);
        sb.append("(");
        sb.append(event.getValue());
        sb.append(")");

        return sb.toString();
    }

    /**
     * 화면의 이벤트를 추적한다.
     *
     * @param screenAction 화면
     * @param event        이벤트
     * @param activityEvent Activity의 이벤트
     */
    private static void trackRender(String screenAction,
                                    ScreenEvent event,
                                    ActivityEvent activityEvent) {

        // A child span is recorded only under a pending screen span. If none is stored for this
        // activity and event, nothing is recorded.
        int key = screenKey(screenAction, event);
        Span screenSpan = screenEvents.get(key);
        if (screenSpan == null) {
            event.getValue();
            activityEvent.getLabel();
            return;
        }

        String name = describeActivity(screenAction, activityEvent);
        // The child span is ended as soon as it starts, so it marks a point in time under the
        // screen span.
        Span activitySpan = TelemetrySpans.startChildSpan(name, screenSpan, "render");
        TelemetrySpans.endSpan(activitySpan);

    }

    /**
     * @param event background & foreground
     */
    private static void trackAppState(String action, String event) {
        String displayName = action + "(" + event + ")";
        Span span = TelemetrySpans.startSpan(displayName, "app_lifecycle");
        TelemetrySpans.endSpan(span);
    }

    /**
     * 화면 이벤트의 Key 값을 생성한다.
     *
     * @param action Screen Name : Activity Name
     * @param event  화면의 이벤트
     * @return Key Value
     */
    private static int screenKey(String action, ScreenEvent event) {
        StringBuilder sb = new StringBuilder();
        sb.append(action);
        sb.append("(");
        sb.append(event.getValue());
        sb.append(")");

        // Keys are string hash codes, so all activities that share a simple class name also share
        // keys.
        return sb.toString().hashCode();
    }

    /**
     * 이벤트 발생시 Span의 시작을 알린다.
     *
     * @param action Screen Name : Activity Name
     * @param event  화면의시작을 이벤트
     */
    private static void beginScreen(String action, ScreenEvent event) {
        String spanName = describeScreen(action, event);
        int key = spanName.hashCode();

        Span span = TelemetrySpans.startSpan(spanName, "render");

        // Any span already stored under this key is replaced, e.g. when a second instance of the
        // same activity class is created before the first one resumes.
        screenEvents.put(key, span);
    }

    /**
     * 이벤트 종료시 Span의 종료를 알린다.
     *
     * @param action Screen Name : Activity Name
     * @param event  화면의시작을 이벤트
     */
    private static void endScreen(String action, ScreenEvent event) {
        int key = screenKey(action, event);
        Span spanToRemove = screenEvents.remove(key);
        if (spanToRemove != null) {
            TelemetrySpans.endSpan(spanToRemove);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        String activityName = activity.getClass().getSimpleName();

        String action = activity.getClass().getSimpleName();

        TelemetryManager.setActivityScreen(action);

        // The load span is opened first so that the created child span below can find it.
        beginScreen(action, ScreenEvent.SCREEN_LOAD);
        trackRender(action, ScreenEvent.SCREEN_LOAD, ActivityEvent.ON_ACTIVITY_CREATED);

        // Fragment callbacks are registered for each activity, only on API 26 and above. Passing
        // true makes them cover nested child fragments too.
        if (IMQA.getOption().isInstrumentationLifeCycleFragment() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            FragmentManager.FragmentLifecycleCallbacks fragmentManagerCallback = new LogData.FragmentLifecycleTracker();
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentManagerCallback, true);
        }

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass().getSimpleName();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass().getSimpleName();
        String activityName = activity.getClass().getSimpleName();
    }

    @Override
    public final void onActivityResumed(Activity activity) {

        activity.getClass().getSimpleName();

        String action = activity.getClass().getSimpleName();

        int key1 = screenKey(action, ScreenEvent.SCREEN_LOAD);
        int key2 = screenKey(action, ScreenEvent.SCREEN_REAPPEAR);

        TelemetryManager.setActivityScreen(activity.getClass().getSimpleName());

        ScreenEvent targetEvent = null;

        // A pending load span takes priority over a reappear span, so on first launch resume ends
        // the span opened at create. If neither is pending, nothing is recorded.
        if (screenEvents.containsKey(key1)) {
            targetEvent = ScreenEvent.SCREEN_LOAD;
        } else if (screenEvents.containsKey(key2)) {
            targetEvent = ScreenEvent.SCREEN_REAPPEAR;
        } else {
            return;
        }

        // The child span is recorded before the screen span is removed, because trackRender looks
        // the screen span up in the map.
        trackRender(action, targetEvent, ActivityEvent.ON_ACTIVITY_RESUMED);
        endScreen(action, targetEvent);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outSate) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass().getSimpleName();

        String action = activity.getClass().getSimpleName();

        startedCount++;
        // Only the change from zero started activities counts. If the next activity starts before
        // the previous one stops, the count goes 1, 2, 1 and no foreground span is created.
        if (startedCount == 1 && !foreground) {
            TelemetryManager.setEnabled(true);
            foreground = true;
            trackAppState(action, "foreground");

        }

        ScreenEvent targetEvent = null;
        // On the first start, the load span from create is still pending. After a stop, none is
        // pending, so a reappear span is opened here and ended on resume.
        if (screenEvents.containsKey(screenKey(action, ScreenEvent.SCREEN_LOAD))) {
            targetEvent = ScreenEvent.SCREEN_LOAD;
        } else {
            beginScreen(action, ScreenEvent.SCREEN_REAPPEAR);
            targetEvent = ScreenEvent.SCREEN_REAPPEAR;
        }

        trackRender(action, targetEvent, ActivityEvent.ON_ACTIVITY_STARTED);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass().getSimpleName();
        String action = activity.getClass().getSimpleName();
        startedCount--;
        // The background span is created before telemetry is disabled, the reverse of the
        // foreground order above.
        if (startedCount == 0 && foreground) {
            foreground = false;
            trackAppState(action, "background");
            TelemetryManager.setEnabled(false);
        }
    }
}
