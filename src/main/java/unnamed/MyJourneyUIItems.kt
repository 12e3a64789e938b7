package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Immutable value holder for the journey screen: the two item lists, whether the options can be
 * refreshed and the day label.
 */
data class MyJourneyUIItems(
    val primaryItems: List<ScheduleItem>,
    val secondaryItems: List<ScheduleItem>,
    val canRefresh: Boolean,
    val eventDay: String
)

/** A time equal to the previous item's is shown blank (times A, A, B give A, "", B). */
fun List<ScheduleItem>.blankRepeatedHeaders(): List<ScheduleItem> = JourneyItemsKt.blankRepeatedHeaders(this)

/** The text of a packed Compose colour, for the Java items' toString. */
fun colorText(color: Long): String = Color(color.toULong()).toString()
