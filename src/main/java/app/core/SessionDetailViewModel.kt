package app.core

import com.garvivan.mwcapp.domainentities.entities.Session
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import core.SpeakerMapper
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * The session detail screen: the session's header (title, picture, date, place, favourite), the
 * top bar's actions and the one-off events SessionDetailActivity carries out (video link, URL,
 * calendar, notes export, back). The tabs are parts of their own, sharing this scope and its
 * navigation channel: [ldService] (about: description, quotes, sponsors, exhibitors, notes),
 * [sdService] (access and virtual session), [favoritesPresenter] (speakers) and [similarSessions]
 * (interests and similar sessions);
 * Koin builds them from this view model (SessionDetailKoinModule).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SessionDetailViewModel(
    app: AppControllers,
    navParams: SessionNavParams,
    private val shareUrl: String,
    dialogRequester: DialogRequester,
    val permissionRequester: ServiceImpl,
) : ScopedViewModel(app), DialogRequester by dialogRequester, KoinComponent {

    private val tracker = app.createTracker("session_detail")

    val sessionId: Long = navParams.sessionId

    private val sessionState = MutableStateFlow<Session?>(null)

    /** The session as the database holds it; null until it is read, or when it is gone. */
    val session: StateFlow<Session?> = sessionState.asStateFlow()

    /** Null until the session is read (the header's toggle stays hidden until then). */
    private val favoriteState = MutableStateFlow<Boolean?>(null)

    private var sessionJob: Job? = null

    // Unlimited channels, so an event sent while the screen is stopped waits for it and is carried
    // out once.
    private val videoChannel = Channel<String>(Channel.UNLIMITED)
    private val urlChannel = Channel<String>(Channel.UNLIMITED)
    private val addToCalendarChannel = Channel<Session>(Channel.UNLIMITED)
    private val calendarNoteChannel = Channel<Pair<String, String>>(Channel.UNLIMITED)
    private val backChannel = Channel<Unit>(Channel.UNLIMITED)

    /** The screens to open, from this view model and its parts. */
    val baseEvents: Flow<Destination> = state.filterIsInstance<Destination>()

    /** A video meeting link to open (in Microsoft Teams when it is installed). */
    val videoActionFlow: Flow<String> = videoChannel.receiveAsFlow()

    /** A web page to open. */
    val urlFlow: Flow<String> = urlChannel.receiveAsFlow()

    /** A session to put in the device's calendar. */
    val addToCalendarFlow: Flow<Session> = addToCalendarChannel.receiveAsFlow()

    /** Notes to export: the session's name and its notes. */
    val calendarNoteFlow: Flow<Pair<String, String>> = calendarNoteChannel.receiveAsFlow()

    /** The screen is to close. */
    val backFlow: Flow<Unit> = backChannel.receiveAsFlow()

    /** The header: what the expanded top bar shows; null until the session is read. */
    val combinedState: StateFlow<SessionDetailUiState?> = combine(
        sessionState,
        favoriteState,
        app.commonState.eventConnectionParams,
    ) { session, isFavorite, eventParams ->
        session?.let { toUiState(it, isFavorite, eventParams) }
    }.stateIn(null)

    /** The look of the session's event (header image and colour). */
    val loginState: StateFlow<BackgroundInfo> = sessionState
        .map { it?.bonaEventId }
        .distinctUntilChanged()
        .flatMapLatest { bonaEventId ->
            bonaEventId?.let { BonaEventId(it).observeColors() } ?: flowOf(BackgroundInfo(null, null))
        }
        .flowOn(Dispatchers.IO)
        .stateIn(BackgroundInfo(null, null))

    /** Whether the digital pass button shows: while the event's digital access is active. */
    val detailFlow: StateFlow<Boolean> = app.commonState.eventConnectionParams.mapState { it.isDapActive() }

    /**
     * Reads the session again and follows its changes (each return of the screen to the
     * foreground calls this), and logs the screen for [screen] once the session is known.
     */
    fun observeSession(screen: Class<*>) {
        sessionJob?.cancel()
        sessionJob = scope.launch {
            var logged = false
            MainDatabaseHolder.instance.getDatabase().sessionRepository().getSessionFlow(sessionId)
                .map { entity -> entity?.let { SpeakerMapper.toSession(it) } }
                .flowOn(Dispatchers.IO)
                .collect { session ->
                    sessionState.value = session
                    favoriteState.value = session?.let { withContext(Dispatchers.IO) { SessionFavoritesManager.isFavorite(it.id) } }
                    if (session != null && !logged) {
                        logged = true
                        app.analyticsLogger.logScreen(
                            AnalyticsScreen.SessionDetail(
                                session.bonaEventId ?: -1L,
                                session.id.toString(),
                                session.name.orEmpty(),
                                favoriteState.value == true
                            ),
                            screen.name
                        )
                    }
                }
        }
    }

    fun onAddToCalendarClick() {
        tracker.logEvent("onAddToCalendarClick")
        app.runOrLog("SessionDetail onAddToCalendarClick IGNORED: ") {
            addToCalendar(sessionState.value ?: fail("session is null"))
        }
    }

    /** Shares the session's link: its own share URL, else the event's share root + the app's session path with its id. */
    fun onShareClick() {
        tracker.logEvent("onShareClick")
        app.runOrLog("SessionDetail onShareClick IGNORED: ") {
            val session = sessionState.value ?: fail("session is null")
            val eventRootUrl = app.commonState.eventConnectionParams.value.shareBaseUrl
            val link = session.shareUrl?.takeIf { it.isNotBlank() } ?: (eventRootUrl + shareUrl + session.id)
            app.intentEmitter.post(IntentAction.ShareTextAction(session.name, link))
        }
    }

    fun onFavoriteClick() {
        tracker.logEvent("onFavoriteClick", "isFavorite: ${favoriteState.value}")
        app.runOrLog("SessionDetail onFavoriteClick IGNORED: ") {
            val session = sessionState.value ?: fail("session is null")
            setFavorite(session, !(favoriteState.value ?: false))
        }
    }

    /** Opens the map at the session's first place. */
    fun onGoToMapClick() {
        tracker.logEvent("onGoToMapClick")
        app.runOrLog("SessionDetail onGoToMapClick IGNORED: ") {
            val poi = sessionState.value?.pointOfInterests?.firstOrNull() ?: fail("no point of interest")
            navigate(Destination.Filters(poi.id, null, poi.name, null))
        }
    }

    fun onBackClick() {
        tracker.logEvent("onBackClick")
        backChannel.trySend(Unit)
    }

    fun onDapButtonClick() {
        tracker.logEvent("onDapButtonClick")
        navigate(Destination.DigitalBadge.INSTANCE)
    }

    // What the parts call back.

    /** Opens a screen (from this view model or one of its parts). */
    fun navigate(destination: Destination) {
        createEvents().trySend(destination)
    }

    /** The login screen, for what only a signed-in user may do. */
    fun showLogin() {
        navigate(Destination.Preferences())
    }

    fun openUrl(url: String) {
        urlChannel.trySend(url)
    }

    fun openVideoLink(link: String) {
        videoChannel.trySend(link)
    }

    /** The loading dialog over the screen while the virtual session's video is fetched. */
    fun showLoading(loading: Boolean) {
        if (loading) show(DialogModel.LoadingDialog(null, null)) else dismissDialog()
    }

    /**
     * Plays the virtual session: a stream link (live or before the event) opens as a video
     * meeting link; prepared content opens its player screen.
     */
    fun playVideo(stream: StreamState) {
        when (stream) {
            is StreamState.Live -> openVideoLink(stream.url)
            is StreamState.Vod -> openVideoLink(stream.url)
            is StreamState.Content -> navigate(Destination.ContentHolder(stream.content))
        }
    }

    /** The virtual session could not be opened. */
    fun showVirtualAccessError() {
        show(
            DialogModel.InformativeDialog(
                app.resourceProvider.getString("common.alert.title_info"),
                app.resourceProvider.getString("card.error.general.message"),
                app.resourceProvider.getString("common.alert.button_OK"),
                null,
                ButtonStyle.Filled(),
                false,
                true,
                false
            )
        )
    }

    fun addToCalendar(session: Session) {
        addToCalendarChannel.trySend(session)
    }

    /** Exports the session's notes (shared as text by the screen). */
    fun exportNotes(notes: String) {
        app.runOrLog("SessionDetail exportNotes IGNORED: ") {
            val session = sessionState.value ?: fail("session is null")
            calendarNoteChannel.trySend(session.name.orEmpty() to notes)
        }
    }

    /** The notes screen of this session. */
    fun openNotes() {
        app.runOrLog("SessionDetail openNotes IGNORED: ") {
            val session = sessionState.value ?: fail("session is null")
            navigate(Destination.EntityRef("session", session.id.toString(), session.name, BonaEventId(session.bonaEventId ?: -1L)))
        }
    }

    fun openExhibitor(exhibitorId: Long) {
        navigate(Destination.TimedItem(exhibitorId))
    }

    /** The screen listing the session's interests (those given), to add them to the user's. */
    fun openInterests(interestIds: Set<Long>) {
        navigate(Destination.Ids(interestIds.toLongArray(), "session"))
    }

    fun openSession(sessionId: Long) {
        navigate(Destination.SessionDetail(sessionId))
    }

    /** Adds or removes a session (this one or a similar one) from the user's favourites. */
    fun setFavorite(session: Session, favorite: Boolean) {
        if (!app.commonState.userProfile.value.isLoggedIn) {
            showLogin()
            return
        }
        scope.launch {
            withContext(Dispatchers.IO) {
                if (favorite) SessionFavoritesManager.addFavorite(session.id) else SessionFavoritesManager.removeFavorite(session.id)
            }
            if (session.id == sessionId) {
                favoriteState.value = favorite
            }
        }
    }

    private fun toUiState(session: Session, isFavorite: Boolean?, eventParams: SessionDetailInfo): SessionDetailUiState {
        val poi = session.pointOfInterests?.firstOrNull()
        return SessionDetailUiState(
            title = session.name.orEmpty(),
            imageUrl = session.image,
            description = session.track?.name,
            isFavorite = isFavorite,
            date = formatDate(session, eventParams),
            location = poi?.let { SessionLocationUi(it.name.orEmpty(), it.code) },
            isMapAvailable = poi != null,
        )
    }

    /** "<DAY DATE> | <hour interval>", or null for a session without both times. */
    private fun formatDate(session: Session, eventParams: SessionDetailInfo): String? {
        val from = session.runningTimeFrom ?: return null
        val to = session.runningTimeTo ?: return null
        val formatter = DateFormatter(eventParams)
        val order = if (eventParams.isAmericanDateFormatEnabled) DateOrder.AMERICAN else DateOrder.EUROPEAN
        val useEventTime = Preferences.getBoolean("useEventTime", true)
        val day = formatter.formatDateWithOptions(DateFormatStyle.DAY_SHORT_DATE, order, Date(from), null, useEventTime).uppercase()
        val hours = formatter.formatDateWithOptions(DateFormatStyle.HOUR_INTERVAL, order, Date(from), Date(to), useEventTime)
        return "$day | $hours"
    }

    // The parts come last: Koin builds them from this view model, whose fields above are then set.

    /** The about tab. */
    val ldService: SessionDetailAboutViewModel = get { parametersOf(this) }

    /** The access section and the virtual session. */
    val sdService: SessionDetailAccessViewModel = get { parametersOf(this) }

    /** The speakers tab. */
    val favoritesPresenter: SessionDetailSpeakersViewModel = get { parametersOf(this) }

    /** The interests tab: the session's interests and similar sessions. */
    val similarSessions: SessionDetailInterestsViewModel = get { parametersOf(this) }
}
