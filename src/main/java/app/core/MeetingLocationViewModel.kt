/*
 * Holds the state of a meeting location picker where the user either types a custom location or
 * picks a POI grouped by hall. Three state flows (the custom flag, the typed text and the chosen
 * POI) feed the derived confirm flag and button label. The typed text also drives a POI search for
 * the current event, and its hall-grouped results are merged with the per-hall collapse state into
 * hallGroups. confirmSelection reads the same state to hand back the result and leave.
 */
package app.core

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class MeetingLocationViewModel(
    initialLocation: MeetingLocation?,
    app: AppControllers,
    private val poiDataSource: PoiDataSource,
    private val navResultProducer: ParamSink,
    private val navigator: MeetingCreationNavigator,
) : ScopedViewModel(app) {

    private val tracker = app.createTracker("MeetingCreationLocationViewModel")

    private val isCustomSelected = MutableStateFlow(initialLocation is MeetingLocation.Custom)
    val isCustomSelectedFlow: StateFlow<Boolean> = isCustomSelected.asStateFlow()

    val customLocationText = MutableStateFlow((initialLocation as? MeetingLocation.Custom)?.name ?: "")

    val selectedPoi = MutableStateFlow(initialLocation as? MeetingLocation.Poi)

    /**
     * Shared eagerly; the initial value applies the same rule through isValidSelection to the
     * current state, so it is correct before combine first emits.
     */
    val canConfirm = combine(
        isCustomSelectedFlow,
        customLocationText,
        selectedPoi,
    ) { isCustomSelected, text, poi ->
        (isCustomSelected && text.isNotEmpty()) ||
            (!isCustomSelected && poi != null)
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = isValidSelection(
            isCustomSelected = isCustomSelected.value,
            text = customLocationText.value,
            poi = selectedPoi.value,
        ),
    )

    val confirmButtonLabel = combine(
        isCustomSelectedFlow,
        customLocationText,
        selectedPoi,
    ) { isCustomSelected, text, poi ->
        when {
            // Checked in order: custom mode with blank text asks to use a location, custom mode
            // with text names it, and otherwise a POI with a non-blank name is named; a null name
            // counts as blank, so poi is non-null where the !! runs.
            isCustomSelected && text.isBlank() -> app.resourceProvider.getString(
                "networking.meeting.new_meeting.use_location.button",
            )

            isCustomSelected -> {
                app.resourceProvider.format(
                    "networking.meeting.new_meeting.confirm_custom_button",
                    text,
                )
            }

            !poi?.name.isNullOrBlank() -> app.resourceProvider.format(
                "networking.meeting.new_meeting.confirm_poi_button",
                poi!!.name,
            )

            else -> app.resourceProvider.getString(
                "networking.meeting.new_meeting.select_location.button",
            )
        }
    }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = "",
    )

    private val hallsState = MutableStateFlow<HallCollapseState>(HallCollapseState.allCollapsed())

    /**
     * For each event, restarts a pipeline where text is debounced by 200 ms and each settled text
     * starts a new search, cancelling the previous one; the value stays null until the first
     * result arrives.
     */
    private val hallsFlow =
        app.commonState.eventState
            .transformLatest { event ->
                emitAll(
                    customLocationText
                        .debounce(200)
                        .transformLatest { text ->
                            HallGroupingFlow(
                                poiDataSource.search(
                                    event.eventId,
                                    text,
                                ),
                            ).also {
                                emitAll(it)
                            }
                        },
                )
            }.stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = null,
            )

    /**
     * Pairs each hall's POIs with its expansion flag; the value is null while no search result
     * exists, and a change to either input rebuilds the list.
     */
    val hallGroups =
        combine(
            hallsFlow,
            hallsState,
        ) { halls, hallsState ->
            halls?.map { (hall, pois) ->
                HallWithLocations(
                    hall,
                    pois.mapToPois(),
                    isExpanded = hallsState.isExpanded(hall),
                )
            }?.toEventList()
        }.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    init {
        // Expand all halls once a location text has been entered
        scope.launch {
            // Runs once, so halls collapsed later through selectHall are not expanded again.
            awaitCustomLocation()
            hallsState.value = HallCollapseState.AllExpanded(emptySet())
        }
    }

    private fun List<MeetingPoi>.mapToPois(): EventList<MeetingLocation.Poi> =
        map {
            MeetingLocation.Poi(it.id, it.name)
        }.toEventList()

    /**
     * Returns at once when the text is already non-empty, because first checks the StateFlow's
     * current value.
     */
    suspend fun awaitCustomLocation() {
        customLocationText.first {
            it.isNotEmpty()
        }
    }

    /**
     * Only flips the flag; the typed text and selectedPoi are kept, so switching modes back
     * restores the earlier choice.
     */
    fun selectCustomLocation() {
        isCustomSelected.value = true
    }

    fun selectHall(hall: HallWithLocations) {
        hallsState.update {
            it.toggleHall(hall.name)
        }
    }

    /**
     * Selecting the chosen POI again clears it, and any other POI replaces it: A then A gives
     * null, A then B gives B.
     */
    fun togglePoi(poi: MeetingLocation.Poi) {
        selectedPoi.update {
            (if (it == poi) null else poi)
        }
    }

    fun deselectCustomLocation() {
        isCustomSelected.value = false
    }

    fun isValidSelection(
        isCustomSelected: Boolean,
        text: String,
        poi: MeetingLocation.Poi?,
    ): Boolean =
        (isCustomSelected && text.isNotEmpty()) ||
            (!isCustomSelected && poi != null)

    fun navigateBack() {
        navigator.onCancelled()
    }

    /**
     * A custom selection always yields a result, so the null branch is reached only outside custom
     * mode with no POI chosen.
     */
    fun confirmSelection() {
        tracker.logEvent("onConfirmSelectionClick")
        val newLocationNavResult =
            if (isCustomSelected.value) {
                MeetingLocation.Custom(customLocationText.value)
            } else {
                selectedPoi.value
            }
        if (newLocationNavResult != null) {
            // The result is stored under this key before onCancelled leaves the screen.
            navResultProducer.setParam("meetingLocationNavResult", newLocationNavResult)
            navigator.onCancelled()
        } else {
            app.analyticsLogger.recordDescription("Clicked confirm location when no location was selected")
        }
    }

    companion object
}
