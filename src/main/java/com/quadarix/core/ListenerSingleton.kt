package com.quadarix.core

/**
 * An internal class used to keep a single event (singular invocation) listener.
 * There can only be one listener at a time.
 * Compare this behavior to the [ListenerCollection] implementation of [ListenerInvoker].
 *
 */
internal abstract class ListenerSingleton<T, Y> : ListenerInvoker<T, Y> {

    /**
     * null means no listener. Setting a new one replaces the previous one.
     */
    var listener: T? = null

    /**
     * Check if a listener has been set.
     * @return True if a listener is set, otherwise false.
     */
    fun active(): Boolean {
        // Becomes false after set(null), and after a destructive invoke.
        return listener != null
    }

    /**
     * Set a listener to be called.
     * @param listener The listener to set, or null to remove the current one.
     */
    fun set(listener: T?) {
        this.listener = listener
    }
}
