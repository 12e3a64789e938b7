package com.quadarix.core

/**
 * An internal class used to keep a single event (singular invocation) listener.
 * There can only be one listener at a time.
 * Compare this behavior to the [ListenerCollection] implementation of [ListenerInvoker].
 *
 * @property destructive If true, the listener is removed after it has been invoked.
 */
internal class ListenerSingletonBool<T>(private val destructive: Boolean) : ListenerSingleton<T, Boolean>() {

    /**
     * The Boolean result is ignored. With destructive, the listener is cleared only if one was
     * present. A listener set during the invocation is cleared too.
     */
    override operator fun invoke(invocation: (T) -> Boolean) {
        listener?.let {
            invocation.invoke(it)
            if (destructive)
                listener = null
        }
    }
}
