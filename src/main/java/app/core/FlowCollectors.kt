@file:JvmName("FlowCollectors")

package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectWhileStarted(
    owner: LifecycleOwner,
    collector: suspend (T) -> Unit
) {
    // Collection is cancelled when the owner (an activity or a fragment) stops and starts again
    // from scratch each time it returns to STARTED; it ends when the owner is destroyed.
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@collectWhileStarted.collect { collector(it) }
        }
    }
}
