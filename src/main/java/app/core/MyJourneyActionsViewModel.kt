/*
 * Handles the user actions on the journey list: opening attendee, exhibitor, session and food
 * details, toggling favourites, meeting requests, messages, map and URL opening, and session
 * attendance requests. Most actions log an analytics event through firebaseAnalyticsHelperWrapper
 * and then publish their outcome on a flow that the UI collects. Details go out on detailEvents,
 * screen changes on onwardNavigationEvents, and URLs on textEvents. Lookup failures become text in
 * selectedUserState. Dialogs are shown and closed through dialogRequester, and the meeting-choice
 * callbacks close the dialog before they emit navigation.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse
import core.BonaClient
import core.SpeakerMapper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharedFlow
import unnamed.ScheduleItem.TimedItem
import unnamed.ScheduleItem.TimedItem.Attendee
import unnamed.ScheduleItem.TimedItem.Exhibitor
import unnamed.ScheduleItem.TimedItem.PlaceholderItem
import unnamed.ScheduleItem.TimedItem.Session

class MyJourneyActionsViewModel(
    app: AppControllers,
    private val sessionRequestManager: BonaRequester,
    private val firebaseAnalyticsHelperWrapper: ActionTracker,
    private val dialogRequester: DialogRequester,
    val canRefresh: MutableSharedFlow<*>
) : ScopedViewModel(app) {

    /**
     * Two localized labels; onOptionClick reports a clicked index as option_id index + 1.
     */
    val options = listOf(StringResources.getString("myjourney.list.option1"),
        StringResources.getString("myjourney.list.option2"))

    /**
     * Each read goes to dialogRequester, so this view model keeps no dialog state of its own.
     */
    val dialogState: StateFlow<StreamEvent>
        get() = dialogRequester.dialogState

    override val app: AppControllers = app

    fun showDialog(dialogData: DialogModel) {
        dialogRequester.show(dialogData)
    }

    fun dismissDialog() {
        dialogRequester.dismissDialog()
    }

    /**
     * No replay and no buffer: an emit with no collector is dropped, and with collectors it
     * suspends until they take it.
     */
    private val profileEvents = MutableSharedFlow<Any>()
    val profileEventsFlow: SharedFlow<Any> = profileEvents
    private val detailEvents = MutableSharedFlow<ResultDestination>()
    val detailEventsFlow: SharedFlow<ResultDestination> = detailEvents
    /**
     * Replay of one, so a collector that subscribes late still receives the most recently toggled
     * favourite id.
     */
    private val favouriteIdEvents = MutableSharedFlow<Long>(replay = 1)
    val favouriteIdEventsFlow: SharedFlow<Long> = favouriteIdEvents
    private val textEvents = MutableSharedFlow<String>()
    val userMessage: SharedFlow<String> = textEvents


    /**
     * Writes selectedUserState, read through selectedUserFlow, not textEvents/userMessage; a later
     * call overwrites a pending message, and null clears it like clearUserMessage.
     */
    fun setUserMessage(text: String?) {
        selectedUserState.value = text
    }

    private val selectedUserState = MutableStateFlow<String?>(null)
    val selectedUserFlow: StateFlow<String?> = selectedUserState

    /**
     * Holds the session whose attendance request came back as CONFLICT until clearConflictSession
     * resets it to null.
     */
    private val conflictSession = MutableStateFlow<Session?>(null)
    val conflictSessionState = conflictSession.asStateFlow()

    fun clearConflictSession() {
        conflictSession.value = null
    }

    fun clearUserMessage() {
        selectedUserState.value = null
    }

    /**
     * An unsuccessful response, missing data or a null mapping all end in the same
     * unavailable_attendee message; only a mapped profile is tracked and emitted as a detail
     * event.
     */
    fun loadProfile(userId: String) {
        viewModelScope.launch {
            val response = withContext(CoroutineDispatchers.getMainDispatcher()) {
                BonaClient.fetchNetworkingGroup(userId, false)
            }
            val profile = response.responseData
            if (!response.isSuccess || profile == null) {
                setUserMessage(text = StringResources.getString("myjourney.list.unavailable_attendee"))
                return@launch
            }
            // The cast throws if responseData holds anything other than a ProfileResponse.
            val restProfile = ProfileMapper.INSTANCE.toRestProfile(profile as ProfileResponse)
            if (restProfile == null) {
                setUserMessage(text = StringResources.getString("myjourney.list.unavailable_attendee"))
            } else {
                firebaseAnalyticsHelperWrapper.track(
                    eventName = "journey_feature",
                    params = ParamsBuilder.empty()
                        .putString("feature", "open_detail")
                        .putString("entity_type", "Attendee")
                        .values
                )
                // The flag after the user id says whether the profile can be shown: an attendee the
                // user blocked can't.
                detailEvents.emit(ResultDestination.UserCommand(101, userId, !ProfileNavigator.isBlocked(userId), false, null))
            }
        }
    }

    /**
     * Toggles the attendee as a favourite by user id; login and current favourite state are
     * checked in checkLoginAndRun.
     */
    fun selectAttendee(attendee: Attendee) {
        checkLoginAndRun(
            item = attendee,
            saveAction = { FavoritesSyncManager.queueUserSave(attendee.userId) },
            deleteAction = { FavoritesSyncManager.queueUserDelete(attendee.userId) })
    }

    /**
     * Tracking and the lookup run in two independent coroutines, so the open is logged even for an
     * id with no exhibitor, and their order is not fixed.
     */
    fun openExhibitorDetail(id: Long) {
        viewModelScope.launch {
            firebaseAnalyticsHelperWrapper.track(
                eventName = "journey_feature",
                params = ParamsBuilder.empty()
                    .putString("feature", "open_detail")
                    .putLong("entity_id", id)
                    .putString("entity_type", "Exhibitor")
                    .values
            )
        }
        viewModelScope.launch(CoroutineDispatchers.getMainDispatcher()) {
            val entity = MainDatabaseHolder.instance.database.exhibitorDao().getById(id)
            val exhibitor = ExhibitorConverter.toExhibitor(entity, false)
            // A converted null, for an unknown id or an entity the converter rejects, becomes the
            // unavailable_content message instead of navigation.
            if (exhibitor == null) {
                setUserMessage(StringResources.getString("myjourney.list.unavailable_content"))
            } else {
                // Uses the id of the converted exhibitor, not the id passed in.
                detailEvents.emit(ResultDestination.TimeCommand(101, exhibitor.id))
            }
        }
    }

    /**
     * Same toggle as selectAttendee, keyed by exhibitor id and title.
     */
    fun selectExhibitor(exhibitor: Exhibitor) {
        checkLoginAndRun(
            item = exhibitor,
            saveAction = { FavoritesSyncManager.queueExhibitorSave(exhibitor.id, exhibitor.title) },
            deleteAction = { FavoritesSyncManager.deleteExhibitorFavorite(exhibitor.id, exhibitor.title) })
    }

    /**
     * Runs on the default dispatcher; the map opens with only the entity id set and the other
     * three Filters arguments null.
     */
    fun openMap(id: Long, item: TimedItem) {
        viewModelScope.launch(CoroutineDispatchers.getDefaultDispatcher()) {
            firebaseAnalyticsHelperWrapper.track(
                eventName = "journey_feature",
                params = ParamsBuilder.empty()
                    .putString("feature", "open_map")
                    .putLong("entity_id", id)
                    .putString("entity_type", item.typeLabel)
                    .values
            )
            // With extraBufferCapacity 1, this emit returns at once while the buffer has room, and
            // it suspends only when a collector is behind.
            onwardNavigationEvents.emit(Destination.Filters(id, null, null, null))
        }
    }

    /**
     * Tracking is launched as a child coroutine, so emitting the URL on textEvents does not wait
     * for it to finish.
     */
    fun openUrl(url: String) {
        viewModelScope.launch {
            viewModelScope.launch {
                firebaseAnalyticsHelperWrapper.track(
                    eventName = "journey_feature",
                    params = ParamsBuilder.empty()
                        .putString("feature", "informative_redirect")
                        .values
                )
            }
            textEvents.emit(url)
        }
    }

    fun sendMeetingRequest(attendee: Attendee) {
        viewModelScope.launch {
            firebaseAnalyticsHelperWrapper.track(
                eventName = "journey_feature",
                params = ParamsBuilder.empty()
                    .putString("feature", "send_meeting")
                    .putString("entity_type", "Attendee")
                    .values
            )
            // Reads the booking flag at call time; a later change to eventConnectionParams does
            // not affect a request that is already running.
            if (app.commonState.eventConnectionParams.value.isMeetingBookingEnabled) {
                // The meeting choice dialog decides the destination. With a space reservation it
                // opens Options with no guest, without one it passes the attendee. Each callback
                // closes the dialog before navigating.
                showDialog(
                    DialogModel.factory.createMeetingChoiceDialog(
                        app.resourceProvider,
                        {
                            sendMeetingRequestCancel()
                        },
                        {
                            sendMeetingRequestConfirm(attendee = attendee)
                        }
                    )
                )
            } else {
                // With booking off, the attendee goes straight to Options without opening details
                // and without a space reservation.
                onwardNavigationEvents.emit(
                    Destination.Options(
                        attendee.toGuest(),
                        false,
                        false
                    )
                )
            }
        }
    }

    /**
     * The dialog callback cannot suspend, so tryEmit is used; if a collector is behind and the
     * one-slot buffer is full, the event is dropped and not retried.
     */
    private fun sendMeetingRequestCancel() {
        dismissDialog()
        onwardNavigationEvents.tryEmit(
            // No guest, details opened, with a space reservation.
            Destination.Options(null, true, true)
        )
    }

    /**
     * Same tryEmit path as the cancel callback, but this one passes the chosen attendee as the
     * guest.
     */
    private fun sendMeetingRequestConfirm(attendee: Attendee) {
        dismissDialog()
        onwardNavigationEvents.tryEmit(
            // The attendee as guest, details opened, without a space reservation.
            Destination.Options(
                attendee.toGuest(),
                true,
                false
            )
        )
    }

    /** The attendee as the meeting's guest: the item's title is the attendee's name. */
    private fun Attendee.toGuest() = SelectedGuestNavItem(
        userId = userId,
        imageUrl = imageUrl,
        firstName = title,
        lastName = null,
        lastName2 = null,
        jobTitle = jobTitle,
        companyName = companyName
    )

    /**
     * Opens a conversation with only the user id; the other two ContactRef fields stay null.
     */
    fun sendMessage(userId: String) {
        viewModelScope.launch {
            firebaseAnalyticsHelperWrapper.track(
                eventName = "journey_feature",
                params = ParamsBuilder.empty()
                    .putString("feature", "send_message")
                    .putString("entity_type", "Attendee")
                    .values
            )
            onwardNavigationEvents.emit(Destination.ContactRef(null, userId, null))
        }
    }

    /**
     * Order matters: passRequestEvents goes true before the request and false after it, so the
     * UI's loading state covers the whole call, and the result is routed only once loading has
     * ended.
     */
    fun updateSessionAttendance(session: Session, attend: Boolean) {
            viewModelScope.launch(CoroutineDispatchers.getDefaultDispatcher()) {
                passRequestEvents.emit(true)
                trackPassRequest(session)
                val result = sessionRequestManager.requestBona(attend, session.id)
                passRequestEvents.emit(false)
                when (result) {
                    RequestResult.SUCCESS -> successEvents.emit(Unit)
                    RequestResult.ERROR -> errorEvents.emit(result.message)
                    // A StateFlow ignores an equal value, so a second conflict on the same session
                    // is not re-signalled unless clearConflictSession ran in between.
                    RequestResult.CONFLICT -> conflictSession.value = session
                }
            }
    }

    /**
     * One buffer slot and no replay: each success reaches current collectors once and is lost if
     * none is subscribed.
     */
    private val successEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1
    )

    val successEventsFlow: SharedFlow<Unit> = successEvents
    /**
     * Replay of one, so a collector that subscribes later still receives the last error message,
     * even one already shown.
     */
    private val errorEvents = MutableSharedFlow<String>(
        replay = 1
    )
    val errorEventsFlow: SharedFlow<String> = errorEvents

    /**
     * No buffer, so confirmPassRequest suspends until every collector has taken the signal.
     */
    private val passRequestConfirmedEvents = MutableSharedFlow<Unit>()
    val passRequestConfirmedFlow: SharedFlow<Unit> = passRequestConfirmedEvents

    /**
     * Sends the session's button URL on the same textEvents flow as openUrl, without tracking.
     */
    fun sendSessionMessage(session: Session) {
        viewModelScope.launch(CoroutineDispatchers.getDefaultDispatcher()) {
            textEvents.emit(session.buttonUrl)
        }
    }

    /**
     * A missing row (findById returns null) and a null mapping are both reported as
     * unavailable_content.
     */
    fun openFoodDetail(id: Long) {
        viewModelScope.launch {
            firebaseAnalyticsHelperWrapper.track(
                eventName = "journey_feature",
                params = ParamsBuilder.empty()
                    .putString("feature", "open_detail")
                    .putLong("entity_id", id)
                    .putString("entity_type", "Food")
                    .values
            )
        }
        viewModelScope.launch(CoroutineDispatchers.getMainDispatcher()) {
            val entity = MainDatabaseHolder.instance.database.poiDao().findById(id)
            val pointOfInterest = entity?.let { PointOfInterestMapper.toPointOfInterest(it, false) }
            if (pointOfInterest == null) {
                setUserMessage(StringResources.getString("myjourney.list.unavailable_content"))
            } else {
                onwardNavigationEvents.emit(Destination.PoiDetail(pointOfInterest))
            }
        }
    }

    private val onwardNavigationEvents = MutableSharedFlow<Destination>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val navigationEventsFlow: SharedFlow<Destination> =
        onwardNavigationEvents
    /**
     * Public and mutable, with replay 1, so a new collector gets the latest loading state and
     * outside code can emit to it too.
     */
    val passRequestEvents = MutableSharedFlow<Boolean>(
        replay = 1
    )
    val passRequestEventsFlow: SharedFlow<Boolean> = passRequestEvents

    /**
     * Logs the same request_pas event as updateSessionAttendance but sends no request; it only
     * signals passRequestConfirmedFlow.
     */
    fun confirmPassRequest(session: Session) {
        viewModelScope.launch(CoroutineDispatchers.getDefaultDispatcher()) {
            trackPassRequest(session)
            passRequestConfirmedEvents.emit(Unit)
        }
    }

    fun openSessionDetail(id: Long) {
        viewModelScope.launch {
            firebaseAnalyticsHelperWrapper.track(
                eventName = "journey_feature",
                params = ParamsBuilder.empty()
                    .putString("feature", "open_detail")
                    .putLong("entity_id", id)
                    .putString("entity_type", "Session")
                    .values
            )
        }
        viewModelScope.launch(CoroutineDispatchers.getMainDispatcher()) {
            // The safe call yields null both when no session row exists and when it has no
            // session, and either case leads to the unavailable_content message.
            val entity = MainDatabaseHolder.instance.database.sessionRepository().getSession(id)?.session
            val session = when {
                entity != null -> SpeakerMapper.toSession(entity)
                else -> null
            }
            if (session == null) {
                setUserMessage(StringResources.getString("myjourney.list.unavailable_content"))
            } else {
                // Emits the requested id; the mapped session only serves to confirm that the
                // content exists.
                detailEvents.emit(ResultDestination.FlagCommand(101, id))
            }
        }
    }

    /**
     * Same toggle as selectAttendee, keyed by session id and title.
     */
    fun selectSession(session: Session) {
        checkLoginAndRun(
            item = session,
            saveAction = { FavoritesSyncManager.queueSessionSave(session.id, session.title) },
            deleteAction = { FavoritesSyncManager.queueSessionDelete(session.id, session.title) })
    }

    // Toggles the favourite state: removes an item that is already a favourite, otherwise adds it.
    fun checkLoginAndRun(item: PlaceholderItem, saveAction: suspend () -> Unit, deleteAction: suspend () -> Unit) {
        // Runs on the main dispatcher; a logged-out user gets a type-specific message and neither
        // action runs.
        viewModelScope.launch(CoroutineDispatchers.getMainDispatcher()) {
            if (!UserProfile.isLoggedIn()) {
                when (item) {
                    is Attendee -> {
                        setUserMessage(StringResources.getString("myjourney.list.unavailable_attendee"))
                    }

                    else -> setUserMessage(StringResources.getString("myjourney.list.unavailable_content"))
                }
                return@launch
            } else {
                // isFavorite chooses the branch: removal is logged through AnalyticsHelper with
                // the id as a string, and an addition through firebaseAnalyticsHelperWrapper with
                // the id as a long.
                if (item.isFavorite) {
                    AnalyticsHelper.logEvent(
                        MyJourneyEventAnalytics.JourneyFeature.removeFavourite(
                            item.id
                                .toString(), item.typeLabel
                        ),
                        app.analyticsLogger
                    )
                    deleteAction.invoke()
                } else {
                    firebaseAnalyticsHelperWrapper.track(
                        eventName = "journey_feature",
                        params = ParamsBuilder.empty()
                            .putString("feature", "add_favourite")
                            .putLong("entity_id", item.id)
                            .putString("entity_type", item.typeLabel)
                            .values
                    )
                    saveAction.invoke()
                }
                // Runs after either branch, so favouriteIdEventsFlow receives the id on removals
                // as well as additions.
                addFavourite(item.id)
            }
        }
    }

    /**
     * Not suspending, so the track call runs on whatever dispatcher its caller's coroutine uses.
     */
    fun trackPassRequest(session: Session) {
        firebaseAnalyticsHelperWrapper.track(
            eventName = "journey_feature",
            params = ParamsBuilder.empty()
                .putString("feature", "request_pas")
                .putLong("entity_id", session.id)
                .putString("entity_type", session.typeLabel)
                .values
        )
    }

    /**
     * Switches to the default dispatcher for the emit, and the caller suspends until it completes.
     */
    suspend fun addFavourite(id: Long){
        withContext(CoroutineDispatchers.getDefaultDispatcher()) {
            favouriteIdEvents.emit(id)
        }
    }

    /**
     * The reported id starts at one: clicking index 0 sends option_id 1.
     */
    fun onOptionClick(index: Int) {
        viewModelScope.launch {
            firebaseAnalyticsHelperWrapper.track(
                eventName = "journey_option_click",
                params = ParamsBuilder.empty()
                    .putInt("option_id", index + 1)
                    .values
            )
        }
    }
}
