package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CompletableDeferred
import app.core.kM1

/**
 * Settles once with either a composition or an error; everything after the first is ignored.
 */
class CompositionHolder : ObservableState {
    /**
     * Completed exactly once, either with the composition or exceptionally with the error.
     */
    private val mutex = CompletableDeferred<kM1>()
    private val composition = mutableStateOf<kM1?>(null)
    private val error = mutableStateOf<Throwable?>(null)

    /** The composition, or null while none has been set. */
    override val value: kM1?
        get() = composition.value

    /** The error the composition failed with, or null. */
    fun getError(): Throwable? = error.value

    /** True once either a composition or an error has been set. */
    fun isSettled() = isSettledState.value

    /** True once a composition has been set. */
    fun hasComposition() = hasCompositionState.value

    /**
     * Synchronized so the settled check and the set happen as one step; the first of
     * setComposition or setError wins.
     */
    @Synchronized
    fun setComposition(composition: kM1) {
        if (isSettled()) return
        setCompositionState(composition)
        mutex.complete(composition)
    }

    @Synchronized
    fun setError(error: Throwable) {
        if (isSettled()) return
        setErrorState(error)
        mutex.completeExceptionally(error)
    }

    private fun setErrorState(error: Throwable?) {
        this.error.value = error
    }

    private fun setCompositionState(composition: kM1?) {
        this.composition.value = composition
    }

    /**
     * These derived states recompute when the composition or the error state changes.
     */
    val isEmptyState = derivedStateOf { this.composition.value == null && this.error.value == null }
    val isSettledState = derivedStateOf { this.composition.value != null || this.error.value != null }
    val hasErrorState = derivedStateOf { this.error.value != null }
    val hasCompositionState = derivedStateOf { this.composition.value != null }
}
