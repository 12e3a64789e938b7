/*
 * Runnable that captures a key, tag, value and timestamp at construction and, when run, passes
 * them unchanged to target.b0. This lets the call happen later on whatever thread runs it.
 */
package app.core;

public final class DispatchTask implements Runnable {
    public final AnalyticsLogger2 target;
    public final String key;
    public final String tag;
    public final Object value;
    public final long timestamp;

    public DispatchTask(AnalyticsLogger2 target,
                   String key,
                   String tag,
                   Object value,
                   long timestamp) {
        this.target = target;
        this.key = key;
        this.tag = tag;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        target.b0(key, tag, value, timestamp);
    }
}
