/*
 * Runs a remote write method against a connected service and settles a shared TaskCompletionSource
 * with its outcome. run invokes the method; remote failures become a Status that the exception
 * factory turns into an exception, while other runtime errors fail the task directly. Required
 * features and auto-resolve both come from the remote method.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A write API call.
 */
public final class WriteCall extends BaseApiCall {
    public final TaskCompletionSource completionSource;
    public final RemoteMethod remoteMethod;
    public final StatusExceptionFactory exceptionFactory;

    public WriteCall(int featureType, RemoteMethod remoteCall, TaskCompletionSource completionSource, StatusExceptionFactory exceptionFactory) {
        super(featureType);
        this.completionSource = completionSource;
        this.remoteMethod = remoteCall;
        this.exceptionFactory = exceptionFactory;
        // Feature type 2 is refused together with an auto-resolving method, so such a call fails
        // at construction.
        if (featureType == 2 && remoteCall.shouldAutoResolve()) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onStatus(Status status) {
        StatusExceptionFactory mapper = this.exceptionFactory;
        // trySetException leaves an already completed task untouched instead of throwing.
        completionSource.trySetException(mapper.toException(status));
    }

    @Override
    public final void onException(Exception e) {
        TaskCompletionSource source = this.completionSource;
        source.trySetException(e);
    }

    @Override
    public final void run(ConnectionClient client) {
        TaskCompletionSource source = this.completionSource;
        try {
            this.remoteMethod.execute(client.getService(), source);
        } catch (DeadObjectException e) {
            // rethrown unchecked so the caller sees the dead connection
            throw sneakyThrow(e);
        } catch (RemoteException e) {
            // Other remote errors are converted to a Status and fail the task through the
            // exception factory.
            onStatus(StatusHelper.toStatus(e));
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
    }

    @Override
    public final void complete(ApiCallVisitor visitor, boolean flag) {
        visitor.visit(this.completionSource, flag);
    }

    @Override
    public final boolean shouldAutoResolve(ConnectionClient client) {
        return this.remoteMethod.shouldAutoResolve();
    }

    @Override
    public final DeviceFeature[] getRequiredFeatures(ConnectionClient client) {
        DeviceFeature[] features = this.remoteMethod.getRequiredFeatures();
        return features;
    }

    /**
     * Erasure makes the cast to T unchecked, so a checked exception escapes without a throws
     * clause. The RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
