package common;

/**
 * EventBus event: the user logged in or out, so screens that need a login check again.
 */
public class LoginStateChangedEvent {
}
