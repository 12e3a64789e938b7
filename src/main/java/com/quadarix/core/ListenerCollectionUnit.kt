package com.quadarix.core

/**
 * An internal class used to keep a collection of event (singular invocation) listeners.
 * The implementation copies all listeners to a set before every invocation, meaning that listeners
 * added halfway through an invocation loop may not receive an invocation until the next event is triggered.
 * Compare this behavior to the [ListenerSingleton] implementation of [ListenerInvoker].
 * Internally there is only one invoke function, which takes a single unary callback (lambda) that is invoked
 * for each listener when the event fires.
 *
 */
internal class ListenerCollectionUnit<T>: ListenerCollection<T, Unit>() {
    /**
     * Iterating a copy lets listeners add or remove themselves while the loop runs, without
     * disturbing it.
     */
    override fun invoke(invocation: (T) -> Unit) {
        val listenersCopy = synchronized(listeners) { HashSet(listeners) }
        for (listener in listenersCopy) {
            invocation.invoke(listener)
        }
    }

}
