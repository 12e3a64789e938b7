package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs an action once, right after the first draw of a view, then detaches itself.
 */
public class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicReference<View> viewRef;
    public final Runnable action;

    public static void install(View view, Runnable after) {
        final OneShotDrawListener listener = new OneShotDrawListener(view, after);
        view.getViewTreeObserver().addOnDrawListener(listener);
    }

    public OneShotDrawListener(View v, Runnable action) {
        this.viewRef = new AtomicReference<>(v);
        this.action = action;
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public void onDraw() {
        // Clearing the reference atomically makes the action run at most once, even if onDraw
        // fires again before the listener is removed.
        View obj = this.viewRef.getAndSet(null);
        if (obj == null) {
            return;
        }
        // A draw listener cannot be removed from inside onDraw, so defer it to the next layout pass
        obj.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                obj.getViewTreeObserver().removeOnDrawListener(OneShotDrawListener.this);
                obj.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Front-of-queue posting runs the action ahead of other pending main-thread messages.
        this.mainHandler.postAtFrontOfQueue(this.action);
    }
}
