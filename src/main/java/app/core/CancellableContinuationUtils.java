/*
 * Creates cancellable continuations and attaches cancellation handlers to them. Handlers can be
 * added only to a CancellableContinuationImpl, and any other implementation is rejected with
 * UnsupportedOperationException. attachCancelHandler wraps a plain function in a
 * FunctionCancellationHandler and then goes through the same check.
 */
package app.core;

public abstract class CancellableContinuationUtils {
    public static final void attachHandler(CancellableContinuation cancellableContinuation, CancellationHandler cancelHandler) {
        if (!(cancellableContinuation instanceof CancellableContinuationImpl)) {
            throw new UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported");
        }
        ((CancellableContinuationImpl) cancellableContinuation).addCancellationHandler(cancelHandler);
    }

    // Reuses the continuation held by a dispatching continuation when it can be reset, else creates a new one.
    public static final CancellableContinuationImpl getCancellableContinuation(CoroutineContinuation continuation) {
        if (!(continuation instanceof DispatchingContinuation)) {
            return new CancellableContinuationImpl(continuation, 1);
        }
        CancellableContinuationImpl reusable = ((DispatchingContinuation) continuation).takeReusableContinuation();
        // A held instance is used only when resetForReuse returns true. Otherwise, or when none is
        // held, a new one is created with mode argument 2 rather than the 1 used for
        // non-dispatching continuations.
        CancellableContinuationImpl cancellableContinuationImpl = reusable != null ? reusable.resetForReuse() ? reusable : null : null;
        return cancellableContinuationImpl == null ? new CancellableContinuationImpl(continuation, 2) : cancellableContinuationImpl;
    }

    public static final void attachCancelHandler(CancellableContinuation cancellableContinuation, CancelHandlerFunction cancelHandlerFunction) {
        attachHandler(cancellableContinuation, new FunctionCancellationHandler(cancelHandlerFunction));
    }
}
