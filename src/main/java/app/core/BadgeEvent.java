package app.core;

/**
 * Posted on the event bus after the badge count was pushed to the launcher, so open screens
 * refresh their badges.
 */
public final class BadgeEvent {
}
