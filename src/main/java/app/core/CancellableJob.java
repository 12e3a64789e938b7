package app.core;

import java.util.concurrent.CancellationException;

/**
 * Returns the CancellationException held by this job.
 */
public interface CancellableJob extends CoroutineJobKey {
    CancellationException getCancellation();
}
