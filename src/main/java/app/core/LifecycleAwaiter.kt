/*
 * Suspends a coroutine until a Lifecycle is at least STARTED, returning at once if it already is.
 * It removes its temporary observer when the coroutine resumes or is cancelled.
 */
package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal object LifecycleAwaiter {
    suspend fun awaitStarted(lifecycle: Lifecycle) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        var registered: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val observer = object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        continuation.resume(Unit)
                    }
                }
                registered = observer
                // A newly added observer is brought up to the current state, so a start between
                // the check above and this call still triggers onStart.
                lifecycle.addObserver(observer)
            }
        } finally {
            registered?.let { lifecycle.removeObserver(it) }
        }
    }
}
