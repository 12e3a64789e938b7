/*
 * Fails the wrapped task with an IOException when run, and logs only if that call actually
 * completed the task.
 */
package app.core;

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

public final class TimeoutRunnable implements Runnable {
    public final TaskCompletionSource taskSource;

    public TimeoutRunnable(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IOException iOException = new IOException("TIMEOUT");
        // trySetException returns false when the task already has a result, so a late timeout logs
        // nothing.
        if (this.taskSource.trySetException(iOException)) {
            Log.w("Rpc", "No response");
        }
    }
}
