/*
 * Adds the bitmap to the current style under the label, returning that call's result, or null when
 * there is no style.
 */
package com.quadarix.mapbox.internal

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

internal class AddStyleImageCoroutine(val renderer: MapRenderer, val label: String, val bitmap: Bitmap) {
    suspend fun runCoroutine(scope: CoroutineScope) : Any? {
        return renderer.mapProvider.getStyle()?.addImage(label, bitmap)
    }
}
