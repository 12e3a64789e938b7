package app.core;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The time now and the id of the current event, for the code that reads them without a flow. The
 * event id follows the app state (CacheService) once start is called.
 */
public final class Clock2 {
    private static volatile long eventId = -1L;

    private Clock2() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long current() {
        return now();
    }

    public static long currentTime() {
        return now();
    }

    public static long getEventId() {
        return eventId;
    }

    public static long getCurrentEventId() {
        return eventId;
    }

    public static long getInstance() {
        return eventId;
    }

    /** Takes the current event of the app state now. */
    public static void update(CacheService state) {
        eventId = state.getEventState().getValue().getEventId().getId();
    }

    /** Follows the current event of the app state from now on. */
    public static void start(CacheService state) {
        update(state);
        FlowKt.launchIn(FlowKt.onEach(state.getEventState(), (value, continuation) -> {
            eventId = value.getEventId().getId();
            return kotlin.Unit.INSTANCE;
        }), CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()));
    }
}
