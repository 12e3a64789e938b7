/*
 * Touch-handling contract that joins click, scroll and gesture interfaces with a gesture-handler
 * getter, listener setters and raw MotionEvent entry points.
 */
package app.core;

import android.view.MotionEvent;

public interface MapboxMap2 extends Clickable, Scrollable, Gestured, ResultCallback3 {
    TouchControllerHub getGestureHandler();

    void setTouchListener(PointFilter pointFilter);

    void setDragListener(Marker13 marker13);

    void addTouchListener(PointFilter pointFilter);

    void setHoverListener(OnMoveListener onMoveListener);

    boolean onGenericMotionEvent(MotionEvent motionEvent);

    boolean onTouchEvent(MotionEvent motionEvent);
}
