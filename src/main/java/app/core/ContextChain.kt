package app.core

/**
 * Persistent, immutable collection of context elements.
 */
public interface ContextChain {

    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public operator fun get(key: ContextKey): ContextElement?

    /**
     * Accumulates entries of this context starting with [initial], applying [operation]
     * to the accumulated value and each element in turn.
     */
    public fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R

    /**
     * Returns a context containing elements from this context and elements from [context].
     * Elements of this context that share a key with an element of [context] are dropped.
     * The [ContinuationInterceptor] element, if present, is kept last.
     * Neither this nor [context] are changed by this operation.
     */
    public operator fun plus(context: ContextChain): ContextChain =
        if (context === DefaultDispatchers.EMPTY) this else
            context.fold(this) { acc, element -> plusElement(acc, element) }

    /**
     * Returns a context containing elements from this context, but without an element
     * with the given [key].
     */
    public fun minusKey(key: ContextKey): ContextChain

    /**
     * Element of the [ContextChain].
     */
    public interface ContextElement : ContextChain {

        /**
         * A context element is uniquely identified with its key.
         */
        public val key: ContextKey

        override fun plus(context: ContextChain): ContextChain =
            super.plus(context)

        /**
         * A single element folds as a one-element chain, so operation runs exactly once.
         */
        override fun <R> fold(initial: R, operation: (R, ContextElement) -> R): R =
            operation(initial, this)

        override fun get(key: ContextKey): ContextElement? =
            if (this.key == key) this else null

        /**
         * Removing its own key leaves the empty chain; any other key leaves the element unchanged.
         */
        override fun minusKey(key: ContextKey): ContextChain =
            if (this.key == key) DefaultDispatchers.EMPTY else this
    }

    /**
     * The keys that uniquely identify [ContextElement]
     */
    public interface ContextKey
}

// Adds the element after removing any element with the same key; the interceptor, if present, is moved to the end.
private fun plusElement(context: ContextChain, element: ContextChain.ContextElement): ContextChain {
    val folded = context.minusKey(element.key)
    // Removing the key emptied the chain, so the element alone is the result, with no combined
    // wrapper.
    if (folded === DefaultDispatchers.EMPTY) return element

    // The interceptor is taken out and re-added last, so it stays at the end after every addition.
    // Example: (A, I) plus B gives ((A, B), I).
    val interceptor = folded[ContinuationInterceptor]
    return if (interceptor == null) {
        CombinedContext(folded, element)
    } else {
        val left = folded.minusKey(ContinuationInterceptor)
        // Only the interceptor was left, so the result is just the element followed by it.
        if (left === DefaultDispatchers.EMPTY) CombinedContext(element, interceptor)
        else CombinedContext(CombinedContext(left, element), interceptor)
    }
}
