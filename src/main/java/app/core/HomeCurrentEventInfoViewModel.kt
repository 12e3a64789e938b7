/*
 * Builds the home screen's current-event state: a topics section, a tabbed sessions block, and
 * click handlers for banners and social links. Topic and session lists come from per-app flows and
 * become StateFlows in the view model's scope that collect only while observed. The three session
 * lists are combined with the event connection parameters to decide which tabs appear. Clicks log
 * to the tracker and analytics, then send a Destination through createEvents(), post an intent on
 * the event bus, or show a dialog. Favourite toggling and session lookup read the latest cached
 * values of the session StateFlows.
 */
package app.core

import android.net.Uri
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Home screen part for the current event: topics, the Premium / Upcoming / Now sessions carousel
 * and the event's banners and social links.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HomeCurrentEventInfoViewModel(
    app: AppControllers,
    private val parentScope: CoroutineScope,
    parentNavigateEvent: Channel<Any?>,
    private val sessionDataSource: UpcomingEventsDataSource,
    private val dateFormatManager: DateFormatter,
    private val favoritesInteractor: FavoriteUseCase,
    private val topicsDataSource: TopicSource,
    private val intentEmitter: EventBusHolder,
    private val dialogRequester: DialogRequester,
) : ScopedViewModel(app, parentScope, parentNavigateEvent) {
    private val tracker: ScreenAnalytics = app.createTracker("homeCurrentEventInfoViewModel")
    private val eventState = app.commonState.eventConnectionParams
    /**
     * Read once at construction, defaulting to true, so a later preference change is not seen by
     * this instance.
     */
    private val dateFormatsEnabled = Preferences.getBoolean("useEventTime", true)

    /**
     * mapLatest drops the mapping of an older topic list as soon as a newer one arrives.
     */
    private val topicsRaw = AppFlows.flowFor(app) { topicsDataSource.observeTopics(it) }.mapLatest { topics ->
        topics.map(TopicMapper::toTopicData).toImmutableList()
    }
    /**
     * Subscribers see an empty HomeTopicsSection() until the first mapped topic list is emitted.
     */
    val topicsSection: StateFlow<HomeTopicsSection> = topicsRaw
        .mapLatest { HomeTopicsSection(it, ::onTopicClick) }
        .stateIn(scope, SharingStarted.WhileSubscribed(), HomeTopicsSection())

    /**
     * Each list starts empty, and findSession reads .value, so a session is only found once its
     * flow has emitted.
     */
    private val premiumSessionsData = AppFlows.flowFor(app) { sessionDataSource.premium(it) }.stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())
    private val upComingSessionsData = AppFlows.flowFor(app) { sessionDataSource.upcoming(it) }.stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())
    private val  occurringNowSessionsData = AppFlows.flowFor(app) { sessionDataSource.occurringNow(it) }.stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Tab order is fixed as Premium, Upcoming, Now. A disabled tab is left out, and an enabled tab
     * with no sessions becomes a Label. For example, premium enabled with 2 sessions, upcoming
     * enabled with none and now disabled gives [Sessions(Premium, 2 items), Label(Upcoming)].
     */
    private val sections = combine(
        eventState, premiumSessionsData, upComingSessionsData, occurringNowSessionsData,
    ) { info, premium, upcoming, occurringNow ->
        buildList {
            if (info.isSessionPremiumTabEnabled) add(premium.createSection(HomeSessionsTab.Premium))
            if (info.isSessionUpcomingTabEnabled) add(upcoming.createSection(HomeSessionsTab.Upcoming))
            if (info.isSessionNowTabEnabled) add(occurringNow.createSection(HomeSessionsTab.OccurringNow))
        }.toImmutableList()
    }

    /**
     * The initial value is a non-null HomeSessionState(), but buildDisplay can later emit null to
     * hide the whole block.
     */
    val sessionState: StateFlow<HomeSessionState?> = combine(eventState, sections, ::buildDisplay).stateIn(scope, SharingStarted.WhileSubscribed(), HomeSessionState())

    val whatsHappeningSection = HomeWhatsHappeningSectionClicks(
        ::onMobileWorkLiveBannerClick,
        ::onGsmaBannerClick,
        ::onTwitterClick,
        ::onInstagramClick,
        ::onLinkedinClick
    )

    /**
     * Guests get a dialog whose action leads to login; logged-in users toggle inside runOrLog,
     * which is where toggleFavorite's fail on a missing session is raised.
     */
    private fun onFavoriteClick(itemId: HomeSessionItem) {
        val isLoggedIn = app.commonState.userProfile.value.isLoggedIn
        tracker.logEvent("onFavoriteClick", "isLoggedIn: $isLoggedIn")
        if (!isLoggedIn) {
            val dialog = DialogModel.factory.createNotLoggedDialog(app.resourceProvider) { onNavToLoginClick() }
            dialogRequester.show(dialog)
        } else {
            app.runOrLog("HomeCurrentEventInfoViewModel onFavoriteClick IGNORED:") {
                toggleFavorite(itemId.id)
            }
        }
    }

    private fun onSessionClick(itemId: HomeSessionItem) {
        tracker.logEvent("onSessionClick", "id:${itemId.id}")
        createEvents().trySend(Destination.Scheduled(itemId.id))
        // Analytics runs in a coroutine on scope, so the click returns once the navigation event
        // is sent.
        scope.launch {
            AnalyticsHelper.logEvent(HomeEventAnalytics.UpcomingSessionClick(eventState.value.bonaEventId.id, itemId.id.toString(), isFavoriteSession(itemId.id)), app.analyticsLogger)
        }
    }

    private fun onSeeAllSessionsClicked() {
        tracker.logEvent("onSessionClick")
        val destination = Destination.EventFilter()
        createEvents().trySend(destination)
    }

    private fun onTopicClick(itemId: HomeTopicItem){
        tracker.logEvent("onTopicClick", "url:" + "mwcaction://agenda")
        // The agenda deep link carries the clicked topic's id as a one-element filter set.
        createEvents().trySend(Destination.OpenUri(Uri.parse("mwcaction://agenda"), setOf(itemId.topicId)))
        AnalyticsHelper.logEvent(HomeEventAnalytics.EventTopicClick(eventState.value.bonaEventId.id, itemId.name), app.analyticsLogger)
    }

    private fun onNavToLoginClick(){
        tracker.logEvent("navToLogin click after favorite")
        createEvents().trySend(Destination.Preferences(false, false))
        // The dialog shown by onFavoriteClick is dismissed once navigation to login has been sent.
        dialogRequester.dismissDialog()
    }

    /**
     * An empty list becomes a Label tab, never an empty Sessions tab.
     */
    private fun List<StreamItem>.createSection(tab: HomeSessionsTab): TabItem = if (isNotEmpty()) {
        TabItem.Sessions(tab, map(::mapSessionToItem).toImmutableList())
    } else {
        TabItem.Label(tab)
    }

    /**
     * Returns null when home sessions are disabled or when no tab is enabled, since then sections
     * is empty.
     */
    private fun buildDisplay(info: SessionDetailInfo, sections: ImmutableList<TabItem>): HomeSessionState? =
        if (info.isHomeSessionsEnabled && sections.isNotEmpty()) {
            HomeSessionState(
                tabs = sections,
                sessionClick = ::onSessionClick,
                seeAllClick = ::onSeeAllSessionsClicked,
                itemClick = ::onFavoriteClick,
            )
        } else null

    fun openUrl(url: String) {
        // Uri.parse does not validate, so a malformed or empty URL is still sent as a destination.
        val destination = Destination.UriTarget(Uri.parse(url))
        createEvents().trySend(destination)
    }

    private fun onTwitterClick() {
        tracker.logEvent("onTwitterClick")
        AnalyticsHelper.logEvent(HomeEventAnalytics.TwitterClick(eventState.value.bonaEventId.id), app.analyticsLogger)
        // The URL is read from eventState at click time, not when the section was built.
        openUrl(eventState.value.twitterUrl)
    }
    private fun onLinkedinClick() {
        tracker.logEvent("onLinkedinClick")
        AnalyticsHelper.logEvent(HomeEventAnalytics.LinkedinClick(eventState.value.bonaEventId.id), app.analyticsLogger)
        openUrl(eventState.value.linkedinUrl)
    }
    private fun onInstagramClick() {
        tracker.logEvent("onInstagramClick")
        AnalyticsHelper.logEvent(HomeEventAnalytics.InstagramClick(eventState.value.bonaEventId.id), app.analyticsLogger)
        openUrl(eventState.value.instagramUrl)
    }
    private fun onGsmaBannerClick() {
        tracker.logEvent("onGsmaBannerClick")
        AnalyticsHelper.logEvent(HomeEventAnalytics.GsmaBannerClick(eventState.value.bonaEventId.id), app.analyticsLogger)
        // This click posts an open-app-or-store action on the event bus instead of sending a
        // navigation Destination.
        val payload = IntentAction.OpenAppOrStoreAction("memberapp://latest-news", "com.example.memberships")
        intentEmitter.post(payload)
    }
    private fun onMobileWorkLiveBannerClick() {
        tracker.logEvent("onMobileWorkLiveBannerClick")
        AnalyticsHelper.logEvent(HomeEventAnalytics.MobileWorldLiveBannerClick(eventState.value.bonaEventId.id), app.analyticsLogger)
        // Sends the stored URL as a WebUrl destination rather than going through openUrl.
        createEvents().trySend(Destination.WebUrl(eventState.value.mwltvUrl))
    }

    /**
     * Searches premium, then upcoming, then occurring now, so an id present in several lists
     * resolves to the premium entry.
     */
    fun findSession(sessionId: Long): StreamItem? = premiumSessionsData.findById(sessionId) ?: upComingSessionsData.findById(sessionId) ?: occurringNowSessionsData.findById(sessionId)

    // Any failure while reading the favourites counts as "not favourite".
    private fun isFavoriteSession(sessionId: Long): Boolean = runCatching {
        SessionFavoritesManager.isFavorite(sessionId)
    }.getOrNull() ?: false

    private fun StateFlow<List<StreamItem>>.findById(sessionId: Long): StreamItem? =
        value.firstOrNull { it.session.id == sessionId }

    /**
     * Uses the event's current date format. Because eventState feeds the combine, the items are
     * rebuilt when the format changes.
     */
    private fun mapSessionToItem(session: StreamItem): HomeSessionItem =
        TrackCellFactory.create(session, app.resourceProvider, dateFormatManager, eventState.value.dateFormat, dateFormatsEnabled)

    /**
     * The add-or-remove choice follows the cached session's isFavorite flag, so it reflects the
     * last emitted list rather than a fresh read.
     */
    private fun RunOrLogScope.toggleFavorite(sessionId: Long){
        val entry = findSession(sessionId) ?: fail("Session $sessionId not found")
        if(entry.session.isFavorite){
            favoritesInteractor.remove(entry.session)
        } else {
            favoritesInteractor.add(entry.session)
        }
    }
}
