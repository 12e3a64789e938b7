/*
 * A coroutine Job that also exposes a CancellationException through getCancellation.
 */
package app.core;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public interface CancellableJob extends Job {
    CancellationException getCancellation();
}
