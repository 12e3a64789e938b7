package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Reports once when an activity's window is drawn for the first time, then
 * stops watching activities.
 */
public final class ActivityDrawWatcher implements ActivityCallback {
    /**
     * Weak keys let destroyed activities be collected while still guarding against registering the
     * same activity twice.
     */
    public final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<>());
    public volatile boolean drawn;

    public static void removeDrawListener(View decorView, ViewTreeObserver.OnDrawListener listener) {
        decorView.getViewTreeObserver().removeOnDrawListener(listener);
    }

    @Override
    public void attachToActivity(Activity activity) {
        // Don't re-register if we're already listening to this activity, or if the first draw was already reported.
        if (drawn || !activities.add(activity)) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();

        final ViewTreeObserver.OnDrawListener listener = new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                // Captured so the posted task can remove this listener; inside the Runnable, this
                // refers to the Runnable.
                final ViewTreeObserver.OnDrawListener onDrawListener = this;
                // Removal is posted rather than done inside onDraw, because a draw listener cannot
                // be removed while draw listeners are being dispatched.
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (drawn) {
                            removeDrawListener(decorView, onDrawListener);
                            return;
                        }
                        StartupTracker.getInstance().markFirstDraw();
                        // drawn is volatile so later attach calls see it and return early.
                        drawn = true;

                        // Unregister the listener and stop monitoring Activities.
                        removeDrawListener(decorView, onDrawListener);
                        activities.clear();
                    }
                });
            }
        };
        decorView.getViewTreeObserver().addOnDrawListener(listener);

    }
}
