/*
 * Loads the journey schedule through the repository, keeps it in viewState, and drives the screen
 * mode by emitting ScreenState values into shared flows that the caller supplies. The loading
 * paths (fetchJourney, onScreenLoad, refreshOptions) usually emit UpdatingState first, then
 * ErrorState, FormState or Content depending on the result, and they pass the loaded canRefresh
 * flag outward. Local edits such as the day filter and the favorite sync rebuild MyJourneyUIItems
 * from the current viewState and blank repeated headers again each time. checkStateAndRefresh
 * reads the replay caches of the two state flows, so it only sees values if those flows were
 * created with replay.
 */
package app.core

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvivan.mwcapp.features.myjourney.MyJourneyActivity
import com.garvivan.mwcapp.utils.HttpErrorException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.MyJourneyUIItems
import unnamed.ScheduleItem
import unnamed.ScheduleItem.TimedItem
import unnamed.ScheduleItem.TimedItem.Attendee
import unnamed.ScheduleItem.TimedItem.Exhibitor
import unnamed.ScheduleItem.TimedItem.Session
import unnamed.blankRepeatedHeaders

/**
 * The four shared flows come from the constructor, so any other holder of the same instances
 * observes the states emitted here and can emit states this class reads back.
 */
class MyJourneyUiStateViewModel constructor(
    private val connectionParams: AppConfig,
    private val myJourneyStateRepository: JourneyRepository,
    private val firebaseAnalyticsHelperWrapper: ActionTracker,

    val myJourneyStateFlow: MutableSharedFlow<ScreenState>,
    val myJourneyPreviousStateFlow: MutableSharedFlow<ScreenState>,
    private val canRefresh: MutableSharedFlow<Boolean>,
    private val resetMapSharedFlow: MutableSharedFlow<Boolean>,

    ) : ViewModel() {

    // Event Flows: A SharedFlow is a flow that is shared between multiple collectors, and makes sense for one-time events.
    private val stateEvents: MutableSharedFlow<Unit> = MutableSharedFlow()
    /**
     * A default MutableSharedFlow has no replay and no buffer, so a Unit emitted while nobody is
     * collecting is lost. triggerMapReset is the only emitter.
     */
    val stateEventsFlow: SharedFlow<Unit> = stateEvents

    //region --- Event Flows ---
    private val actionEvents: MutableSharedFlow<Session> = MutableSharedFlow()
    /**
     * This carries the session from addCalendarEvent after tracking. With no replay, a collector
     * that subscribes later misses earlier sessions.
     */
    val actionEventsFlow: SharedFlow<Session> = actionEvents

    //endregion

    //region --- Event Collectors ---
    /**
     * Maps every state emitted by [source] to whether it is the updating state.
     */
    class EventFilterCollectorFlow(
        private val source: Flow<ScreenState>,
    ) : Flow<Boolean> {
        /**
         * Each upstream state is wrapped so that the downstream receives exactly one Boolean per
         * state, in the same order.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(FilteredCollector(collector))
        }

        private class FilteredCollector(
            private val downstream: FlowCollector<Boolean>,
        ) : FlowCollector<ScreenState> {
            override suspend fun emit(value: ScreenState) {
                // For example, UpdatingState maps to true, while Content(showBanner = false) or
                // ErrorState maps to false.
                downstream.emit(value == ScreenState.UpdatingState)
            }
        }
    }

    /**
     * WhileSubscribed collects myJourneyStateFlow only while observers exist. The value stays
     * false until the first state arrives, and the last value is kept after collection stops.
     */
    val journeyState: StateFlow<Boolean> =
        EventFilterCollectorFlow(
            myJourneyStateFlow,
        )
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                false
            )

    /**
     * The value is fixed from config when the object is built: a DYNAMIC map with the map tabbar
     * enabled gives true, and any other combination gives false.
     */
    private val mutableRefreshing = MutableStateFlow(
        connectionParams.isMapTabbarEnabled && connectionParams.mapType == MapType.DYNAMIC
    )

    val refreshing: StateFlow<Boolean> = mutableRefreshing

    //endregion

    //region --- View State Management ---
    private val mutableViewState = MutableStateFlow<MyJourneyUIItems?>(null)  // Keep it mutable
    val viewState: StateFlow<MyJourneyUIItems?> = mutableViewState.asStateFlow() // Expose as immutable

    //endregion

    init {
        // Constructing the view model immediately starts a load on the default dispatcher.
        fetchJourney()
    }

    fun fetchJourney() {
        viewModelScope.launch(CoroutineDispatchers.getDefaultDispatcher()) {
            // Get the data from the server
            myJourneyStateFlow.emit(ScreenState.UpdatingState)
            val data = myJourneyStateRepository.loadJourney(
                isAmericanDate = connectionParams.isFormatAmericanDateEnabled,
            )

            if (!data.isSuccess) {
                val exception = data.exception as? HttpErrorException
                // An HttpErrorException with code 444 switches to FormState. Any other failure,
                // including a non-HTTP exception whose code reads as null, emits ErrorState.
                if (exception?.code == 444) {
                    myJourneyStateFlow.emit(ScreenState.FormState)
                } else {
                    myJourneyStateFlow.emit(ScreenState.ErrorState)
                }
                return@launch
            }

            // A successful result with null data still emits Content, and the previous viewState
            // stays as it was.
            data.data?.let {
                // canRefresh is published before viewState is replaced, and Content is emitted
                // last.
                canRefresh.emit(it.canRefresh)
                // Both lists pass through blankRepeatedHeaders before they are stored. Every write
                // to viewState does the same, except onScreenLoad when it receives newUiItems.
                mutableViewState.value = it.copy(
                    primaryItems = it.primaryItems.blankRepeatedHeaders(),
                    secondaryItems = it.secondaryItems.blankRepeatedHeaders(),
                )

                myJourneyStateFlow.emit(
                    ScreenState.Content(showBanner = false)
                )
            } ?: myJourneyStateFlow.emit(ScreenState.Content(showBanner = false))
        }
    }

    fun addCalendarEvent(session: Session) {
        viewModelScope.launch {
            // Tracking finishes before the session is emitted, so collectors receive it only after
            // the event is recorded.
            firebaseAnalyticsHelperWrapper.track(
                eventName = "journey_feature",
                params = ParamsBuilder.empty()
                    .putString("feature", "add_calendar")
                    .putLong("entity_id", session.id)
                    .putString("entity_type", session.typeLabel)
                    .getValues()
            )

            actionEvents.emit(session)
        }
    }

    fun triggerMapReset() {
        viewModelScope.launch(CoroutineDispatchers.getIoDispatcher()) {
            // On the IO dispatcher the reset flag is emitted first and the Unit event second, one
            // after the other.
            resetMapSharedFlow.emit(true)
            stateEvents.emit(Unit)
        }
    }

    fun onDayChanged() {
        viewModelScope.launch(CoroutineDispatchers.getDefaultDispatcher()) {
            firebaseAnalyticsHelperWrapper.track(
                eventName = "journey_change_day"
            )

            // Content is saved as the previous state before switching to FormState.
            // checkStateAndRefresh later depends on this pair.
            myJourneyPreviousStateFlow.emit(ScreenState.Content(showBanner = false))
            myJourneyStateFlow.emit(ScreenState.FormState)
        }
    }

    fun checkStateAndRefresh() {
        viewModelScope.launch(CoroutineDispatchers.getIoDispatcher()) {
            // If the previous cache is empty or its last value is not Content, this returns after
            // launching a map reset in a separate coroutine.
            if (myJourneyPreviousStateFlow.replayCache.lastOrNull() !is ScreenState.Content) return@launch triggerMapReset()

            // For example, after onDayChanged (previous Content, current FormState) this swaps
            // them back, so previous becomes FormState and current becomes Content. Any other
            // current state resets the map.
            if (myJourneyStateFlow.replayCache.lastOrNull() == ScreenState.FormState) {
                myJourneyPreviousStateFlow.emit(ScreenState.FormState)
                myJourneyStateFlow.emit(ScreenState.Content(showBanner = false))
            } else triggerMapReset()
        }
    }

    fun updateDayFilter(day: Long) {
        viewModelScope.launch(CoroutineDispatchers.getDefaultDispatcher()) {
            // With a null viewState this produces empty lists, canRefresh false and an empty
            // eventDay.
            mutableViewState.value = MyJourneyUIItems(
                primaryItems = viewState.value?.primaryItems?.let { filterItems(it, day) }.orEmpty().blankRepeatedHeaders(),
                secondaryItems = viewState.value?.secondaryItems?.let { filterItems(it, day) }.orEmpty().blankRepeatedHeaders(),
                canRefresh = viewState.value?.canRefresh ?: false,
                eventDay = viewState.value?.eventDay.orEmpty()
            )
        }
    }

    fun reload() {
        // tryEmit does not suspend and its Boolean result is ignored. fetchJourney then emits
        // UpdatingState on its own.
        myJourneyStateFlow.tryEmit(ScreenState.LoadingState)
        fetchJourney()
    }

    /**
     * Nothing is removed and the list length is kept. Only a PlaceholderItem whose id equals
     * dayStart is toggled; for example, with day 1700 a placeholder with id 1700 flips its
     * favorite flag and every other item passes through unchanged.
     */
    private fun filterItems(items: List<ScheduleItem>, dayStart: Long): List<ScheduleItem> {
        return items.map {
            when {
                it is TimedItem.PlaceholderItem && it.id == dayStart -> it.toggleFavorite()
                else -> it
            }
        }
    }

    /**
     * The item is toggled only when the stored favorite state differs from its flag, so repeating
     * the sync changes nothing. Attendees are looked up by userId, the other kinds by id.
     */
    private fun syncItemFlags(item: TimedItem.PlaceholderItem): ScheduleItem {
        return when (item) {
            is Session -> {
                val isFav = SessionFavoritesManager.isFavorite(item.id)
                if (isFav != item.isFavorite) item.toggleFavorite() else item
            }

            is Exhibitor -> {
                val isFav = ExhibitorFavorites.isFavorite(item.id)
                if (isFav != item.isFavorite) item.toggleFavorite() else item
            }

            is Attendee -> {
                val isFav = FavoritesManager.isFavorite(item.userId)
                if (isFav != item.isFavorite) item.toggleFavorite() else item
            }

            else -> item
        }
    }

    fun syncItemsToState() {
        // This runs on the main dispatcher. Only placeholder items are checked; every other item
        // is copied as it is.
        viewModelScope.launch(CoroutineDispatchers.getMainDispatcher()) {
            // Sync the favorite flags of all items with the stored favorites
            val primaryItems = viewState.value?.primaryItems.orEmpty().map { item ->
                when (item) {
                    is TimedItem.PlaceholderItem -> syncItemFlags(item)
                    else -> item
                }
            }
            val secondaryItems = viewState.value?.secondaryItems.orEmpty().map { item ->
                when (item) {
                    is TimedItem.PlaceholderItem -> syncItemFlags(item)
                    else -> item
                }
            }

            mutableViewState.value = MyJourneyUIItems(
                primaryItems = primaryItems.blankRepeatedHeaders(),
                secondaryItems = secondaryItems.blankRepeatedHeaders(),
                canRefresh = viewState.value?.canRefresh ?: false,
                eventDay = viewState.value?.eventDay.orEmpty()
            )
        }
    }

    /**
     * If shouldLoadFromServer is false and newUiItems is null, the call does nothing. newUiItems
     * is stored without blanking its headers.
     */
    fun onScreenLoad(shouldLoadFromServer: Boolean, shouldShowOfLoading: Boolean, newUiItems: MyJourneyUIItems? = null) {
        Log.d("MY_JOURNEY", "onScreenLoad: $shouldLoadFromServer")
        if (shouldLoadFromServer) {
            viewModelScope.launch(CoroutineDispatchers.getDefaultDispatcher()) {
                // When shouldShowOfLoading is false, no UpdatingState is emitted. Unlike
                // fetchJourney, every failure here leads to ErrorState, with no 444 case.
                if (shouldShowOfLoading) myJourneyStateFlow.emit(ScreenState.UpdatingState)
                // Get the data from the server
                val data = myJourneyStateRepository.loadJourney(
                    isAmericanDate = connectionParams.isFormatAmericanDateEnabled,
                )

                if (!data.isSuccess) {
                    myJourneyStateFlow.emit(ScreenState.ErrorState)
                    return@launch
                }
                // Content is emitted before the new items are stored, so a collector reacting to
                // it may still read the old viewState.
                myJourneyStateFlow.emit(ScreenState.Content(showBanner = false))

                data.data?.let {
                    canRefresh.emit(it.canRefresh)
                    mutableViewState.value = it.copy(
                        primaryItems = it.primaryItems.blankRepeatedHeaders(),
                        secondaryItems = it.secondaryItems.blankRepeatedHeaders(),
                    )
                }
            }
        } else if (newUiItems != null) {
            mutableViewState.value = newUiItems
        }
    }

    fun refreshOptions() {
        viewModelScope.launch(CoroutineDispatchers.getDefaultDispatcher()) {
            firebaseAnalyticsHelperWrapper.track(
                eventName = "journey_refresh_options"
            )

            myJourneyStateFlow.emit(ScreenState.UpdatingState)

            // This calls refreshJourney rather than loadJourney, with the same date-format flag.
            val data = myJourneyStateRepository.refreshJourney(
                isAmericanDate = connectionParams.isFormatAmericanDateEnabled
            )

            if (!data.isSuccess) {
                myJourneyStateFlow.emit(ScreenState.ErrorState)
                return@launch
            }

            data.data?.let {
                // Only canRefresh is published outward here; the rebuilt items go into the Content
                // state itself.
                canRefresh.emit(it.canRefresh)

                val uiItems = it.copy(
                    primaryItems = it.primaryItems.blankRepeatedHeaders(),
                    secondaryItems = it.secondaryItems.blankRepeatedHeaders(),
                )

                // Refreshed options travel in extraData; viewState is not updated. If data is
                // null, plain Content is emitted after UpdatingState.
                myJourneyStateFlow.emit(ScreenState.Content(showBanner = false, data = uiItems))
            } ?: myJourneyStateFlow.emit(ScreenState.Content(showBanner = false))
        }
    }

    fun navigateToError() {
        // The three navigate methods only call trackScreen with a screen name and the activity's
        // companion class. Nothing in them changes the screen.
        Analytics.trackScreen("journey_error", MyJourneyActivity.Companion::class.java)
    }

    fun navigateToForm() {
        Analytics.trackScreen("journey_form", MyJourneyActivity.Companion::class.java)
    }

    fun navigateToList() {
        Analytics.trackScreen("journey_list", MyJourneyActivity.Companion::class.java)
    }
}
