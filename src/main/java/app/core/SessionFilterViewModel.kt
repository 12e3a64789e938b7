package app.core

import com.garvivan.mwcapp.beans.SessionStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class SessionFilterViewModel(app: AppContext2, private val initialFilter: SessionsFilter, private val bonaEvent: BonaEventMapper, eventHandler: ParamsHolder, stateSaver: StateSaver, analyticsLogger: AnalyticsLogger):
    FilterViewModel5(app, stateSaver, analyticsLogger) {
    override val app: AppContext2 = app
    private val eventState = eventHandler.observeParams().sharedState(null)
    private val trackState = trackFlow().sharedState(null)
    private val trackFilter = listFlow(
        title = StringResources.getString("session.cell.track.placeholder"),
        trackState,
        selectedItems = ParcelableValue.fromNumbers(initialFilter.trackIds)
    )
    private val topicsState = topicsFlow().sharedState(null)
    private val topicsFilter = listFlow(
        title = StringResources.getString("session.filter.topics"),
        topicsState,
        selectedItems = ParcelableValue.fromStrings(initialFilter.topicOriginIds)
    )
    private val typologyState = typologyFlow().sharedState(null)
    private val typologyFilter = listFlow(
        title = StringResources.getString("filters.session_typology"),
        typologyState,
        selectedItems = ParcelableValue.fromStrings(initialFilter.sessionStyles)
    )
    private val interestState = interestFlow().sharedState(null)
    private val interestFilter = listFlow(
        title = StringResources.getString("sessions.filter.interest"),
        interestState,
        selectedItems = ParcelableValue.fromStrings(initialFilter.attendeeInterestLabelsAndOriginIds.map { it.value }.toSet())
    )
    private val auditoriumState = auditoriumFlow().sharedState(null)
    private val auditoriumFilter = listFlow(
        title = StringResources.getString("session.filter.auditorium"),
        auditoriumState,
        selectedItems = ParcelableValue.fromNumbers(initialFilter.auditoriumIds)
    )
    private val notesFilter = stateFlow(
        title = StringResources.getString("common.filters.only_notes"),
        isChecked = initialFilter.withNotes,
        isEnabled = this.app.commonState.userStates.mapState {
            !it.isLoggedIn
        }
    )
    private val permittedFilter = stateFlow(
        title = StringResources.getString("session.filter.permitted"),
        isChecked = initialFilter.onlyAccessPermitted,
        isEnabled = this.app.commonState.userStates.mapState {
            !it.isLoggedIn
        }
    )
    override val filters = listOf(trackFilter, topicsFilter, typologyFilter, interestFilter, auditoriumFilter, permittedFilter, notesFilter)
    override fun getFilterEvents(): FilterEvent.Applied {
        val filter = initialFilter.copyWith(
            trackIds = trackFilter.getSelectedNames(),
            topicOriginIds = topicsFilter.getSelectedValues(),
            sessionStyles = typologyFilter.getSelectedValues(),
            attendeeInterestLabelsAndOriginIds = interestFilter.getCheckedItems().associate { it.option.title to it.option.id.value },
            auditoriumIds = auditoriumFilter.getSelectedNames(),
            withNotes = notesFilter.isChecked && app.commonState.userStates.value.isLoggedIn,
            onlyAccessPermitted = permittedFilter.isChecked && app.commonState.userStates.value.isLoggedIn
        )
        return FilterEvent.Applied(filter, bonaEvent)
    }

    /**
     * flatMapLatest drops the previous event's track query when the event changes, so the options
     * always follow the current event.
     */
    fun trackFlow() = app.commonState.eventStates.flatMapLatest {
        MainDatabaseHolder.instance.database.trackDao().getTracks(bonaEvent.bonaEventId(it).id)
    }.map { data -> data.map { FilterOption.createNumeric(it.name, it.id) } }

    /**
     * Interest options stay empty until the params state holds a non-null value, because it starts
     * as null and is filtered here. Each event or params change queries with both the theme parent
     * and the event id, and flattenConcat collects those query flows one after another, in order.
     */
    fun interestFlow(): Flow<List<FilterOption>> = app.commonState.eventStates.combine(eventState.filterNotNull()) { event, params ->
        MainDatabaseHolder.instance.database.interestDao().getInterests(params.interestParentSessionTheme, bonaEvent.bonaEventId(event).id)
    }.flattenConcat().map {
        it.mapNotNull {
            // Interests without an id are left out, since an option needs an id to be selected.
            FilterOption.create(it.interest.name, it.interest.id ?: return@mapNotNull null)
        }
    }

    fun auditoriumFlow() = app.commonState.eventStates.flatMapLatest {
        MainDatabaseHolder.instance.database.auditoriumDao().getAuditoriums(bonaEvent.bonaEventId(it).id)
    }.map { list -> list.map { FilterOption.createNumeric(it.pointOfInterest.name, it.pointOfInterest.id) } }

    /**
     * Typology options come from the fixed SessionStyle entries, with lowerName() as the value
     * stored in sessionStyles.
     */
    fun typologyFlow(): Flow<List<FilterOption>> = flowOf(SessionStyle.entries.map { FilterOption.create(it.name, it.lowerName()) })

    fun topicsFlow(): Flow<List<FilterOption>> = app.commonState.eventStates.flatMapLatest {
        MainDatabaseHolder.instance.database.topicDao().getTopics(bonaEvent.bonaEventId(it).id)
    }.map { dataList ->
        dataList.mapNotNull { data ->
            FilterOption.create(data.name ?: return@mapNotNull null, data.originId ?: return@mapNotNull null)
        }
    }

    /**
     * Built on each read, so it reports the selections at that moment.
     */
    override val analytics: AnalyticsEvent
        get() = AgendaEventAnalytics.AgendaFilter(
            trackFilter = trackFilter.getSelectedNames().joinToString(),
            typeFilter = typologyFilter.getSelectedValues().joinToString(),
            topicsFilter = topicsFilter.getSelectedValues().joinToString(),
            auditoriumsFilter = auditoriumFilter.getSelectedNames().joinToString(),
            interestFilter = interestFilter.getSelectedValues().joinToString(),
            onlyNotes = notesFilter.isChecked,
            onlyPermitted  = permittedFilter.isChecked,
            eventId = bonaEvent.bonaEventId(app.commonState.eventStates.value).id
        )
}
