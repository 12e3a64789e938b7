/*
 * Base for a call that holds the descriptor of the API method it targets; subclasses implement
 * execute to run against a client and complete the given TaskCompletionSource.
 */
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ApiCall {
    public final ApiRegistry.ApiMethodDescriptor apiMethod;

    public ApiCall(ApiRegistry.ApiMethodDescriptor apiMethodDescriptor) {
        this.apiMethod = apiMethodDescriptor;
    }

    public abstract void execute(com.google.android.gms.common.api.a.b apiClient, TaskCompletionSource taskCompletionSource);

    public ApiRegistry.ApiMethodDescriptor getApiMethod() {
        return this.apiMethod;
    }
}
