/*
 * Blocks the calling thread until the given latch counts down to zero.
 */
package com.quadarix.mapbox.internal

import java.util.concurrent.CountDownLatch

internal suspend fun awaitLatch(latch: CountDownLatch) {
    latch.await()
}
