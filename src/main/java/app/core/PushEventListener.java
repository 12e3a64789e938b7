package app.core;

/**
 * Every callback defaults to a no-op, so implementers override only what they need.
 */
public interface PushEventListener {
    default void onStarted(final DrawableResult push) {
    }

    default void onStopped(final DrawableResult push) {
    }

    default void onFailed(final DrawableResult push) {
    }
}
