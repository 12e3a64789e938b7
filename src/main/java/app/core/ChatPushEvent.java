package app.core;

/**
 * A chat push arrived while a chat or networking screen is in front: posted on the event bus instead of a notification, so the screen refreshes.
 */
public final class ChatPushEvent {
}
