/*
 * Receives the Status and PendingIntent of a Play services callback and completes the stored
 * TaskCompletionSource through TaskResults.complete.
 */
package app.core;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentCallback extends zzq {
    public final TaskCompletionSource taskSource;

    public PendingIntentCallback(ApiClient client, TaskCompletionSource taskCompletionSource) {
        super();
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) {
        TaskResults.complete(status, pendingIntent, this.taskSource);
    }
}
