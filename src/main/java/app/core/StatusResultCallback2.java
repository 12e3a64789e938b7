/*
 * Splits a result by its status: when status.t() is true, onSuccess gets the whole result;
 * otherwise onFailure gets only the status.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public abstract class StatusResultCallback2 implements ResultCallback8 {
    public abstract void onFailure(Status status);

    public abstract void onSuccess(Result5 value);

    @Override
    public final void onResult(Result5 result) {
        Status status = result.getStatus();
        if (status.t()) {
            onSuccess(result);
        } else {
            onFailure(status);
        }
    }
}
