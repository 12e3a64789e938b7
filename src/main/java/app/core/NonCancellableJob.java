/*
 * Singleton job that is always active and never cancels or completes. Cancel requests are ignored,
 * and every completion or child registration gets the shared NonDisposableHandle. Waiting on it,
 * or asking for its cancellation cause, throws instead. It reports no parent and no children.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends AbstractCoroutineElement implements CoroutineJobKey {
    public static final NonCancellableJob INSTANCE = new NonCancellableJob();

    @Override
    public void cancel() {
        // The no-argument cancel defers to the interface default instead of the overloads below.
        CoroutineJobKey.DefaultImpls.cancel(this);
    }

    @Override
    public boolean cancel(Throwable th) {
        // Returning false reports that no cancellation took place, and no state changes.
        return false;
    }

    @Override
    public CancellableParent attachChild(AttachableChild child) {
        // Children are not recorded, so getChildren stays empty and each child gets the same
        // shared handle.
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public void cancel(CancellationException cancellationException) {
    }

    @Override
    public CancellationException getCancellationException() {
        // An always-active job has no cancellation cause to report, so this throws.
        throw new IllegalStateException("This job is always active".toString());
    }

    @Override
    public ValueSequence getChildren() {
        return SequenceUtils.emptySequence();
    }

    @Override
    public JoinClause getOnJoin() {
        // onJoin and join throw rather than waiting on a job that never completes.
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override
    public CoroutineJobKey getParent() {
        return null;
    }

    @Override
    public CancelHandlerFunction invokeOnCompletion(UnaryCallback unaryCallback) {
        // Handlers are never stored or run, since the job never completes, and this overload and
        // the three-argument one both return the shared handle.
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    @Override
    public Object join(Continuation2 continuation2) {
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override
    public CoroutineJobKey plus(CoroutineJobKey coroutineJobKey) {
        return CoroutineJobKey.DefaultImpls.plus(this, coroutineJobKey);
    }

    @Override
    public boolean start() {
        // Returns false because the job is already active and starting it changes nothing.
        return false;
    }

    @Override
    public String toString() {
        return "NonCancellable";
    }

    public NonCancellableJob() {
        // Passes CoroutineJobKey.KEY to the element base class as this element's key.
        super(CoroutineJobKey.KEY);
    }

    @Override
    public CancelHandlerFunction invokeOnCompletion(boolean z, boolean z2, UnaryCallback unaryCallback) {
        return NonDisposableHandle.INSTANCE;
    }
}
