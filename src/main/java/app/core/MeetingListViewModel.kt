/*
 * Turns the signed-in user's meetings into list rows and drives the meeting list screen. load()
 * and onRetryClick() fetch through the data source and publish LoadingState, then EmptyState,
 * ContentState or ErrorState on meetingListState. Navigation, finish and refresh signals go out
 * through unlimited channels read as flows, so each value reaches one collector. Deleting runs in
 * steps: a long press puts a delete action in deleteState, choosing it clears that state and opens
 * a confirm dialog, and confirming deletes the meeting and then reloads the list.
 */
package app.core

import com.garvivan.mwcapp.features.meetings.data.Meeting
import com.garvivan.mwcapp.features.meetings.data.MeetingParticipantRole
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource
import java.util.Date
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
     * With unlimited capacity, trySend never fails for lack of room. Values sent before anyone
     * collects are kept until a collector takes them.
     */
    private val commandChannel = Channel<ResultDestination>(Channel.UNLIMITED)
    val commands: Flow<ResultDestination> = commandChannel.receiveAsFlow()

    private val finishChannel = Channel<Unit>(Channel.UNLIMITED)
    val finishes: Flow<Unit> = finishChannel.receiveAsFlow()

    private val refreshChannel = Channel<Unit>(Channel.UNLIMITED)
    val refreshFlow = refreshChannel.receiveAsFlow()

    /**
     * Starts as LoadingState, so the screen shows progress before load() has run.
     */
    private val _meetingsState = MutableStateFlow<MeetingsState>(MeetingsState.LoadingState)
    val meetingListState: StateFlow<MeetingsState> = _meetingsState.asStateFlow()

    val toolbarState: StateFlow<BackgroundInfo> =
        app.commonState.eventState.mapState { it.headerLook }

    private val userProfileState = app.commonState.userProfile

    private val dateOrderState: StateFlow<DateOrder> =
        app.commonState.eventConnectionParams.mapState {
            it.dateFormat
        }

    private val _deleteState = MutableStateFlow<DeleteMeetingState>(DeleteMeetingState.NoneState)
    val deleteState: StateFlow<DeleteMeetingState> = _deleteState.asStateFlow()

    /**
     * A null user id is sent as an empty id rather than skipping the request.
     */
    private suspend fun fetchMeetings(): ResultSource<List<Meeting>> =
        meetingsDataSource.getMeetings(userProfileState.value.userId.orEmpty())

    /**
     * The organizer's Cancelled answer overrides the meeting's own status. With no organizer, or
     * an organizer who answered anything else, responseStatus is returned unchanged.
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

    fun onClickMeetingItem(meetingItemUi: MeetingItemUi) {
        commandChannel.trySend(ResultDestination.TimeoutCommand(101, meetingItemUi.id))
    }

    fun onBackClick() {
        finishChannel.trySend(Unit)
    }

    fun onCloseMeetingItemOptionsDialog() {
        resetDeleteState()
    }

    fun resetDeleteState() {
        _deleteState.value = DeleteMeetingState.NoneState
    }

    fun onCreateMeetingClick() {
        // The flag is read at click time, so a change in connection params applies to the next
        // click.
        if (app.commonState.eventConnectionParams.value.isMeetingBookingEnabled) {
            // Yes books a meeting space (a group meeting), no asks for a one-to-one meeting.
            show(
                DialogModel.BinaryDialog(
                    "",
                    app.resourceProvider.getString("networking.meeting.detail.reservation.new_space"),
                    app.resourceProvider.getString("common.alert.button_YES"),
                    { onPositiveClicked() },
                    ButtonStyle.Filled(),
                    app.resourceProvider.getString("common.alert.button_NO"),
                    { onNegativeClicked() },
                    ButtonStyle.Filled(),
                    false,
                    true,
                    false,
                    null
                )
            )
        } else {
            // With booking off there is no choice to make, so this sends the same options as the
            // No answer.
            createEvents().trySend(Destination.Options(null, true, false))
        }
    }

    private fun onPositiveClicked() {
        // The dialog is closed before navigating, so it does not stay on screen behind the
        // options.
        dismissDialog()
        createEvents().trySend(Destination.Options(null, true, true))
    }

    private fun onNegativeClicked() {
        dismissDialog()
        createEvents().trySend(Destination.Options(null, true, false))
    }

    /**
     * This only stores the action. A later long press replaces it, so the action always targets
     * the most recently pressed item.
     */
    fun onMeetingLongClick(meetingItemUi: MeetingItemUi) {
        _deleteState.value = DeleteMeetingState.VisibleState(
            onDeleteMeeting = { confirmDeleteMeeting(meetingItemUi) }
        )
    }

    private fun confirmDeleteMeeting(item: MeetingItemUi) {
        // The option state is cleared first, so the options close while the confirm dialog opens.
        resetDeleteState()
        showDeleteDialog(item)
    }

    fun load() {
        // Each call starts its own load, so overlapping calls can run together. Whichever finishes
        // last sets the final state.
        scope.launch { loadMeetings() }
    }

    fun onRetryClick() {
        scope.launch { loadMeetings() }
    }

    private fun showDeleteDialog(item: MeetingItemUi) {
        this.show(
            DialogModel.BinaryDialog(
                "",
                app.resourceProvider.getString("networking.meeting.delete.confirm"),
                app.resourceProvider.getString("common.alert.button_DELETE"),
                { closeDialogAndDelete(item) },
                ButtonStyle.Filled(),
                app.resourceProvider.getString("common.alert.button_CANCEL_upper"),
                { dismissDialog() },
                ButtonStyle.Filled(),
                false,
                true,
                false,
                null
            )
        )
    }

    private fun closeDialogAndDelete(item: MeetingItemUi) {
        dismissDialog()
        deleteMeetingItem(item)
    }

    /**
     * mapNotNull drops any meeting whose toItem() returns null, which happens only for one-to-one
     * meetings with no single other participant.
     */
    fun List<Meeting>.toItems(): EventList<MeetingItemUi> = mapNotNull { it.toItem() }.toEventList()

    private fun Meeting.toItem(): MeetingItemUi? {
        return if (this.isGroup()) groupItem(this)
        else oneToOneItem(this)
    }

    private fun groupItem(meeting: Meeting): MeetingItemUi.Basic {
        // A null read flag counts as read, so such meetings never appear unread.
        return MeetingItemUi.Basic(
            id = meeting.id,
            title = meeting.buildName(userProfileState.value.userId),
            period = dateFormatManager.format(meeting, dateOrderState.value),
            isCancelled = meeting.responseStatusOf() == MeetingResponseStatus.Cancelled,
            isRead = meeting.read ?: true,
        )
    }

    /**
     * Returns null when getSingleOtherParticipant returns null, and that meeting is left out of
     * the list.
     */
    private fun oneToOneItem(meeting: Meeting): MeetingItemUi.GuestEntries.Status? {
        return meeting.getSingleOtherParticipant(userProfileState.value.userId)?.let {
            MeetingItemUi.GuestEntries.Status(
                id = meeting.id,
                title = meeting.buildName(userProfileState.value.userId),
                profileImg = it.photoUrl,
                jobTitle = it.jobTitle.orEmpty(),
                companyName = it.companyName.orEmpty(),
                period = dateFormatManager.format(meeting, dateOrderState.value),
                status = meeting.responseStatusOf(),
                isRead = meeting.read ?: true,
            )
        }
    }

    /**
     * The loading dialog is dismissed before the result is checked, so it closes on either
     * outcome. Success reloads the whole list; failure shows an alert instead.
     */
    fun deleteMeetingItem(item: MeetingItemUi) {
        scope.launch {
            show(DialogModel.LoadingDialog())
            val result = meetingsDataSource.deleteMeeting(MeetingId(item.id))
            dismissDialog()
            if (result is ResultSource.Success) {
                loadMeetings()
            }
            if (result is ResultSource.Failure) {
                ErrorAlerts.showErrorAlert(
                    this@MeetingListViewModel,
                    result.value.errorMessage()
                )
            }
        }
    }

    /**
     * LoadingState is set first, so a retry after an error shows progress again. An empty list
     * becomes EmptyState rather than a ContentState with no rows.
     */
    private suspend fun loadMeetings() {
        _meetingsState.value = MeetingsState.LoadingState
        val result = fetchMeetings()
        if (result is ResultSource.Success) {
            val meetings = result.value
            _meetingsState.value = if (meetings.isEmpty()) {
                MeetingsState.EmptyState
            } else MeetingsState.ContentState(meetings.toItems())
        }
        if (result is ResultSource.Failure) {
            _meetingsState.value = MeetingsState.ErrorState
        }
    }

    /** The meeting's day and hours, in the event's date order. */
    private fun DateFormatter.format(meeting: Meeting, order: DateOrder): String =
        formatDateWithOptions(DateFormatStyle.DATE_HOUR_INTERVAL, order, Date(meeting.runningTimeFrom), Date(meeting.runningTimeTo), true)

    /**
     * Only NoInternetError gets the no-connection text; every other error gets the general
     * message.
     */
    private fun ApiError.errorMessage(): String = app.resourceProvider.getString(
        if (this == ApiError.NoInternetError) "network.no.connection.message" else "card.error.general.message"
    )
}
