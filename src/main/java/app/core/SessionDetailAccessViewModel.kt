/*
 * Builds the access state for one session and handles the clicks that come from it. The session
 * flow supplies the bonaEventId, each retry trigger reloads the access detail, and a loading
 * overlay is applied while a PAS request runs. The button in a loaded state routes to one of the
 * click handlers. A successful PAS request feeds retryChannel, which triggers a reload. A conflict
 * opens a dialog whose OK button repeats the request with isRetry set. A virtual session click
 * first asks whether chat data may be shared, then fetches the video and branches on the stream
 * status. Each branch ends in params, either playing a StreamState or showing an access error, and
 * both paths clear the loading indicator.
 */
package app.core

import app.core.AccessStatus.Allowed
import app.core.AccessStatus.Denied
import app.core.AccessStatus.Hidden
import app.core.AgendaEventAnalytics.LiveTranscriptionOpened
import app.core.IntentAction.UrlAction
import app.core.LiveVideoStates.StreamStatus
import app.core.LiveVideoStates.StreamStatus.LIVE
import app.core.LiveVideoStates.StreamStatus.OFFLINE
import app.core.LiveVideoStates.StreamStatus.PRE_EVENT
import app.core.LiveVideoStates.StreamStatus.VOD_ACTIVE
import app.core.LiveVideoStates.StreamStatus.VOD_DISABLED
import app.core.SessionAccessState.LoadStateError
import app.core.SessionAccessState.LoadStateSuccess
import com.garvivan.mwcapp.beans.LiveVideoResponse
import com.garvivan.mwcapp.beans.VideoStream
import com.garvivan.mwcapp.domainentities.entities.Session
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import com.garvivan.mwcapp.serveraccess.restobjects.AccessDetailResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The access section of the session detail and its virtual session: the user's access to the
 * session (loaded from the back end, again on each retry and after a pre-registration request),
 * the registration, pre-registration and live transcript actions, and the video of the virtual
 * session. A part of SessionDetailViewModel, in its scope; [eventId] is the session's id, as the
 * access and video calls take it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SessionDetailAccessViewModel(
    override val app: AppControllers,
    scope: CoroutineScope,
    private val eventId: Long,
    private val session: StateFlow<Session?>,
    private val dialogRequester: DialogRequester,
    private val permissionRequester: ServiceImpl,
    private val sessionRequestManager: BonaRequester,
    private val contentDataSource: PresenterContract,
    private val videoStreamFinderManager: VideoStreamFactory,
    private val params: SessionDetailAccessParams
) : ScopedViewModel(app, scope),
    SourceProvider {

    private val analytics = app.createTracker("session_detail_access")

    /**
     * Holds one ParamsHolder per non-null session, built with -1 when the session has no
     * bonaEventId. It is null until the first session arrives. It is started eagerly so that
     * onAccessRegistrationClick can read its connectionParams synchronously.
     */
    private val accessDetail = session.filterNotNull().map {
        ParamsHolder(it.bonaEventId ?: -1L, scope, app)
    }.stateIn(null, SharingStarted.Eagerly)

    /**
     * True while doPasRequest's coroutine is running. It is combined into accessState so the
     * current state shows as loading without being replaced.
     */
    private val loadingState = MutableStateFlow(false)
    /**
     * Unlimited capacity means trySend from onRetryAccessDetailClick and from a successful PAS
     * request is not refused for lack of room, so no reload signal is dropped.
     */
    private val retryChannel = Channel<Unit>(Channel.UNLIMITED)

    val accessState: StateFlow<SessionAccessState>

    init {
        // Remembers the last loaded result across reloads. A retry can then re-emit it with the
        // loading flag set, instead of falling back to this initial placeholder.
        var currentState: SessionAccessState = LoadStateError(true, "Not loaded yet")

        // Reloads the access detail on every retry signal and marks the state as loading while a PAS request runs
        accessState = (
            session.filterNotNull().map { it.bonaEventId }.distinctUntilChanged().flatMapLatest { bonaEventId ->
                AccessDetailMapper.retryTriggers(retryChannel)
                    .flatMapLatest {
                        // The inner flatMapLatest cancels a load that is still running when a new
                        // trigger arrives. The outer one restarts everything when the bonaEventId
                        // changes. distinctUntilChanged stops reloads for session updates that
                        // keep the same id.
                        flow {
                            // Emits the previous result marked as loading before the suspending
                            // fetch, so the UI keeps its content while it waits.
                            emit(currentState.withLoading(true))

                            // A null bonaEventId is sent as -1. currentState is updated before the
                            // emit so the next trigger starts from this result.
                            currentState = loadAccessDetail(BonaEventId(bonaEventId ?: -1L))
                            emit(currentState)
                        }
                    }
                    .combine(loadingState) { state, loading ->
                        if (loading) state.withLoading(true) else state
                    }
            }
        ).stateIn(currentState)
    }


    /**
     * Permission requests are forwarded from the permission requester unchanged.
     */
    override fun getSource(): Flow<PermissionRequest> = permissionRequester.getSource()

    /**
     * A button is produced only when the text is non-empty and the action is one of the four known
     * strings. For example, "LOGIN" with text "Sign in" gives a button calling
     * onAccessNavToLoginClick. An unknown action, or a missing text, gives no button.
     */
    private fun buildButton(response: AccessDetailResponse): AccessButton? {
        if (!response.buttonText.isNullOrEmpty() && response.buttonAction != null) {
            // The else branch returns null from buildButton itself, not just from the when.
            val onClick = when (response.buttonAction) {
                "LOGIN" -> ::onAccessNavToLoginClick
                "ACCESS_REGISTRATION" -> ::onAccessRegistrationClick
                "PREREGISTER-OPEN-REQUEST" -> ::onAccessPreregisterAccessRequestClick
                "PREREGISTER-OPEN-REDIRECT" -> ::onAccessRedirectClick
                else -> return null
            }
            return AccessButton(response.buttonText, onClick)
        }
        return null
    }

    /**
     * Status text is required. With text "Awaiting review" and status "PENDING" the result is
     * Pending("Awaiting review"). Any status other than the three listed yields no highlighted
     * message.
     */
    private fun buildPreregisterStatus(response: AccessDetailResponse): ModerationResult? {

        return if (!response.preRegisterStatusText.isNullOrEmpty()) {

            when (response.preregisterStatus) {
                "PENDING" -> ModerationResult.Pending(response.preRegisterStatusText)
                "APPROVED" -> ModerationResult.Approved(response.preRegisterStatusText)
                "REJECTED" -> ModerationResult.Rejected(response.preRegisterStatusText)
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Sends the pre-registration access request. isRetry is false from the button and true from
     * the conflict dialog's OK action.
     */
    private fun doPasRequest(isRetry: Boolean) {
        app.runOrLog("SessionDetail doPasRequest IGNORED: ") {
            // Without a session the block stops here, before loadingState is touched, so no
            // loading overlay is shown.
            val bonaEventId = session.value?.bonaEventId ?: fail("session is null")
            // Set before the launch so the combine in accessState shows loading at once, not only
            // when the IO coroutine starts.
            loadingState.value = true
            scope.launch(app.coroutinesParams.dispatchers.io) {

                // Runs on the IO dispatcher. Each outcome is logged with the result before it is
                // handled.
                when (val result = contentDataSource.requestPas(eventId, bonaEventId, isRetry)) {
                    RequestResult.SUCCESS -> {
                        analytics.logEvent("pas request result: $result")
                        // Success triggers a fresh access detail load, which picks up the new
                        // pre-registration status.
                        retryChannel.trySend(Unit)
                    }

                    RequestResult.ERROR -> {
                        analytics.logEvent("pas request result: $result")
                        showErrorMessage(result.message)
                    }

                    RequestResult.CONFLICT -> {
                        analytics.logEvent("pas request result: $result")
                        showConflictDialog()
                    }
                }
                // Cleared after every outcome branch, which ends the loading overlay on
                // accessState.
                loadingState.value = false
            }
        }
    }

    private fun onAccessNavToLoginClick() {
        analytics.logEvent("onAccessNavToLoginClick")
        params.navToLogin()
    }

    private fun onAccessPreregisterAccessRequestClick() {
        analytics.logEvent("onAccessPreregisterAccessRequestClick")
        doPasRequest(isRetry = false)
    }

    private fun onAccessRedirectClick() {
        app.runOrLog("SessionDetail onAccessRedirectClick IGNORED: ") {
            // A missing pasRegUrl is reported through fail instead of opening anything.
            session.value?.pasRegUrl?.let {
                app.intentEmitter.post(UrlAction(it))
            } ?: fail("session pasRegUrl null")
        }
    }

    private fun onAccessRegistrationClick() {
        app.runOrLog("SessionDetail onAccessRegistrationClick IGNORED: ") {
            analytics.logEvent("onAccessRegistrationClick")
            // The event parameters come from the eagerly started accessDetail holder. If that
            // holder or its connection params are not available yet, the click is abandoned.
            val event = accessDetail.value?.connectionParams?.value ?: fail("eventParams null")

            // Both URLs must be non-blank before navigating, although only sessionRegistrationUrl
            // is passed on.
            if (event.registrationUrl.isNullOrBlank()) fail("registrationUrl blank")
            if (event.sessionRegistrationUrl.isNullOrBlank()) fail("sessionRegistrationUrl blank")

            params.navToRegistration(event.sessionRegistrationUrl)
        }
    }

    /**
     * Used only by the accessState flow. Its result becomes the new currentState.
     */
    private suspend fun loadAccessDetail(accessDetail: BonaEventId) =
        contentDataSource.fetchAccessDetail(eventId, accessDetail).toState()

    /**
     * Failures become an error state and successes become LoadStateSuccess via toAccessState.
     */
    private fun ResultSource<AccessDetailResponse>.toState() = when (this) {
        is ResultFailure -> value.toErrorState()
        is ResultSuccess -> value.toAccessState()
    }

    /**
     * cbaExhibitor takes precedence. Otherwise the first entry of exhibitor is used, and null is
     * returned when neither exists. A session with no cbaExhibitor and exhibitors [A, B] yields
     * A's id as text.
     */
    private fun getExhibitorId(session: Session): String? = if (session.cbaExhibitor != null)
        session.cbaExhibitor?.id.toString()
    else if (!session.exhibitor.isNullOrEmpty())
        session.exhibitor.first().id.toString()
    else null

    private fun getExhibitorName(session: Session): String? = if (session.cbaExhibitor != null)
        session.cbaExhibitor.name
    else if (!session.exhibitor.isNullOrEmpty())
        session.exhibitor.first().name
    else null

    /**
     * Only NoInternetError gets the connection message. Every other ApiError shares the general
     * card message.
     */
    private fun ApiError.toErrorState() = LoadStateError(
        false,
        if (this == ApiError.NoInternetError) {
            app.resourceProvider.getString("network.no.connection.message")
        } else {
            app.resourceProvider.getString("card.error.general.message")
        }
    )

    /**
     * Returns the live transcript URL only when the state is LoadStateSuccess and its
     * liveTranscript is Available with a non-blank url. Loading, error and unavailable states all
     * give null.
     */
    private fun getRegistrationUrl(loadState: SessionAccessState?): String? =
        when (val access = (loadState as? LoadStateSuccess)?.info?.liveTranscript) {
            is ConnectionState.Available -> {
                if (access.url.isNullOrBlank()) null
                else access.url
            }
            else -> null
        }

    /**
     * The analytics event is logged before the connectivity check, so it is recorded even when
     * offline.
     */
    fun onLiveTranscriptClick() {
        analytics.logEvent("onLiveTranscriptClick", "session null?: ${session.value == null}")
        session.value?.let {
            AnalyticsHelper.logEvent(
                LiveTranscriptionOpened(
                    bonaEventId = it.bonaEventId ?: -1L,
                    sessionId = it.id.toString(),
                    sessionName = it.name.orEmpty(),
                ), app.analyticsLogger
            )
        }

        if (NetworkChecker.isOnline()) {
            // When online but no transcript URL is available, the click does nothing further.
            getRegistrationUrl(accessState.value)?.let { params.navToLiveTranscript(it) }
        } else {
            showLoginPrompt()
        }
    }

    fun onRetryAccessDetailClick() {
        analytics.logEvent("onRetryAccessDetailClick")
        retryChannel.trySend(Unit)
    }

    /**
     * Online, the user chooses whether chat data is shared: YES calls fetchVideo(true) and NO
     * calls fetchVideo(false). Offline, the login prompt dialog is shown instead.
     */
    fun onVirtualSessionClick() {
        val isOnline = NetworkChecker.isOnline()
        analytics.logEvent("onVirtualSessionClick", "isOnline: $isOnline")

        if (isOnline) {
            val dialogData = DialogModel.BinaryDialog(
                app.resourceProvider.getString("session.detail.share_data.title"),
                app.resourceProvider.getString("session.detail.share_data.message"),
                app.resourceProvider.getString("common.alert.button_YES"),
                { fetchVideo(true) },
                ButtonStyle.Filled(),
                app.resourceProvider.getString("common.alert.button_NO"),
                { fetchVideo(false) },
                ButtonStyle.Filled(),
                false,
                false,
                false,
                null
            )
            dialogRequester.show(dialogData)
        } else {
            showLoginPrompt()
        }
    }

    /**
     * Without a session nothing happens and the loading indicator is never shown. Otherwise
     * loading stays on until a stream is posted or an error is shown.
     */
    private fun fetchVideo(sendChatData: Boolean) {
        scope.launch {
            session.value?.let { session ->
                params.showLoading(true)
                when (val result =
                    contentDataSource.fetchVideoStream(
                        session.id,
                        BonaEventId(session.bonaEventId ?: -1L),
                        sendChatData
                    )) {
                    is ResultSuccess -> handleHlsResponse(session, result.value, sendChatData)
                    is ResultFailure -> {
                        // Only the no-internet failure switches to the login prompt, so loading is
                        // cleared here explicitly. Every other failure goes through
                        // showAccessError, which clears it itself.
                        if (result.value == ApiError.NoInternetError) {
                            params.showLoading(false)
                            showLoginPrompt()
                        } else {
                            showAccessError()
                        }
                    }
                }
            }
        }
    }

    /**
     * Status checks run in order and ignore letter case. PRE_EVENT posts a Vod state and LIVE a
     * Live state, both built from videoUrl. The three recorded-video statuses defer to
     * handleVideoUrl. An unrecognised status shows the access error without logging a session
     * view.
     */
    private fun handleHlsResponse(
        session: Session,
        response: LiveVideoResponse,
        sendChatData: Boolean
    ) {
        when {
            response.stateMatches(PRE_EVENT) -> {
                trackSessionView(session)
                postStreamState(StreamState.Vod(response.videoUrl))
            }

            response.stateMatches(LIVE) -> {
                trackSessionView(session)
                postStreamState(StreamState.Live(response.videoUrl))
            }

            response.stateMatches(VOD_ACTIVE, VOD_DISABLED, OFFLINE) -> {
                trackSessionView(session)
                handleVideoUrl(session, response, sendChatData)
            }

            else -> showAccessError()
        }
    }

    /**
     * A non-blank videoUrl takes precedence over the videos list. If both are absent, the access
     * error is shown.
     */
    private fun handleVideoUrl(
        session: Session,
        response: LiveVideoResponse,
        sendChatData: Boolean
    ) {
        when {
            !response.videoUrl.isBlank() -> handleHlsStream(
                session,
                response,
                sendChatData
            )

            response.videos.isNotEmpty() -> handleVideoOnDemand(session, response, sendChatData)
            else -> showAccessError()
        }
    }

    private fun handleHlsStream(
        session: Session,
        response: LiveVideoResponse,
        sendChatData: Boolean
    ) {
        // The HLS URL from the response is played as live, with the response's chatUrl attached as
        // chat data.
        val videoStream = VideoContent(
            session = session,
            sessionState = response.state,
            streamType = "video_hls",
            videoUrl = response.videoUrl,
            mediaUris = null,
            isLive = true,
            addChatData = sendChatData,
            chatData = response.chatUrl
        )

        postStreamState(StreamState.Content(videoStream))
    }

    private fun handleVideoOnDemand(
        session: Session, response: LiveVideoResponse, sendChatData: Boolean
    ) {
        // Reads the saved resolution index, falling back to the automatic resolution id when none
        // is stored.
        val value = Preferences.getInt(
            "videoResolutionIndex", VideoQuality.getAutoResolutionId()
        )

        // The factory picks the stream variant from the response's videos and the saved index.
        // Auto and fixed variants differ only in the streamType label given to the player.
        when (val videoStream: VideoStream =
            videoStreamFinderManager.createVideoStream(response.videos, value)) {
            is VideoStream.VideoOnDemandAuto -> {
                val streamData = VideoContent(
                    session = session,
                    sessionState = response.state,
                    streamType = "video_hls",
                    videoUrl = null,
                    mediaUris = videoStream.links,
                    isLive = false,
                    addChatData = sendChatData,
                    chatData = null
                )

                postStreamState(StreamState.Content(streamData))
            }

            is VideoStream.VideoOnDemandFixed -> {
                val streamData = VideoContent(
                    session = session,
                    sessionState = response.state,
                    streamType = "video_on_demand",
                    videoUrl = null,
                    mediaUris = videoStream.links,
                    isLive = false,
                    addChatData = sendChatData,
                    chatData = null
                )

                postStreamState(StreamState.Content(streamData))
            }

            is VideoStream.VideoError -> {
                showAccessError()
            }

            is VideoStream.VideoLive -> {
                // A live variant is played through the Live state with its single link, the same
                // route as a LIVE response status.
                postStreamState(StreamState.Live(videoStream.link))
            }
        }
    }

    /**
     * True when the response state equals any given status's state text, ignoring case. A response
     * whose state differs only in letter case still matches.
     */
    private fun LiveVideoResponse.stateMatches(vararg states: StreamStatus): Boolean {
        return states.any { state.equals(it.state, ignoreCase = true) }
    }

    /**
     * Every playback path clears the loading indicator before handing the state to the player.
     */
    private fun postStreamState(stateEvent: StreamState) {
        params.showLoading(false)
        params.playVideo(stateEvent)
    }

    /**
     * Exceptions from the analytics call are caught and printed, so a tracking failure never
     * blocks playback.
     */
    private fun trackSessionView(session: Session) {
        try {
            AnalyticsHelper.logEvent(
                AgendaEventAnalytics.VirtualAccess(
                    bonaEventId = session.bonaEventId ?: -1L,
                    exhibitorId = getExhibitorId(session),
                    exhibitor = getExhibitorName(session),
                    sessionId = session.id.toString(),
                    session = session.name.orEmpty()

                ), app.analyticsLogger
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showAccessError() {
        params.showLoading(false)
        params.showVirtualAccessError()
    }

    private fun showLoginPrompt() {
        // Its action navigates to login. It is shown for offline transcript or video clicks and
        // for video fetches that fail with no connection.
        val loginPrompt = DialogModel.factory.createNotLoggedDialog(app.resourceProvider) { params.navToLogin() }
        dialogRequester.show(loginPrompt)
    }

    private fun showConflictDialog() {
        // OK repeats the PAS request with isRetry set to true. Cancel has no action and just
        // closes the dialog.
        val conflictDialog = DialogModel.BinaryDialog(
            app.resourceProvider.getString("session_detail.conflict.title"),
            app.resourceProvider.getString("session_detail.conflict.message"),
            app.resourceProvider.getString("common.alert.button_OK"),
            { doPasRequest(isRetry = true) },
            ButtonStyle.Filled(),
            app.resourceProvider.getString("common.alert.button_CANCEL"),
            null,
            ButtonStyle.Filled(),
            false,
            true,
            false,
            null
        )
        dialogRequester.show(conflictDialog)
    }

    private fun showErrorMessage(message: String?) {
        // Uses the parsed server message when it is non-blank. A null message, or one that parses
        // to blank, falls back to the generic error string.
        val finalMessage =
            message?.let { ErrorMessageParser.parse(it) }?.takeIf { it.isNotBlank() } ?: run {
                app.resourceProvider.getString("session_detail.generic_error")
            }

        dialogRequester.show(
            DialogModel.InformativeDialog(
                app.resourceProvider.getString("common.alert.title_info"),
                finalMessage,
                app.resourceProvider.getString("common.alert.button_OK"),
                null,
                ButtonStyle.Filled(),
                false,
                true,
                false
            )
        )
    }

    private fun AccessDetailResponse.toAccessState(): SessionAccessState {
        // Maps the nullable flag to three statuses: true gives Allowed, false gives Denied, and
        // null gives Hidden.
        val accessStatus = when (canAccessPhysically) {
            true -> Allowed
            false -> Denied
            null -> Hidden
        }

        // Missing explanation texts become empty strings. The button and highlighted message may
        // be null when the response lacks their text or has an unknown action or status.
        return LoadStateSuccess(
            false,
            SessionAccessInfo(
                accessStatus = accessStatus,
                explanation = AccessExplanation(
                    title = sessionLevelText ?: "",
                    description = passesWithAccess ?: "",
                    footnote = accessDetailText ?: ""
                ),
                highlightedMessage = buildPreregisterStatus(this),
                buttonLink = buildButton(this),
                liveTranscript = AccessDetailMapper.infoLinks(this),
                virtualSession = AccessDetailMapper.infoText(this)
            )
        )
    }
}
