/*
 * Backs a journey form screen: construction starts loading the current event's on-site days and
 * dietary items from the local database into two state flows, and the UI changes selections in
 * memory. submitJourney reads those selections, records an analytics event, sends them through the
 * repository and, on success, calls fetchMyJourney to publish the refreshed journey to the shared
 * screen flow. Both loads run in the background and are not awaited, so a submit made before they
 * finish sees empty lists and sends nothing.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvivan.mwcapp.serveraccess.restobjects.MyJourneyFormRequest
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.blankRepeatedHeaders

/**
 * myJourneyStateFlow and canRefresh come from outside, so whoever collects them elsewhere receives
 * every state and refresh flag emitted here.
 */
class MyJourneyViewModel(
    private val dateFormatManager: DateFormatter,
    private val connectionParams: AppConfig,
    private val myJourneyStateRepository: JourneyRepository,
    private val firebaseAnalyticsHelperWrapper: ActionTracker,
    val myJourneyStateFlow: MutableSharedFlow<ScreenState>,
    private val canRefresh: MutableSharedFlow<Boolean>
) : ViewModel() {

    private val eventDaysMutable = MutableStateFlow<List<EventDayItem>>(emptyList())
    val eventDaysState: StateFlow<List<EventDayItem>> = eventDaysMutable

    private val foodAvailabilitiesMutable = MutableStateFlow<List<DietaryItem>>(emptyList())
    val foodAvailabilitiesState: StateFlow<List<DietaryItem>> = foodAvailabilitiesMutable

    /**
     * Turns true as soon as any day is selected, for example days A (not selected) and B
     * (selected) give true; WhileSubscribed stops the mapping when nobody collects, and the value
     * reads false until the first mapping.
     */
    val canSubmit: StateFlow<Boolean> = eventDaysState.map { eventDays ->
        eventDays.any { eventDay ->
            eventDay.selected
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Companion.WhileSubscribed(),
        false
    )

    /**
     * Read once at construction, so a later change of the setting does not reformat labels; this
     * property must stay declared above the init block, because initializers run in declaration
     * order and loadEventDays reads it.
     */
    private val dateFormatStyle: DateOrder = if (connectionParams.isFormatAmericanDateEnabled()) {
        DateOrder.AMERICAN
    } else {
        DateOrder.EUROPEAN
    }

    /**
     * Both loads launch their own coroutines and return at once, so they finish in no fixed order.
     */
    init {
        loadEventDays()
        loadFoodAvailabilities()
    }

    /**
     * Loads the journey state and publishes it as content, or an error state on failure.
     */
    suspend fun fetchMyJourney() {
        // The same American-date flag used for the day labels is passed on to the repository.
        val myJourneyResult = myJourneyStateRepository.loadJourney(connectionParams.isFormatAmericanDateEnabled())
        if (myJourneyResult.isSuccess) {
            // A success that carries no value returns without emitting, leaving the screen in its
            // previous state.
            val journeyState = myJourneyResult.getOrNull() ?: return
            // The refresh flag is emitted before the content, so collectors have it by the time
            // the journey is shown.
            canRefresh.emit(journeyState.canRefresh)

            // Both item lists go through blankRepeatedHeaders before display, and the banner is
            // always hidden here.
            myJourneyStateFlow.emit(ScreenState.Content(showBanner = false, data = journeyState.copy(
                primaryItems = journeyState.primaryItems.blankRepeatedHeaders(),
                secondaryItems = journeyState.secondaryItems.blankRepeatedHeaders()
            )))
        } else {
            myJourneyStateFlow.emit(ScreenState.ErrorState)
        }
    }

    private fun loadEventDays() {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher because it reads the database: the current event's on-site
            // days.
            val rawEventDays = MainDatabaseHolder.instance.getDatabase().eventDayDao()
                .getOnsiteEventDays(CurrentEvent.getEventId())
            // Dates are formatted in the event's time zone and upper-cased, so the label does not
            // shift with the device time zone.
            eventDaysMutable.value = rawEventDays.map { eventDay ->
                EventDayItem(
                    eventDay.id, dateFormatManager.formatDateWithOptions(
                        DateFormatStyle.ABBREVIATED_DATE, dateFormatStyle,
                        Date(eventDay.runningTime ?: 0L), null, true
                    ).uppercase()
                )
            }
        }
    }

    private fun loadFoodAvailabilities() {
        // With the journey feature off, the list stays empty and a submit sends an empty dietary
        // list.
        if (!connectionParams.isJourneyEnabled()) return
        viewModelScope.launch(Dispatchers.IO) {
            val rawFoodAvailabilities =
                MainDatabaseHolder.instance.getDatabase().itemStore().getAll(CurrentEvent.getEventId())
            foodAvailabilitiesMutable.value = rawFoodAvailabilities
                .map { foodAvailability ->
                    DietaryItem(
                        foodAvailability.id ?: 0L, foodAvailability.name.orEmpty(), foodAvailability.iconUrl
                    )
                }
        }
    }

    /**
     * Inverts the selected state of the item matching the given [foodAvailability];
     * all other items stay unchanged.
     * params: [foodAvailability] : to be inverted
     */
    fun toggleFoodAvailability(foodAvailability: DietaryItem) {
        // update retries the transform if another writer changes the list at the same time, so no
        // toggle is lost.
        foodAvailabilitiesMutable.update { currentFoodAvailabilities ->
            currentFoodAvailabilities.map { foodAvailabilityState ->
                if (foodAvailabilityState.id == foodAvailability.id) {
                    foodAvailabilityState.copy(selected = !foodAvailabilityState.selected)
                } else {
                    foodAvailabilityState
                }
            }
        }
    }

    /**
     * sends the selected event day and food availabilities to the backend and reloads
     * the journey state on success, else shows an error
     */
    fun submitJourney() {
        viewModelScope.launch(Dispatchers.IO) {
            // With no day selected there is nothing to send.
            val selectedDay = eventDaysMutable.value.filter { eventDay ->
                eventDay.selected
            }.map { eventDay ->
                eventDay.id
            }.firstOrNull() ?: return@launch

            // Can be empty, which still gets sent.
            val selectedFoodAvailabilities = foodAvailabilitiesMutable.value.filter { foodAvailability ->
                foodAvailability.selected
            }.map { foodAvailability ->
                foodAvailability.id
            }

            // make api call to submit form
            myJourneyStateFlow.emit(ScreenState.LoadingState)

            // The ids are joined with commas for the event, for example day 7 with items 2 and 5
            // sends event_day 7 and food_availabilities "2,5".
            firebaseAnalyticsHelperWrapper.track(eventName = "journey_form_send", params = ParamsBuilder().
                            putLong("event_day", selectedDay).putString(
                "food_availabilities",
                 selectedFoodAvailabilities.joinToString(",")).getValues())

            val saveResult = myJourneyStateRepository.submitRequest(
                MyJourneyFormRequest(
                    selectedDay, selectedFoodAvailabilities
                )
            )

            // The loading state stays until fetchMyJourney emits either content or an error.
            if (saveResult.isSuccess) {
                // if the request is successful get new my journey state
                fetchMyJourney()
            } else {
                myJourneyStateFlow.emit(ScreenState.ErrorState)
            }


        }
    }

    fun selectEventDay(selectedDate: String) {
        // Only days whose date label equals the given text end up selected: a label with no match
        // clears every selection and disables submit, and two days with the same label would both
        // be selected, with submitJourney sending the first.
        eventDaysMutable.update { currentEventDays ->
            currentEventDays.map { eventDayState ->
                eventDayState.copy(selected = eventDayState.date == selectedDate)
            }
        }
    }
}
