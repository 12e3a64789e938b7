package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * The speakers list's filters: the tracks (the interests the event's speakers carry) and only speakers with a note (for a signed-in
 * user). Favourites and the search text stay with the list.
 */
@Suppress("UNCHECKED_CAST")
class SpeakersFilterViewModel(
    app: AppControllers,
    private val initialFilter: SpeakersFilter,
    private val bonaEvent: BonaEventMapper,
    stateSaver: SavedStateFlowProvider,
    analyticsLogger: AnalyticsLogger,
) : BaseFilterViewModel(app, stateSaver, analyticsLogger) {

    private val trackState = trackOptions().sharedState(null)

    private val trackFilter = listFlow(
        StringResources.getString("session.cell.track.placeholder"),
        trackState,
        ParcelableValue.FACTORY.fromNumbers((initialFilter.trackIdsAndNames as Map<Long, String>).keys) as Set<ParcelableValue>
    )

    private val notesFilter = stateFlow(
        StringResources.getString("common.filters.only_notes"),
        initialFilter.isOnlyNotes,
        isHiddenByLogic = app.commonState.userProfile.mapState { !it.isLoggedIn }
    )

    override val filters = listOf(trackFilter, notesFilter)

    override fun getFilterEvents(): FilterEvent.Speakers {
        // The list queries the tracks' ids (the map's keys); the notes flag applies only for a
        // logged-in user.
        val tracks = trackFilter.getCheckedItems().associate {
            (it.option.id as ParcelableValue.NumberValue).value to it.option.title
        }
        return FilterEvent.Speakers(
            initialFilter.copyWith(
                tracks,
                notesFilter.isChecked && app.commonState.userProfile.value.isLoggedIn,
                initialFilter.isOnlyFavorites,
                initialFilter.searchText
            ), bonaEvent
        )
    }

    /**
     * The tracks are the interests the event's speakers carry: the list matches the chosen ids
     * against each speaker's interests (speaker_interest), so every interest some speaker has is
     * an option, once, by label. The read follows the current event.
     */
    fun trackOptions(): Flow<List<FilterOption>> = app.commonState.eventState.transformLatest { event ->
        emit(MainDatabaseHolder.instance.database.speakerDao().findSpeakerEntities(bonaEvent.bonaEventId(event).id) as List<SpeakerData>)
    }.map { speakers ->
        speakers.flatMap { it.speakerInterest as List<SpeakerInterestData> }.map { it.interest }
            .distinctBy { it.id }.sortedBy { it.label }
            .map { FilterOption(it.label, ParcelableValue.NumberValue(it.id)) }
    }

    override val analytics: AnalyticsEvent
        get() = SpeakerEvent.SpeakerFilter(
            bonaEvent.bonaEventId(app.commonState.eventState.value).id,
            trackFilter.getCheckedItems().joinToString { it.option.title },
            trackFilter.getSelectedNames().joinToString(),
            notesFilter.isChecked
        )
}
