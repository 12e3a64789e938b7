/*
 * Applies the stored transform to the list element at a given index.
 */
package app.core

internal class ListItemFunction(
    private val transform: (Any?) -> Any?,
    private val items: EventList
) {
    fun mapItem(index: Int): Any? {
        return transform(items[index])
    }
}
