package app.core;

/**
 * EventBus event: the shown profile must be bound again (my profile screen rebinds on it).
 */
public final class ProfileRefreshEvent {
}
