/*
 * Fetches conditional properties for an app id and origin from the measurement service held by the
 * host, and always hands a list to the result callback. A missing service or a RemoteException is
 * logged and leaves the list empty. The finally block delivers whatever list exists, so the
 * callback is answered on every path.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcy;

import java.util.ArrayList;

public final class ConditionalPropertiesRunnable implements Runnable {
    public final String appId;
    public final ActionRequest callback;
    public final String origin;
    public final ChatService host;
    public final zzcy resultCallback;

    public ConditionalPropertiesRunnable(ChatService host, String appId, String origin, ActionRequest request, zzcy resultCallback) {
        this.appId = appId;
        this.origin = origin;
        this.callback = request;
        this.resultCallback = resultCallback;
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Starts empty so the finally block has something to send when no service call succeeds.
        ArrayList list = new ArrayList<>();
        try {
            MeasurementService service = ChatService.getService(this.host);
            if (service == null) {
                this.host.appContainer.getLogger().error().log("Failed to get conditional properties; not connected to service", this.appId, this.origin);
            } else {
                ActionRequest request = this.callback;
                Preconditions.checkNotNull(request);
                list = MeasurementUtils.toArrayList(service.getConditionalProperties(this.appId, this.origin, request));
                // Reached only after the service call returned, so use is recorded only on
                // success.
                ChatService.recordServiceUse(this.host);
            }
        } catch (RemoteException e) {
            this.host.appContainer.getLogger().error().logWithCause("Failed to get conditional properties; remote exception", this.appId, this.origin, e);
        } finally {
            this.host.appContainer.getUtils().sendConditionalProperties(this.resultCallback, list);
        }
    }
}
