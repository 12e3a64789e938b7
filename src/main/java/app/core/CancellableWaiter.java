/*
 * Declares a cancellable continuation contract on top of Continuation: cancel with an optional
 * cause, resume variants that take cancellation callbacks, dispatcher-aware resumption,
 * cancellation handlers and active or completed queries.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineDispatcher;

public interface CancellableWaiter extends Continuation {
    boolean cancel(Throwable cause);

    void completeResume(Object token);

    void dispatchResume(CoroutineDispatcher context, Object value);

    void invokeOnCancellation(Function1 handler);

    boolean isActive();

    boolean isCompleted();

    void resume(Object value, Function3 onCancellation);

    Object tryResume(Object value, Object idempotent, Function3 onCancellation);

    Object tryResumeWithCause(Throwable exception);

    abstract class Defaults {
        /**
         * When bit 1 of the mask is set the cause becomes null, so cancel runs with no Throwable;
         * a non-null last argument throws instead of forwarding.
         */
        public static boolean cancel$default(CancellableWaiter cancellableWaiter, Throwable th, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            }
            if ((i & 1) != 0) {
                th = null;
            }
            return cancellableWaiter.cancel(th);
        }
    }
}
