/*
 * Binds one meeting item to a click callback as an argument-free action.
 */
package app.core

internal class MeetingItemClickAction(
    private val onClick: UnaryCallback<MeetingItemUi>,
    private val item: MeetingItemUi
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
