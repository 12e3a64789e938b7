package app.core

import com.garvivan.mwcapp.beans.EventOriginType

/**
 * The agenda's query (EventListViewModel): the event's sessions narrowed by each filter that is on.
 * The text, day, favourites, topics, session styles, tracks, interests, auditoriums and origin label
 * are SessionRepository.loadFiltered's; then, with isOnlyNotes, the sessions the user wrote a note on
 * (SessionFavoritesManager), and with isOnlyAccessible, those among the user's sessions (the profile's
 * session ids, userSessionIds).
 */
class SessionQueries {
    @Suppress("UNCHECKED_CAST")
    fun query(
        searchText: String,
        eventDayId: Long,
        isOnlyNotes: Boolean,
        isOnlyFavorites: Boolean,
        isOnlyAccessible: Boolean,
        topicOriginIds: Set<*>,
        sessionStyleList: Set<*>,
        trackIds: Set<*>,
        attendeeInterestOriginIds: Set<*>,
        auditoriumIds: Set<*>,
        bonaEventId: Long,
        label: String,
        userSessionIds: Set<*>,
    ): List<SessionEntity> =
        // No day filter for -1 (no day chosen), no origin filter for ALL.
        MainDatabaseHolder.instance.getDatabase().sessionRepository().loadFiltered(
            name = searchText,
            categoryId = eventDayId.takeIf { it != -1L },
            bookmarkedOnly = isOnlyFavorites,
            liveOnly = false,
            featuredOnly = false,
            topicOriginIds = topicOriginIds as Set<Long>,
            virtualStrings = sessionStyleList as Set<String>,
            trackIds = trackIds as Set<Long>,
            attendeeInterestOriginIds = attendeeInterestOriginIds as Set<Long>,
            auditoriumIds = auditoriumIds as Set<Long>,
            bonaEventId = bonaEventId,
            themeId = label.takeIf { it != EventOriginType.ALL.label },
            themeIds = null,
        ).filter { session ->
            (!isOnlyNotes || SessionFavoritesManager.hasNote(session.id)) && (!isOnlyAccessible || session.id in userSessionIds)
        }

    companion object {
        val instance = SessionQueries()
    }
}
