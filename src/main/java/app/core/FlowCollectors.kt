@file:JvmName("FlowCollectors")

package app.core

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectWhileStarted(
    activity: AppCompatActivity,
    collector: suspend (T) -> Unit
) {
    // Collection is cancelled when the activity stops and starts again from scratch each time it
    // returns to STARTED.
    activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@collectWhileStarted.collect { collector(it) }
        }
    }
}
