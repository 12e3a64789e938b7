package app.core;

/**
 * Posted on the event bus when the user's networking state changed, so the networking tab shows it again.
 */
public final class NetworkingRefreshEvent {
}
