/*
 * Maps items concurrently inside one coroutine scope, keeping input order and dropping null
 * results.
 */
package com.quadarix.mapbox.internal

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun <T, R> Iterable<T>.runMapping(
    block: suspend T.() -> R?
): List<R> = coroutineScope {
    map { item ->
        async { item.runAsync(block) }
    }.mapNotNull { it.await() }
}
