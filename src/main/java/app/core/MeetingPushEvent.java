package app.core;

/**
 * A meeting push arrived while the networking screen is in front: posted on the event bus instead of a notification, so the screen refreshes.
 */
public final class MeetingPushEvent {
}
