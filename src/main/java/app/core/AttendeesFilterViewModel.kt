/*
 * Builds the state of an attendee filter screen from six multi-select filters and four on/off
 * toggles, each seeded from the AttendeesFilter it is opened with. Event options come from a
 * remote conversion. The interest-based options are read from the local database again whenever
 * the common event state changes, and countries are observed from the database. Each source
 * becomes shared state that starts at null before its filter reads it. getFilterEvents folds the
 * current selections back into a copy of the initial filter, and analytics reports the same
 * selections as joined strings.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The suppression covers the casts of each fromNumbers result to Set<ParcelableValue> below.
 */
@Suppress("UNCHECKED_CAST")
class AttendeesFilterViewModel(
    app: AppControllers,
    @JvmField val initialFilter: AttendeesFilter,
    val connectionParams: AppConfig,
    val profileRemoteDataSource: Converter,
    stateSaver: SavedStateFlowProvider,
    analyticsLogger: AnalyticsLogger) :
    BaseFilterViewModel(app, stateSaver, analyticsLogger)
{
    /**
     * Properties initialise in declaration order, so each source must stay above the filter that
     * reads it as its options.
     */
    private val eventSource = createProfileFlow().sharedState(null)
    /**
     * The title comes from a string resource key, and the preselected values are the event ids of
     * the incoming filter.
     */
    private val eventFilter = listFlow(
        StringResources.getString("common.filters.select_event"),
        eventSource,
        ParcelableValue.FACTORY.fromNumbers(initialFilter.eventIds) as Set<ParcelableValue>
    )

    /**
     * The tertiary flow reads the Aoi interest parent, so attendee interests come from it, while
     * primary, secondary and quaternary feed AOR, CMA and job function.
     */
    private val attendeeInterestSource = createTertiaryFilterFlow().sharedState(null)
    private val attendeeInterestFilter = listFlow(
        StringResources.getString("networking.filter.select_attendee_interest"),
        attendeeInterestSource,
        ParcelableValue.FACTORY.fromNumbers(initialFilter.interestIds) as Set<ParcelableValue>
    )

    private val aorSource = createPrimaryFilterFlow().sharedState(null)
    private val aorFilter = listFlow(
        StringResources.getString("common.filters.select_aor"),
        aorSource,
        ParcelableValue.FACTORY.fromNumbers(initialFilter.areasOfResponsibility) as Set<ParcelableValue>
    )

    private val cmaSource = createSecondaryFilterFlow().sharedState(null)
    /**
     * Seeded from companyIndustries, so its selection must return to that same field in
     * getFilterEvents.
     */
    private val cmaFilter = listFlow(
        StringResources.getString("common.filters.select_cma"),
        cmaSource,
        ParcelableValue.FACTORY.fromNumbers(initialFilter.companyIndustries) as Set<ParcelableValue>
    )

    private val jobFunctionSource = createQuaternaryFilterFlow().sharedState(null)
    /**
     * Seeded from jobLevels, although its options come from the JFU interest parent.
     */
    private val jobFunctionFilter = listFlow(
        StringResources.getString("common.filters.select_job_function"),
        jobFunctionSource,
        ParcelableValue.FACTORY.fromNumbers(initialFilter.jobLevels) as Set<ParcelableValue>
    )

    /**
     * Unlike the interest sources, country options follow every change to the country table, not
     * only changes of event state.
     */
    private val countrySource = countryOptions().sharedState(null)
    private val countryFilter = listFlow(
        StringResources.getString("common.filters.country"),
        countrySource,
        ParcelableValue.FACTORY.fromNumbers(initialFilter.regionIds) as Set<ParcelableValue>
    )

    /**
     * Meant to show only when the user's own company is not a startup; nothing the app reads of
     * the user's profile tells whether the company is one, so it always shows.
     */
    private val startupRepFilter = stateFlow(
        StringResources.getString("networking.filter.startup_representative"),
        initialFilter.isOnlyStartups
    )

    private val exhibitorRepFilter = stateFlow(
        StringResources.getString("networking.filter.exhibitor_representative"),
        initialFilter.isExhibitorRepresentative
    )

    /**
     * Hidden while the user's profile is invisible (networking off).
     */
    private val notesFilter = stateFlow(
        StringResources.getString("common.filters.only_notes"),
        initialFilter.isWithNotes,
        isHiddenByLogic = app.commonState.userProfile.mapState { !it.isNetworkingEnabled }
    )

    private val blockedFilter = stateFlow(
        StringResources.getString("visitors.filter.onlyblocked"),
        initialFilter.isOnlyBlocked
    )

    /**
     * Exhibitor comes before startup here, the reverse of their declaration order, and the base
     * class receives this list rather than the declaration order.
     */
    override val filters = listOf(
        eventFilter,
        attendeeInterestFilter,
        aorFilter,
        cmaFilter,
        jobFunctionFilter,
        countryFilter,
        exhibitorRepFilter,
        startupRepFilter,
        notesFilter,
        blockedFilter
    )

    /**
     * Each argument must sit where the incoming field that seeded its filter sits, so swapping two
     * lines here writes one filter's selection into another filter's field.
     */
    override fun getFilterEvents(): FilterEvent.Attendees =
        // Positional: copy is Java; the search text stays as the list had it.
        FilterEvent.Attendees(initialFilter.copy(
            eventFilter.getSelectedNames(),
            attendeeInterestFilter.getSelectedNames(),
            aorFilter.getSelectedNames(),
            cmaFilter.getSelectedNames(),
            jobFunctionFilter.getSelectedNames(),
            countryFilter.getSelectedNames(),
            exhibitorRepFilter.isChecked,
            startupRepFilter.isChecked,
            notesFilter.isChecked,
            blockedFilter.isChecked,
            initialFilter.searchText
        ))

    /**
     * The getter rebuilds the event on every read. Country and event are sent both as option
     * titles and as selected values, and joinToString's default ", " separator gives an empty
     * string when nothing is selected.
     */
    override val analytics : AnalyticsEvent
        get() = NetworkingEventAnalytics.NetworkingFilter(
            country = countryFilter.getCheckedItems().joinToString { it.option.title },
            countryId = countryFilter.getSelectedNames().joinToString(),
            aorIds = aorFilter.getSelectedNames().joinToString(),
            cmaIds = cmaFilter.getSelectedNames().joinToString(),
            jfuIds = jobFunctionFilter.getSelectedNames().joinToString(),
            profileEvent = eventFilter.getCheckedItems().joinToString { it.option.title },
            profileEventId = eventFilter.getSelectedNames().joinToString(),
            filterProfileRepresentative = exhibitorRepFilter.isChecked,
            filterTypeNotes = notesFilter.isChecked,
            filterStartups = startupRepFilter.isChecked,
            filterOnlyBlocked = blockedFilter.isChecked
        )

    // Keeps only events with a positive id; a failure is passed on as it came.
    suspend fun loadEvents(): ResultSource<List<FilterOption>> {
        // convert yields either a Success holding the events or a Failure, and the Failure is
        // handed back unchanged.
        return when(val eventsResult = profileRemoteDataSource.convert()) {
            is Success -> {
                // For events with ids 0 and 12, only 12 survives, as FilterOption(its name,
                // NumberValue(12L)).
                val events = eventsResult.value
                    .filter { it.bonaEventId > 0 }
                    .map {
                        FilterOption(it.eventName, ParcelableValue.NumberValue(it.bonaEventId.toLong()))
                    }
                Success(events)
            }

            is Failure -> eventsResult
        }
    }

    private fun createPrimaryFilterFlow(): Flow<List<FilterOption>> {
        // The event value itself is unused. Each new emission only cancels the running query and
        // starts a fresh one for the AOR parent.
        return app.commonState.eventState.flatMapLatest { interestOptions(connectionParams.interestParentAor) }
    }

    private fun createSecondaryFilterFlow(): Flow<List<FilterOption>> {
        return app.commonState.eventState.flatMapLatest { interestOptions(connectionParams.interestParentCma) }
    }

    // Emits null first, then the loaded events if loading succeeded.
    private fun createProfileFlow(): Flow<List<FilterOption>?> {
        return flow {
            // The null goes out before loading starts. On Failure nothing more is emitted, so the
            // source stays null and this flow never retries.
            emit(null)
            when(val result = loadEvents()){
                is Success -> {
                    emit(result.value)
                }

                is Failure -> Unit
            }
        }
    }

    /**
     * Same pattern as the AOR flow, with the Aoi parent feeding the attendee interest filter.
     */
    private fun createTertiaryFilterFlow(): Flow<List<FilterOption>> {
        return app.commonState.eventState.flatMapLatest { interestOptions(connectionParams.interestParentAoi) }
    }

    /**
     * Same pattern again, with the JFU parent feeding the job function filter.
     */
    private fun createQuaternaryFilterFlow(): Flow<List<FilterOption>> {
        return app.commonState.eventState.flatMapLatest { interestOptions(connectionParams.interestParentJfu) }
    }

    /** The interests under the parent (the event parameters' key), by label, as the profile stores them. */
    private fun interestOptions(parentId: Long): Flow<List<FilterOption>> =
        flow { emit(MainDatabaseHolder.instance.getDatabase().interestDao().findByParent(parentId, System.currentTimeMillis())) }
            .map { interests -> interests.map { FilterOption(it.interest.label, ParcelableValue.NumberValue(it.interest.id)) } }

    /** Every country, by the id the attendees' profiles give. */
    private fun countryOptions(): Flow<List<FilterOption>> = MainDatabaseHolder.instance.getDatabase().countryDao().observeAll()
        .map { countries -> countries.map { FilterOption(it.name, ParcelableValue.NumberValue(it.id)) } }
}
