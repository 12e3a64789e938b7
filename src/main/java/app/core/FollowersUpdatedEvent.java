package app.core;

/**
 * Posted on the event bus when the user's followers changed, so the followers screen loads them again.
 */
public final class FollowersUpdatedEvent {
}
