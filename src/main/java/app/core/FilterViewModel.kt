package app.core

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class FilterViewModel(
    override val app: AppContext2,
    private val initialFilter: ExhibitorsFilter,
    private val bonaEvent: BonaEvent,
    eventHandler: ParamsHolder,
    stateSaver: StateSaver,
    analyticsLogger: AnalyticsLogger,
) : FilterViewModel5<ExhibitorsFilter>(app, stateSaver, analyticsLogger) {

    /**
     * Null until the event parameters first arrive.
     */
    private val baseState = eventHandler.params.stateIn(null, fK3.a_4.c())

    /**
     * False while the parameters are still null.
     */
    private val startupOnlyState = baseState.mapState { it?.isExhibitorStartupFilterEnabled() ?: false }

    /**
     * Product options wait for non-null parameters. transformLatest drops the previous product
     * query when the parameters or the current event change.
     */
    private val productFilterState = baseState.filterNotNull().transformLatest { eventConnectionParams ->
        emitAll(productOptions(eventConnectionParams))
    }.stateSharing(null)

    private val productFilter = listStateFlow(
        Translations.getString("common.filters.product"),
        productFilterState,
        FilterValue.ofIds(initialFilter.products.map { it.value }.toSet())
    )

    private val hallState = hallOptions().stateSharing(null)

    private val hallFilter = listStateFlow(
        Translations.getString("common.filters.hall"),
        hallState,
        FilterValue.ofIds(initialFilter.halls)
    )

    private val countryState = FilterOptionSources.countries().stateSharing(null)

    private val countryFilter = listStateFlow(
        Translations.getString("common.filters.country"),
        countryState,
        FilterValue.ofIds(initialFilter.countries)
    )

    private val stageState = stageOptions().stateSharing(null)

    private val stageFilter = listStateFlow(
        Translations.getString("common.filters.stage"),
        stageState,
        FilterValue.ofValues(initialFilter.stages)
    )

    private val notesFilter = buildStateEntry(
        Translations.getString("common.filters.only_notes"),
        initialFilter.onlyNotes,
        visibilityState = app.appState.userProfile.mapState { !it.isLoggedIn }
    )

    private val startupFilter = buildStateEntry(
        Translations.getString("common.filters.only_startup"),
        initialFilter.onlyStartup,
        visibilityState = baseState.mapState { !startupOnlyState.value }
    )

    override val filters = listOf(
        productFilter,
        hallFilter,
        countryFilter,
        stageFilter,
        startupFilter,
        notesFilter
    )

    override fun toFilterState(): FilterEvent.Builder {
        // The cast assumes every product option carries an ID value. Any other kind throws
        // ClassCastException.
        val productsState = productFilter.selectableOptions().associate {
            it.filter.id to (it.filter.value as FilterValue.IdValue).id
        }
        // The notes flag applies only for a logged-in user, and the startup flag only when the
        // event enables startup filtering. A box left checked outside those cases does not filter.
        return FilterEvent.Builder(
            initialFilter.copy(
                productsState,
                hallFilter.selectedIds(),
                countryFilter.selectedIds(),
                stageFilter.selectedValues(),
                notesFilter.isChecked() && app.appState.userProfile.value.isLoggedIn,
                startupFilter.isChecked() && startupOnlyState.value
            ), bonaEvent
        )
    }

    /**
     * Each change of the current event replaces the hall query with one for the newly resolved
     * event ID.
     */
    fun hallOptions() = app.appState.currentEvent.transformLatest { event ->
        emitAll(DataSources.get().hallDao().observeHalls(listOf(bonaEvent.resolve(event).eventId())))
    }.map { halls -> halls.map { FilterOption.create(it.id, it.name) } }

    private fun productOptions(params: EventConnectionParams) = app.appState.currentEvent.transformLatest { event ->
        emitAll(FilterOptionSources.products(params.cbaImageProduct(), bonaEvent.resolve(event)))
    }

    fun stageOptions() = app.appState.currentEvent.transformLatest { event ->
        emitAll(
            DataSources.get().stageDao().observeStages(bonaEvent.resolve(event).eventId())
                .map { stages -> stages.map { FilterOption.fromValue(it, it) } }
        )
    }

    /**
     * Reports the raw checkbox states, unlike toFilterState, which gates them on login and on
     * startup filtering being enabled.
     */
    override fun buildAnalyticsEvent(): AnalyticsEvent = ExhibitorsAnalytics.FilterApplied(
        bonaEvent.resolve(app.appState.currentEvent.value).eventId(),
        productFilter.selectedIds().joinToString(),
        hallFilter.selectedIds().joinToString(),
        countryFilter.selectedIds().joinToString(),
        stageFilter.selectedValues().joinToString(),
        notesFilter.isChecked(),
        startupFilter.isChecked()
    )
}
