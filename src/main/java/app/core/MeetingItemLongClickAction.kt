/*
 * Binds one meeting item to a long-click callback, so invoking it passes that item.
 */
package app.core

internal class MeetingItemLongClickAction(
    private val onLongClick: UnaryCallback<MeetingItemUi>,
    private val item: MeetingItemUi
) : () -> Unit {
    override fun invoke() {
        onLongClick(item)
    }
}
