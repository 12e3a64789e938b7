/*
 * Stores values in an array indexed directly by integer key and doubles the array whenever a key
 * falls past its end. put counts a key only when its slot was empty, get returns null for empty or
 * out-of-range keys, and iteration yields values in ascending key order, skipping empty slots.
 */
package app.core

import java.util.Arrays

class ArrayMap2(private var items: Array<Any?>, var count: Int) : SparseArrayBase() {
    constructor() : this(arrayOfNulls(20), 0)

    private fun ensureCapacity(i: Int) {
        if (items.size > i) return
        val length = items.size
        var newSize = length
        // Doubles until the size exceeds i; for example, size 20 with i = 45 gives 40 and then 80.
        do {
            newSize *= 2
        } while (newSize <= i)
        items = Arrays.copyOf(items, newSize)
    }

    override fun size(): Int {
        return count
    }

    override fun put(`index`: Int, value: Any) {
        ensureCapacity(`index`)
        // Overwriting an occupied slot leaves count unchanged, so count tracks distinct keys.
        if (items[`index`] == null) {
            count = size() + 1
        }
        items[`index`] = value
    }

    override fun get(`index`: Int): Any? {
        return items.getOrNull(`index`)
    }

    override operator fun iterator(): Iterator<Any> {
        return object : AbstractIterator<Any>() {
            var index = -1
            override fun computeNext() {
                // Skip empty slots
                do {
                    index++
                } while (index < items.size && items[index] == null)
                if (index >= items.size) {
                    done()
                    return
                }
                setNext(items[index] as Any)
            }
        }
    }

    companion object
}
