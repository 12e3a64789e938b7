/*
 * Extension helpers that resume a DispatchedTask. dispatch either hands the task to its
 * dispatcher, runs it on the thread-local unconfined event loop, or resumes the delegate directly.
 * resumeWithResult turns the taken state into a Result and, in undispatched mode, installs the
 * wrapped continuation's thread context around the resume. resumeUnconfined either queues the task
 * on an active unconfined loop or starts one and drains it. Modes 1 and 2 count as cancellable and
 * 2 as reusable.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.safeDispatch
import kotlinx.coroutines.internal.safeIsDispatchNeeded
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = delegate
    // mode 4 requests an undispatched resume
    val undispatched = (mode == 4)
    // Direct dispatch needs a DispatchedContinuation and matching cancellability; for example mode
    // 0 against resumeMode 1 falls through to resumeWithResult.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        // When the dispatcher reports that no dispatch is needed, the task runs on the unconfined
        // loop instead of being posted.
        if (dispatcher.safeIsDispatchNeeded(context)) {
            dispatcher.safeDispatch(context, this)
        } else {
            resumeUnconfined()
        }
    } else {
        // other delegate, a different cancellable mode, or undispatched mode was requested
        resumeWithResult(delegate, undispatched)
    }
}

internal val Int.isCancellableMode: Boolean
    get() = this == 1 || this == 2

internal val Int.isReusableMode: Boolean
    get() = this == 2

internal fun <T> DispatchedTask<T>.resumeWithResult(delegate: Continuation<T>, undispatched: Boolean) {
    // The state is taken once, and both the exception check and the success value read that same
    // state.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult<T>(state))
    if (undispatched) {
        // resume with the thread context of the wrapped continuation installed
        val dispatched = delegate as DispatchedContinuation<T>
        val continuation = dispatched.continuation
        val countOrElement = dispatched.countOrElement
        val context = continuation.context
        val oldValue = updateThreadContext(context, countOrElement)
        // NO_THREAD_ELEMENTS means nothing was installed, so no undispatched completion is needed
        // to track a restore.
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            continuation.updateUndispatchedCompletion(context, oldValue)
        } else {
            null
        }
        try {
            dispatched.continuation.resumeWith(result)
        } finally {
            // Restores here if there is no undispatched completion or clearThreadContext returns
            // true; otherwise the restore is left to that completion.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
        return
    }
    delegate.resumeWith(result)
}

internal fun <T> DispatchedTask<T>.resumeUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
        // the running unconfined loop takes the task
        eventLoop.dispatchUnconfined(this)
    } else {
        // Was not active -- run event loop until all unconfined tasks are executed
        eventLoop.incrementUseCount(unconfined = true)
        try {
            resumeWithResult(delegate, undispatched = true)
            // Drains tasks queued during the resume until processUnconfinedEvent returns false.
            while (eventLoop.processUnconfinedEvent()) {
            }
        } catch (e: Throwable) {
            // A throwable from the resume or any drained task is handled here, and the finally
            // block still releases the use count.
            handleFatalException(e)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
    }
}
