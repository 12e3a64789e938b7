/*
 * Result of a playback step: a status plus a delay. Only `ok` carries a caller-supplied delay, and
 * every error factory fixes the delay at -1.
 */
package app.core;

public abstract class PlaybackResult {

    public enum Status {
        OK,
        TRANSIENT_ERROR,
        FATAL_ERROR,
        INVALID_PAYLOAD
    }

    public static PlaybackResult ok(long j) {
        return new PlaybackResultImpl(Status.OK, j);
    }

    public static PlaybackResult transientError() {
        return new PlaybackResultImpl(Status.TRANSIENT_ERROR, -1L);
    }

    public static PlaybackResult fatalError() {
        return new PlaybackResultImpl(Status.FATAL_ERROR, -1L);
    }

    public static PlaybackResult invalidPayload() {
        return new PlaybackResultImpl(Status.INVALID_PAYLOAD, -1L);
    }

    public abstract long getDelay();

    public abstract Status getStatus();
}
