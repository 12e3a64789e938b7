package app.core

/**
 * One card of the home tab's "recommended for you" carousel (RecommendationMapper builds them from
 * the recommendation lists). title is the name; the subtitles are the lines under it, blank when
 * the entity has none. The analytics ids and names are what the click events log.
 */
sealed class RecommendedItem {
    abstract val itemId: Long
    abstract val title: String

    fun trackingName(): String = title

    data class AttendeeItem(
        override val itemId: Long,
        override val title: String,
        val userId: String,
        val imageUrl: String,
        val firstSubtitle: String,
        val secondSubtitle: String,
        val sortName: String,
    ) : RecommendedItem() {
        fun trackingId(): String = userId

        fun profileId(): Long = itemId
    }

    data class ExhibitorItem(
        override val itemId: Long,
        override val title: String,
        val imageUrl: String,
        val isGsmaMember: Boolean,
        val secondSubtitle: String,
    ) : RecommendedItem() {
        fun exhibitorId(): Long = itemId
    }

    /** A session shows its date (day, month, time range in the event's date order) instead of an image. */
    data class SessionItem(
        override val itemId: Long,
        override val title: String,
        val secondSubtitle: String,
        val day: String,
        val month: String,
        val time: String,
        val dateOrder: DateOrder,
    ) : RecommendedItem() {
        fun sessionId(): Long = itemId
    }

    data class SpeakerItem(
        override val itemId: Long,
        override val title: String,
        val imageUrl: String,
        val firstSubtitle: String,
        val secondSubtitle: String,
    ) : RecommendedItem() {
        fun speakerId(): Long = itemId
    }
}
