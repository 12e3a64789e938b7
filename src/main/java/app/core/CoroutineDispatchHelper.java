/*
 * Resumes coroutine continuations either through their dispatcher or inline on the current
 * thread's event loop, and wraps dispatcher calls so their failures surface as DispatchException.
 * resumeCancellable and tryResumeUnconfined share one inline pattern: raise the loop's use count,
 * run the continuation, drain queued unconfined tasks, then lower the count, routing throwables to
 * handleFatalException.
 */
package app.core;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.DispatchException;

public abstract class CoroutineDispatchHelper {

    /**
     * getUndefined returns this same instance, so callers can test for it by reference.
     */
    public static final Symbol UNDEFINED = new Symbol("UNDEFINED");

    public static final Symbol REUSABLE_CLAIMED = new Symbol("REUSABLE_CLAIMED");

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final Symbol getUndefined() {
        return UNDEFINED;
    }

    /**
     * Continuations that are not DispatchedContinuation are resumed directly. The rest go to the
     * dispatcher when it asks for a dispatch, are queued when an unconfined loop is already
     * running on this thread, and otherwise run inline.
     */
    public static final void resumeCancellable(Continuation2 continuation, Object result) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            Object state = ResultWrapper2.toState(result);
            if (isDispatchNeededSafely(dispatched.dispatcher, dispatched.getContext())) {
                dispatched.state = state;
                dispatched.resumeMode = 1;
                dispatchSafely(dispatched.dispatcher, dispatched.getContext(), dispatched);
            } else {
                CoroutineDispatcher eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop();
                // Queuing onto an active loop instead of running now keeps nested resumes from
                // growing the call stack.
                if (eventLoop.isUnconfinedLoopActive()) {
                    dispatched.state = state;
                    dispatched.resumeMode = 1;
                    eventLoop.dispatchUnconfined(dispatched);
                } else {
                    eventLoop.incrementUseCount(true);
                    try {
                        Job job = (Job) dispatched.getContext().get(Job.KEY);
                        // A job that is no longer active turns the resume into a failure carrying
                        // the job's cancellation exception, after the completed state is offered
                        // to cancelCompletedResult.
                        if (job != null && !job.isActive()) {
                            CancellationException cancellationException = job.getCancellationException();
                            dispatched.cancelCompletedResult(state, cancellationException);
                            Result4.Companion companion = Result4.Companion;
                            dispatched.resumeWith(Result4.of(FailureThrower.createFailure(cancellationException)));
                        } else {
                            Continuation2 inner = dispatched.continuation;
                            Object countOrElement = dispatched.countOrElement;
                            ContextChain context = inner.getContext();
                            // Installs the continuation's thread-context elements for the resume.
                            // The finally block restores the old value unless an undispatched
                            // completion exists and its clearThreadContext returns false.
                            Object oldValue = ThreadContextUtils.updateThreadContext(context, countOrElement);
                            UndispatchedCoroutine undispatched = oldValue != ThreadContextUtils.NO_THREAD_ELEMENTS
                                    ? CoroutineNameUtils.updateUndispatchedCompletion(inner, context, oldValue) : null;
                            try {
                                dispatched.continuation.resumeWith(result);
                                Unit unit = Unit.INSTANCE;
                            } finally {
                                if (undispatched == null || undispatched.clearThreadContext()) {
                                    ThreadContextUtils.restoreThreadContext(context, oldValue);
                                }
                            }
                        }
                        // Runs queued unconfined events until processUnconfinedEvent reports none
                        // left, so work queued during the resume finishes before returning.
                        do {
                        } while (eventLoop.processUnconfinedEvent());
                    } catch (Throwable e) {
                        try {
                            dispatched.handleFatalException(e);
                        } catch (Throwable fatal) {
                            eventLoop.decrementUseCount(true);
                            throw fatal;
                        }
                    }
                    eventLoop.decrementUseCount(true);
                }
            }
        } else {
            continuation.resumeWith(result);
        }
    }

    /**
     * Any throwable from dispatch is wrapped in DispatchException with the dispatcher and context,
     * and the outer catch hands it to rethrow, which throws it unchanged.
     */
    public static final void dispatchSafely(AppCoroutineContext dispatcher, ContextChain context, Runnable runnable) {
        try {
            try {
                dispatcher.dispatch(context, runnable);
            } catch (Throwable e) {
                throw new DispatchException(e, dispatcher, context);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Applies the same wrapping as dispatchSafely to the dispatcher's isDispatchNeeded check.
     */
    public static final boolean isDispatchNeededSafely(AppCoroutineContext dispatcher, ContextChain context) {
        try {
            try {
                return dispatcher.isDispatchNeeded(context);
            } catch (Throwable e) {
                throw new DispatchException(e, dispatcher, context);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns false at once when the thread's unconfined queue is empty. Returns true only when
     * the continuation is queued onto an already active loop, and false after running it inline
     * and draining the queue.
     */
    public static final boolean tryResumeUnconfined(DispatchedContinuation dispatched) {
        Object unit = Unit.INSTANCE;
        boolean queued = false;
        CoroutineDispatcher eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop();
        if (eventLoop.isUnconfinedQueueEmpty()) {
            return false;
        }
        if (eventLoop.isUnconfinedLoopActive()) {
            dispatched.state = unit;
            dispatched.resumeMode = 1;
            eventLoop.dispatchUnconfined(dispatched);
            queued = true;
        } else {
            eventLoop.incrementUseCount(true);
            try {
                dispatched.run();
                do {
                } while (eventLoop.processUnconfinedEvent());
            } catch (Throwable e) {
                try {
                    dispatched.handleFatalException(e);
                } catch (Throwable fatal) {
                    eventLoop.decrementUseCount(true);
                    throw fatal;
                }
            }
            eventLoop.decrementUseCount(true);
        }
        return queued;
    }
}
