/*
 * Reports keyboard visibility for an activity to a callback that takes a Boolean. The constructor
 * sends the current visibility at once, then attaches itself to the activity lifecycle and
 * registers a global layout listener on the root view. On each layout the listener compares the
 * keyboard state with the last value it saw and calls notifyVisibility only on a change. The
 * listener is detached on pause and reattached on resume.
 */
package app.core;

import android.view.ViewTreeObserver;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityObserver implements LifecycleObserver {

    public final AppCompatActivity activity;
    public final Function1 callback;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardVisibilityObserver(AppCompatActivity activity, Function1 callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        this.callback = callback;
        final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public boolean wasVisible;

            {
                // Starts from the visibility at construction, the same value the constructor sends
                // below, so the first layout does not report it again.
                this.wasVisible = ViewUtilsKt.isKeyboardVisible(KeyboardVisibilityObserver.this.activity);
            }

            @Override
            public void onGlobalLayout() {
                boolean isVisible = ViewUtilsKt.isKeyboardVisible(KeyboardVisibilityObserver.this.activity);
                if (isVisible == this.wasVisible) {
                    return;
                }
                KeyboardVisibilityObserver.this.notifyVisibility(isVisible);
                // Updated after notifying, so each transition is reported once.
                this.wasVisible = isVisible;
            }
        };
        this.layoutListener = onGlobalLayoutListener;
        // The callback runs during construction, so it must be ready to receive a value before
        // this object is returned.
        notifyVisibility(ViewUtilsKt.isKeyboardVisible(activity));
        // Adding the observer replays lifecycle events up to the current state, so for an already
        // resumed activity onLifecycleResume runs here and registers the listener before the call
        // below.
        activity.getLifecycle().addObserver(this);
        registerLayoutListener();
    }

    public final void notifyVisibility(boolean isVisible) {
        if (isVisible) {
            this.callback.invoke(Boolean.TRUE);
        } else if (!isVisible) {
            this.callback.invoke(Boolean.FALSE);
        }
    }

    public final void registerLayoutListener() {
        ViewTreeObserver viewTreeObserver = ViewUtilsKt.getRootView(this.activity).getViewTreeObserver();
        // Drops any earlier registration first so the listener is never added twice.
        viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
        viewTreeObserver.addOnGlobalLayoutListener(this.layoutListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onLifecycleResume() {
        // While paused no layouts are observed and wasVisible keeps its old value, so a change
        // made meanwhile is reported at the first layout after resume.
        registerLayoutListener();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @CallSuper
    public final void onLifecyclePause() {
        unregisterLayoutListener();
    }

    public final void unregisterLayoutListener() {
        ViewUtilsKt.getRootView(this.activity).getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }
}
