/*
 * An LRU cache whose keys build their own values, so a missing entry is created by asking its key
 * to generate it.
 */
package com.quadarix.core

internal class IconLruCache<V>(maxSize: Int, getSize: (V) -> Int?)
    : CustomLruCache<CustomLruCacheKey<V>, V>(maxSize, getSize) {
    public override fun create(key: CustomLruCacheKey<V>?): V? {
        return key?.generate()
    }
}
