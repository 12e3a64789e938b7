/*
 * Implements MPImageProviderInterface with empty bodies, so loaded-image listeners are never
 * called and cache clearing and termination change nothing.
 */
package com.quadarix.core

/**
 * Image provider whose operations do nothing.
 */
class QuadaRixImageProvider : MPImageProviderInterface {
    override fun loadImageAsync(imageUrl: String, listener: OnSingleImageLoadedListener) {
    }

    override fun loadImagesAsync(imageUrlList: List<String>, listener: OnMultipleImagesLoadedListener) {
    }

    override fun clearCache() {
    }

    override fun terminate() {
    }
}
