package app.core;

import kotlinx.coroutines.flow.Flow;

/**
 * The favourite mark of an exhibitor, by its id: followed (getTimer), taken off (pause) and set
 * (cancel), as the session detail's related exhibitors use it.
 */
public interface TimerController {

    Flow<Boolean> getTimer(long timerId);

    void pause(long timerId);

    void cancel(long timerId);
}
