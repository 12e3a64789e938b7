package app.core

import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import com.garvivan.mwcapp.data.MWCDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * The app's shared state: the current event with its header look, the params of that event, and
 * the user's profile.
 */
class CacheService(private val scope: CoroutineScope, private val preferences: AppForegroundState) {

    /**
     * The current event (from the database) and its header look; it follows the database the holder
     * publishes (a first start replaces the one the app opened with the bundled copy).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val eventState: StateFlow<EventState> =
        (MainDatabaseHolder.databaseFlow as StateFlow<MWCDatabase?>)
            .flatMapLatest { database -> if (database == null) emptyFlow() else UpcomingEventsFlows.upcomingEvents(database) }
            .flowOn(Dispatchers.IO)
            .stateIn(scope, SharingStarted.Lazily, UpcomingEventsFlows.defaultEvents)

    /**
     * The params of the current event, again whenever the params stored for it change (a sync stores them); the
     * defaults until they are read.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val eventConnectionParams: StateFlow<SessionDetailInfo> =
        combine(MainDatabaseHolder.databaseFlow as StateFlow<MWCDatabase?>, eventState) { database, state -> database to state.eventId }
            .flatMapLatest { (database, eventId) ->
                if (database == null) emptyFlow()
                else with(UpcomingEventsHelper) { database.syncEventDao().filterByEvent(eventId) }
                    .map { UpcomingEventsFlows.createEventSource(it, eventId) }
            }
            .flowOn(Dispatchers.IO)
            .stateIn(scope, SharingStarted.Lazily, SessionDetailInfo(AppConfig(BonaEventId.INVALID)))

    private val userProfileFlow = MutableStateFlow(currentProfile())

    /** The user's profile; logged out until a login updates it. */
    val userProfile: StateFlow<UserProfileState> = userProfileFlow.asStateFlow()

    /** Changes the profile state, for a login, a logout or a profile change. */
    fun update(transform: (UserProfileState) -> UserProfileState) {
        userProfileFlow.update(transform)
    }

    /** Takes the profile state from the stored profile (after a save, a login or a logout). */
    fun update(userProfile: UserProfile?) {
        userProfileFlow.value =
            if (userProfile != null && UserProfile.isLoggedIn()) UserProfileState(userProfile)
            else UserProfileState.companion.createDefault()
    }

    private fun currentProfile(): UserProfileState =
        if (UserProfile.isLoggedIn()) UserProfileState(UserProfile.getInstance())
        else UserProfileState.companion.createDefault()

    /** The params of an event, read from the database. */
    fun paramsFor(eventId: BonaEventId): SessionDetailInfo = paramsOf(eventId)

    private fun paramsOf(eventId: BonaEventId): SessionDetailInfo {
        val params = MainDatabaseHolder.instance.getDatabase().syncEventDao().findIds(eventId.id)
        // The stored rows are ParamsDevicesEntity: updateParams maps back-end BonaParams (a cast failure here).
        return SessionDetailInfo(AppConfig().apply { updateParamsWithCallback(eventId, params, null) })
    }
}
