/*
 * Extends d with a submit call that takes items and returns a Play services Task.
 */
package app.core;

import com.google.android.gms.tasks.Task;

public interface TaskClient extends com.google.android.gms.common.api.d {
    Task submit(ParcelableItems items);
}
