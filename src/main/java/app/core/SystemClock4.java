package app.core;

/**
 * Time source backed by System.currentTimeMillis, so it follows wall-clock adjustments.
 */
public class SystemClock4 implements TimeSource2 {

    @Override
    public long getMillis() {
        return System.currentTimeMillis();
    }
}
