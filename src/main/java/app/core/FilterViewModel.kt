package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * The exhibitors list's filters: product categories, halls, countries, start-up stages, only
 * start-ups (when the event enables it) and only exhibitors with a note (for a signed-in user).
 */
@Suppress("UNCHECKED_CAST")
class FilterViewModel(
    app: AppControllers,
    private val initialFilter: ExhibitorsFilter,
    private val bonaEvent: BonaEventMapper,
    eventHandler: ParamsHolder,
    stateSaver: SavedStateFlowProvider,
    analyticsLogger: AnalyticsLogger,
) : BaseFilterViewModel(app, stateSaver, analyticsLogger) {

    /**
     * Null until the event parameters first arrive.
     */
    private val baseState = eventHandler.params.sharedState(null)

    /**
     * False while the parameters are still null.
     */
    private val startupOnlyState = baseState.mapState { it?.isExhibitorStartupFilterEnabled ?: false }

    /**
     * Product options wait for non-null parameters. transformLatest drops the previous product
     * query when the parameters or the current event change.
     */
    private val productFilterState = baseState.filterNotNull().transformLatest { eventConnectionParams ->
        emitAll(productOptions(eventConnectionParams))
    }.sharedState(null)

    private val productFilter = listFlow(
        StringResources.getString("common.filters.product"),
        productFilterState,
        ParcelableValue.FACTORY.fromNumbers((initialFilter.interestLabelsAndIds as Map<String, Long>).values.toSet()) as Set<ParcelableValue>
    )

    private val hallState = hallOptions().sharedState(null)

    private val hallFilter = listFlow(
        StringResources.getString("common.filters.hall"),
        hallState,
        ParcelableValue.FACTORY.fromNumbers(initialFilter.hallIds) as Set<ParcelableValue>
    )

    private val countryState = countryOptions().sharedState(null)

    private val countryFilter = listFlow(
        StringResources.getString("common.filters.country"),
        countryState,
        ParcelableValue.FACTORY.fromNumbers(initialFilter.countryIds) as Set<ParcelableValue>
    )

    private val stageState = stageOptions().sharedState(null)

    private val stageFilter = listFlow(
        StringResources.getString("common.filters.stage"),
        stageState,
        ParcelableValue.FACTORY.fromStrings(initialFilter.stages) as Set<ParcelableValue>
    )

    private val notesFilter = stateFlow(
        StringResources.getString("common.filters.only_notes"),
        initialFilter.isWithNotes,
        isHiddenByLogic = app.commonState.userProfile.mapState { !it.isLoggedIn }
    )

    // Hidden while the event does not enable start-up filtering. It follows startupOnlyState
    // itself: a value read inside another flow's map would not be kept up to date.
    private val startupFilter = stateFlow(
        StringResources.getString("common.filters.only_startup"),
        initialFilter.isOnlyStartups,
        isHiddenByLogic = startupOnlyState.mapState { !it }
    )

    override val filters = listOf(
        productFilter,
        hallFilter,
        countryFilter,
        stageFilter,
        startupFilter,
        notesFilter
    )

    override fun getFilterEvents(): FilterEvent.Exhibitors {
        // Every product option carries its interest's id; the list matches the labels.
        val productsState = productFilter.getCheckedItems().associate {
            it.option.title to (it.option.id as ParcelableValue.NumberValue).value
        }
        // The notes flag applies only for a logged-in user, and the startup flag only when the
        // event enables startup filtering. A box left checked outside those cases does not filter.
        // Positional: copy is Java; favourites and the search text stay as the list had them.
        return FilterEvent.Exhibitors(
            initialFilter.copy(
                productsState,
                hallFilter.getSelectedNames(),
                countryFilter.getSelectedNames(),
                stageFilter.getSelectedValues(),
                notesFilter.isChecked && app.commonState.userProfile.value.isLoggedIn,
                startupFilter.isChecked && startupOnlyState.value,
                initialFilter.isOnlyFavorites,
                initialFilter.searchText
            ), bonaEvent
        )
    }

    /**
     * Each change of the current event replaces the hall query with one for the newly resolved
     * event ID. Halls are the event's buildings, by name.
     */
    fun hallOptions(): Flow<List<FilterOption>> = app.commonState.eventState.transformLatest { event ->
        emitAll(MainDatabaseHolder.instance.getDatabase().buildingRepository().observeBuildingNames(bonaEvent.bonaEventId(event).id) as Flow<List<BuildingName>>)
    }.map { halls -> halls.map { FilterOption(it.name, ParcelableValue.NumberValue(it.id)) } }

    /** Every country, by the id the exhibitors' address gives. */
    fun countryOptions(): Flow<List<FilterOption>> = MainDatabaseHolder.instance.getDatabase().countryDao().observeAll()
        .map { countries -> countries.map { FilterOption(it.name, ParcelableValue.NumberValue(it.id)) } }

    /**
     * The product categories: the interests under the event's exhibitors parent, whose labels the
     * exhibitors list matches (the interest table holds no dates, so any time matches).
     */
    private fun productOptions(params: SessionDetailInfo): Flow<List<FilterOption>> = app.commonState.eventState.transformLatest {
        emitAll(flow { emit(MainDatabaseHolder.instance.getDatabase().interestDao().findByParent(params.interestParentExhibitors, System.currentTimeMillis())) })
    }.map { interests -> interests.map { FilterOption(it.interest.label, ParcelableValue.NumberValue(it.interest.id)) } }

    fun stageOptions(): Flow<List<FilterOption>> = app.commonState.eventState.transformLatest { event ->
        emitAll(
            MainDatabaseHolder.instance.getDatabase().exhibitorDao().observeStages(bonaEvent.bonaEventId(event).id)
                .map { stages -> stages.map { FilterOption(it, ParcelableValue.TextValue(it)) } }
        )
    }

    /**
     * Reports the raw checkbox states, unlike getFilterEvents, which gates them on login and on
     * startup filtering being enabled.
     */
    override val analytics: AnalyticsEvent
        get() = ExhibitorEvent.ExhibitorFilter(
            bonaEvent.bonaEventId(app.commonState.eventState.value).id,
            productFilter.getSelectedNames().joinToString(),
            hallFilter.getSelectedNames().joinToString(),
            countryFilter.getSelectedNames().joinToString(),
            stageFilter.getSelectedValues().joinToString(),
            notesFilter.isChecked,
            startupFilter.isChecked
        )
}
