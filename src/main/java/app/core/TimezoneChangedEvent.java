package app.core;

/**
 * EventBus event: the user switched between the event's time zone and the device's (settings), so
 * screens that show times format them again.
 */
public final class TimezoneChangedEvent {
}
