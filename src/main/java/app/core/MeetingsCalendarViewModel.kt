/*
 * Builds a per-day calendar for the current event that merges the user's favourite sessions with
 * their fetched meetings. Event days and favourites are re-observed whenever the event id changes.
 * Meetings are fetched into a request-state flow. All of these plus the user id and time zone are
 * combined into a date-sorted list of CalendarDay values. The first fetch runs from init and later
 * ones from refresh or retry, while clicks emit navigation, analytics and back events.
 */
package app.core

import com.garvivan.mwcapp.features.meetings.data.Meeting
import com.garvivan.mwcapp.features.meetings.data.MeetingParticipantRole
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import org.koin.core.component.KoinComponent

class MeetingsCalendarViewModel(
    override val app: AppControllers,
    private val dialogRequester: DialogRequester,
    private val eventDataSource: EventDayDao,
    private val sessionFavoritesDataSource: RelationAttributesSessionDao,
    private val meetingsDataSource: MeetingsDataSource,
    private val analyticsLogger: AnalyticsLogger,
) : BaseViewModel(app),
    DialogRequester by dialogRequester,
    KoinComponent {

    private val logger: ScreenAnalytics = app.createTracker("my_calendar")

    /**
     * With unlimited capacity, trySend in onBackClick never fails for lack of room, and
     * receiveAsFlow hands each Unit to a single collector rather than broadcasting it.
     */
    private val eventChannel: Channel<Unit> = Channel(Channel.UNLIMITED)
    val eventFlow: Flow<Unit> = eventChannel.receiveAsFlow()

    val headerLookFlow = mapStateFlow(app.commonState.eventState) { it.headerLook }

    private val userIdFlow = mapStateFlow(app.commonState.userProfile) { it.userId }

    private val upcomingEventFlow = mapStateFlow(app.commonState.eventConnectionParams) { it.bonaEventId }

    val timeZoneFlow = mapStateFlow(app.commonState.eventConnectionParams) { EventTimeZone.of(it.timezone) }

    val americanDateFormatFlow = mapStateFlow(app.commonState.eventConnectionParams) { it.isAmericanDateFormatEnabled }

    /**
     * transformLatest cancels the observation for the previous event when the id changes, so days
     * of an old event stop arriving. The set drops duplicate rows, and until the source emits
     * there are no days, so the calendar is empty.
     */
    private val eventDaysFlow = stateFlowOf(
        upcomingEventFlow.transformLatest { event ->
            emitAll(
                eventDataSource.getOnsiteEventDaysFlow(event.id)
                    .map { eventItems -> eventItems.toSet() }
            )
        },
        emptySet(),
    )

    /**
     * This follows the same switching as the event days, and the list stays empty until the first
     * emission for the current event.
     */
    private val favoriteSessionsFlow = stateFlowOf(
        upcomingEventFlow.transformLatest { event ->
            emitAll(sessionFavoritesDataSource.observeFavoriteSessionTimes(event.id))
        },
        emptyList(),
    )

    private val meetingsStateFlow = MutableStateFlow<RequestState<List<Meeting>>>(RequestState.Idle)

    /**
     * Error and ErrorWithData both map to the same fixed string. Every other state yields null,
     * which means no message to show.
     */
    val errorMessageFlow = mapStateFlow(meetingsStateFlow) { state ->
        if (state !is RequestState.Error && state !is RequestState.ErrorWithData) {
            null
        } else {
            app.resourceProvider.getString("mycalendar.error.meetingsfetch")
        }
    }

    /**
     * The combine runs buildItems again whenever any of the five inputs emits. Because each input
     * is a state flow with an initial value, a first result comes without waiting on the network.
     */
    val combinedItemsFlow = stateFlowOf(
        combine(
            userIdFlow,
            eventDaysFlow,
            timeZoneFlow,
            favoriteSessionsFlow,
            meetingsStateFlow,
        ) { username, eventDays, timeZone, sessions, meetings ->
            buildItems(
                eventDays = eventDays,
                sessions = sessions,
                meetingsState = meetings,
                timeZone = timeZone,
                username = username,
            )
        },
        persistentListOf(),
    )

    init {
        // This runs after the property initialisers above, so meetingsStateFlow already exists
        // when loadMeetings updates it.
        loadMeetings()
    }

    fun openEvent(calendarEvent: CalendarEvent) {
        // The when covers both CallState kinds and yields the label and id logged as a card click.
        val (type, id) = when (val eventType = calendarEvent.type) {
            is CallState.MeetingState -> "meeting" to eventType.id
            is CallState.SessionState -> "session" to eventType.id
        }

        analyticsLogger.logEvent(CardClick(type, id))
    }

    fun onBackClick() {
        logger.logEvent("onBackClick")
        eventChannel.trySend(Unit)
    }

    fun onEventClick(event: CalendarEvent) {
        val element = when (val eventType = event.type) {
            is CallState.MeetingState -> Destination.MeetingDetails(eventType.id)
            is CallState.SessionState -> Destination.Scheduled(eventType.id)
        }

        // The destination is sent before the card click is logged.
        createEvents().trySend(element)
        openEvent(event)
    }

    fun onRefresh() {
        // This stops a second fetch while a refresh is running. Retry has no such guard.
        if (meetingsStateFlow.value !is RequestState.Refreshing) {
            loadMeetings()
        }
    }

    fun onRetryClick() {
        loadMeetings()
    }

    private fun buildItems(
        eventDays: Set<EventDayRow>,
        sessions: List<FavoriteSessionTimeInfo>,
        meetingsState: RequestState<List<Meeting>>,
        timeZone: EventTimeZone,
        username: String?,
    ): ImmutableList<CalendarDay> {
        // Only dates that come from event days become calendar days. Items falling on any other
        // date are dropped in groupByDate.
        val dateSet = eventDays.toCalendarDates(timeZone).toSet()
        val e = groupByDate(
            calendarDates = dateSet,
            sessions = sessions,
            meetingsState = meetingsState,
            timeZone = timeZone,
            username = username,
        )

        // Days are ordered by epoch day, and a day with no items still appears with an empty list.
        // For example, dates day 2 and day 1 with sessions only on day 2 give day 1 with no items,
        // then day 2 with its sessions.
        val list = dateSet
            .sortedBy { it.toEpochDays() }
            .map { date ->
                CalendarDay(
                    date,
                    e[date]?.toImmutableList() ?: persistentListOf<CalendarEvent>(),
                )
            }

        return list.toImmutableList()
    }

    private fun groupByDate(
        calendarDates: Set<LocalDate>,
        sessions: List<FavoriteSessionTimeInfo>,
        meetingsState: RequestState<List<Meeting>>,
        timeZone: EventTimeZone,
        username: String?
    ): Map<LocalDate, List<CalendarEvent>> {
        // Sessions and meetings are merged, filtered to known dates, sorted by start time across
        // both kinds, and then grouped. Grouping keeps encounter order, so each day's list stays
        // time-sorted; a 09:00 meeting and a 10:00 session on one day come out meeting first.
        return sequenceOf(
            sessions.mapSessionsToGroupedEvents(timeZone),
            mapState(
                state = meetingsState,
                timeZone = timeZone,
                username = username,
            ),
        )
            .flatten()
            .filter { calendarDates.contains(it.first) }
            .sortedBy { it.second.startTime }
            .groupByTo(mutableMapOf(), { it.first }, { it.second })
    }

    private fun List<FavoriteSessionTimeInfo>.mapSessionsToGroupedEvents(
        timeZone: EventTimeZone,
    ): List<Pair<LocalDate, CalendarEvent>> {
        // The date key comes from eventDayRunningTime, but the displayed times come from
        // runningTimeFrom and runningTimeTo.
        return map { session ->
            session.eventDayRunningTime.toDateTime(timeZone).date to session.mapToCalendarEvent(timeZone)
        }
    }

    private fun mapState(
        state: RequestState<List<Meeting>>,
        timeZone: EventTimeZone,
        username: String?
    ): List<Pair<LocalDate, CalendarEvent>> {
        // Refreshing and ErrorWithData keep showing the last meetings, while Idle and Error show
        // none.
        val items = when (state) {
            is RequestState.Loaded -> state.value
            is RequestState.Error -> emptyList()
            is RequestState.ErrorWithData -> state.value
            RequestState.Idle -> emptyList()
            is RequestState.Refreshing -> state.value
        }

        // The date and start time both come from runningTimeFrom in the event zone, so a meeting
        // that crosses midnight is filed only under its start date.
        return items.map { item ->
            item.runningTimeFrom.toDateTime(timeZone).date to CalendarEvent(
                item.buildName(username),
                CallState.MeetingState(
                    item.id,
                    item.isGroup(),
                    item.resolveParticipantStatus()
                ),
                item.runningTimeFrom.toDateTime(timeZone).time,
                item.runningTimeTo.toDateTime(timeZone).time,
            )
        }
    }

    private fun FavoriteSessionTimeInfo.mapToCalendarEvent(timeZone: EventTimeZone) = CalendarEvent(
        sessionName,
        CallState.SessionState(sessionId),
        runningTimeFrom.toDateTime(timeZone).time,
        runningTimeTo.toDateTime(timeZone).time,
    )

    fun loadMeetings() {
        // A user who is not logged in causes a silent return, and the meeting state is left
        // unchanged.
        val userConfig = app
            .commonState
            .userProfile
            .value
            .takeIf { it.isLoggedIn }
            ?: return

        scope.launch {
            // toLoading is applied to the current state, so the previous state feeds into the
            // loading state.
            meetingsStateFlow.update { it.toLoading() }

            // A null userId is passed as an empty string.
            val result = meetingsDataSource.getMeetings(userConfig.userId ?: "")

            if (result is ResultSource.Success) {
                val list = result.value
                meetingsStateFlow
                    .update { RequestState.Loaded(list) }
            }

            if (result is ResultSource.Failure) {
                val error = result.value
                meetingsStateFlow
                    .update { it.toError(error is ApiError.NoInternetError, ::loadMeetings, error.toErrorMessage(app.resourceProvider)) }

                logger.logEvent("Failed to load meetings: $error")
            }
        }
    }

    // An organizer cancellation wins over the current user's own response.
    private fun Meeting.resolveParticipantStatus(): EventStatus {
        // Only the first organizer and the first participant flagged as the current user are used.
        // A missing one gives null.
        val organizer = participants.firstOrNull { it.role == MeetingParticipantRole.Organizer }
        val currentUser = participants.firstOrNull { it.isCurrentUser }
        val response = currentUser?.response

        // After the organizer check, Accepted gives Ok and Pending gives Pending. Any other
        // response gives Cancelled, and so does a missing current user, whose response is null.
        return if (organizer?.response == MeetingResponseStatus.Cancelled) {
            EventStatus.Cancelled
        } else if (response == MeetingResponseStatus.Accepted) {
            EventStatus.Ok
        } else if (response == MeetingResponseStatus.Pending) {
            EventStatus.Pending
        } else {
            EventStatus.Cancelled
        }
    }
}
