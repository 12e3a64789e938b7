package app.core

import kotlinx.coroutines.flow.FlowCollector

// Forwards `value > 0` for every upstream count to [downstream].
internal class FilteredCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Int> {
    /**
     * Nothing is dropped. Zero and negative counts both emit false.
     */
    override suspend fun emit(value: Int) {
        downstream.emit(value > 0)
    }
}
