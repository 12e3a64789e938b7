/*
 * Loads an event's sessions for the current filter and search text and publishes them as a section
 * list, and builds the day choices for a day filter. The filter and the search text meet in a
 * combine in init, with the search text debounced, and each combined filter goes through mapLatest
 * to reloadSections. reloadSections sets sections to null, then to a list with at most one group.
 * reloadDays gathers the onsite days plus two synthetic days, and may pick a default day. Writing
 * that day into the filter state starts a new section load through the same pipeline.
 */
package app.core

import android.graphics.Color
import com.garvivan.mwcapp.beans.EventOriginType
import com.garvivan.mwcapp.beans.SectionGroup
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.domainentities.entities.EventDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.garvivan.mwcapp.domainentities.entities.Session
import core.SpeakerMapper

class EventListViewModel(
    app: AppControllers,
    private val eventId: Long,
) : ScopedViewModel(app) {

    /**
     * The event's clock (the time now, again at each screen refresh of the event), for rows that
     * dim what is over. Starts collecting on the first subscriber and never stops afterwards. The
     * value is null until the clock emits.
     */
    val sessionsFlow = ParamsHolder(eventId, scope, app).eventsFlow.stateIn(
        scope,
        SharingStarted.Lazily,
        initialValue = null,
    )
    /**
     * Stays null until a reloadDays call made with selectDefaultDay set completes.
     */
    private val daysState = MutableStateFlow<FilterUiData?>(null)
    val days: StateFlow<FilterUiData?> = daysState

    /**
     * Holds the raw search text; only its debounced value reaches the filter.
     */
    private val queryState = MutableStateFlow("")


    /**
     * Holds the filter without search text; init merges the text in through withSearchText. The
     * initial default filter gives the first load.
     */
    private val filterState = MutableStateFlow(SessionsFilter())
    val filterFlow: StateFlow<SessionsFilter> = filterState

    /**
     * Null while a load runs, because reloadSections clears it first; an empty list means the
     * filter matched no sessions.
     */
    private val sectionsState = MutableStateFlow<List<SectionGroup<Session>>?>(null)
    val sections: StateFlow<List<SectionGroup<Session>>?> = sectionsState

    init {
        // Both sources are StateFlows, so combine emits once both have values, then again on each
        // change. debounce also delays the first query value, so the first load starts about 300
        // ms after creation.
        filterFlow.combine(
            queryState.debounce(
                timeoutMillis = 300,
            ),
        ) { filter, query ->
            return@combine filter.withSearchText(query)
        }
            .mapLatest {
                reloadSections(filter = it)
            }.launchIn(scope)
    }

    /**
     * StateFlow drops a value equal to the current one, so setting an equal filter starts no
     * reload.
     */
    fun setFilter(filter: SessionsFilter) {
        this.filterState.value = filter
    }

    /**
     * If "ab" and then "abc" arrive within 300 ms, only "abc" reaches the load.
     */
    fun setQuery(query: String) {
        this.queryState.value = query
    }


    /**
     * Builds a synthetic day that carries only an id, for the -3 and -4 entries in reloadDays.
     */
    private fun createDay(dt: Long): EventDay {
        return EventDay().apply {
            id = dt
        }
    }

    /**
     * Loads the pre-event, onsite and post-event days and lets
     * CombinedSessionLoader.findDefaultDayId choose among them. The callback returns each
     * candidate day's sessions, using the ALL label and the user's session ids. reloadDays reads a
     * result of -1 as no default day.
     */
    private suspend fun queryEventSessions(eventId: Long): Long {
        return withContext(Dispatchers.IO) {
            val days = MainDatabaseHolder.instance.getDatabase().eventDayDao()
            val noteDays = EventDayMappers.toEventDays(days.getPreEventDays(eventId)) as List<EventDay>
            val upcomingDays = EventDayMappers.toEventDays(days.getOnsiteEventDays(eventId)) as List<EventDay>
            val pastDays = EventDayMappers.toEventDays(days.getPostEventDays(eventId)) as List<EventDay>
            CombinedSessionLoader.findDefaultDayId(
                noteDays,
                upcomingDays,
                pastDays,
            ) { dayId ->
                val filter = SessionsFilter()
                    .withEventDayId(dayId)
                val label = EventOriginType.ALL.label
                // A user profile without session ids is treated as an empty set.
                val sessionIds = UserProfile.getInstance().sessionIds ?: setOf()
                val args = LoadFilteredArgsFactory.create(
                    filter = filter,
                    bonaEventId = eventId,
                    label = label,
                    userSessionIds = sessionIds,
                )
                // Blocks the current IO thread until the suspend fetch returns, so the callback
                // can hand back the session list directly.
                runBlocking {
                    fetchFilteredSessions(
                        args = args,
                    )
                }
            }
        }
    }

    /**
     * Passes every LoadFilteredArgs field to SessionQueries, with args.sessionIds as
     * userSessionIds, and maps each returned row through SpeakerMapper.toSession.
     */
    private suspend fun fetchFilteredSessions(
        args: LoadFilteredArgs,
    ): List<Session> {
        return withContext(Dispatchers.IO) {
            SessionQueries.instance.query(
                searchText = args.searchText,
                eventDayId = args.eventDayId,
                isOnlyNotes = args.isOnlyNotes,
                isOnlyFavorites = args.isOnlyFavorites,
                isOnlyAccessible = args.isOnlyAccessible,
                topicOriginIds = args.topicOriginIds,
                sessionStyleList = args.sessionStyleList,
                trackIds = args.trackIds,
                attendeeInterestOriginIds = args.attendeeInterestOriginIds,
                auditoriumIds = args.auditoriumIds,
                bonaEventId = args.bonaEventId,
                label = args.label,
                userSessionIds = args.sessionIds,
            ).map { SpeakerMapper.toSession(it) }
        }
    }

    private suspend fun reloadSections(filter: SessionsFilter) {
        // A newer filter cancels this load and waits for its end (mapLatest above), so an earlier
        // filter's sessions never replace a later one's.
        coroutineScope {
            // Clears the old list first so observers see the loading state, not stale sessions.
            sectionsState.value = null
            val sections = withContext(Dispatchers.IO) {
                // Uses the filter's own origin label, whereas the day lookups always use ALL.
                val label = filter.eventOriginType.label
                val sessionIds = UserProfile.getInstance().sessionIds ?: setOf()
                val args = LoadFilteredArgsFactory.create(
                    filter = filter,
                    bonaEventId = eventId,
                    label = label,
                    userSessionIds = sessionIds,
                )
                val sessions = fetchFilteredSessions(args = args)
                // No sessions gives an empty list; 12 sessions give one group holding all 12.
                ArrayList<SectionGroup<Session>>().apply {
                    if (sessions.isNotEmpty()) {
                        add(
                            SectionGroup(
                                -1,
                                false,
                                null,
                                Color.BLACK,
                                sessions,
                            ),
                        )
                    }
                }
            }
            sectionsState.value = sections
        }
    }

    fun reloadDays(
        sessionsFilter: SessionsFilter,
        selectDefaultDay: Boolean,
    ) {
        // Runs in the view model scope, so the work stops when that scope is cancelled.
        scope.launch {
            val daysUiData = withContext(Dispatchers.IO) {
                val mainDb = MainDatabaseHolder.instance
                // A mutable copy of the onsite days, so the synthetic days can be inserted.
                val pastDays = (EventDayMappers.toEventDays(mainDb.getDatabase().eventDayDao().getOnsiteEventDays(eventId)) as List<EventDay>)
                    .toMutableList()
                // Neither synthetic day is shown unless a session query for its id returns at
                // least one session.
                val sessionAll = createDay(
                    dt = -3,
                )
                val sessionNone = createDay(
                    dt = -4,
                )
                var hasAllDays = false
                val allDayFilter = SessionsFilter()
                    .withEventDayId(sessionAll.id.toLong())
                val allDaySessions = fetchFilteredSessions(
                    args = LoadFilteredArgsFactory.create(
                        filter = allDayFilter,
                        bonaEventId = eventId,
                        label = EventOriginType.ALL.label,
                        userSessionIds = UserProfile.getInstance().sessionIds ?: emptySet(),
                    ),
                )
                if (allDaySessions.isNotEmpty()) {
                    hasAllDays = true
                    // Goes first in the list and sets hasAllDays.
                    pastDays.add(
                        0,
                        sessionAll,
                    )
                }
                val noItemsFilter = SessionsFilter()
                    .withEventDayId(sessionNone.id.toLong())
                val noItemsSessions = fetchFilteredSessions(
                    args = LoadFilteredArgsFactory.create(
                        filter = noItemsFilter,
                        bonaEventId = eventId,
                        label = EventOriginType.ALL.label,
                        userSessionIds = UserProfile.getInstance().sessionIds ?: emptySet(),
                    ),
                )
                if (noItemsSessions.isNotEmpty()) {
                    // Goes last. With onsite days D1 and D2 and both queries non-empty, the list
                    // is -3, D1, D2, -4.
                    pastDays.add(
                        sessionNone,
                    )
                }
                return@withContext FilterUiData(
                    pastDays,
                    hasAllDays,
                )
            }
            // When a default day is found, the filter is written before the days. The new filter
            // reloads the sections for that day through the init pipeline.
            if (selectDefaultDay) {
                val defaultDay = withContext(Dispatchers.IO) {
                    queryEventSessions(eventId = eventId)
                }
                if (defaultDay != -1L) {
                    // Applies the default day to the filter the caller passed.
                    val filter = sessionsFilter.withEventDayId(defaultDay)
                    filterState.value = filter
                    daysState.value = daysUiData
                } else {
                    daysState.value = daysUiData
                }
            }
        }
    }

}
