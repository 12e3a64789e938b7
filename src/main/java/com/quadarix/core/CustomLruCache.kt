/*
 * An LruCache that measures each entry with the supplied function, so maxSize is counted in that
 * function's units.
 */
package com.quadarix.core

import android.util.LruCache

internal open class CustomLruCache<K, V>(maxSize: Int,
                                         private val getSize: (V) -> Int?
) : LruCache<K, V>(maxSize) {


    public override fun sizeOf(key: K, value: V): Int {
        // A null size from the function counts as zero, so that entry adds nothing toward maxSize.
        return getSize.invoke(value) ?: 0
    }
}
