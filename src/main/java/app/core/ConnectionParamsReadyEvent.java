package app.core;

/** Posted on the EventBus once the current event's params have been applied. */
public final class ConnectionParamsReadyEvent {
}
