/*
 * Immutable pair of start and end longs, with no ordering check between them.
 */
package app.core;

public final class TimeRange {
    public final long end;
    public final long start;

    public TimeRange(final long start, final long end) {
        this.start = start;
        this.end = end;
    }

}
