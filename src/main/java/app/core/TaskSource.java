/*
 * Exposes a Play services Task alongside a TokenSource through two getters.
 */
package app.core;

import com.google.android.gms.tasks.Task;

public interface TaskSource {
    Task getTask();
    TokenSource getSessionProvider();
}
