package app.core

import com.garvivan.mwcapp.domainentities.entities.Session
import core.SpeakerMapper
import java.util.Date
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The interests tab of the session detail: the session's interests (the user adds them to or
 * takes them off their own) and the event's other sessions sharing one, as cards with their
 * favourite marks. A part of SessionDetailViewModel, in its scope; what opens another screen or
 * changes a favourite goes through it ([otherProperties]).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SessionDetailInterestsViewModel(
    override val app: AppControllers,
    scope: CoroutineScope,
    sessionId: Long,
    private val session: StateFlow<Session?>,
    userProfileRepository: InterestRepository,
    private val favoritesDataSource: SessionFavoritesSource,
    private val otherProperties: SessionDetailViewModel,
    private val analyticsLogger: AnalyticsLogger
) : ScopedViewModel(app, scope) {

    private val screenAnalytics = app.createTracker("session_detail_interests")
    /**
     * Started eagerly, unlike the other states, so the formatter follows the event's settings from
     * construction even with no collector.
     */
    private val eventSettings = app.commonState.eventConnectionParams
    private val dateFormatterState = eventSettings
        .map { DateFormatter(it) }
        .stateIn(DateFormatter(eventSettings.value), SharingStarted.Eagerly)
    private val sessionRepository get() = MainDatabaseHolder.instance.getDatabase().sessionRepository()
    private val sessionInterests =
        sessionRepository.getSessionInterestsFlow(sessionId).flowOn(Dispatchers.IO)
    private val interestsController = InterestsViewModel(
        app.commonState.userProfile,
        sessionInterests,
        userProfileRepository,
        { interestIds -> otherProperties.openInterests(interestIds) },
        { otherProperties.showLogin() },
        scope,
        "sessions",
        analyticsLogger
    )
    val interestsState = interestsController.state

    // Emits nothing until the session (its event id) is known.
    private val similarSessions: StateFlow<List<SimilarSession>> = session
        .map { it?.bonaEventId }
        .distinctUntilChanged()
        .flatMapLatest { eventId ->
            if (eventId != null) {
                // flatMapLatest cancels this query whenever the event id changes, so rows from a
                // stale event are never mapped.
                sessionRepository.getSimilarSessionsFlow(sessionId, eventId)
                    .map { rows -> rows.map { it.toSimilarSession() } }
                    .flowOn(Dispatchers.IO)
            } else {
                flowOf<List<SimilarSession>>()
            }
        }.stateIn(emptyList())

    /**
     * Stays Loading until the interests query first emits. It is Hidden only when both interests
     * and similar sessions are empty. One interest alone keeps the section shown.
     */
    val visibilityState: StateFlow<LoadState> =
        combine(sessionInterests, similarSessions) { interests, sessions ->
            if (interests.isEmpty() && sessions.isEmpty()) LoadState.Hidden else LoadState.Shown
        }.stateIn(LoadState.Loading)

    val cardsState: StateFlow<ImmutableList<SimilarSessionUi>> = combine(
        similarSessions,
        eventSettings,
        dateFormatterState
    ) { sessions, settings, formatter ->
        Triple(sessions, settings, formatter)
    }.flatMapLatest { (sessions, settings, formatter) ->
        val isAmerican = settings.isAmericanDateFormatEnabled
        // Each card watches its own favourite flag, so toggling one favourite rebuilds the list
        // without re-querying similar sessions. Card order follows the query order.
        val cardFlows = sessions.map { item ->
            favoritesDataSource.observeIsFavorite(item.session.id).map { isFavorite ->
                mapToSessionCard(item, isFavorite, formatter, isAmerican)
            }
        }
        // combine emits only after every favourite flow has produced a value, so a new list
        // appears once all flags are known; with no sessions it emits the empty list at once.
        if (cardFlows.isEmpty()) flowOf(persistentListOf())
        else combine(cardFlows) { it.toList() }.map { it.toImmutableList() }
    }.stateIn(persistentListOf())

    fun onAddAllInterestsClick(interestTags: List<InterestTag>) {
        screenAnalytics.logEvent("onAddAllInterestsClick")
        scope.launch {
            interestsController.saveInterests(interestTags)
        }
    }

    fun onInterestClick(interest: InterestTag) {
        screenAnalytics.logEvent("onInterestClick")
        scope.launch {
            interestsController.toggleInterest(interest)
        }
    }

    fun onSeeAllInterestsClick(interestTags: List<InterestTag>) {
        screenAnalytics.logEvent("onSeeAllInterestsClick")
        interestsController.notifySelection(interestTags)
    }

    fun onSimilarSessionAddToCalendarClick(sessionId: Long) {
        // A lookup failure is logged with this prefix, and the calendar callback is not called.
        app.runOrLog("SessionDetail onSimilarSessionAddToCalendarClick IGNORED: ") {
            val similarSession = findSimilarSession(sessionId)
            otherProperties.addToCalendar(similarSession.session)
        }
    }

    /**
     * The id is passed straight through, so this works even if the list changed since it was
     * shown.
     */
    fun onSimilarSessionClick(sessionId: Long) {
        screenAnalytics.logEvent("onSimilarSessionClick")
        otherProperties.openSession(sessionId)
    }

    fun onSimilarSessionFavoriteClick(sessionId: Long, isFavorite: Boolean) {
        app.runOrLog("SessionDetail onSimilarSessionFavoriteClick IGNORED: ") {
            val similarSession = findSimilarSession(sessionId)
            otherProperties.setFavorite(similarSession.session, isFavorite)
        }
    }

    private fun RunOrLogScope.findSimilarSession(sessionId: Long): SimilarSession {
        // Searches only the current snapshot, so an id no longer in the list fails.
        return similarSessions.value.firstOrNull { it.session.id == sessionId }
            ?: fail("Session not found in similar sessions for id: $sessionId")
    }

    private fun mapToSessionCard(
        item: SimilarSession,
        isFavorite: Boolean,
        dateFormatter: DateFormatter,
        isAmerican: Boolean,
    ): SimilarSessionUi {
        return SimilarSessionUi(
            item.session.id,
            item.session.nameEN,
            item.track ?: app.resourceProvider.getString("session.cell.track.placeholder"),
            formatRunningTime(item, dateFormatter, isAmerican),
            item.locationIconUrl,
            isFavorite,
            item.session.image.orEmpty(),
        )
    }

    private fun formatRunningTime(
        item: SimilarSession,
        dateFormatter: DateFormatter,
        isAmerican: Boolean,
    ): String {
        // Both ends are required. A session missing either gets an empty running time.
        if (item.session.runningTimeFrom != null && item.session.runningTimeTo != null) {
            val dateOrder = if (isAmerican) DateOrder.AMERICAN else DateOrder.EUROPEAN
            // The day comes from the start time only. The result reads "<DAY DATE> | <hour
            // interval>".
            val dateStr = dateFormatter.formatDate(
                DateFormatStyle.DAY_SHORT_DATE,
                dateOrder,
                Date(item.session.runningTimeFrom!!)
            ).uppercase()
            val timeStr = dateFormatter.formatDateWithOptions(
                DateFormatStyle.HOUR_INTERVAL,
                dateOrder,
                Date(item.session.runningTimeFrom!!),
                Date(item.session.runningTimeTo!!),
                false
            )
            return "$dateStr | $timeStr"
        }
        return ""
    }
}

/** A session similar to the shown one: the session with its track's name and its building's icon. */
data class SimilarSession(val session: Session, val track: String?, val locationIconUrl: String?)

fun SessionDbo.toSimilarSession(): SimilarSession =
    SimilarSession(SpeakerMapper.toSession(session), track, buildingIconUrl)

/** Whether a session is one of the user's favourites, following its changes. */
interface SessionFavoritesSource {
    fun observeIsFavorite(sessionId: Long): Flow<Boolean>
}

/** The favourite mark from the session's relation row (relationAttributesSessionDao's count). */
class SessionFavoritesRepository : SessionFavoritesSource {
    @Suppress("UNCHECKED_CAST")
    override fun observeIsFavorite(sessionId: Long): Flow<Boolean> =
        (MainDatabaseHolder.instance.getDatabase().relationAttributesSessionDao().observeFavoriteCount(sessionId) as Flow<Number>)
            .map { it.toInt() > 0 }
            .flowOn(Dispatchers.IO)
}
