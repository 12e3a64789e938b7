package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects the map's state flows for a fragment while its view is started. */
object FlowObservers {
    /** A null flow (view models not there yet) collects nothing. */
    fun <T> collect(fragment: Fragment, flow: Flow<T>?, block: (T) -> Unit) {
        if (flow == null) return
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { block(it) }
            }
        }
    }
}

fun <T> Fragment.collectOnLifecycle(flow: Flow<T>?, block: (T) -> Unit) = FlowObservers.collect(this, flow, block)

/** Observes a LiveData for as long as the owner lives. */
object LiveDataObservers {
    fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, block: (T) -> Unit) {
        data.observe(owner) { block(it) }
    }
}
