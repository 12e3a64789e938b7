/*
 * Draws one row of the meeting list. It looks up the item by index, shows it with a full-width
 * divider below, and makes the whole row respond to tap and long press. Both handlers are action
 * objects remembered against the callback and the item. The same instances are reused across
 * recompositions until either of those changes.
 */
package app.core

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class MeetingItemRenderer(
    private val items: EventList<MeetingItemUi>,
    private val onClickMeetingItem: UnaryCallback<MeetingItemUi>,
    private val onMeetingLongClick: UnaryCallback<MeetingItemUi>
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        val item = items[index]

        Column(
            modifier = Modifier.combinedClickable(
                onClick = remember(onClickMeetingItem, item) {
                    MeetingItemClickAction(
                        onClickMeetingItem,
                        item
                    )
                },
                onLongClick = remember(onMeetingLongClick, item) {
                    MeetingItemLongClickAction(
                        onMeetingLongClick,
                        item
                    )
                }
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MeetingItem(item)
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
