/*
 * Builds the state of the session filter screen: five option lists and two checkboxes, each seeded
 * from initialFilter. Four lists are read from the local database and re-read as the event state
 * changes; typology comes from the SessionStyle enum. Each option source is shared as state and
 * wrapped by listFlow, which holds the selection. getFilterEvents copies the selections back into
 * initialFilter, and analytics reads the same selections for logging.
 */
package app.core

import com.garvivan.mwcapp.beans.SessionStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Covers the casts below: factory results to Set<ParcelableValue>, DAO flows to typed lists, and
 * the interest map.
 */
@Suppress("UNCHECKED_CAST")
class SessionFilterViewModel(app: AppControllers, private val initialFilter: SessionsFilter, private val bonaEvent: BonaEventMapper, eventHandler: ParamsHolder, stateSaver: SavedStateFlowProvider, analyticsLogger: AnalyticsLogger):
    BaseFilterViewModel(app, stateSaver, analyticsLogger) {
    /**
     * Params start as null in shared state; interestFlow filters nulls, so interest options wait
     * for the first real params.
     */
    private val eventState = eventHandler.observeParams().sharedState(null)
    private val trackState = trackFlow().sharedState(null)
    /**
     * Restored ids are number values, the same kind of value trackFlow gives each option, so
     * earlier choices match their options again.
     */
    private val trackFilter = listFlow(
        title = StringResources.getString("session.cell.track.placeholder"),
        trackState,
        selectedItems = ParcelableValue.FACTORY.fromNumbers(initialFilter.trackIds) as Set<ParcelableValue>
    )
    private val topicsState = topicsFlow().sharedState(null)
    private val topicsFilter = listFlow(
        title = StringResources.getString("session.filter.topics"),
        topicsState,
        selectedItems = ParcelableValue.FACTORY.fromStrings(initialFilter.topicOriginIds) as Set<ParcelableValue>
    )
    private val typologyState = typologyFlow().sharedState(null)
    private val typologyFilter = listFlow(
        title = StringResources.getString("filters.session_typology"),
        typologyState,
        selectedItems = ParcelableValue.FACTORY.fromStrings(initialFilter.sessionStyles) as Set<ParcelableValue>
    )
    private val interestState = interestFlow().sharedState(null)
    /**
     * initialFilter maps interest label to origin id. Only the ids seed the selection, because
     * interestFlow uses origin ids as option values.
     */
    private val interestFilter = listFlow(
        title = StringResources.getString("sessions.filter.interest"),
        interestState,
        selectedItems = ParcelableValue.FACTORY.fromStrings((initialFilter.attendeeInterestLabelsAndOriginIds as Map<String, String>).values.toSet()) as Set<ParcelableValue>
    )
    private val auditoriumState = auditoriumFlow().sharedState(null)
    private val auditoriumFilter = listFlow(
        title = StringResources.getString("session.filter.auditorium"),
        auditoriumState,
        selectedItems = ParcelableValue.FACTORY.fromNumbers(initialFilter.auditoriumIds) as Set<ParcelableValue>
    )
    /**
     * Both checkboxes are hidden while the profile is not logged in.
     */
    private val notesFilter = stateFlow(
        title = StringResources.getString("common.filters.only_notes"),
        isChecked = initialFilter.isWithNotes,
        isHiddenByLogic = this.app.commonState.userProfile.mapState {
            !it.isLoggedIn
        }
    )
    private val permittedFilter = stateFlow(
        title = StringResources.getString("session.filter.permitted"),
        isChecked = initialFilter.isOnlyAccessPermitted,
        isHiddenByLogic = this.app.commonState.userProfile.mapState {
            !it.isLoggedIn
        }
    )
    override val filters = listOf(trackFilter, topicsFilter, typologyFilter, interestFilter, auditoriumFilter, permittedFilter, notesFilter)
    /**
     * Each checkbox is ANDed with the current login state, so a box left checked is sent as false
     * once the user is logged out and the box is hidden. The interest map is rebuilt as title to
     * origin id; the cast to TextValue matches the ids interestFlow builds.
     */
    override fun getFilterEvents(): FilterEvent.Sessions {
        // Positional: copyWith is Java. What the screen does not choose (favourites, origin, day,
        // search text) stays as the list had it.
        val filter = initialFilter.copyWith(
            trackFilter.getSelectedNames(),
            topicsFilter.getSelectedValues(),
            typologyFilter.getSelectedValues(),
            interestFilter.getCheckedItems().associate { it.option.title to (it.option.id as ParcelableValue.TextValue).value },
            auditoriumFilter.getSelectedNames(),
            notesFilter.isChecked && app.commonState.userProfile.value.isLoggedIn,
            permittedFilter.isChecked && app.commonState.userProfile.value.isLoggedIn,
            initialFilter.isOnlyFavorites,
            initialFilter.eventOriginType,
            initialFilter.eventDayId,
            initialFilter.searchText
        )
        // bonaEvent goes out unchanged with the new filter.
        return FilterEvent.Sessions(filter, bonaEvent)
    }

    /**
     * Every event state emission starts a new query for that event's tracks, and flatMapLatest
     * stops collecting the previous one. Each option pairs nameEN with trackId.
     */
    fun trackFlow(): Flow<List<FilterOption>> = app.commonState.eventState.flatMapLatest {
        MainDatabaseHolder.instance.database.trackRepository().observeTracksByEvent(bonaEvent.bonaEventId(it).id) as Flow<List<TrackEntity>>
    }.map { data -> data.map { FilterOption(it.nameEN, ParcelableValue.NumberValue(it.trackId)) } }

    /**
     * Interest options stay empty until the params state holds a non-null value, because it starts
     * as null and is filtered here. Each event or params change reads the children of the theme
     * parent (the interest table holds the current events' interests and no dates, so any time
     * matches), and flattenConcat collects those reads one after another, in order. The option's
     * value is the interest's origin id, which the agenda query matches.
     */
    fun interestFlow(): Flow<List<FilterOption>> = app.commonState.eventState.combine(eventState.filterNotNull()) { _, params ->
        flow { emit(MainDatabaseHolder.instance.database.interestDao().findByParent(params.interestParentSessionTheme, System.currentTimeMillis())) }
    }.flattenConcat().map {
        it.mapNotNull {
            // An interest with a null origin id is skipped, since the option needs a string value.
            FilterOption(it.interest.label, ParcelableValue.TextValue(it.interest.originId ?: return@mapNotNull null))
        }
    }

    /**
     * A missing English name gives an empty title, and the location is kept; topics instead drop
     * entries with a null name.
     */
    fun auditoriumFlow(): Flow<List<FilterOption>> = app.commonState.eventState.flatMapLatest {
        MainDatabaseHolder.instance.database.poiDao().loadSessionLocations(bonaEvent.bonaEventId(it).id) as Flow<List<PointOfInterestData>>
    }.map { list -> list.map { FilterOption(it.pointOfInterest.nameEN ?: "", ParcelableValue.NumberValue(it.pointOfInterest.id)) } }

    /**
     * One option per SessionStyle entry, titled by the constant's name, with lowerName() as its
     * value. The flow emits once and never changes.
     */
    fun typologyFlow(): Flow<List<FilterOption>> = flowOf(SessionStyle.entries.map { FilterOption(it.name, ParcelableValue.TextValue(it.lowerName())) })

    /**
     * A topic is dropped if either its name or its origin id is null. For example, a topic named
     * "AI" with no origin id does not appear.
     */
    fun topicsFlow(): Flow<List<FilterOption>> = app.commonState.eventState.flatMapLatest {
        MainDatabaseHolder.instance.database.topicDao().countSince(bonaEvent.bonaEventId(it).id) as Flow<List<TopicEntity>>
    }.map { dataList ->
        dataList.mapNotNull { data ->
            FilterOption(data.name ?: return@mapNotNull null, ParcelableValue.TextValue(data.originId ?: return@mapNotNull null))
        }
    }

    /**
     * Built anew on each read from the current selections. The checkboxes are logged as checked,
     * without the login test used in getFilterEvents. Lists are joined with ", ", so tracks A and
     * B give "A, B".
     */
    override val analytics: AnalyticsEvent
        get() = AgendaEventAnalytics.AgendaFilter(
            bonaEventId = bonaEvent.bonaEventId(app.commonState.eventState.value).id,
            track = trackFilter.getSelectedNames().joinToString(),
            topicId = topicsFilter.getSelectedValues().joinToString(),
            typology = typologyFilter.getSelectedValues().joinToString(),
            interestIds = interestFilter.getSelectedValues().joinToString(),
            auditorium = auditoriumFilter.getSelectedNames().joinToString(),
            typeNotes = notesFilter.isChecked,
            accessPermitted = permittedFilter.isChecked
        )
}
