/*
 * Builds the agenda query's arguments from a sessions filter plus the event id, label and the
 * user's session ids. A null search text becomes an empty string, and the attendee-interest map
 * contributes only its values, collected into a set.
 */
package app.core

/** The agenda query's arguments for a filter of the sessions screen. */
object LoadFilteredArgsFactory {
    @Suppress("UNCHECKED_CAST")
    fun create(filter: SessionsFilter, bonaEventId: Long, label: String, userSessionIds: Set<Long>): LoadFilteredArgs =
        LoadFilteredArgs(
            filter.searchText ?: "",
            filter.eventDayId,
            filter.isWithNotes,
            filter.isOnlyFavorites,
            filter.isOnlyAccessPermitted,
            filter.topicOriginIds as Set<String>,
            filter.sessionStyles as Set<String>,
            filter.trackIds as Set<Long>,
            (filter.attendeeInterestLabelsAndOriginIds as Map<String, String>).values.toSet(),
            filter.auditoriumIds as Set<Long>,
            bonaEventId,
            label,
            userSessionIds,
        )
}
