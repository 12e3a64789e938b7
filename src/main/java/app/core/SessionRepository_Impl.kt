/*
 * Reads and writes session rows through Room by pasting a WHERE fragment into a fixed SELECT that
 * is sorted by start time. sessions and withDetails return one-shot lists, while observe and
 * observeWithDetails return Flows tied to the tables they list. The WithDetails variants add three
 * scalar subqueries per row and map them into SessionDbo. Each public method supplies its fragment
 * and a binder whose indexes follow the order of the ? markers in it. filtered assembles a larger
 * fragment clause by clause, queuing one bind step per clause and replaying the steps in order.
 */
package app.core

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Room's implementation of SessionRepository over session. Lists are in start-time order. A SessionDbo carries the
 * user's favourite flag, the track name and the icon of the building of the session's first location. The long that
 * getSessionSpeakers and deleteSession take is the event (bonaEventId), as deleteSessionCascade uses it.
 */
class SessionRepository_Impl(private val __db: RoomDatabase) : SessionRepository {
    /**
     * Writes the rows in insertAll; built once and reused for each call.
     */
    private val insertAdapter = SessionInsertAdapter()

    /**
     * Every one-shot SessionEntity list goes through here: where is pasted verbatim between WHERE
     * and ORDER BY, so values must appear only as ? markers and the binder must fill them from
     * index 1 in the same order.
     */
    private fun sessions(where: String, binder: DaoSupport.Binder): List<SessionEntity> =
        DaoSupport.list(__db, "SELECT s.* FROM `session` s WHERE $where ORDER BY s.`runningTimeFrom`", binder, DaoSupport::session)

    /**
     * tail lands after the ORDER BY, which is where SQL needs the LIMIT clause of the upcoming,
     * boost and now queries; track is listed because the boost filter reads it through a subquery.
     */
    private fun observe(where: String, tail: String = "", binder: DaoSupport.Binder): Flow<List<SessionEntity>> =
        DaoSupport.flow(__db, arrayOf("session", "track", "relation_attributes_session"), "SELECT s.* FROM `session` s WHERE $where ORDER BY s.`runningTimeFrom`$tail",
            binder, DaoSupport::session)

    /**
     * Each extra column is a scalar subquery, which gives NULL when it finds no row: isFavorite
     * reads the first relation_attributes_session row of the session, trackName the English name
     * of its track, and buildingIconUrl the icon of the building reached from the session's
     * lowest-seqNo location through its point of interest.
     */
    private fun withDetailsSql(where: String) =
        "SELECT s.*, (SELECT ras.`favorite` FROM `relation_attributes_session` ras WHERE ras.`relatedId` = s.`_id` " +
            "LIMIT 1) AS `isFavorite`, (SELECT t.`nameEN` FROM `track` t WHERE t.`_id` = s.`trackId`) AS `trackName`, " +
            "(SELECT b.`iconUrl` FROM `session_location` sl INNER JOIN `point_of_interest` p ON p.`_id` = sl.`relatedId` " +
            "INNER JOIN `building` b ON b.`_id` = p.`buildingId` WHERE sl.`ownerId` = s.`_id` ORDER BY sl.`seqNo` LIMIT 1) AS `buildingIconUrl` " +
            "FROM `session` s WHERE $where ORDER BY s.`runningTimeFrom`"

    /**
     * Reads the plain session columns, then the three extra columns by their aliases from
     * withDetailsSql, so renaming an alias there needs the same change here.
     */
    private fun sessionDbo(it: SQLiteStatement) =
        SessionDbo(DaoSupport.session(it), DaoSupport.optFlag(it, "isFavorite"), DaoSupport.text(it, "trackName"),
            DaoSupport.text(it, "buildingIconUrl"))

    private fun withDetails(where: String, binder: DaoSupport.Binder): List<SessionDbo> =
        DaoSupport.list(__db, withDetailsSql(where), binder, ::sessionDbo)

    /**
     * The tables listed are those withDetailsSql joins or reads, plus session_interest, which
     * getSimilarSessionsFlow's filter reads.
     */
    private fun observeWithDetails(where: String, binder: DaoSupport.Binder): Flow<List<SessionDbo>> =
        DaoSupport.flow(__db, arrayOf("session", "relation_attributes_session", "track", "session_location", "point_of_interest",
            "building", "session_interest"), withDetailsSql(where), binder, ::sessionDbo)

    /**
     * The interests linked to one session, in the link table's seqNo order; ownerId is the session
     * and relatedId the interest.
     */
    override fun getSessionInterestsFlow(sessionId: Long): Flow<List<InterestRow>> =
        DaoSupport.flow(__db, arrayOf("session_interest", "interest"), "SELECT i.* FROM `session_interest` si " +
            "INNER JOIN `interest` i ON i.`_id` = si.`relatedId` WHERE si.`ownerId` = ? ORDER BY si.`seqNo`",
            { it.bindLong(1, sessionId) }, DaoSupport::interest)

    /**
     * Keeps sessions of the event, other than the given one, that share at least one interest with
     * it: the innermost subquery gets its interest ids, the middle one every session holding any
     * of them.
     */
    override fun getSimilarSessionsFlow(sessionId: Long, eventId: Long): Flow<List<SessionDbo>> =
        observeWithDetails("s.`bonaEventId` = ? AND s.`_id` <> ? AND s.`_id` IN (SELECT si.`ownerId` FROM `session_interest` si " +
            "WHERE si.`relatedId` IN (SELECT `relatedId` FROM `session_interest` WHERE `ownerId` = ?))") {
            // Bind order follows the markers: event, the excluded id, then the id whose interests
            // are matched.
            it.bindLong(1, eventId); it.bindLong(2, sessionId); it.bindLong(3, sessionId)
        }

    /**
     * Only the start time is tested, with an exclusive end: with from 1000 and to 2000 a session
     * starting at 1999 is kept and one at 2000 is not, however long it runs.
     */
    override fun getSessionsFlow(eventId: Long, from: Long, to: Long): Flow<List<SessionEntity>> =
        observe("s.`bonaEventId` = ? AND s.`runningTimeFrom` >= ? AND s.`runningTimeFrom` < ?") {
            it.bindLong(1, eventId); it.bindLong(2, from); it.bindLong(3, to)
        }

    /**
     * Runs the detailed list query for one id and keeps its first row, or null when none matches.
     */
    override fun getSession(id: Long): SessionDbo? = withDetails("s.`_id` = ?") { it.bindLong(1, id) }.firstOrNull()

    /**
     * The IN list gets ids.size markers, filled in list order.
     */
    override fun getSessionsByIds(ids: List<Long>): List<SessionDbo> =
        withDetails(DaoSupport.`in`("s.`_id` IN ", ids.size, ""), DaoSupport.longs(ids))

    /**
     * Unlike getSessionsFlow, the whole session must lie inside the range: it starts at or after
     * from and ends at or before to.
     */
    override fun getSessionsBetween(from: Long, to: Long): List<SessionEntity> =
        sessions("s.`runningTimeFrom` >= ? AND s.`runningTimeTo` <= ?") { it.bindLong(1, from); it.bindLong(2, to) }

    /**
     * Observes a single session by id, emitting null while no row matches.
     */
    override fun getSessionFlow(sessionId: Long): Flow<SessionEntity?> =
        observe("s.`_id` = ?") { it.bindLong(1, sessionId) }.map { it.firstOrNull() }

    override fun getSessionSpeakers(sessionId: Long): List<SessionDbo> =
        withDetails("s.`bonaEventId` = ?") { it.bindLong(1, sessionId) }

    /**
     * The cut-off is the clock reading taken when the binder runs; a session starting exactly then
     * is left out because the test is strict, and at most limit rows come back.
     */
    override fun getUpcomingSessionsFlow(eventId: Long, limit: Int): Flow<List<SessionEntity>> =
        observe("s.`bonaEventId` = ? AND s.`runningTimeFrom` > ?", " LIMIT ?") {
            it.bindLong(1, eventId); it.bindLong(2, System.currentTimeMillis()); it.bindLong(3, limit.toLong())
        }

    /**
     * Keeps sessions of boosted tracks that have not ended by now, so a running session still
     * counts; the earliest limit of them by start time.
     */
    override fun getRecommendedBoostSessionsFlow(eventId: Long, limit: Int, now: Long): Flow<List<SessionEntity>> =
        observe("s.`bonaEventId` = ? AND s.`runningTimeTo` > ? AND s.`trackId` IN (SELECT `_id` FROM `track` WHERE `boost` = 1)",
            " LIMIT ?") {
            it.bindLong(1, eventId); it.bindLong(2, now); it.bindLong(3, limit.toLong())
        }

    /**
     * A session counts when it started at or before now and ends after it: with now 10, a session
     * from 5 to 10 is dropped and one from 5 to 11 is kept. now is bound twice because it appears
     * in both tests.
     */
    override fun getOcurringNowSessionsFlow(eventId: Long, limit: Int, now: Long): Flow<List<SessionEntity>> =
        observe("s.`bonaEventId` = ? AND s.`runningTimeFrom` <= ? AND s.`runningTimeTo` > ?", " LIMIT ?") {
            it.bindLong(1, eventId); it.bindLong(2, now); it.bindLong(3, now); it.bindLong(4, limit.toLong())
        }

    /**
     * The window end is added in SQL: with from 1000 and windowMillis 500, the kept starts are
     * 1000 through 1499.
     */
    override fun getUpcomingFlow(eventId: Long, from: Long, windowMillis: Long): Flow<List<SessionEntity>> =
        observe("s.`bonaEventId` = ? AND s.`runningTimeFrom` >= ? AND s.`runningTimeFrom` < ? + ?") {
            it.bindLong(1, eventId); it.bindLong(2, from); it.bindLong(3, from); it.bindLong(4, windowMillis)
        }

    override fun getSessionsForTrack(trackId: Long): List<SessionEntity> = sessions("s.`trackId` = ?") { it.bindLong(1, trackId) }

    /**
     * session_speaker is read with ownerId as the session and relatedId as the speaker.
     */
    override fun getSessionsForSpeaker(speakerId: Long): List<SessionEntity> =
        sessions("s.`_id` IN (SELECT `ownerId` FROM `session_speaker` WHERE `relatedId` = ?)") { it.bindLong(1, speakerId) }

    override fun insertAll(sessions: List<SessionEntity>) {
        // Room's performBlocking with false for read-only and true for transaction, so the whole
        // list is written in one writable transaction.
        performBlocking(__db, false, true) { insertAdapter.insert(it, sessions) }
    }

    override fun deleteSessions(sessionIds: List<Long>) {
        // One marker per id in the IN list.
        DaoSupport.write(__db, DaoSupport.`in`("DELETE FROM `session` WHERE `_id` IN ", sessionIds.size, ""), DaoSupport.longs(sessionIds))
    }

    override fun deleteSession(sessionId: Long) {
        DaoSupport.write(__db, "DELETE FROM `session` WHERE `bonaEventId` = ?") { it.bindLong(1, sessionId) }
    }

    override fun loadFilteredAll(
        categoryId: Long?, trackIds: Set<Long>, bonaEventId: Long, themeId: String?, virtualTypes: Set<String>, currentTime: Long,
        includeSessionsWithoutCategory: Long, topicOriginIds: Set<Long>, interestOriginIds: Set<Long>, pointOfInterestIds: Set<Long>,
        bookmarkedOnly: Int, liveOnly: Int, featuredOnly: Int, hasVirtualTypes: Int, hasTopicOriginIds: Int, hasInterestOriginIds: Int,
        hasPointOfInterestIds: Int, hasTrackIds: Int, themeIds: Set<Long>?
    ): List<SessionEntity> = filtered(null, categoryId, trackIds, bonaEventId, themeId, virtualTypes, currentTime, includeSessionsWithoutCategory,
        topicOriginIds, interestOriginIds, pointOfInterestIds, bookmarkedOnly, liveOnly, featuredOnly, hasVirtualTypes, hasTopicOriginIds,
        hasInterestOriginIds, hasPointOfInterestIds, hasTrackIds, themeIds)

    override fun loadFilteredByName(
        name: String, categoryId: Long?, trackIds: Set<Long>, bonaEventId: Long, themeId: String?, virtualTypes: Set<String>, currentTime: Long,
        includeSessionsWithoutCategory: Long, topicOriginIds: Set<Long>, interestOriginIds: Set<Long>, pointOfInterestIds: Set<Long>,
        bookmarkedOnly: Int, liveOnly: Int, featuredOnly: Int, hasVirtualTypes: Int, hasTopicOriginIds: Int, hasInterestOriginIds: Int,
        hasPointOfInterestIds: Int, hasTrackIds: Int, themeIds: Set<Long>?
    ): List<SessionEntity> = filtered(name, categoryId, trackIds, bonaEventId, themeId, virtualTypes, currentTime, includeSessionsWithoutCategory,
        topicOriginIds, interestOriginIds, pointOfInterestIds, bookmarkedOnly, liveOnly, featuredOnly, hasVirtualTypes, hasTopicOriginIds,
        hasInterestOriginIds, hasPointOfInterestIds, hasTrackIds, themeIds)

    /**
     * Sessions of the event narrowed by each filter that is on: the search index (name), the event day (categoryId;
     * the day id currentTime stands for the sessions on the event's pre days, includeSessionsWithoutCategory for those
     * on its post days), the theme topic by origin id, the themes, session types, topics, interests, locations and
     * tracks, and the bookmarked, live and featured flags.
     */
    private fun filtered(
        name: String?, categoryId: Long?, trackIds: Set<Long>, bonaEventId: Long, themeId: String?, virtualTypes: Set<String>,
        currentTime: Long, includeSessionsWithoutCategory: Long, topicOriginIds: Set<Long>, interestOriginIds: Set<Long>,
        pointOfInterestIds: Set<Long>, bookmarkedOnly: Int, liveOnly: Int, featuredOnly: Int, hasVirtualTypes: Int, hasTopicOriginIds: Int,
        hasInterestOriginIds: Int, hasPointOfInterestIds: Int, hasTrackIds: Int, themeIds: Set<Long>?
    ): List<SessionEntity> {
        // The event filter is always present and holds the first marker, which is why binds starts
        // with its step.
        val where = StringBuilder("s.`bonaEventId` = ?")
        // Each step binds its values from the index it is given and returns the next free index,
        // so clauses with different numbers of markers can be chained.
        val binds = mutableListOf<(SQLiteStatement, Int) -> Int>({ s, i -> s.bindLong(i, bonaEventId); i + 1 })
        // Queue a step that binds a whole collection; the DaoSupport bind call returns the index
        // after the last one it used.
        fun longs(values: Collection<Long>) = binds.add { s, i -> DaoSupport.bindLongs(s, i, values) }
        fun texts(values: Collection<*>) = binds.add { s, i -> DaoSupport.bindTexts(s, i, values) }
        if (name != null) {
            where.append(" AND s.`_id` IN (SELECT `entityId` FROM `FTS` WHERE `value` MATCH ? AND `entity` = 'session')")
            binds.add { s, i -> s.bindText(i, name); i + 1 }
        }
        // The markers pair categoryId with itself, with currentTime and with
        // includeSessionsWithoutCategory: with categoryId 7 and currentTime 7, (7 = 7) turns on
        // the pre-day branch, so sessions of every pre day join those of day 7; otherwise only day
        // 7 counts, plus the post days when includeSessionsWithoutCategory is 7.
        if (categoryId != null) {
            where.append(" AND (s.`eventDayId` = ? OR s.`eventDayId` IN (SELECT `_id` FROM `event_day` WHERE (? = ? AND `type` = 'pre') " +
                "OR (? = ? AND `type` = 'post')))")
            // Binds the five markers in clause order and reports five as used.
            binds.add { s, i ->
                s.bindLong(i, categoryId); s.bindLong(i + 1, categoryId); s.bindLong(i + 2, currentTime)
                s.bindLong(i + 3, categoryId); s.bindLong(i + 4, includeSessionsWithoutCategory); i + 5
            }
        }
        // The bound text is compared with the upper-cased originId, so themeId must already be
        // upper case to match.
        if (themeId != null) {
            where.append(" AND s.`themeId` IN (SELECT `_id` FROM `topic` WHERE UPPER(`originId`) = ?)")
            binds.add { s, i -> s.bindText(i, themeId); i + 1 }
        }
        // Skipped for both null and empty, so an empty set adds no filter.
        if (!themeIds.isNullOrEmpty()) {
            where.append(DaoSupport.`in`(" AND s.`themeId` IN ", themeIds.size, ""))
            longs(themeIds)
        }
        // These clauses turn on only when their flag is exactly 1; any other value leaves the set
        // unused.
        if (hasVirtualTypes == 1) {
            where.append(DaoSupport.`in`(" AND s.`sessionType` IN ", virtualTypes.size, ""))
            texts(virtualTypes)
        }
        if (hasTopicOriginIds == 1) {
            where.append(DaoSupport.`in`(" AND s.`themeId` IN (SELECT `_id` FROM `topic` WHERE `originId` IN ", topicOriginIds.size, ")"))
            texts(topicOriginIds)
        }
        if (hasInterestOriginIds == 1) {
            where.append(DaoSupport.`in`(" AND s.`_id` IN (SELECT si.`ownerId` FROM `session_interest` si INNER JOIN `interest` i " +
                "ON i.`_id` = si.`relatedId` WHERE i.`originId` IN ", interestOriginIds.size, ")"))
            texts(interestOriginIds)
        }
        if (hasPointOfInterestIds == 1) {
            where.append(DaoSupport.`in`(" AND s.`_id` IN (SELECT `ownerId` FROM `session_location` WHERE `relatedId` IN ", pointOfInterestIds.size, ")"))
            longs(pointOfInterestIds)
        }
        if (hasTrackIds == 1) {
            where.append(DaoSupport.`in`(" AND s.`trackId` IN ", trackIds.size, ""))
            longs(trackIds)
        }
        // Favourites marked as deleted are ignored; this clause has no markers, so it queues no
        // bind step.
        if (bookmarkedOnly == 1) {
            where.append(" AND s.`_id` IN (SELECT `relatedId` FROM `relation_attributes_session` WHERE `favorite` = 1 AND IFNULL(`markAsDeleted`, 0) = 0)")
        }
        if (liveOnly == 1) where.append(" AND s.`live` = 1")
        if (featuredOnly == 1) where.append(" AND s.`featured` = 1")
        // fold starts at index 1 and runs the steps in the order the clauses were appended;
        // appending a clause without its step, or out of order, shifts every later value onto the
        // wrong marker.
        return sessions(where.toString()) { statement -> binds.fold(1) { index, bind -> bind(statement, index) } }
    }
}
