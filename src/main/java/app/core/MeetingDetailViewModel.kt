/*
 * Loads one meeting by id, turns it into a MeetingDetailUi and publishes loading, error or loaded
 * state through uiState, starting the load from init. Attendance changes go through
 * setAttendanceInternal, which sets the button-loading flag, calls the data source, then either
 * replaces the state with the updated meeting or restores the flag and shows an error alert.
 * One-shot events go through unlimited channels: detailFlow gets the loaded UI after an accepted
 * attendance, and retryFlow gets a signal from requestRetry.
 */
package app.core

import com.garvivan.mwcapp.features.meetings.data.Meeting
import com.garvivan.mwcapp.features.meetings.data.MeetingParticipantRole
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus
import com.garvivan.mwcapp.features.meetings.data.MeetingUserStatus
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource
import com.garvivan.mwcapp.features.meetings.detail.MeetingDetailActivity
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Returns a copy of the loaded state in which only isLoadingButtons changes, so every other field
 * of the screen data is kept.
 */
internal fun withAttendanceFlag(
    current: ErrorState.ScreenStateLoaded<MeetingDetailUi>,
    isLoading: Boolean,
): ErrorState.ScreenStateLoaded<MeetingDetailUi> = current.copy(
    data = current.data.copy(isLoadingButtons = isLoading),
)

class MeetingDetailViewModel(
    app: AppControllers,
    private val meetingId: Long,
    private val meetingsDataSource: MeetingsDataSource,
    private val dateFormatManager: DateFormatter,
    private val dialogRequester: DialogRequester,
) : BaseViewModel(app),
    DialogRequester by dialogRequester {

    private val analytics: ScreenAnalytics = app.createTracker("meetingDetail")

    // The unlimited capacity means trySend is never refused for lack of room, and receiveAsFlow
    // hands each value to one collector only.
    private val _meeting: Channel<MeetingDetailUi> = Channel(Channel.UNLIMITED)
    val detailFlow = _meeting.receiveAsFlow()

    private val _showRetryDialog: Channel<Unit> = Channel(Channel.UNLIMITED)
    val retryFlow = _showRetryDialog.receiveAsFlow()

    private val _state = MutableStateFlow<ErrorState<MeetingDetailUi>>(ErrorState.ScreenStateEmpty)
    val uiState = _state.asStateFlow()

    val headerStyleState: StateFlow<BackgroundInfo> =
        app.commonState.eventState.mapState { it.headerLook }

    private val userProfileState: StateFlow<UserProfileState> =
        app.commonState.userProfile

    private suspend fun setAttendanceInternal(isAttending: Boolean): ResultSource<Unit> {
        // Precondition: a meeting must already be loaded; otherwise a validation failure is
        // returned at once and no request is sent.
        val stateData = uiState.value as? ErrorState.ScreenStateLoaded
            ?: return ResultSource.Failure(ApiError.ValidationError("no meeting loaded"))

        // The flag is set from the stateData snapshot, and the failure branch below also restores
        // from that snapshot, so changes made to the state during the request are overwritten on
        // failure.
        _state.update {
            withAttendanceFlag(stateData, true)
        }

        val loggedUserId = userProfileState.value.userId ?: ""
        // On success the whole state is replaced by a freshly mapped meeting rather than patched,
        // and on failure an alert is shown whose message can come from
        // mapSpecificUpdateStatusErrors for certain error codes.
        return meetingsDataSource.updateMeetingStatus(MeetingId(meetingId), isAttending, loggedUserId).also {
            if (it is ResultSource.Success) _state.value = it.value.toScreenState()
            if (it is ResultSource.Failure) {
                _state.update {
                    withAttendanceFlag(stateData, false)
                }
                ErrorAlerts.showErrorAlert(
                    dialogRequester,
                    it.value.toErrorMessage(
                        resourcesLocalization = app.resourceProvider,
                        customCodeErrMessages = ::mapSpecificUpdateStatusErrors,
                    ),
                )
            }
        }.let {
            // Narrows the result to Unit for callers while keeping the original error on failure.
            when (it) {
                is ResultSource.Success -> ResultSource.Success(Unit)
                is ResultSource.Failure -> ResultSource.Failure(it.value)
            }
        }
    }

    init {
        loadMeeting()
    }

    // Suspends because the reservation part is built on the default dispatcher, while the other
    // fields are filled from the meeting directly.
    private suspend fun Meeting.mapMeetingToMeetingUi(): MeetingDetailUi {
        val dateText = formatDateTime()

        return MeetingDetailUi(
            title = subject,
            description = body,
            meetingStart = runningTimeFrom,
            meetingEnd = runningTimeTo,
            meetingPeriod = dateText,
            location = LocationState.from(this),
            participants = participants,
            userStatus = getUserStatus(),
            reservation = withContext(app.coroutinesParams.dispatchers.defaultDispatcher) {
                val res = reservation
                if (res != null) {
                    val qrValue = res.code
                    // The QR image is decoded with toBase64Bitmap only when a qrCode is present;
                    // otherwise it stays null while the booking code and status are still kept.
                    val qrImage = res.qrCode?.toBase64Bitmap()
                    ReservationInfo(
                        bookingCode = qrValue,
                        qrCode = qrImage,

                        status = res.status,
                    )
                } else {
                    null
                }
            },
        )
    }

    private suspend fun Meeting.toScreenState(): ErrorState<MeetingDetailUi> {
        return ErrorState.ScreenStateLoaded(mapMeetingToMeetingUi())
    }

    // Builds a busy state whose retry action is onRetryClick, flags it as no-internet only for
    // NoInternetError, and logs the error to the screen's analytics tracker.
    private fun ApiError.toErrorState(): ErrorState<MeetingDetailUi> {
        val errorState = ErrorState.ScreenStateBusy(
            isNoInternet = this is ApiError.NoInternetError,
            onRetry = ::onRetryClick,
            message = toErrorMessage(app.resourceProvider),
        )

        analytics.logEvent("fetch meeting error", this.toString())

        return errorState
    }

    // Formats the start-to-end interval from the two millisecond timestamps using the event's
    // configured date format, then uppercases the whole text.
    private fun Meeting.formatDateTime(): String {
        return dateFormatManager.formatDateWithOptions(
            DateFormatStyle.DATE_HOUR_INTERVAL,
            app.commonState.eventConnectionParams.value.dateFormat,
            Date(runningTimeFrom),
            Date(runningTimeTo),
            true,
        ).uppercase()
    }

    // The checks run in a fixed order, so a current user who is the organizer of a meeting the
    // organizer has cancelled gets Cancelled rather than Organizer; a user not among the
    // participants is also Cancelled.
    private fun Meeting.getUserStatus(): MeetingUserStatus {
        val loggedUserId = userProfileState.value.userId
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

    // The four listed codes share one localized message; returning null for any other code leaves
    // the default error text in place.
    private fun mapSpecificUpdateStatusErrors(code: Int): String? {
        return when (code) {
            305, 306, 705, 706 -> app.resourceProvider.getString("errorcode.20305")
            else -> null
        }
    }

    private suspend fun markMeetingAsRead() {
        meetingsDataSource.markMeetingAsRead(MeetingId(meetingId))
    }

    // Only an accepted attendance pushes the refreshed data to detailFlow; declining only updates
    // uiState.
    fun acceptAttendance() {
        scope.launch {
            val result = setAttendanceInternal(true)
            if (result is ResultSource.Success) {
                (uiState.value as? ErrorState.ScreenStateLoaded)?.data?.let {
                    _meeting.trySend(it)
                }
            }
        }
    }

    fun declineAttendance() {
        scope.launch {
            setAttendanceInternal(false)
        }
    }

    private fun loadMeeting() {
        scope.launch {
            // Empty also serves as the in-progress marker that onRetryClick checks.
            _state.value = ErrorState.ScreenStateEmpty

            // Without a network the fetch is skipped and a no-internet busy state with a retry
            // action is shown.
            if (!NetworkChecker.isNetworkAvailable()) {
                _state.value = ErrorState.ScreenStateBusy(
                    isNoInternet = true,
                    onRetry = ::onRetryClick,
                )
            } else {
                val loggedUserId = userProfileState.value.userId ?: ""
                val source = meetingsDataSource.getMeetingById(MeetingId(meetingId), currentUserId = loggedUserId)

                suspend fun ResultSource<Meeting>.asState(): ErrorState<MeetingDetailUi> {
                    return when (this) {
                        is ResultSource.Success -> value.toScreenState()
                        is ResultSource.Failure -> value.toErrorState()
                    }
                }

                // Screen tracking and marking as read happen only after a successful fetch and
                // before the state is published; the result of markMeetingAsRead is not checked.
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
                .values,
        )
    }

    // Only signals the UI to show a retry dialog; loading is started later through onRetryClick.
    fun requestRetry() {
        _showRetryDialog.trySend(Unit)
    }

    // Skips reloading while a load is already in progress.
    private fun onRetryClick() {
        // Example: a retry tapped during a running load sees Empty and does nothing, while one
        // tapped on a busy error state reloads.
        if (uiState.value !is ErrorState.ScreenStateEmpty) {
            loadMeeting()
        }
    }

    fun navigateToMeeting() {
        val state = (uiState.value as? ErrorState.ScreenStateLoaded)?.data
        val location = state?.location as? LocationState.Poi

        // Navigation is a no-op unless a meeting is loaded and its location is a Poi.
        if (location == null) {
            return
        }

        // Only the POI id is passed; the other three filter arguments are left null.
        createEvents().trySend(Destination.Filters(location.id, null, null, null))
    }

    fun navigateToUser(userId: String) {
        createEvents().trySend(Destination.Identified(userId))
    }
}
