/*
 * Reads the maker's graphic stretch and content arrays, converts them through the renderer, and
 * registers the bitmap under the label as a graphic label image. The X stretch, the Y stretch and
 * the content are converted in that order. The first one whose array is null, or whose conversion
 * gives null, throws before anything is added. The catch logs the message under the scope's tag
 * and does not rethrow, so a failed image is simply not added.
 */
package com.quadarix.mapbox.internal

import android.graphics.Bitmap
import com.quadarix.core.MPDebugLog
import com.quadarix.core.MPViewMaker
import kotlinx.coroutines.CoroutineScope

class GraphicLabelImageCoroutine(val renderer: MapRenderer, val label: String, val bitmap: Bitmap, val maker: MPViewMaker) {
    suspend fun runCoroutine(scope: CoroutineScope) {
        try {
            val xStretchArray = maker.getGraphicStretchX()
            val xStretch = xStretchArray?.let { renderer.arrayToImageStretch(it) }

            // A null array and a failed conversion both end here, with the same message.
            if (xStretch == null) {
                throw IllegalArgumentException("A graphic label requires stretch points on the X axis")
            }

            val yStretchArray = maker.getGraphicStretchY()
            val yStretch = yStretchArray?.let { renderer.arrayToImageStretch(it) }

            if (yStretch == null) {
                throw IllegalArgumentException("A graphic label requires stretch points on the Y axis")
            }

            val graphicContentArray = maker.getGraphicContent()
            val graphicContent = graphicContentArray?.let { renderer.arrayToImageContent(it) }

            if (graphicContent == null) {
                throw IllegalArgumentException("A graphic label requires a content area")
            }

            renderer.addGraphicLabelImage(label, bitmap, xStretch, yStretch, graphicContent)
        }
        catch (e: Exception) {
            MPDebugLog.LogE(scope.getTAG(), e.message ?: "An unknown error occurred when creating Graphic Label Image")
        }
    }
}
