package app.core

import androidx.annotation.DrawableRes

/** One of a meeting detail's answer buttons (see MeetingResponseState): absent, or shown with its label key and icon. */
sealed class MeetingActionItem {
    data object None : MeetingActionItem()

    /** [label] is a string key; a disabled item is the answer already given. */
    data class MeetingActionItemData(
        val label: String,
        val enabled: Boolean,
        @DrawableRes val iconRes: Int,
    ) : MeetingActionItem()
}
