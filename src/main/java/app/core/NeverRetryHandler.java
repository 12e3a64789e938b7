/*
 * A job whose retry check returns false for every error.
 */
package app.core;

public final class NeverRetryHandler extends JobBase {
    @Override
    public boolean shouldRetry(Throwable error) {
        return false;
    }

    public NeverRetryHandler(CoroutineJobKey parent) {
        super(parent);
    }
}
