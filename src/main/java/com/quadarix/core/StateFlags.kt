package com.quadarix.core

/**
 * The SDK's internal states as bits of one mask (1, 2, 4 ... 512), so several can hold at once.
 */
class StateFlags {
    private var mask = 0

    @Synchronized
    fun set(flags: Int) {
        mask = mask or flags
    }

    @Synchronized
    fun clear(flags: Int) {
        mask = mask and flags.inv()
    }

    /** True when every bit of [flags] is set. */
    @Synchronized
    fun get(flags: Int): Boolean = (mask and flags) == flags
}
