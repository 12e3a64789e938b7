/*
 * Base class for gesture detectors that keeps copies of the current and previous motion events and
 * hands each new event to analyzeEvent. handleEvent rotates the copies: the old previous copy is
 * recycled, the current copy becomes previous, and a fresh copy of the incoming event becomes
 * current, with gestureDuration measured from its down time. canExecute lets a gesture type run
 * only with a listener set, the handler enabled, and no progressive handler of an exclusive group
 * containing that type in progress.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.List;
import java.util.Set;

public abstract class TouchEventHandler {
    public final Context context;
    public final WindowManager windowManager;
    public final GestureManager gestureManager;
    public boolean enabled = true;
    public MotionEvent currentEvent;
    public MotionEvent previousEvent;
    public Object listener;
    public long gestureDuration;

    public TouchEventHandler(Context context, GestureManager gestureManager) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService("window");
        this.gestureManager = gestureManager;
    }

    public final boolean handleEvent(MotionEvent e) {
        if (e == null) {
            return false;
        }
        // Copies come from MotionEvent.obtain so they outlive the caller's event, which may be
        // recycled after dispatch; each copy is recycled here before it is replaced.
        MotionEvent previous = this.previousEvent;
        if (previous != null) {
            previous.recycle();
            this.previousEvent = null;
        }

        if (this.currentEvent != null) {
            this.previousEvent = MotionEvent.obtain(this.currentEvent);
            this.currentEvent.recycle();
            this.currentEvent = null;
        }

        this.currentEvent = MotionEvent.obtain(e);
        // Example: a down time of 1000 ms and an event time of 1350 ms give a gestureDuration of
        // 350.
        this.gestureDuration = this.currentEvent.getEventTime() - this.currentEvent.getDownTime();
        return analyzeEvent(e);
    }

    public abstract boolean analyzeEvent(MotionEvent e);

    // Blocked while another handler of a shared exclusive group is in progress
    public boolean canExecute(int gestureType) {
        if (listener == null) return false;
        if (!enabled) return false;

        // For type 3 and a group {3, 5}, any in-progress ProgressiveTouchHandler whose handled
        // types include 3 or 5 makes this return false; groups without 3 are ignored.
        for (Set<Integer> group : (List<Set<Integer>>) gestureManager.getExclusiveGroups()) {
            if (group.contains(gestureType)) {
                for (Integer type : group) {
                    for (TouchEventHandler handler : (List<TouchEventHandler>) gestureManager.getHandlers()) {
                        if (handler instanceof ProgressiveTouchHandler) {
                            ProgressiveTouchHandler progressiveHandler = (ProgressiveTouchHandler) handler;
                            if (progressiveHandler.getHandledTypes().contains(type) && progressiveHandler.isInProgress()) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public MotionEvent getCurrentEvent() {
        return currentEvent;
    }

    public long getGestureDuration() {
        return gestureDuration;
    }

    public MotionEvent getPreviousEvent() {
        return previousEvent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        return handleEvent(motionEvent);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }
}
