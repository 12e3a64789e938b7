package com.quadarix.core

/**
 * An internal class used to keep a single event (singular invocation) listener.
 * There can only be one listener at a time.
 * Compare this behavior to the [ListenerCollection] implementation of [ListenerInvoker].
 *
 * @property destructive If true, the listener is removed after every invocation.
 */
internal class ListenerSingletonUnit<T>(private val destructive: Boolean) : ListenerSingleton<T, Unit>() {

    override operator fun invoke(invocation: (T) -> Unit) {
        listener?.let {
            invocation.invoke(it)
        }
        // Runs even when no listener was set. A listener set inside the invocation is also
        // removed.
        if (destructive)
            listener = null
    }
}
