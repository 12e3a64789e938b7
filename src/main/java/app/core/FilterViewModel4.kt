package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Holds ten attendee filters seeded from initialFilter; each list filter pairs an options source
 * with the ids preselected from the matching initialFilter field.
 */
class FilterViewModel4(
    app: AppContext2,
    @JvmField val initialFilter: AttendeesFilter,
    val connectionParams: AppConfig,
    val profileRemoteDataSource: Converter,
    stateSaver: SavedStateFlowProvider,
    analyticsLogger: AnalyticsLogger) :
    BaseViewModel(app, stateSaver, analyticsLogger)
{
    /**
     * Properties initialise in declaration order, so each source must stay above the filter that
     * reads it as listSource.
     */
    private val eventSource: StateFlow<*> = FlowMapper.stateIn(this, createProfileFlow())
    private val eventFilter: StateFlow<*> = FilterStateBuilder.listStateFlow(
        viewModel = this,
        title = StringResources.getString("common.filters.select_event"),
        listSource = eventSource,
        initialSelection = ItemValue.ValueFactory.fromNumbers(initialFilter.eventIds)
    )

    /**
     * Uses the Aoi parent key; the flow names follow their parent keys, not the order of the
     * filters.
     */
    private val attendeeInterestSource: StateFlow<*> = FlowMapper.stateIn(this, createTertiaryFilterFlow())
    private val attendeeInterestFilter: StateFlow<*> = FilterStateBuilder.listStateFlow(
        viewModel = this,
        title = StringResources.getString("networking.filter.select_attendee_interest"),
        listSource = attendeeInterestSource,
        initialSelection = ItemValue.ValueFactory.fromNumbers(initialFilter.interestIds)
    )

    private val aorSource: StateFlow<*> = FlowMapper.stateIn(this, createPrimaryFilterFlow())
    private val aorFilter: StateFlow<*> = FilterStateBuilder.listStateFlow(
        viewModel = this,
        title = StringResources.getString("common.filters.select_aor"),
        listSource = aorSource,
        initialSelection = ItemValue.ValueFactory.fromNumbers(initialFilter.areasOfResponsibility)
    )

    private val cmaSource: StateFlow<*> = FlowMapper.stateIn(this, createSecondaryFilterFlow())
    private val cmaFilter: StateFlow<*> = FilterStateBuilder.listStateFlow(
        viewModel = this,
        title = StringResources.getString("common.filters.select_cma"),
        listSource = cmaSource,
        initialSelection = ItemValue.ValueFactory.fromNumbers(initialFilter.companyIndustries)
    )

    private val jobFunctionSource: StateFlow<*> = FlowMapper.stateIn(this, createQuaternaryFilterFlow())
    private val jobFunctionFilter: StateFlow<*> = FilterStateBuilder.listStateFlow(
        viewModel = this,
        title = StringResources.getString("common.filters.select_job_function"),
        listSource = jobFunctionSource,
        initialSelection = ItemValue.ValueFactory.fromNumbers(initialFilter.jobLevels)
    )

    private val countrySource: StateFlow<*> = FlowMapper.stateIn(this, FilterSources.countryOptions())
    private val countryFilter: StateFlow<*> = FilterStateBuilder.listStateFlow(
        viewModel = this,
        title = StringResources.getString("common.filters.country"),
        listSource = countrySource,
        initialSelection = ItemValue.ValueFactory.fromNumbers(initialFilter.regionIds)
    )

    /**
     * Shown only when the user's own company is not a startup.
     */
    private val startupRepFilter: StateFlow<*> = FilterStateBuilder.stateFlow(
        viewModel = this,
        title = StringResources.getString("networking.filter.startup_representative"),
        initialValue = initialFilter.isOnlyStartups,
        isVisible = FlowMapper.mapState(this, app.commonState.userProfile) { !it.company.isStartup }
    )

    private val exhibitorRepFilter: StateFlow<*> = FilterStateBuilder.stateFlow(
        viewModel  = this,
        title = StringResources.getString("networking.filter.exhibitor_representative"),
        initialValue = initialFilter.isExhibitorRepresentative
    )

    /**
     * Hidden while the user's profile is invisible.
     */
    private val notesFilter: StateFlow<*> = FilterStateBuilder.stateFlow(
        viewModel  = this,
        title = StringResources.getString("common.filters.only_notes"),
        initialValue = initialFilter.isWithNotes,
        isVisible = FlowMapper.mapState(this, app.commonState.userProfile) { !it.isProfileInvisible }
    )

    private val blockedFilter: StateFlow<*> = FilterStateBuilder.stateFlow(
        viewModel  = this,
        title = StringResources.getString("visitors.filter.onlyblocked"),
        initialValue = initialFilter.isOnlyBlocked
    )

    /**
     * This list, not the declaration order, sets the filter order, so the exhibitor filter comes
     * before the startup filter here.
     */
    override val filters: List<StateFlow<*>> = listOf(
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
     * Recomputed on every read; copy keeps any initialFilter fields these ten filters do not
     * cover.
     */
    override val filterEvents: FilterEvent.Changed
        get() = FilterEvent.Changed(initialFilter.copy(
            eventIds = eventFilter.getSelectedNames(),
            interestIds = attendeeInterestFilter.getSelectedNames(),
            areasOfResponsibility = aorFilter.getSelectedNames(),
            companyIndustries = cmaFilter.getSelectedNames(),
            jobLevels = jobFunctionFilter.getSelectedNames(),
            regionIds = countryFilter.getSelectedNames(),
            isExhibitorRepresentative = exhibitorRepFilter.isFilterChecked(),
            isOnlyStartups = startupRepFilter.isFilterChecked(),
            isWithNotes = notesFilter.isFilterChecked(),
            isOnlyBlocked = blockedFilter.isFilterChecked()
        ))

    /**
     * joinToString uses ", " as its separator, so ids 3 and 7 give "3, 7" and an empty selection
     * gives "".
     */
    override val analytics : AnalyticsEvent
        get() = ProfileEvents.NetworkingFilter(
            countryCodes = countryFilter.getSelectedIds().joinToString(),
            countryNames = countryFilter.getSelectedNames().joinToString(),
            interestNames = attendeeInterestFilter.getSelectedNames().joinToString(),
            companyIndustries = cmaFilter.getSelectedNames().joinToString(),
            jobRoles = jobFunctionFilter.getSelectedNames().joinToString(),
            eventIds = eventFilter.getSelectedIds().joinToString(),
            eventNames = eventFilter.getSelectedNames().joinToString(),
            exhibitorRepresentatives = exhibitorRepFilter.isFilterChecked(),
            withNotes = notesFilter.isFilterChecked(),
            startupRepresentatives = startupRepFilter.isFilterChecked(),
            blockedAttendees = blockedFilter.isFilterChecked()
        )

    // Keeps only events with a positive id; any failure is reported without its cause.
    suspend fun loadEvents(): Result {
        return when(val eventsResult = profileRemoteDataSource.convert()) {
            is Success -> {
                // Events whose id is zero or negative never become options.
                val events = eventsResult.value
                    .filter { it.bonaEventId > 0 }
                    .map {
                        FilterOption(it.eventName, ItemValue.NumberValue(it.bonaEventId))
                    }
                Success(events)
            }

            is Failure -> Failure(Unit)
        }
    }

    private fun createPrimaryFilterFlow(): Flow<List<FilterOption>> {
        // flatMapLatest drops the previous event's options as soon as the current event changes,
        // so options always match the latest eventId.
        return app.commonState.events.flatMapLatest { current ->
            FilterSources.interestOptions(
                connectionParams.interestParentAor,
                current.eventId)
        }
    }

    private fun createSecondaryFilterFlow(): Flow<List<FilterOption>> {
        return app.commonState.events.flatMapLatest { current ->
            FilterSources.interestOptions(
                connectionParams.interestParentCma,
                current.eventId)
        }
    }

    // Emits null first, then the loaded events if loading succeeded.
    private fun createProfileFlow(): Flow<List<FilterOption>?> {
        return flow {
            // Lets the list state exist before loading finishes; on failure nothing follows, so
            // null stays the last value.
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
     * Same as the other interest flows except for the parent key, Aoi here.
     */
    private fun createTertiaryFilterFlow(): Flow<List<FilterOption>> {
        return app.commonState.events.flatMapLatest { current ->
            FilterSources.interestOptions(
                connectionParams.interestParentAoi,
                current.eventId)
        }
    }

    /**
     * Uses the Jfu parent key and feeds the job function filter.
     */
    private fun createQuaternaryFilterFlow(): Flow<List<FilterOption>> {
        return app.commonState.events.flatMapLatest { current ->
            FilterSources.interestOptions(connectionParams.interestParentJfu, current.eventId)
        }
    }
}
