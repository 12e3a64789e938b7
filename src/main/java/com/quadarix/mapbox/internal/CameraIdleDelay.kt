/*
 * Waits 100 ms, then sends IDLE to the listener on the provider's main dispatcher. Cancelling the
 * calling coroutine during the wait stops the event from being sent.
 */
package com.quadarix.mapbox.internal

import com.quadarix.core.models.MPCameraEvent
import com.quadarix.core.models.MPCameraEventListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class CameraIdleDelay(
    private val provider: MapProvider,
    private val listener: MPCameraEventListener,
) {

    suspend fun run() {
        // Reports the camera as idle after a short delay
        delay(100L)
        withContext(provider.mainDispatcher) {
            listener.onCameraEvent(MPCameraEvent.IDLE)
        }
    }

}
