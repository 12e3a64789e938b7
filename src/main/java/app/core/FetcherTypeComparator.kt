/*
 * Comparator over untyped elements, used to order interceptors from ServiceRegistry.
 */
package app.core

class FetcherTypeComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        ObjectUtils.throwIfNotNull(o2)
        throw NullPointerException()
    }
}
