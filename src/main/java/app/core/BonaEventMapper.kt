package app.core

import android.os.Parcelable
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.parcelize.Parcelize

/**
 * Which event a filter screen filters: the current one, or a given (upcoming) one.
 */
sealed class BonaEventMapper : Parcelable {
    @Parcelize
    data object Current : BonaEventMapper()

    @Parcelize
    data class Fixed(val eventId: Long) : BonaEventMapper()

    fun bonaEventId(current: EventState): BonaEventId = when (this) {
        Current -> current.eventId
        is Fixed -> BonaEventId(eventId)
    }
}
