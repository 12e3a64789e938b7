/*
 * Completes a String task with entry.d() once an entry passes any of l, k or i, and returns
 * whether it did; a() ignores exceptions and returns false.
 */
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskResultListener implements gV3 {
    public final TaskCompletionSource taskSource;

    public TaskResultListener(final TaskCompletionSource<String> taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public boolean b(final iO2 entry) {
        if (entry.l() || entry.k() || entry.i()) {
            // trySetResult leaves an already completed task as it is, so later matching entries
            // keep the first result.
            this.taskSource.trySetResult((Object)entry.d());
            return true;
        }
        return false;
    }

    @Override
    public boolean a(final Exception ex) {
        return false;
    }
}
