/*
 * Backs the home screen by turning shared app state and data sources into StateFlows for the
 * header, the background, the promoted sections, the upcoming events and the digital pass button.
 * The user profile flow drives both the unread inbox count, fetched through inboxDataSource, and
 * the greeting header built from that count. The service bundle and the promoted and explore view
 * models come from Koin with this view model's scope and createEvents() as parameters. Each click
 * handler logs an analytics event and then sends a Destination through createEvents().
 */
package app.core

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class HomeViewModel(
    override val app: AppControllers,
    dialogRequester: DialogRequester,
    private val inboxDataSource: InboxDataSource,
    upcomingEventsDataSource: UpcomingEventsSource,
) : ScopedViewModel(app),
    DialogRequester by dialogRequester,
    KoinComponent {

    private val screenAnalytics = app.createTracker("homeViewModel")

    /**
     * Resolved when the view model is constructed; profileStateFlow reads it on the next line, so
     * it has to stay declared above that property.
     */
    private val serviceBundle: ServiceBundle = get {
        parametersOf(scope, createEvents())
    }

    val profileStateFlow: StateFlow<UserProfileState> = serviceBundle.profileState()

    /**
     * returns the actual count of pending items in the inbox.
     */
    private val pendingCountState: StateFlow<Int> =
        app.commonState.userProfile.map { resolvePendingCount(it) }.stateIn(0)

    val backgroundInfo: StateFlow<BackgroundInfo?> =
        app.commonState.eventState.mapState {
            it.headerLook
        }

    /**
     * Must stay below pendingCountState, because property initializers run in order and combine
     * needs that flow already set. It starts from the current profile with a count of 0, so
     * hasNotifications is false until the first count arrives.
     */
    val headerContent: StateFlow<HomeHeaderContent> =
        app
            .commonState
            .userProfile
            .combine(pendingCountState) { profileState, pendingCount ->
                profileState.buildGreetingInfo(pendingCount)
            }
            .stateIn(app.commonState.userProfile.value.buildGreetingInfo(0))


    val promotedContent: HomePromotedContentViewModel by inject() {
        parametersOf(scope, createEvents())
    }
    /**
     * Reading promotedContent here forces its lazy injection while this view model is being
     * constructed.
     */
    val exhibitorsState: StateFlow<PromotedSection?> =
        promotedContent.exhibitorsFlow

    private suspend fun resolvePendingCount(userProfileState: UserProfileState): Int {
        // When the user is logged out or has no id, the last count is kept instead of being reset;
        // an earlier 3 stays 3.
        if (!userProfileState.isLoggedIn || userProfileState.userId == null) return pendingCountState.value

        // A failed request also keeps the previous count, so hasNotifications does not change on a
        // failure.
        return when (val result = inboxDataSource.getUnreadCount(userProfileState.userId)) {
            is ResultSource.Success -> result.value
            is ResultSource.Failure -> pendingCountState.value
        }
    }

    /**
     * Current event info model
     */
    val exploreContent: HomeCurrentEventInfoViewModel by inject {
        parametersOf(scope, createEvents())
    }

    /**
     * Get upcoming events
     */
    private val upcomingEvents: Flow<List<UpcomingEventEntity>> =
        upcomingEventsDataSource.getValue()


    /**
     * Upcoming events section
     */
    val upcomingEventsSection: StateFlow<HomeUpcomingEventsSection> =
        upcomingEvents.mapLatest {
            // mapLatest cancels a conversion that is still running when a newer list arrives. Each
            // section carries ::onUpcomingEventClick as its click handler, and it is the empty
            // default section until the first list comes in.
            HomeUpcomingEventsSection(toHomeUpcomingEventItems(it), onEventClick = ::onUpcomingEventClick)
        }.stateIn(scope, SharingStarted.WhileSubscribed(), HomeUpcomingEventsSection())

    /**
     * Exposes promotedContent's flow directly, as fixedAdBanner does below.
     */
    val recommendedSection: StateFlow<HomeRecommendedSection> = promotedContent.itemsFlow

    /** The fixed banners (add a profile photo, the event's fixed advertisement); null until loaded. */
    val fixedAdBanner: StateFlow<ImmutableList<HomeBanner>?> = promotedContent.bannerFlow

    /**
     * The digital pass button works for a logged-in user while the event's pass is active (from
     * its dap.activation.timestamp to its dap.deactivation.timestamp, epoch milliseconds).
     */
    val isDapButtonEnabled: StateFlow<Boolean> =
        app.commonState.userProfile
            .combine(app.commonState.eventConnectionParams) { profileState, params ->
                val now = System.currentTimeMillis()
                // now is read only when the profile or the params emit, not as time passes. The
                // activation bound is inclusive and the deactivation bound exclusive: with a
                // window of 1000 to 2000, now = 1000 enables the button and now = 2000 disables
                // it.
                profileState.isLoggedIn && now >= params.dapActivationTimestamp && now < params.dapDeactivationTimestamp
            }
            .stateIn(false)

    fun refreshServices() {
        serviceBundle.refresh()
    }

    fun onFixedAdBannerVisible() {
        screenAnalytics.logEvent("onFixedAdBannerVisible")
        // Logs first, then tells promotedContent that the advertisement was shown.
        promotedContent.onAdvertisementShown()
    }

    fun onDapButtonClick() {
        screenAnalytics.logEvent("onDapButtonClick")
        createEvents().trySend(Destination.DigitalBadge.INSTANCE)
    }

    fun onNotificationsClick() {
        screenAnalytics.logEvent("onNotificationsClick")
        createEvents().trySend(Destination.InboxScreen.INSTANCE)
    }

    fun onProfileClick() {
        screenAnalytics.logEvent("onProfileClick")
        createEvents().trySend(
            Destination.Profile()
        )
    }

    fun onSearchClick() {
        screenAnalytics.logEvent("onSearchClick")
        createEvents().trySend(Destination.Omnisearch.INSTANCE)
    }

    private fun onUpcomingEventClick(event: HomeUpcomingEventItem) {
        AnalyticsHelper.logEvent(
            HomeEventAnalytics.UpcomingEventsClick(event.eventId.id),
            app.getAnalyticsLogger()
        )
        createEvents().trySend(Destination.UpcomingEvents(event.eventId))
    }

    /**
     * Reads every string from the resource provider by key. A null first name is formatted in as
     * an empty string, and the details are shown only to a logged-in user.
     */
    private fun UserProfileState.buildGreetingInfo(pendingCount: Int) = HomeHeaderContent(
        title = app.getResourceProvider().getString("card.header.title"),
        showDetails = isLoggedIn,
        detailsTitle = app
            .getResourceProvider()
            .getFormattedString("eventstream.greet.user.title", this.firstName.orEmpty()),
        detailsSubtitle = app
            .getResourceProvider()
            .getString("eventstream.greet.user.message"),
        hasNotifications = pendingCount > 0
    )
}
