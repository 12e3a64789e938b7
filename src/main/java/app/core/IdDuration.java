/*
 * IdDuration is an id and duration pair whose only factory builds an EventRecord.
 */
package app.core;

public abstract class IdDuration {

    public static IdDuration of(int id, long duration) {
        return new EventRecord(id, duration);
    }

    public abstract int getId();

    public abstract long getDuration();
}
