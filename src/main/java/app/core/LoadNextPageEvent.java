package app.core;

/**
 * Posted on the event bus to ask a paged list (my contacts) for its next page.
 */
public final class LoadNextPageEvent {
}
