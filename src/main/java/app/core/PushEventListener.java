package app.core;

import coil3.Image;

/**
 * Push lifecycle callbacks for start, stop and failure, each a no-op by default.
 */
public interface PushEventListener {
    default void onStarted(final Image push) {
    }

    default void onStopped(final Image push) {
    }

    default void onFailed(final Image push) {
    }
}
