/*
 * Under the renderer's lock, removes the event's image id from renderer.imageIds and, only if it
 * was tracked there, removes that image from the current style when one exists.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.StyleImageRemoveUnused

@Suppress("RedundantSuspendModifier")
internal suspend fun StyleImageRemoveUnused.removeStyleImageCoroutine(renderer: MapRenderer) = synchronized(renderer.lock) {
    val id = imageId
    if (renderer.imageIds.remove(id)) {
        renderer.mapProvider.style?.removeStyleImage(id)
    }
}
