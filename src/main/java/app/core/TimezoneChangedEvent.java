package app.core;

/**
 * Posted on the event bus when the user changes the time-zone setting, so lists showing times
 * reload.
 */
public final class TimezoneChangedEvent {
}
