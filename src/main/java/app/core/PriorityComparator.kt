/*
 * Casts both elements to FetcherTarget and compares o2's priority with o1's, reversing the
 * argument order.
 */
package app.core

class PriorityComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return BaseUtils.compareInts(
            (o2 as FetcherTarget).priority(),
            (o1 as FetcherTarget).priority()
        )
    }
}
