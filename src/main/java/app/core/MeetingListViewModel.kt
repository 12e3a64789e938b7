package app.core

import com.garvivan.mwcapp.features.meetings.data.Meeting
import com.garvivan.mwcapp.features.meetings.data.MeetingParticipantRole
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MeetingListViewModel(
    override val app: AppControllers,
    private val meetingsDataSource: MeetingsDataSource,
    private val dateFormatManager: DateFormatter,
    dialogRequester: DialogRequester,
) : BaseViewModel(app), DialogRequester by dialogRequester {

    /**
     * Unlimited capacity means trySend never fails for lack of space. Each value from
     * receiveAsFlow reaches only one collector.
     */
    private val commandChannel = Channel<Command>(Channel.UNLIMITED)
    val commandFlow: Flow<Command> = commandChannel.receiveAsFlow()

    private val refreshChannel = Channel<Unit>(Channel.UNLIMITED)
    val refreshFlow = refreshChannel.receiveAsFlow()

    private val _meetingsState = MutableStateFlow<MeetingsState>(MeetingsState.LoadingState)
    val meetingsState: StateFlow<MeetingsState> = _meetingsState.asStateFlow()

    val headerLookState: StateFlow<BackgroundInfo> =
        app.commonState.eventState.mapState { it.headerLook }

    private val userProfileState = app.commonState.userProfileState

    private val dateOrderState: StateFlow<DateOrder> =
        app.commonState.connectionParamsState.mapState(timeout = Durations.defaultTimeout) {
            it.dateFormat
        }

    private val _deleteState = MutableStateFlow<DeleteMeetingState>(DeleteMeetingState.NoneState)
    val deleteState: StateFlow<DeleteMeetingState> = _deleteState.asStateFlow()

    private suspend fun fetchMeetings(): Result<List<Meeting>, HttpClientError> =
        meetingsDataSource.getMeetings(userId = userProfileState.value.userId.orEmpty())

    /**
     * An organizer's Cancelled response overrides the meeting's own status. With no organizer, or
     * an organizer who has not cancelled, the meeting's responseStatus is used unchanged.
     */
    private fun Meeting.responseStatusOf(): MeetingResponseStatus {
        val orgParticipant = this.participants.firstOrNull { it.role == MeetingParticipantRole.Organizer }
        return if (orgParticipant == null || orgParticipant.response != MeetingResponseStatus.Cancelled) {
            this.responseStatus
        } else MeetingResponseStatus.Cancelled
    }

    fun requestRefresh() {
        refreshChannel.trySend(Unit)
    }

    fun sendTimeout(meetingItemUi: MeetingItemUi) {
        commandChannel.trySend(Command.TimeoutCommand(101, meetingItemUi.id))
    }

    fun resetDeleteState() {
        _deleteState.value = DeleteMeetingState.NoneState
    }

    fun onCreateMeetingClicked() {
        // With booking enabled, the dialog picks group or one-to-one only; without it, navigation
        // goes straight to one-to-one options.
        if (app.commonState.connectionParamsState.value.isMeetingBookingEnabled) {
            showDialog(
                DialogModel.BinaryDialog.confirm(
                    app.resourceProvider,
                    { onPositiveClicked() },
                    { onNegativeClicked() },
                )
            )
        } else {
            createEvents().trySend(
                Destination.Options(
                    isOneToOne = true,
                )
            )
        }
    }

    private fun onPositiveClicked() {
        // The dialog is closed before navigating.
        closeDialog()
        createEvents().trySend(
            Destination.Options(
                isOneToOne = true,
                isGroup = true
            )
        )
    }

    private fun onNegativeClicked() {
        // The dialog is closed before navigating.
        closeDialog()
        createEvents().trySend(
            Destination.Options(
                isOneToOne = true, isGroup = false
            )
        )
    }

    /**
     * Nothing is deleted here; the stored callback only opens the confirm dialog, and deletion
     * runs from its positive button.
     */
    fun onDeleteClicked(meetingItemUi: MeetingItemUi) {
        _deleteState.value = DeleteMeetingState.VisibleState(
            onDeleteMeeting = { confirmDeleteMeeting(meetingItemUi) }
        )
    }

    private fun confirmDeleteMeeting(item: MeetingItemUi) {
        // Cleared first so the delete prompt is not shown again while the confirm dialog is open.
        resetDeleteState()
        showDeleteDialog(item)
    }

    fun refresh() {
        scope.launch { loadMeetings() }
    }

    fun retry() {
        scope.launch { loadMeetings() }
    }

    private fun showDeleteDialog(item: MeetingItemUi) {
        this.showDialog(
            DialogModel.BinaryDialog(
                title = "",
                text = app.resourceProvider.getString("networking.meeting.delete.confirm"),
                positiveButtonText = app.resourceProvider.getString("common.alert.button_DELETE"),
                onPositiveButtonClicked = { closeDialogAndDelete(item) },
                negativeButtonText = app.resourceProvider.getString("common.alert.button_CANCEL_upper"),
            )
        )
    }

    private fun closeDialogAndDelete(item: MeetingItemUi) {
        closeDialog()
        deleteMeetingItem(item)
    }

    /**
     * mapNotNull drops meetings that toItem cannot map, so the list can be shorter than the
     * fetched meetings.
     */
    fun List<Meeting>.toItems(): EventList<MeetingItemUi> = mapNotNull { it.toItem() }.toEventList()

    private fun Meeting.toItem(): MeetingItemUi? {
        return if (this.isGroup) groupItem(this)
        else oneToOneItem(this)
    }

    private fun groupItem(meeting: Meeting): MeetingItemUi.Group {
        return MeetingItemUi.Group(
            id = ItemKeyUtils.keyOf(meeting.id),
            name = meeting.buildName(userProfileState.value.userId),
            time = dateFormatManager.format(meeting, dateOrderState.value),
            isDeclined = meeting.responseStatus == MeetingResponseStatus.Declined,
            isRead = meeting.read ?: true,
        )
    }

    /**
     * Returns null when there is no single other participant; such meetings are left out of the
     * list.
     */
    private fun oneToOneItem(meeting: Meeting): MeetingItemUi.GuestEntries.OneToOne? {
        return meeting.getSingleOtherParticipant(userProfileState.value.userId)?.let {
            MeetingItemUi.GuestEntries.OneToOne(
                id = ItemKeyUtils.keyOf(meeting.id),
                photoUrl = it.photoUrl,
                name = meeting.buildName(userProfileState.value.userId),
                jobTitle = it.jobTitle,
                company = it.companyName,
                time = dateFormatManager.format(meeting, dateOrderState.value),
                responseStatus = meeting.responseStatusOf(),
                isRead = meeting.read ?: true,
            )
        }
    }

    fun deleteMeetingItem(item: MeetingItemUi) {
        // The loading dialog is closed before the result is handled, so the error alert does not
        // stack on it. The list is reloaded only after a successful delete.
        scope.launch {
            showDialog(DialogModel.LoadingDialog())
            val result = meetingsDataSource.deleteMeeting(meetingId = item.id)
            closeDialog()
            if (result is Result.Success) {
                loadMeetings()
            }
            if (result is Result.Failure) {
                ErrorAlerts.showErrorAlert(
                    this@MeetingListViewModel,
                    result.value.errorMessage(app.resourceProvider)
                )
            }
        }
    }

    private suspend fun loadMeetings() {
        // Set first so the list shows loading for the whole of each refresh, retry or post-delete
        // reload.
        _meetingsState.value = MeetingsState.LoadingState
        val result = fetchMeetings()
        if (result is Result.Success) {
            val meetings = result.value
            // Only an empty fetch gives EmptyState; if every meeting is dropped by toItems, the
            // result is ContentState with an empty list.
            _meetingsState.value = if (meetings.isEmpty()) {
                MeetingsState.EmptyState
            } else MeetingsState.ContentState(meetings.toItems())
        }
        if (result is Result.Failure) {
            _meetingsState.value = MeetingsState.ErrorState
        }
    }

}
