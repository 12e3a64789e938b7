package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps screen state in flows that survive the process being recreated: a flow for a key starts
 * from what was saved under that key, else from the value given, and saves each new value.
 */
interface SavedStateFlowProvider {
    fun stateFor(scope: CoroutineScope, key: String, value: Any?): MutableStateFlow<Any?>

    /** stateFor typed by the value given; what is saved under the key is of the same type. */
    @Suppress("UNCHECKED_CAST")
    fun <T> create(scope: CoroutineScope, key: String, value: T): MutableStateFlow<T> =
        stateFor(scope, key, value) as MutableStateFlow<T>
}
