package app.core

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * A content screen's event: the one it was opened for (an upcoming event), or the current event
 * when it got none (-1). It gives that event's id, params and header look, and a clock that ticks
 * at the event's screen refresh time.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ParamsHolder(bonaEventId: Long, val scope: CoroutineScope, val app: AppControllers) {

    private val forEvent = bonaEventId > 0

    /** The event's id; follows the current event when the screen got none. */
    val eventIdFlow: StateFlow<BonaEventId> =
        if (forEvent) MutableStateFlow(BonaEventId(bonaEventId))
        else app.commonState.eventState.map { it.eventId }
            .stateIn(scope, SharingStarted.Eagerly, app.commonState.eventState.value.eventId)

    /** The event's params. */
    val connectionParams: StateFlow<SessionDetailInfo> =
        if (!forEvent) app.commonState.eventConnectionParams
        else eventIdFlow.map { app.commonState.paramsFor(it) }
            .flowOn(Dispatchers.IO)
            .stateIn(scope, SharingStarted.Eagerly, app.commonState.eventConnectionParams.value)

    /** The event's header look. */
    val headerStyle: StateFlow<BackgroundInfo?> = eventIdFlow
        .flatMapLatest { it.observeColors() }
        .flowOn(Dispatchers.IO)
        .stateIn(scope, SharingStarted.Eagerly, null)

    /** The time now, again at each screen refresh of the event, for rows that dim what is over. */
    val eventsFlow: Flow<Long> = flow {
        while (true) {
            emit(System.currentTimeMillis())
            delay(connectionParams.value.screenRefreshTimeInMs.coerceAtLeast(1000L))
        }
    }

    /** The event as the filter screen is told it. */
    val filterOptions: BonaEventMapper
        get() = if (forEvent) BonaEventMapper.Fixed(eventIdFlow.value.id) else BonaEventMapper.Current

    /** The event's id as it is when first read. */
    val upcomingEventLazy: Lazy<BonaEventId> = lazy { eventIdFlow.value }

    // The same values under the other names the screens read them by.
    val bonaEventIdState: StateFlow<BonaEventId> get() = eventIdFlow
    val selectedEventFlow: StateFlow<BonaEventId> get() = eventIdFlow
    val eventConfig: StateFlow<SessionDetailInfo> get() = connectionParams
    val sessionInfo: StateFlow<SessionDetailInfo> get() = connectionParams
    val connectionParamsFlow: StateFlow<SessionDetailInfo> get() = connectionParams
    val params: StateFlow<SessionDetailInfo> get() = connectionParams
    fun observeParams(): StateFlow<SessionDetailInfo> = connectionParams
    val filterSource: BonaEventMapper get() = filterOptions
    val idFlow: Flow<Long> get() = eventsFlow
}
