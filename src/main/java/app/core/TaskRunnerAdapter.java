/*
 * Listener-registration call that keeps a ListenerRegistrations.Builder handler. It passes the API
 * registry, client feature array, attribution flag and message version up to
 * ListenerRegistrationCall.
 */
package app.core;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRunnerAdapter extends ListenerRegistrationCall {
    public final ListenerRegistrations.Builder handler;

    public TaskRunnerAdapter(ListenerRegistrations.Builder handler, ApiRegistry apiRegistry, DeviceFeature[] clientFeatures, boolean attributionTagsEnabled, int messageVersion) {
        super(apiRegistry, clientFeatures, attributionTagsEnabled, messageVersion);
        this.handler = handler;
    }

    @Override // app.core.ListenerRegistrationCall
    public final void registerListener(Api.AnyClient client, TaskCompletionSource taskCompletionSource) {
        ((ListenerRegistrations.Builder) null).registerCall(this.handler).accept(client, taskCompletionSource);
    }
}
