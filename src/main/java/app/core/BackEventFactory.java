/*
 * Builds an android.window.BackEvent, passing the touch position, progress, swipe edge and frame
 * time straight to its constructor.
 */
package app.core;

import android.window.BackEvent;

public abstract class BackEventFactory {
    public static BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge, long frameTimeMillis) {
        return new BackEvent(touchX, touchY, progress, swipeEdge, frameTimeMillis);
    }
}
