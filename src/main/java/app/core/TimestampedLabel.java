/*
 * Abstract type exposing a timestamp and a label through two getters.
 */
package app.core;

public abstract class TimestampedLabel {

    public abstract long getTimestamp();

    public abstract String getLabel();
}
