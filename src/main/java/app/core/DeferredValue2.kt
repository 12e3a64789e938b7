/*
 * A CompletableDeferred built on JobSupport that is completed once with a value or an exception,
 * then read through await, getCompleted or a select clause.
 */
package app.core

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.selects.SelectClause1

@Suppress("UNCHECKED_CAST")
class DeferredValue2<T>(parent: Job?) : JobSupport(true), CompletableDeferred<T> {
    init {
        // Links to the parent, so cancelling the parent cancels this value.
        initParentJob(parent)
    }
    /**
     * Cancellation completes the job at once.
     */
    override val onCancelComplete: Boolean get() = true

    override suspend fun await(): T = awaitInternal() as T

    override fun completeExceptionally(exception: Throwable): Boolean =
        makeCompletingOnce(CompletedExceptionally(exception))

    override fun getCompleted(): T = getCompletedInternal() as T

    override val onAwait: SelectClause1<T>
        get() = onAwaitInternal as SelectClause1<T>

    /**
     * Returns false if it is already completed.
     */
    override fun complete(value: T): Boolean = makeCompletingOnce(value)
}
