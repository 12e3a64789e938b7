package com.quadarix.core

/** A cache key that can make its own value when the cache has none. */
internal interface CustomLruCacheKey<V> {
    fun generate(): V?
}
