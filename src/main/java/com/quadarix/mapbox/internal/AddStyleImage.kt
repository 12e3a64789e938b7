package com.quadarix.mapbox.internal

import android.graphics.Bitmap

/**
 * Associates the given [bitmap] image with the specified [imageId].
 *
 * @param imageId The id to associate with the image.
 * @param bitmap The Bitmap to add to the current style.
 */
internal fun MapRenderer.addStyleImage(imageId: String, bitmap: Bitmap) = mapProvider.style?.addImage(imageId, bitmap)
