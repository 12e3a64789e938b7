/*
 * Keeps one meeting draft in a state flow and rewrites it through the callbacks the draft carries,
 * each handler replacing the draft with a changed copy. The standard and space helpers apply a
 * change only to a draft of their own kind. Saving validates the draft and may first write it to
 * the device calendar after a permission request. It then sends it through the meetings data
 * source, with isLoading raised for the call. The event's time zone and date order follow the
 * shared connection params and decide how picked dates and times are stored and shown.
 */
package com.garvivan.mwcapp.features.meetings.create

import android.Manifest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppControllers
import app.core.DateFormatStyle
import app.core.DateFormatter
import app.core.DateOrder
import app.core.DialogRequester
import app.core.ErrorAlerts
import app.core.EventTimeZone
import app.core.Failure
import app.core.MeetingCreationViewModel
import app.core.MeetingLocation
import app.core.MeetingParams
import app.core.MeetingRequestUi
import app.core.MeetingReservationDay
import app.core.MeetingReservationLocation
import app.core.MeetingReservationSlot
import app.core.PermissionRequest
import app.core.SelectedGuestNavItem
import app.core.SnapshotStateStore
import app.core.StringResources
import app.core.Success
import app.core.TimeOfDay
import com.garvivan.mwcapp.features.meetings.create.MeetingDraft.SpaceReservationDraft
import com.garvivan.mwcapp.features.meetings.create.MeetingDraft.StandardMeetingDraft
import com.garvivan.mwcapp.features.meetings.data.MeetingRequest
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import org.koin.java.KoinJavaComponent
import java.util.Date

/**
 * The meeting being made: MeetingRequestActivity's request, and the creation flow's form
 * (MeetingCreationScreen: a one-to-one or group meeting at a date, times and place, or in a room
 * slot reserved for it). Each request sent emits one event on eventsFlow; errors are shown through
 * the dialog requester. In the creation flow, [creation] is the flow's link to its activity and
 * [backStack] the flow's shown destinations.
 */
class MeetingCreateViewModel(
    private val app: AppControllers,
    params: MeetingParams,
    private val resultStore: SnapshotStateStore,
    private val meetingsDataSource: MeetingsDataSource,
    private val dialogRequester: DialogRequester,
    private val creation: MeetingCreationViewModel? = null,
    private val backStack: MutableList<MeetingCreationDestinations>? = null,
    private val dateFormatter: DateFormatter = KoinJavaComponent.get(DateFormatter::class.java),
) : ViewModel(), DialogRequester by dialogRequester {

    /**
     * The draft kind is chosen once here from isWithSpaceReservation, and both kinds start empty
     * apart from the guests passed in. The callbacks are bound member references, so the screen's
     * actions call straight back into this model.
     */
    private val state = MutableStateFlow(
        if (params.isWithSpaceReservation) {
            // Starts with no bookable days (init loads them) and no day, slot or location picked.
            SpaceReservationDraft(
                false, "", "", params.guestNavItemList, false, ::onBack, ::onMeetingNameChange,
                ::onDescriptionChange, ::onAddGuestsClick, ::onAddToCalendarChange, ::onSaveClick,
                emptyList(), null, null, null, ::onDaySelected, ::onSlotSelected, ::onReservationLocationSelected,
            )
        } else {
            // Starts with no location, no date and no times, and with their texts empty.
            StandardMeetingDraft(
                false, "", "", params.guestNavItemList, false, ::onBack, ::onMeetingNameChange,
                ::onDescriptionChange, ::onAddGuestsClick, ::onAddToCalendarChange, ::onSaveClick,
                MeetingLocation.None, null, "", null, "", null, "", ::onDateSelected,
                ::onStartTimeSelected, ::onEndTimeSelected,
            )
        } as MeetingDraft
    )
    val uiState: StateFlow<MeetingDraft> = state.asStateFlow()

    /**
     * zone and isEuropean both follow these params, and they start from its current value so they
     * are usable at once.
     */
    private val eventInfo = app.commonState.eventConnectionParams

    /** The event's time zone: the form's dates and times are the event's. */
    val zone: StateFlow<EventTimeZone> = eventInfo
        .map { eventZone(it.timezone) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, eventZone(eventInfo.value.timezone))

    /** Dates day first and 24-hour times, unless the event shows American dates. */
    val isEuropean: StateFlow<Boolean> = eventInfo
        .map { !it.isAmericanDateFormatEnabled }
        .stateIn(viewModelScope, SharingStarted.Eagerly, !eventInfo.value.isAmericanDateFormatEnabled)

    /** Where the date picker opens: now. */
    val upcomingEvent: StateFlow<Long> = MutableStateFlow(System.currentTimeMillis())

    /**
     * Unlimited capacity means send never waits for a collector. receiveAsFlow hands each queued
     * Unit to one collector only, and only submitMeetingRequest sends here.
     */
    private val events = Channel<Unit>(Channel.UNLIMITED)
    val eventsFlow: Flow<Unit> = events.receiveAsFlow()

    /**
     * Only a reservation draft needs the bookable days, and they are loaded once for the model's
     * life.
     */
    init {
        if (params.isWithSpaceReservation) {
            viewModelScope.launch {
                // The cast on success relies on the draft having been made a SpaceReservationDraft
                // above. A failure leaves availableDays empty.
                when (val result = meetingsDataSource.getReservationDays()) {
                    is Success -> state.update { (it as SpaceReservationDraft).with(availableDays = result.value) }
                    is Failure -> showError("network.meetingrequests.error")
                }
            }
        }
    }

    /** The guests the guest picker left in the result store replace the current ones. */
    fun onGuestsAdded(guests: Any) {
        // Only the list type is checked, not its items. Anything that is not a List is ignored and
        // leaves the guests as they were.
        @Suppress("UNCHECKED_CAST")
        (guests as? List<SelectedGuestNavItem>)?.let { list ->
            state.update { it.copy(it.isLoading, it.name, it.description, list, it.isAddToCalendar) }
        }
    }

    /** The place the location step left in the result store. */
    fun onLocationSelected(location: Any) {
        (location as? MeetingLocation)?.let { place -> standard { it.with(location = place) } }
    }

    fun onLocationClick() {
        // Passes the current place so the location step can preselect it, or null for a
        // reservation draft. Without a back stack, as outside the creation flow, nothing happens.
        backStack?.add(MeetingCreationDestinations.Location((state.value as? StandardMeetingDraft)?.location))
    }

    fun showError(key: String) {
        // The model itself is a DialogRequester by delegation, so the alert goes through the
        // injected requester.
        ErrorAlerts.showErrorAlert(this, StringResources.getString(key))
    }

    private fun onBack() {
        // Outside the creation flow there is nothing to finish, so back does nothing here.
        creation?.finish()
    }

    private fun onMeetingNameChange(name: String) {
        state.update { it.copy(it.isLoading, name, it.description, it.guests, it.isAddToCalendar) }
    }

    private fun onDescriptionChange(description: String) {
        state.update { it.copy(it.isLoading, it.name, description, it.guests, it.isAddToCalendar) }
    }

    private fun onAddToCalendarChange(addToCalendar: Boolean) {
        state.update { it.copy(it.isLoading, it.name, it.description, it.guests, addToCalendar) }
    }

    private fun onAddGuestsClick() {
        // Passes the current guests so the picker opens with them selected. The result comes back
        // through onGuestsAdded.
        backStack?.add(MeetingCreationDestinations.Attendees(state.value.guests))
    }

    /** The picked day (the picker's UTC midnight) becomes that day's start in the event's zone. */
    private fun onDateSelected(utcMillis: Long?) {
        // The picker's UTC calendar date is re-anchored at midnight in the event's zone. For an
        // event at UTC+2 the stored millis are two hours before the picker's. A null pick clears
        // both date and text.
        val day = utcMillis?.let {
            Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC).date.atStartOfDayIn(zone.value).toEpochMilliseconds()
        }
        standard { it.with(selectedDate = day, selectedDateAsText = day?.let { millis -> format(DateFormatStyle.FULL_DATE_NAME, millis) } ?: "") }
    }

    private fun onStartTimeSelected(hour: Int, minute: Int) {
        // The text is formatted against the picked day through formatTime, so the event's hour
        // style applies.
        standard { it.with(selectedStartTime = TimeOfDay(hour, minute), selectedStartTimeAsText = formatTime(hour, minute)) }
    }

    private fun onEndTimeSelected(hour: Int, minute: Int) {
        standard { it.with(selectedEndTime = TimeOfDay(hour, minute), selectedEndTimeAsText = formatTime(hour, minute)) }
    }

    private fun onDaySelected(day: MeetingReservationDay) {
        // A new day invalidates its slot and location, so both are cleared.
        space { it.with(selectedDay = day, selectedSlot = null, selectedLocation = null) }
    }

    private fun onSlotSelected(slot: MeetingReservationSlot) {
        // A location belongs to a slot, so picking a slot clears it.
        space { it.with(selectedSlot = slot, selectedLocation = null) }
    }

    private fun onReservationLocationSelected(location: MeetingReservationLocation) {
        space { it.with(selectedLocation = location) }
    }

    /**
     * The draft's first problem is shown and nothing is sent; otherwise the meeting goes to the
     * back end, and into the device calendar first when asked (the calendar permission allowing).
     */
    private fun onSaveClick() {
        val draft = state.value
        // validationError is a string key, and the first problem found stops the save before
        // anything is sent.
        draft.validationError?.let {
            showError(it)
            return
        }
        val standard = draft as? StandardMeetingDraft
        // The calendar step applies only to a standard draft, inside the creation flow, when asked
        // for. Every other case sends at once.
        if (standard != null && standard.isAddToCalendar && creation != null) {
            // Granted writes the calendar entry and then sends, and denied sends without it.
            // Permanently denied only opens settings, so that press sends nothing.
            creation.requestPermission(
                PermissionRequest(
                    permissions = listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
                    granted = {
                        creation.addToCalendar(standard.toSlot())
                        send(draft)
                    },
                    denied = { send(draft) },
                    permanentlyDenied = { creation.showSettings() },
                )
            )
        } else {
            send(draft)
        }
    }

    private fun send(draft: MeetingDraft) {
        // With no user id in the profile the request carries an empty sender id.
        val request = draft.toMeetingRequest(app.commonState.userProfile.value.userId ?: "")
        // isLoading goes up before the call and comes down after it in either outcome.
        state.update { it.copy(true, it.name, it.description, it.guests, it.isAddToCalendar) }
        viewModelScope.launch {
            // Success tells the creation flow, and no event is sent on eventsFlow from this path.
            when (meetingsDataSource.createMeeting(request)) {
                is Success -> creation?.meetingCreated()
                is Failure -> showError("network.meetingrequests.error")
            }
            state.update { it.copy(false, it.name, it.description, it.guests, it.isAddToCalendar) }
        }
    }

    /**
     * Builds the request straight from a ready MeetingRequestUi without the draft's validation.
     * poiId is set only for a POI place, and the place name for a POI or custom place. Guest ids
     * become strings, and there is no reservation.
     */
    fun submitMeetingRequest(meeting: MeetingRequestUi) {
        val location = meeting.meetingLocation
        val request = MeetingRequest(
            body = meeting.body,
            subject = meeting.subject,
            fromProfileId = app.commonState.userProfile.value.userId ?: "",
            poiId = (location as? MeetingLocation.Poi)?.poiId,
            meetingLocation = when (location) {
                is MeetingLocation.Poi -> location.name
                is MeetingLocation.Custom -> location.name
                else -> null
            },
            runningTimeFrom = meeting.runningTimeFrom,
            runningTimeTo = meeting.runningTimeTo,
            toProfileId = meeting.guestIds.map { it.toString() },
            reservation = null,
        )
        // isLoading brackets the call as in send, and success is reported through eventsFlow.
        state.update { it.copy(true, it.name, it.description, it.guests, it.isAddToCalendar) }
        viewModelScope.launch {
            when (meetingsDataSource.createMeeting(request)) {
                is Success -> events.send(Unit)
                is Failure -> showError("network.meetingrequests.error")
            }
            state.update { it.copy(false, it.name, it.description, it.guests, it.isAddToCalendar) }
        }
    }

    /**
     * The date order follows isEuropean at the moment of formatting.
     */
    private fun format(style: DateFormatStyle, millis: Long): String =
        dateFormatter.formatDateWithOptions(style, if (isEuropean.value) DateOrder.EUROPEAN else DateOrder.AMERICAN, Date(millis), null, true)

    /** A time of the picked day (or of today while no day is picked), as the event shows hours. */
    private fun formatTime(hour: Int, minute: Int): String {
        // Falls back to today's start in the event's zone while no day is picked. Picking a day
        // later does not reformat the time texts already shown.
        val day = (state.value as? StandardMeetingDraft)?.selectedDate
            ?: kotlinx.datetime.Clock.System.now().toLocalDateTime(zone.value).date.atStartOfDayIn(zone.value).toEpochMilliseconds()
        return format(DateFormatStyle.HOUR, day + TimeOfDay(hour, minute).toMillis())
    }

    /** An unknown zone id is taken as UTC (as TimeZone.getTimeZone takes it as GMT). */
    private fun eventZone(id: String?): EventTimeZone = runCatching { TimeZone.of(id ?: "UTC") }.getOrDefault(TimeZone.UTC)

    /**
     * A change aimed at the other draft kind leaves the state untouched.
     */
    private fun standard(change: (StandardMeetingDraft) -> StandardMeetingDraft) {
        state.update { (it as? StandardMeetingDraft)?.let(change) ?: it }
    }

    /**
     * Same as standard, for a reservation draft.
     */
    private fun space(change: (SpaceReservationDraft) -> SpaceReservationDraft) {
        state.update { (it as? SpaceReservationDraft)?.let(change) ?: it }
    }

    /**
     * Rebuilds the whole draft through copyAll, which takes its fields by position, so this order
     * must match copyAll's parameters. Each argument not named in the call keeps its current
     * value.
     */
    private fun StandardMeetingDraft.with(
        location: MeetingLocation = this.location,
        selectedDate: Long? = this.selectedDate,
        selectedDateAsText: String = this.selectedDateAsText,
        selectedStartTime: TimeOfDay? = this.selectedStartTime,
        selectedStartTimeAsText: String = this.selectedStartTimeAsText,
        selectedEndTime: TimeOfDay? = this.selectedEndTime,
        selectedEndTimeAsText: String = this.selectedEndTimeAsText,
    ) = copyAll(
        isLoading, name, description, guests, isAddToCalendar, onBack, onMeetingNameChange, onDescriptionChange,
        onAddGuestsClick, onAddToCalendarChange, onSaveClick, location, selectedDate, selectedDateAsText,
        selectedStartTime, selectedStartTimeAsText, selectedEndTime, selectedEndTimeAsText, onDateSelected,
        onStartTimeSelected, onEndTimeSelected,
    )

    /**
     * The reservation draft's counterpart, with the same positional order rule.
     */
    private fun SpaceReservationDraft.with(
        availableDays: List<MeetingReservationDay> = this.availableDays,
        selectedDay: MeetingReservationDay? = this.selectedDay,
        selectedSlot: MeetingReservationSlot? = this.selectedSlot,
        selectedLocation: MeetingReservationLocation? = this.selectedLocation,
    ) = copyAll(
        isLoading, name, description, guests, isAddToCalendar, onBack, onMeetingNameChange, onDescriptionChange,
        onAddGuestsClick, onAddToCalendarChange, onSaveClick, availableDays, selectedDay, selectedSlot,
        selectedLocation, onDaySelected, onSlotSelected, onLocationSelected,
    )
}
