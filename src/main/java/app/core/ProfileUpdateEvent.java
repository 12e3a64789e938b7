package app.core;

/**
 * EventBus event: the signed-in user's profile changed (a login brought a new one), so screens that
 * show it bind it again.
 */
public class ProfileUpdateEvent {
}
