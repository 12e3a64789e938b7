package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Runs action on the main thread for each value a flow emits (for Java screens that bind a view to
 * a flow).
 */
object StreamCollector {
    @JvmStatic
    fun collectFlow(flow: Flow<*>, action: java.util.function.Consumer<Any?>) {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            flow.collect { action.accept(it) }
        }
    }
}
