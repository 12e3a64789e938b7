package app.core;

import app.core.hZ0;

/**
 * All three operations address a timer by its long id.
 */
public interface TimerController {

    hZ0 getTimer(long timerId);

    void pause(long timerId);

    void cancel(long timerId);
}
