/*
 * Mirrors each keyed MutableStateFlow into the SavedStateHandle. stateFor seeds a new flow from
 * the saved value, falling back to the given default, and launches a collector in the caller's
 * scope that writes every emitted value back to the handle. Sets are written as ArrayList copies
 * and read back into a Set. Each key keeps at most one collecting Job, so asking for a key again
 * replaces the earlier writer.
 */
package app.core

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SavedStateFlowStore(private val handle: SavedStateHandle) : SavedStateFlowProvider {
    /**
     * One collecting Job per key, used only to cancel the previous writer when the same key is
     * requested again.
     */
    private val flows = mutableMapOf<String, Job>()

    override fun stateFor(scope: CoroutineScope, key: String, value: Any?): MutableStateFlow<Any?> {
        // First map the incoming value in case it's a set before restoring
        val flow = MutableStateFlow(resolveValue(key, value))
        // A StateFlow hands its current value to a new collector, so the resolved starting value
        // is saved straight back. The job runs until the scope ends or the key is requested again.
        scope.launch {
            flow.collect(StateValueCollector(this@SavedStateFlowStore, key))
        }.also { new ->
            cancelCollector(key)
            flows[key] = new
        }
        return flow
    }

    private fun getRaw(key: String) = handle.get<Any>(key)

    /**
     * The default's type decides whether the saved value is read back as a set. A missing or null
     * saved value yields the default, for example default setOf("a") with nothing saved gives
     * setOf("a").
     */
    private fun resolveValue(key: String, value: Any?) = when (value) {
        is Set<*> -> getSetValue(key)
        else -> getRaw(key)
    } ?: value

    private fun getSetValue(key: String): Set<String>? {
        val list = handle.get<ArrayList<String>>(key)
        // A failed conversion is logged and yields null, so resolveValue falls back to the
        // default.
        return try {
            list?.toSet()
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, "SavedStateHandle error trying to convert set for key $key", e)
            null
        }
    }

    /**
     * Copying into an ArrayList gives getSetValue the list type it reads back.
     */
    private fun saveSet(key: String, set: Set<*>) = handle.set(key, ArrayList(set))

    private fun saveValue(key: String, value: Any?) {
        if (value is Set<*>) {
            saveSet(key, value)
            return
        }
        handle.set(key, value)
    }

    private class StateValueCollector(private val store: SavedStateFlowStore, private val key: String) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) = store.saveValue(key, value)
    }

    private fun cancelCollector(key: String) = flows.remove(key)?.cancel()
}
