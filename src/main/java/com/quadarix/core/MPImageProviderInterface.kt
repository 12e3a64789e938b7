package com.quadarix.core

/** Loads the images the SDK shows (icons, labels), from the server or its cache. */
interface MPImageProviderInterface {
    fun loadImageAsync(imageUrl: String, listener: OnSingleImageLoadedListener) {}

    fun loadImagesAsync(imageUrlList: List<String>, listener: OnMultipleImagesLoadedListener) {}

    fun clearCache()

    fun terminate() {}
}
