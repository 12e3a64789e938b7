package app.core

import com.garvivan.mwcapp.features.meetings.data.Meeting
import com.garvivan.mwcapp.features.meetings.data.MeetingParticipantRole
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus
import com.garvivan.mwcapp.features.meetings.data.MeetingUserStatus
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource
import com.garvivan.mwcapp.features.meetings.detail.MeetingDetailActivity
import java.util.Date
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Copies only the loading flag onto the given snapshot. Every other field comes from current, not
 * from the latest state.
 */
internal fun withAttendanceFlag(
    current: ScreenState.Loaded,
    isLoading: Boolean,
): ScreenState.Loaded = current.copy(
    data = current.data.copy(isLoadingButtons = isLoading),
)

class MeetingDetailViewModel(
    app: AppContext,
    private val meetingId: Long,
    private val meetingsDataSource: MeetingsDataSource,
    private val dateFormatManager: DateFormatter,
    private val dialogRequester: DialogCreator,
) : BaseViewModel(app),
    DialogCreator by dialogRequester {

    private val analytics: ScreenAnalytics = app.createTracker("meetingDetail")

    // Unlimited capacity means trySend never drops a value. With receiveAsFlow, each value reaches
    // only one collector.
    private val _meeting: Channel<MeetingDetailUi> = Channel(Channel.UNLIMITED)
    val uiMeeting = _meeting.receiveAsFlow()

    private val _showRetryDialog: Channel<Unit> = Channel(Channel.UNLIMITED)
    val showRetryDialog = _showRetryDialog.receiveAsFlow()

    private val _state = MutableStateFlow<ScreenState>(ScreenState.Empty)
    val state = _state.asStateFlow()

    val headerStyleState: StateFlow<BackgroundInfo> =
        app.commonStateViewModel.sessionLocalizedInfoFlow.mapState(scope = viewModelScope) {
            it.headerLook
        }

    private val userProfileState: StateFlow<UserProfileState> =
        app.commonStateViewModel.userProfileState

    private suspend fun setAttendanceInternal(isAttending: Boolean): ResultSource<Unit> {
        // Without loaded data there is nothing to update, so this fails without calling the data
        // source.
        val stateData = state.value as? ScreenState.Loaded
            ?: return ResultSource.Failure(Unit)

        // Marks the buttons as loading while the request runs, so the screen can show progress.
        _state.update {
            withAttendanceFlag(stateData, true)
        }

        // A missing user id is sent as an empty string rather than skipping the request.
        val loggedUserId = userProfileState.value.userId ?: ""
        return meetingsDataSource.updateMeetingStatus(meetingId, isAttending, loggedUserId).also {
            // On success the whole screen state is rebuilt from the meeting the data source
            // returned.
            if (it is ResultSource.Success) _state.value = it.value.toScreenState()
            if (it is ResultSource.Failure) {
                _state.update {
                    // Restores from the snapshot taken before the request, so any state change
                    // made meanwhile is overwritten.
                    withAttendanceFlag(stateData, false)
                }
                dialogRequester.showErrorAlert(
                    it.value.toErrorMessage(
                        resourcesLocalization = getApp().strings,
                        customCodeErrMessages = ::mapSpecificUpdateStatusErrors,
                    ),
                )
            }
        }.let {
            // Callers get only the outcome. The updated meeting is read from state instead.
            when (it) {
                is ResultSource.Success -> ResultSource.Success(Unit)
                is ResultSource.Failure -> ResultSource.Failure(Unit)
            }
        }
    }

    init {
        // Loading starts as soon as the view model is created.
        loadMeeting()
    }

    private suspend fun Meeting.mapMeetingToMeetingUi(): MeetingDetailUi {
        val dateText = formatDateTime()

        return MeetingDetailUi(
            title = subject,
            description = body,
            meetingStart = runningTimeFrom,
            meetingEnd = runningTimeTo,
            meetingPeriod = dateText,
            location = MeetingLocation.from(this),
            participants = participants.toImmutableList(),
            userStatus = getUserStatus(),
            reservation = withContext(getCoroutineParams().default) {
                // Builds the reservation on the default dispatcher, so the QR conversion runs off
                // the caller's thread.
                val res = reservation
                if (res != null) {
                    val qrValue = res.code
                    val qrImage = res.qrCode?.toBase64Bitmap()
                    ReservationUi(
                        code = qrValue,
                        qrCodeImage = qrImage,

                        status = res.status,
                    )
                } else {
                    null
                }
            },
        )
    }

    private suspend fun Meeting.toScreenState(): ScreenState {
        return ScreenState.Loaded(mapMeetingToMeetingUi())
    }

    private fun ApiError.toErrorState(): ScreenState {
        val errorState = ScreenState.Busy(
            isLoading = this is ApiError.NoInternetError,
            onRetry = ::onRetryClick,
            message = toErrorMessage(getApp().strings),
        )

        analytics.logEvent("fetch meeting error", this.toString())

        return errorState
    }

    private fun Meeting.formatDateTime(): String {
        return dateFormatManager.formatDateWithOptions(
            dateFormatStyle = DateFormatStyle.DATE_HOUR_INTERVAL,
            dateFormat = getApp().commonStateViewModel.sessionSettings.value.dateFormat,
            dateFrom = Date(runningTimeFrom),
            dateTo = Date(runningTimeTo),
            hasDate = true,
        ).uppercase()
    }

    // Order matters. A user who is not a participant, or a meeting whose organizer cancelled,
    // gives Cancelled even for the organizer.
    private fun Meeting.getUserStatus(): MeetingUserStatus {
        val loggedUserId = getApp().commonStateViewModel.userProfileState.value.userId
        val organizer = participants.find { it.role == MeetingParticipantRole.Organizer }
        val participantCurrentUser = participants.find { it.userId == loggedUserId }

        if (participantCurrentUser == null) {
            return MeetingUserStatus.Cancelled
        }
        if (organizer?.response == MeetingResponseStatus.Cancelled) {
            return MeetingUserStatus.Cancelled
        }
        if (organizer?.userId == loggedUserId) {
            return MeetingUserStatus.Organizer
        }
        return MeetingUserStatus.Attendee(participantCurrentUser.response)
    }

    private fun mapSpecificUpdateStatusErrors(code: Int): String? {
        return when (code) {
            // These four codes share one message. Returning null leaves every other code to
            // toErrorMessage's own handling.
            305, 306, 705, 706 -> getApp().strings.loc("errorcode.20305")
            else -> null
        }
    }

    private suspend fun markMeetingAsRead() {
        meetingsDataSource.markMeetingAsRead(meetingId)
    }

    fun acceptAttendance() {
        viewModelScope.launch {
            val result = setAttendanceInternal(true)
            // Only accepting publishes the refreshed meeting to uiMeeting. Declining does not.
            if (result is ResultSource.Success) {
                (state.value as? ScreenState.Loaded)?.data?.let {
                    _meeting.trySend(it)
                }
            }
        }
    }

    fun declineAttendance() {
        viewModelScope.launch {
            setAttendanceInternal(false)
        }
    }

    private fun loadMeeting() {
        viewModelScope.launch {
            // Empty marks a load in progress, and onRetryClick depends on it.
            _state.value = ScreenState.Empty

            // When offline, no fetch is made. The Busy state offers retry instead.
            if (!NetworkInformant.isNetworkAvailable()) {
                _state.value = ScreenState.Busy(
                    isLoading = true,
                    onRetry = ::onRetryClick,
                )
            } else {
                val loggedUserId = userProfileState.value.userId ?: ""
                val source = meetingsDataSource.getMeetingById(meetingId, userId = loggedUserId)

                suspend fun ResultSource<Meeting>.asState(): ScreenState {
                    return when (this) {
                        is ResultSource.Success -> value.toScreenState()
                        is ResultSource.Failure -> value.toErrorState()
                    }
                }

                // Screen tracking and marking as read happen only on success. The Loaded state
                // appears after the read mark call returns.
                if (source is ResultSource.Success) {
                    openMeetingDetailScreen()
                    markMeetingAsRead()
                }

                _state.value = source.asState()
            }
        }
    }

    private fun openMeetingDetailScreen() {
        Analytics.trackScreen(
            screenName = "nwk_meeting_detail",
            cls = MeetingDetailActivity::class.java,
            params = ParamsBuilder.create()
                .putString("meeting_type", "physical")
                .build(),
        )
    }

    fun requestRetry() {
        _showRetryDialog.trySend(Unit)
    }

    // Skips reloading while a load is already in progress.
    private fun onRetryClick() {
        if (state.value !is ScreenState.Empty) {
            loadMeeting()
        }
    }

    fun navigateToMeeting() {
        val state = (state.value as? ScreenState.Loaded)?.data
        // Only room locations can be navigated to. Any other location returns without an event.
        val location = state?.location as? MeetingLocation.Room

        if (location == null) {
            return
        }

        createEvents().trySend(Destination.Filters(address = location.id))
    }

    fun navigateToUser(userId: String) {
        createEvents().trySend(Destination.Identified(userId))
    }
}
