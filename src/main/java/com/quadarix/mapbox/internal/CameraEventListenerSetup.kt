/*
 * Forwards camera events from the provider's map to a nullable listener: move gestures and camera
 * animation lifecycle go through adapter listeners, and every camera change cancels and relaunches
 * a CameraIdleDelay coroutine, so only the latest change's delay runs to the end. A null listener
 * registers nothing.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.quadarix.core.models.MPCameraEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Registers the camera event listener on the provider's map and map view. */
internal class CameraEventListenerSetup(
    private val listener: MPCameraEventListener?,
    private val provider: MapProvider,
) {
    suspend fun run() {
        val l = listener ?: return
        provider.map?.let { map ->
            map.addOnMoveListener(CameraMoveListener(l))
        }
        // Runs even when provider.map is null, unlike the other two registrations.
        provider.mapView.camera.addCameraAnimationsLifecycleListener(CameraAnimatorListener(l))
        provider.map?.let { map ->
            var idleJob: Job? = null
            val cancellable = map.subscribeCameraChanged { _ ->
                // Each camera change restarts the pending idle notification
                idleJob?.cancel()
                // Each launch gets a new scope on Dispatchers.Default that is not tied to the
                // caller, so only the cancel above stops it.
                idleJob = createScope().launch { CameraIdleDelay(provider, l).run() }
            }
            // The subscription handle is kept in the provider's list so it can be cancelled later.
            provider.cancelables.add(cancellable)
        }
    }

    private fun createScope() = CoroutineScope(Dispatchers.Default)
}
