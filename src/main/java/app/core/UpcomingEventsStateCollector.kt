/*
 * Writes each integer the flow emits into the given Compose state, replacing the previous value,
 * so readers of that state recompose.
 */
package app.core

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class UpcomingEventsStateCollector(
    private val state: MutableState<Int?>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        storeCollectedIndex(value)
    }

    private fun storeCollectedIndex(index: Int) {
        state.value = index
    }
}
