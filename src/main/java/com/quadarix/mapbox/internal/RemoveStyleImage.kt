package com.quadarix.mapbox.internal

/**
 * Removes the style image with the specified [imageId].
 *
 * @param imageId the image id to remove.
 */
internal fun MapRenderer.removeStyleImage(imageId: String) = mapProvider.style?.removeStyleImage(imageId)
