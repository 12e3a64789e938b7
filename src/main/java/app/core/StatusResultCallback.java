/*
 * Passes each Status received in onResult straight to the wrapped StatusExecutor's setResult.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback
        extends StatusCallbackBase
{
    public final StatusExecutor resultHolder;

    public StatusResultCallback(StatusExecutor resultHolder)
    {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onResult(Status status)
    {
        resultHolder.setResult(status);
    }
}
