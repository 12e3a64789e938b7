package app.core;

/**
 * Continuation that can be resumed with a value, resumed with a cause, or cancelled.
 */
public interface CancellableWaiter extends ContinuationBase {
    boolean cancel(Throwable cause);

    void completeResume(Object token);

    void dispatchResume(AppCoroutineContext context, Object value);

    void invokeOnCancellation(UnaryCallback handler);

    boolean isActive();

    boolean isCompleted();

    void resume(Object value, TernaryCallback onCancellation);

    Object tryResume(Object value, Object idempotent, TernaryCallback onCancellation);

    Object tryResumeWithCause(Throwable exception);

    abstract class Defaults {
        public static boolean cancel$default(CancellableWaiter cancellableWaiter, Throwable th, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            }
            // Bit 1 defaults the cause to null, which cancels without a cause.
            if ((i & 1) != 0) {
                th = null;
            }
            return cancellableWaiter.cancel(th);
        }
    }
}
