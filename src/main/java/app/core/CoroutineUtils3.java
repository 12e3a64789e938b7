/*
 * Runs a suspending lambda directly in the caller's frame against a given coroutine and turns its
 * outcome into a return value or a thrown exception. `runWithContext` invokes the block, settles
 * the coroutine's completion state, then decides what to rethrow. `withSuspendedContext` and
 * `withSuspendedContextNoCancel` are its two rethrow policies. `startCoroutineSafely` instead
 * starts a block on an intercepted continuation and reports success or failure through
 * `resumeWith`.
 */
package app.core;

import kotlin.KotlinNothingValueException;

import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CoroutineUtils3 {
    public static final Object withSuspendedContext(ResumeContinuation coroutine, Object receiver, Function2 block) {
        return runWithContext(coroutine, true, receiver, block);
    }

    /**
     * With `alwaysRethrow` false, a TimeoutCancellationException raised for this very coroutine is
     * not rethrown from the completion state. The block's own exception is rethrown if it threw,
     * otherwise its result is returned.
     */
    public static final Object withSuspendedContextNoCancel(ResumeContinuation coroutine, Object receiver, Function2 block) {
        return runWithContext(coroutine, false, receiver, block);
    }

    /**
     * Returns the suspension marker when the block suspends or the coroutine must wait for
     * children. Otherwise it completes the coroutine once and returns the unboxed final state or
     * throws its cause. Every Throwable is rethrown unchecked through the outer catch.
     */
    public static final Object runWithContext(ResumeContinuation coroutine, boolean alwaysRethrow, Object receiver, Function2 block) {
        try {
            Object result;
            try {
                // lets the checked DispatchException be caught, since Kotlin code throws it undeclared
                if (false) {
                    throw (DispatchException) null;
                }
                // Lambdas built on BaseContinuationImpl are invoked directly after an arity check
                // for two parameters. Other Function2 values go through
                // `CoroutineBase.invokeWithContinuation`.
                if (block instanceof BaseContinuationImpl) {
                    result = ((Function2) FunctionCasts.checkArity(block, 2)).invoke(receiver, coroutine);
                } else {
                    result = CoroutineBase.invokeWithContinuation(block, receiver, coroutine);
                }
            } catch (DispatchException e) {
                // `handleDispatchFailure` always throws, so the following throw only satisfies the
                // compiler's flow analysis.
                handleDispatchFailure(coroutine, e);
                throw new KotlinNothingValueException();
            } catch (Throwable error) {
                // A throwing block does not propagate here. The error becomes a
                // completed-exceptionally result so the coroutine's state machine records it
                // first.
                result = new CompletedExceptionally(error, false, 2, (DefaultConstructorMarker) null);
            }
            if (result == CoroutineSupport.getCoroutineSuspended()) {
                return CoroutineSupport.getCoroutineSuspended();
            }
            // Completion can be attempted once. COMPLETING_WAITING_CHILDREN means child jobs are
            // still running, so the caller sees a suspension instead of a value.
            Object state = coroutine.makeCompletingOnce(result);
            if (state == JobStates.COMPLETING_WAITING_CHILDREN) {
                return CoroutineSupport.getCoroutineSuspended();
            }
            coroutine.afterCompletionUndispatched();
            if (state instanceof CompletedExceptionally) {
                CompletedExceptionally completedExceptionally = (CompletedExceptionally) state;
                // A failure is rethrown when the policy demands it or when it is not this
                // coroutine's own timeout. For example, with `alwaysRethrow` false and this
                // coroutine's timeout as the cause, only an exception thrown by the block itself
                // escapes.
                if (alwaysRethrow || shouldRethrowTimeout(coroutine, completedExceptionally.cause)) {
                    throw ((CompletedExceptionally) state).cause;
                } else if (result instanceof CompletedExceptionally) {
                    throw ((CompletedExceptionally) result).cause;
                }
            } else {
                result = JobStates.unboxState(state);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns false only for a TimeoutCancellationException whose `coroutine` is the one given.
     * Any other error, including a timeout belonging to another coroutine, returns true.
     */
    public static final boolean shouldRethrowTimeout(ResumeContinuation coroutine, Throwable error) {
        if (!(error instanceof TimeoutCancellationException)) {
            return true;
        }
        if (((TimeoutCancellationException) error).coroutine != coroutine) {
            return true;
        }
        return false;
    }

    /**
     * Marks the coroutine as failed with the wrapped cause before throwing that same cause, so the
     * job state and the caller both see the original error.
     */
    public static final Void handleDispatchFailure(ResumeContinuation coroutine, DispatchException exception) throws Throwable {
        coroutine.completeWith(new CompletedExceptionally(exception.getCause(), false, 2, (DefaultConstructorMarker) null));
        throw exception.getCause();
    }

    /**
     * The thread context elements of the continuation's context are installed around the block and
     * restored in `finally`, even when the block throws.
     */
    public static final void startCoroutineSafely(Function2 block, Object receiver, Continuation2 completion) {
        Continuation2 intercepted = ContinuationUtilsKt.intercepted(completion);
        Object result;
        try {
            CoroutineContext context = intercepted.getContext();
            Object threadState = ThreadContexts.update(context, (Object) null);
            try {
                ContinuationUtilsKt.probeCreated(intercepted);
                result = !(block instanceof BaseContinuationImpl) ? CoroutineBase.invokeWithContinuation(block, receiver, intercepted) : ((Function2) FunctionCasts.checkArity(block, 2)).invoke(receiver, intercepted);
            } finally {
                ThreadContexts.restore(context, threadState);
            }
        } catch (Throwable error) {
            // DispatchException is unwrapped so the continuation is resumed with the underlying
            // cause rather than the wrapper.
            Throwable cause = error instanceof DispatchException ? ((DispatchException) error).getCause() : error;
            Object createFailure = ResultKt.createFailure(cause);
            intercepted.resumeWith(Result4.wrap(createFailure));
            return;
        }
        // A suspended block resumes the continuation later by itself, so only an immediate result
        // is delivered here.
        if (result != CoroutineSupport.getCoroutineSuspended()) {
            intercepted.resumeWith(Result4.wrap(result));
        }
    }

    // throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
