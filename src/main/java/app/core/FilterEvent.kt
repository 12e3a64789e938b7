package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a list screen hands the common filter screen, and what it gets back: the list's filter and,
 * for event content, which event it filters.
 */
sealed class FilterEvent : Parcelable {
    /** The result extra under which the filter screen returns the chosen filter. */
    abstract val resultKey: String

    @Parcelize
    data class Exhibitors(val firstArg: ExhibitorsFilter, val secondArg: BonaEventMapper) : FilterEvent() {
        override val resultKey: String get() = "exhibitors_result_key"
        val filter: ExhibitorsFilter get() = firstArg
    }

    @Parcelize
    data class Attendees(val arg: AttendeesFilter) : FilterEvent() {
        override val resultKey: String get() = "attendees_result_key"
        val filter: AttendeesFilter get() = arg
    }

    @Parcelize
    data class Speakers(val firstArg: SpeakersFilter, val secondArg: BonaEventMapper) : FilterEvent() {
        override val resultKey: String get() = "speakers_result_key"
        val filter: SpeakersFilter get() = firstArg
    }

    @Parcelize
    data class Sessions(val firstArg: SessionsFilter, val secondArg: BonaEventMapper) : FilterEvent() {
        override val resultKey: String get() = "sessions_result_key"
        val filter: SessionsFilter get() = firstArg
    }

    @Parcelize
    data class Food(val arg: FoodFilterSelection) : FilterEvent() {
        override val resultKey: String get() = "food_result_key"
        val filter: FoodFilterSelection get() = arg
    }
}
