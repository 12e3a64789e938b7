/*
 * Declares the session data source: abstract queries and writes that an implementation supplies,
 * plus default methods built on them. loadFiltered turns booleans and sets into 0/1 flags and
 * sends the request either to a name search or to a plain filter query.
 * getSessionsWithSpeakersFlow switches to the upcoming flow when the range has no sessions. The
 * cascade deletes remove the sessions first and then clear the rows linked to their ids across
 * several DAOs of the main database. buildFtsEntries produces the search rows for a session's
 * name, description and speakers.
 */
package app.core

import com.garvivan.mwcapp.data.MWCDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import java.util.Locale

interface SessionRepository {
    fun getSessionsFlow(eventId: Long, from: Long, to: Long): Flow<List<SessionEntity>>
    fun getSession(id: Long): SessionDbo?

    fun getSessionsByIds(ids: List<Long>): List<SessionDbo>
    fun getSessionsBetween(from: Long, to: Long): List<SessionEntity>

    fun getSessionFlow(sessionId: Long): Flow<SessionEntity?>

    /** The interests linked to the session, in their order. */
    fun getSessionInterestsFlow(sessionId: Long): Flow<List<InterestRow>>

    /** The event's other sessions that share an interest with the session, with their details. */
    fun getSimilarSessionsFlow(sessionId: Long, eventId: Long): Flow<List<SessionDbo>>

    fun getSessionSpeakers(sessionId: Long): List<SessionDbo>

    fun getUpcomingSessionsFlow(eventId: Long, limit: Int): Flow<List<SessionEntity>>

    fun getRecommendedBoostSessionsFlow(
        eventId: Long,
        limit: Int,
        now: Long= System.currentTimeMillis()
    ): Flow<List<SessionEntity>>

    fun getOcurringNowSessionsFlow(
        eventId: Long,
        limit: Int,
        now: Long= System.currentTimeMillis()
    ): Flow<List<SessionEntity>>

    /**
     * transformLatest restarts on each list from getSessionsFlow. A non-empty list is emitted
     * once. An empty one switches to collecting getUpcomingFlow with the same eventId, from and
     * to, until getSessionsFlow emits again.
     */
    fun getSessionsWithSpeakersFlow(
        eventId: Long,
        from: Long,
        to: Long
    ): Flow<List<SessionEntity>> =
        getSessionsFlow(eventId, from, to).transformLatest { sessions ->
            if (sessions.isNotEmpty()) {
                emitAll(flowOf(sessions))
            } else {
                emitAll(getUpcomingFlow(eventId, from, to))
            }
        }

    fun getUpcomingFlow(eventId: Long, from: Long, windowMillis: Long): Flow<List<SessionEntity>>

    fun getSessionsForTrack(trackId: Long): List<SessionEntity>
    fun getSessionsForSpeaker(speakerId: Long): List<SessionEntity>

    fun insertAll(sessions: List<SessionEntity>)

    fun deleteSessions(sessionIds: List<Long>)
    /**
     * Every default after themeIds is derived from earlier arguments. The Int flags are 1 or 0
     * from the booleans, interestOriginIds and pointOfInterestIds default to the attendee-interest
     * and auditorium sets, and each has* value is true when its set is non-empty. A caller that
     * overrides a derived value keeps it as given, even if it disagrees with its source argument.
     * currentTime and includeSessionsWithoutCategory are passed through untouched.
     */
    fun loadFiltered(
        name: String?,
        categoryId: Long?,
        bookmarkedOnly: Boolean,
        liveOnly: Boolean,
        featuredOnly: Boolean,
        topicOriginIds: Set<Long>,
        virtualStrings: Set<String>,
        trackIds: Set<Long>,
        attendeeInterestOriginIds: Set<Long>,
        auditoriumIds: Set<Long>,
        bonaEventId: Long,
        themeId: String?,
        themeIds: Set<Long>?,
        currentTime: Long = -3L,
        includeSessionsWithoutCategory: Long = -4L,
        interestOriginIds: Set<Long> = attendeeInterestOriginIds,
        pointOfInterestIds: Set<Long> = auditoriumIds,
        bookmarkedOnlyFlag: Int = if (bookmarkedOnly) 1 else 0,
        liveOnlyFlag: Int = if (liveOnly) 1 else 0,
        featuredOnlyFlag: Int = if (featuredOnly) 1 else 0,
        hasVirtualTypes: Boolean = virtualStrings.isNotEmpty(),
        hasTopicOriginIds: Boolean = topicOriginIds.isNotEmpty(),
        hasInterestOriginIds: Boolean = interestOriginIds.isNotEmpty(),
        hasPointOfInterestIds: Boolean = pointOfInterestIds.isNotEmpty(),
        hasTrackIds: Boolean = trackIds.isNotEmpty()
    ): List<SessionEntity> {

        // A non-blank name picks the search query. Its term has hyphens turned into spaces, is
        // trimmed, and gets a trailing * so the last word matches as a prefix; for example "
        // e-sports " becomes "e sports*". A null or blank name goes to loadFilteredAll, which
        // receives the same arguments minus the name.
        val sessions = if (!name.isNullOrBlank()) {
            // FTS query
            val search = name.replace("-", " ").trim() + "*"
            // Both branches upper-case themeId with Locale.ROOT, so the value does not depend on
            // the device language, and they convert every has* boolean to 1 or 0 before the call.
            loadFilteredByName(
                name = search,
                categoryId = categoryId,
                trackIds = trackIds,
                bonaEventId = bonaEventId,
                themeId = themeId?.uppercase(Locale.ROOT),
                virtualTypes = virtualStrings,
                currentTime = currentTime,
                includeSessionsWithoutCategory = includeSessionsWithoutCategory,
                topicOriginIds = topicOriginIds,
                interestOriginIds = interestOriginIds,
                pointOfInterestIds = pointOfInterestIds,
                bookmarkedOnly = bookmarkedOnlyFlag,
                liveOnly = liveOnlyFlag,
                featuredOnly = featuredOnlyFlag,
                hasVirtualTypes = if (hasVirtualTypes) 1 else 0,
                hasTopicOriginIds = if (hasTopicOriginIds) 1 else 0,
                hasInterestOriginIds = if (hasInterestOriginIds) 1 else 0,
                hasPointOfInterestIds = if (hasPointOfInterestIds) 1 else 0,
                hasTrackIds = if (hasTrackIds) 1 else 0,
                themeIds = themeIds
            )
        } else {
            // Non-FTS query
            loadFilteredAll(
                categoryId = categoryId,
                trackIds = trackIds,
                bonaEventId = bonaEventId,
                themeId = themeId?.uppercase(Locale.ROOT),
                virtualTypes = virtualStrings,
                currentTime = currentTime,
                includeSessionsWithoutCategory = includeSessionsWithoutCategory,
                topicOriginIds = topicOriginIds,
                interestOriginIds = interestOriginIds,
                pointOfInterestIds = pointOfInterestIds,
                bookmarkedOnly = bookmarkedOnlyFlag,
                liveOnly = liveOnlyFlag,
                featuredOnly = featuredOnlyFlag,
                hasVirtualTypes = if (hasVirtualTypes) 1 else 0,
                hasTopicOriginIds = if (hasTopicOriginIds) 1 else 0,
                hasInterestOriginIds = if (hasInterestOriginIds) 1 else 0,
                hasPointOfInterestIds = if (hasPointOfInterestIds) 1 else 0,
                hasTrackIds = if (hasTrackIds) 1 else 0,
                themeIds = themeIds
            )
        }

        return sessions
    }


    /**
     * Abstract non-search query that receives the filter flags as 0/1 Ints, plus has* Ints marking
     * which sets are non-empty.
     */
    fun loadFilteredAll(
        categoryId: Long?,
        trackIds: Set<Long>,
        bonaEventId: Long,
        themeId: String?,
        virtualTypes: Set<String>,
        currentTime: Long,
        includeSessionsWithoutCategory: Long,
        topicOriginIds: Set<Long>,
        interestOriginIds: Set<Long>,
        pointOfInterestIds: Set<Long>,
        bookmarkedOnly: Int,
        liveOnly: Int,
        featuredOnly: Int,
        hasVirtualTypes: Int,
        hasTopicOriginIds: Int,
        hasInterestOriginIds: Int,
        hasPointOfInterestIds: Int,
        hasTrackIds: Int,
        themeIds: Set<Long>?
    ): List<SessionEntity>

    fun loadFilteredByName(
        name: String,
        categoryId: Long?,
        trackIds: Set<Long>,
        bonaEventId: Long,
        themeId: String?,
        virtualTypes: Set<String>,
        currentTime: Long,
        includeSessionsWithoutCategory: Long,
        topicOriginIds: Set<Long>,
        interestOriginIds: Set<Long>,
        pointOfInterestIds: Set<Long>,
        bookmarkedOnly: Int,
        liveOnly: Int,
        featuredOnly: Int,
        hasVirtualTypes: Int,
        hasTopicOriginIds: Int,
        hasInterestOriginIds: Int,
        hasPointOfInterestIds: Int,
        hasTrackIds: Int,
        themeIds: Set<Long>?
    ): List<SessionEntity>

    /**
     * Collects ids from getSessionSpeakers before deleting the session, so the lookup runs while
     * the session row still exists. It then clears the related rows for those ids.
     */
    fun deleteSessionCascade(sessionId: Long) {
        val sessionIds = getSessionSpeakers(sessionId).map { it.session.id }

        deleteSession(sessionId)

        deleteSessionRelations(MainDatabaseHolder.instance.database, sessionIds, sessionId)

    }

    // Deletes the rows linked to the given ids, in chunks of 500
    fun deleteSessionRelations(db: MWCDatabase, ids: List<Long>, bonaEventId: Long) {
        db.apply {
            // Each chunk holds at most 500 ids, so every statement binds a bounded number of
            // values. For example, 1,201 ids run as chunks of 500, 500 and 201, and an empty list
            // runs nothing. Within a chunk the calls go in order, with the listener and callback
            // calls placed between the DAO deletes.
            ids.chunked(500).let { chunks ->
                chunks.forEach { idsChunk ->
                    listUpdateListener().deleteByOwnerIds(idsChunk)
                    sessionLocationDao().deleteByOwnerIds(idsChunk)
                    listChangeCallback().onItemsRemoved(idsChunk)
                    sessionExhibitorDao().deleteByOwnerIds(idsChunk)
                    sessionDownloadableDao().deleteByOwnerIds(idsChunk)
                    batchListener().onRemoved(idsChunk)
                    itemsCallback().onChanged(idsChunk)
                    // session_permission and session_quote have no DAO with a delete of their own.
                    for (table in listOf("session_permission", "session_quote")) {
                        // The table name comes from the fixed list above and is written into the
                        // SQL text. The chunk's ids go through DaoSupport.longs, and the chunk
                        // size is handed to DaoSupport.in.
                        DaoSupport.write(this, DaoSupport.`in`("DELETE FROM `$table` WHERE `ownerId` IN ", idsChunk.size, ""),
                            DaoSupport.longs(idsChunk))
                    }

                    // Only the search delete is narrowed by bonaEventId; the others match on ids
                    // alone.
                    ftsDaoInterface().deleteSessionsForEvent(idsChunk, bonaEventId)
                }
            }
        }
    }

    /**
     * Relation rows are cleared for the ids that getSessionsByIds returns, which are read before
     * deleteSessions runs. deleteSessions itself gets the requested list.
     */
    fun deleteSessionsCascade(ids: List<Long>,bonaEventId: Long) {
        val sessionIds = getSessionsByIds(ids).map { it.session.id }

        deleteSessions(ids)

        deleteSessionRelations(MainDatabaseHolder.instance.database, sessionIds, bonaEventId)

    }

    fun deleteSession(sessionId: Long)


    // Build FTS entities for this session and its speakers
    fun buildFtsEntries(session: SessionEntity, speakers: List<SessionSpeaker>): List<FtsRow> {
        val entries = mutableListOf<FtsRow>()

        if(!session.nameEN.isNullOrBlank()) {
            entries.add(
                FtsRow("session", session.id, session.bonaEventId ?: 0L, "nameEN", " ñç "+session.nameEN, 0)
            )
            entries.add(
                FtsRow("session", session.id, session.bonaEventId ?: 0L, "nameEN", TextFormatter.instance.tokenizeText(session.nameEN), 1)
            )
        }
        if(!session.fullDescriptionEN.isNullOrBlank()){
            entries.add(
                FtsRow("session", session.id, session.bonaEventId ?: 0L, "fullDescriptionEN", " ñç "+session.fullDescriptionEN, 1)
            )
            entries.add(
                FtsRow("session", session.id, session.bonaEventId ?: 0L, "fullDescriptionEN", TextFormatter.instance.tokenizeText(session.fullDescriptionEN), 2)
            )
        }

        // Each speaker is looked up by relatedId in the speaker DAO. A missing row or missing
        // speaker is skipped without adding rows.
        speakers.forEach { ss ->
            val speakerEntity = MainDatabaseHolder.instance.database.speakerDao().findSpeaker(ss.relatedId)
            speakerEntity?.speaker?.let { sp ->
                val first = sp.firstNames
                val last = sp.lastNames
                // If both parts are blank, the empty name adds nothing. If one side is blank, the
                // other is used as is; last!! holds there because the first case already failed.
                // If both are present, the name gets a leading space, so Ana and Ruiz become " Ana
                // Ruiz".
                val fullName = when {
                    first.isNullOrBlank() && last.isNullOrBlank() -> ""
                    first.isNullOrBlank() -> last!!
                    last.isNullOrBlank() -> first
                    else -> " $first $last"
                }
                if (fullName.isNotBlank()) {
                    // Speaker rows index the session (its id and event), so a speaker's name finds
                    // the session and the session's delete removes them.
                    entries.add(
                        FtsRow("session", session.id, session.bonaEventId ?: 0L, "speaker", " ñç "+fullName, 2)
                    )
                    entries.add(
                        FtsRow("session", session.id, session.bonaEventId ?: 0L, "speaker", TextFormatter.instance.tokenizeText(fullName), 3)
                    )
                }
            }
        }
        return entries
    }
}
