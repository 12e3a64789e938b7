package com.quadarix.core

/**
 * Implementing classes manage events and their acceptance of listeners.
 * Key functions:
 *  - Implement listener logic
 *  - Control a listener method invocation and return type
 *
 */
internal interface ListenerInvoker<T, Y> {
    /**
     * Performs event invocation of all added listeners.
     */
     operator fun invoke(invocation: (T) -> Y)
}
