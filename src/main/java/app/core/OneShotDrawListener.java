/*
 * Runs an action once, on the main thread, after the first draw of a view. install registers the
 * listener. onDraw clears the view reference atomically, arranges the listener's removal on the
 * next global layout, and posts the action ahead of other queued messages.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicReference<View> viewRef;
    public final Runnable action;

    public static void install(View view, Runnable after) {
        final OneShotDrawListener listener = new OneShotDrawListener(view, after);
        view.getViewTreeObserver().addOnDrawListener(listener);
    }

    public OneShotDrawListener(View view, Runnable action) {
        this.viewRef = new AtomicReference<>(view);
        this.action = action;
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public void onDraw() {
        // getAndSet(null) lets only the first onDraw through. Later draws that arrive before
        // removal see null and return.
        View view = this.viewRef.getAndSet(null);
        if (view == null) {
            return;
        }
        // A draw listener cannot be removed from inside onDraw, so defer it to the next layout pass
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnDrawListener(OneShotDrawListener.this);
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        this.mainHandler.postAtFrontOfQueue(this.action);
    }
}
