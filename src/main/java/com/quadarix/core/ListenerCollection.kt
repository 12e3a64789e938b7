package com.quadarix.core

internal abstract class ListenerCollection<T, Y> : ListenerInvoker<T, Y> {

    /**
     * Holds each listener at most once, by its equals.
     */
    val listeners: MutableSet<T> = HashSet()

    /**
     * Add a listener to this collection.
     * @param listener The listener to add.
     * @return true if the listener was added successfully to the listener set, otherwise false.
     */
    fun add(listener: T): Boolean {
        // Returns false when an equal listener is already present. The set is not changed in that
        // case.
        var added = false
        synchronized(listeners) {
            added = listeners.add(listener)
        }
        return added
    }

    /**
     * Clear all listeners added to this instance.
     */
    fun clear() {
        synchronized(listeners) { listeners.clear() }
    }


    /**
     * Remove a single listener from this collection by a reference to its instance.
     * @param listener The listener to remove.
     * @return true if the listener was successfully removed from the listener set, otherwise false.
     */
    fun remove(listener: T): Boolean {
        // Returns false when the listener was not present.
        synchronized(listeners) { return listeners.remove(listener) }
    }


}
