package com.garvivan.mwcapp.features.meetings.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppControllers
import app.core.DialogRequester
import app.core.ErrorAlerts
import app.core.Failure
import app.core.MeetingLocation
import app.core.MeetingParams
import app.core.MeetingRequest2
import app.core.SelectedGuestNavItem
import app.core.SnapshotStateStore
import app.core.StringResources
import app.core.Success
import com.garvivan.mwcapp.features.meetings.data.MeetingRequest
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the meeting request screen shows: the chosen guests, and whether a request is on its way. */
data class MeetingCreateUiState(
    val guests: List<SelectedGuestNavItem>,
    val isLoading: Boolean = false,
)

/**
 * Sends the meeting request of MeetingRequestActivity for the logged-in user. Each created
 * meeting emits one event on eventsFlow; errors are shown through the dialog requester.
 */
class MeetingCreateViewModel(
    private val app: AppControllers,
    params: MeetingParams,
    private val resultStore: SnapshotStateStore,
    private val meetingsDataSource: MeetingsDataSource,
    private val dialogRequester: DialogRequester,
) : ViewModel(), DialogRequester by dialogRequester {

    private val state = MutableStateFlow(MeetingCreateUiState(params.guestNavItemList))
    val uiState: StateFlow<MeetingCreateUiState> = state.asStateFlow()

    private val events = Channel<Unit>(Channel.UNLIMITED)
    val eventsFlow: Flow<Unit> = events.receiveAsFlow()

    /** The guests the guest picker left in the result store replace the current ones. */
    fun onGuestsAdded(guests: Any) {
        @Suppress("UNCHECKED_CAST")
        (guests as? List<SelectedGuestNavItem>)?.let { list -> state.update { it.copy(guests = list) } }
    }

    fun showError(key: String) {
        ErrorAlerts.showErrorAlert(this, StringResources.getString(key))
    }

    fun submitMeetingRequest(meeting: MeetingRequest2) {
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
        state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            when (val result = meetingsDataSource.createMeeting(request)) {
                is Success -> events.send(Unit)
                is Failure -> showError("network.meetingrequests.error")
            }
            state.update { it.copy(isLoading = false) }
        }
    }
}
