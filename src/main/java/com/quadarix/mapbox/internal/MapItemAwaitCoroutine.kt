package com.quadarix.mapbox.internal

/**
 * Runs the suspending block with the receiver as this and returns its result unchanged.
 */
internal suspend fun <T, R> T.runAsync(block: suspend T.() -> R): R {
    return block()
}
