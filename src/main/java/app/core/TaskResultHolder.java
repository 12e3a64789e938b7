/*
 * Runs a remote call and reports its outcome to a TaskCompletionSource. Subclasses do the work in
 * doExecute, and run turns its exceptions into task failures. Every completion uses
 * trySetException, so a task that has already completed is left as it is.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskResultHolder extends TaskApiCall {
    public final TaskCompletionSource taskCompletionSource;

    public TaskResultHolder(int methodKey, TaskCompletionSource taskCompletionSource) {
        super(methodKey);
        this.taskCompletionSource = taskCompletionSource;
    }

    public abstract void doExecute(ConnectionClient connectionClient) throws RemoteException;

    @Override // TaskApiCall
    public void onFailureNotified(ApiCallVisitor visitor, boolean flag) {
    }

    @Override // TaskApiCall
    public final void onFailure(Status status) {
        // Wraps the status in an ApiException so task listeners receive an Exception.
        this.taskCompletionSource.trySetException(new ApiException(status));
    }

    @Override // TaskApiCall
    public final void onException(Exception exc) {
        this.taskCompletionSource.trySetException(exc);
    }

    /**
     * A DeadObjectException fails the task and is also rethrown, so the caller sees the lost
     * connection. Other RemoteExceptions become an ApiException through a status.
     * RuntimeExceptions fail the task directly and are not rethrown.
     */
    @Override // TaskApiCall
    public final void run(ConnectionClient connectionClient) throws DeadObjectException {
        try {
            doExecute(connectionClient);
        } catch (DeadObjectException e) {
            onFailure(ApiCallBase.toStatus(e));
            throw e;
        } catch (RemoteException e2) {
            onFailure(ApiCallBase.toStatus(e2));
        } catch (RuntimeException e3) {
            this.taskCompletionSource.trySetException(e3);
        }
    }
}
