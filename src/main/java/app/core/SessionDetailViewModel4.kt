package app.core

import com.garvivan.mwcapp.domainentities.entities.Session
import java.util.Date
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class SessionDetailViewModel4(
    private val app: AppContext2,
    private val scope: CoroutineScope,
    sessionId: Long,
    private val session: StateFlow<Session?>,
    userProfileRepository: InterestRepository,
    defaultDateFormatter: DateFormatter,
    private val favoritesDataSource: FavoritesDataSource,
    private val otherProperties: SessionCallbacks,
    private val analyticsLogger: AnalyticsLogger
) : BaseViewModel(app, scope) {

    private val screenAnalytics = app.createTracker("session_detail_interests")
    private val stateConfig = StateFlowConfig(
        app.runtime().dispatchers().background(),
        scope,
        SharingStarted.WhileSubscribed()
    )
    /**
     * Started eagerly, unlike the other states, so the formatter follows the user's settings from
     * construction even with no collector. Until settings arrive, the default formatter is used. A
     * signed-out user yields DateFormatter(null).
     */
    private val eagerStateConfig = stateConfig.copy(started = SharingStarted.Eagerly)
    private val currentUser = otherProperties.currentUser
    private val dateFormatterState = currentUser
        .flatMapLatest { it?.settings ?: flowOf(null) }
        .map { DateFormatter(it) }
        .stateInWith(eagerStateConfig, defaultDateFormatter)
    private val sessionInterests =
        DatabaseProvider.database().sessionInterestDao().interestsForSession(sessionId)
    private val interestsController = InterestsController(
        app.repositories().interests(),
        sessionInterests.map { it.toInterestTags() },
        userProfileRepository,
        otherProperties.onInterestClick,
        otherProperties.onSeeAllInterests,
        scope,
        currentUser,
        "sessions",
        analyticsLogger
    )
    val interestsState = interestsController.state

    // Emits nothing until the database, the event id and the user settings are all available.
    private val similarSessions: StateFlow<List<SimilarSession>> = combine(
        DatabaseProvider.databaseFlow(),
        session,
        currentUser.flatMapLatest { it?.settings ?: flowOf(null) }
    ) { database, currentSession, settings ->
        Triple(database, currentSession?.bonaEventId, settings)
    }.flatMapLatest { (database, eventId, settings) ->
        if (database != null && eventId != null && settings != null) {
            // flatMapLatest cancels this query whenever the database, event id or settings change,
            // so rows from a stale filter are never mapped.
            database.similarSessionDao().similarSessions(sessionId, eventId, settings.filter)
                .map { rows -> rows.map { it.toSimilarSession() } }
        } else {
            flowOf<List<SimilarSession>>()
        }
    }.stateInWith(stateConfig, emptyList())

    /**
     * Stays Loading until the interests query first emits. It is Hidden only when both interests
     * and similar sessions are empty. One interest alone keeps the section shown.
     */
    override val similarSessionsVisibility: StateFlow<LoadState> =
        combine(sessionInterests, similarSessions) { interests, sessions ->
            if (interests.isEmpty() && sessions.isEmpty()) LoadState.Hidden else LoadState.Shown
        }.stateInWith(stateConfig, LoadState.Loading)

    val similarSessionCards: StateFlow<List<SimilarSessionUi>> = combine(
        similarSessions,
        currentUser.flatMapLatest { it?.settings ?: flowOf(null) },
        dateFormatterState
    ) { sessions, settings, formatter ->
        Triple(sessions, settings, formatter)
    }.flatMapLatest { (sessions, settings, formatter) ->
        val isAmerican = settings?.usesAmericanDateFormat ?: false
        // Each card watches its own favourite flag, so toggling one favourite rebuilds the list
        // without re-querying similar sessions. Card order follows the query order.
        val cardFlows = sessions.map { item ->
            favoritesDataSource.observeIsFavorite(item.session.id).map { isFavorite ->
                mapToSessionCard(item, isFavorite, formatter, isAmerican)
            }
        }
        // combine emits only after every favourite flow has produced a value, so a new list
        // appears once all flags are known.
        combine(cardFlows) { it.toList() }.map { it.toImmutableList() }
    }.stateInWith(stateConfig, persistentListOf())

    fun onAddAllInterestsClick(interestTags: List<InterestTag>) {
        screenAnalytics.track("onAddAllInterestsClick")
        scope.launch {
            interestsController.addAll(interestTags)
        }
    }

    fun onInterestClick(interest: InterestTag) {
        screenAnalytics.track("onInterestClick")
        scope.launch {
            interestsController.toggle(interest)
        }
    }

    fun onSeeAllInterestsClick(interestTags: List<InterestTag>) {
        screenAnalytics.track("onSeeAllInterestsClick")
        scope.launch {
            interestsController.seeAll(interestTags)
        }
    }

    fun onSimilarSessionAddToCalendarClick(sessionId: Long) {
        // A lookup failure is logged with this prefix, and the calendar callback is not called.
        app.runOrLog("SessionDetail onSimilarSessionAddToCalendarClick IGNORED: ") {
            val similarSession = findSimilarSession(sessionId)
            otherProperties.onAddToCalendarClick(similarSession.session)
        }
    }

    /**
     * The id is passed straight through, so this works even if the list changed since it was
     * shown.
     */
    fun onSimilarSessionClick(sessionId: Long) {
        screenAnalytics.track("onSimilarSessionClick")
        otherProperties.onSessionClick(sessionId)
    }

    fun onSimilarSessionFavoriteClick(sessionId: Long, isFavorite: Boolean) {
        app.runOrLog("SessionDetail onSimilarSessionFavoriteClick IGNORED: ") {
            val similarSession = findSimilarSession(sessionId)
            otherProperties.onFavoriteClick(similarSession.session, isFavorite)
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
            id = item.session.id,
            title = item.session.nameEN,
            topic = item.track ?: app.strings().text("session.cell.track.placeholder"),
            runningTime = formatRunningTime(item, dateFormatter, isAmerican),
            locationIconUrl = item.locationIconUrl,
            isFavorite = isFavorite,
            imageUrl = item.session.image.orEmpty(),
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
            val timeStr = dateFormatter.formatDate(
                DateFormatStyle.HOUR_INTERVAL,
                dateOrder,
                Date(item.session.runningTimeFrom!!),
                Date(item.session.runningTimeTo!!)
            )
            return "$dateStr | $timeStr"
        }
        return ""
    }
}
