/*
 * Iterates a persistent list stored as a trie of 32-slot arrays, keeping path, one array per
 * level, from the root down to the leaf that holds the current index. next and previous move index
 * by one and rebuild only the lower levels whose 5-bit index segment changed. When the iterator
 * starts at the end, path points at the last element's leaf.
 */
package app.core

import java.util.NoSuchElementException

internal class ImmutableListTrieIterator<out E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    var height: Int,
) : IndexedListIterator<E>(index, size) {
    var path = arrayOfNulls<Any?>(height)
    var atEnd = index == size

    init {
        path[0] = root
        initPath(index - if (atEnd) 1 else 0, 1)
    }

    fun currentElement(): E {
        // The low five bits pick the slot within the 32-entry leaf.
        val pathIndex = index and 0x1f
        @Suppress("UNCHECKED_CAST")
        return (path[height - 1] as Array<E>)[pathIndex]
    }

    fun initPath(index: Int, height: Int) {
        // Starting from level 1, the shift is (this.height - 1) * 5, which selects the top
        // segment; each lower level uses 5 fewer bits.
        var rootShift = (this.height - height) * 5
        var h = height
        while (h < this.height) {
            @Suppress("UNCHECKED_CAST")
            this.path[h] = (this.path[h - 1] as Array<Any?>)[indexAt(index, rootShift)]
            rootShift -= 5
            h++
        }
    }

    fun climbUp(pathIndex: Int) {
        // Find the first level whose index segment differs from pathIndex.
        var shift = 0
        // For example, after next moves index from 31 to 32, segment 0 is 0 and segment 1 is 1.
        // The loop stops at shift 5, so only the leaf level is reloaded.
        while (indexAt(index, shift) == pathIndex) {
            shift += 5
        }
        if (shift > 0) {
            val h = height - 1 - shift / 5
            initPath(index, h + 1)
        }
    }

    fun reset(root: Array<*>, index: Int, size: Int, height: Int) {
        this.index = index
        this.size = size
        this.height = height
        // The path array is reused when it is already long enough.
        if (path.size < height) this.path = arrayOfNulls<Any?>(height)
        this.path[0] = root
        this.atEnd = index == size
        initPath(index - if (atEnd) 1 else 0, 1)
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val currentElement = currentElement()
        index = index + 1
        if (index == size) {
            atEnd = true
        } else {
            climbUp(0)
        }
        return currentElement
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        index = index - 1
        // At the end, path already points at the last element's leaf, so no rebuild is needed.
        return if (atEnd) {
            atEnd = false
            currentElement()
        } else {
            climbUp(31)
            currentElement()
        }
    }
}
