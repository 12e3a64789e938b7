/*
 * A cache key for an icon bitmap that produces the bitmap on demand through its generator.
 * Equality and hashing use only id, so keys that differ in url, scale or size map to the same
 * cache entry.
 */
package com.quadarix.core

import android.graphics.Bitmap

internal class IconLruCacheKey(
    val id: String,
    val url: String?,
    val scale: Float,
    val size: MPIconSize,
    val generator: CacheGenerator<Bitmap>) : CustomLruCacheKey<Bitmap> {

    override fun generate(): Bitmap? {
        return generator.generate()
    }

    fun interface CacheGenerator<C> {
       fun generate(): C
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other is IconLruCacheKey) {
            return id == other.id
        }

        return false
    }

    /**
     * Hashes only id, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
