package app.core;

import com.google.android.gms.tasks.Task;

/**
 * Asynchronous token source; the outcome arrives through the returned Task.
 */
public interface TokenTaskProvider {
    Task fetchToken(boolean forceRefresh);
}
