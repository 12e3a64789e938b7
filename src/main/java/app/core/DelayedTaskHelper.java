package app.core;

/**
 * Registers taskToRun as a clause that fires once a fixed amount of time has passed.
 */
public abstract class DelayedTaskHelper {
    public static void scheduleDelayed(ClauseBuilder lazy, long millis, UnaryCallback taskToRun) {
        // Nothing runs here; the timeout clause and taskToRun are only registered on lazy.
        lazy.register(new OnTimeout(millis).asSelectClause(), taskToRun);
    }
}
