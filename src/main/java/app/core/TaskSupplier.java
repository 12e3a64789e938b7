/*
 * Declares a single method that returns a raw Play services Task.
 */
package app.core;

import com.google.android.gms.tasks.Task;

public interface TaskSupplier {
    Task getTask();
}
