package app.core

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
    override val app: AppContext,
    dialogRequester: DialogRequester,
    private val inboxDataSource: InboxDataSource,
    upcomingEventsDataSource: UpcomingEventsDataSource,
) : BaseViewModel(app),
    DialogRequester by dialogRequester,
    KoinComponent {

    private val screenAnalytics = app.createTracker("homeViewModel")

    private val serviceBundle: ServiceBundle = get {
        parametersOf(scope, createEvents())
    }

    val profileStateFlow: StateFlow<UserProfileState> = serviceBundle.profileState()

    /**
     * returns the actual count of pending items in the inbox.
     */
    private val pendingCountState: StateFlow<Int> =
        toStateFlow(this, app.commonState.userProfile.map { resolvePendingCount(it) }, 0)

    val headerStyleState: StateFlow<BackgroundInfo?> =
        mapStateWithDefaults(this, app.commonState.appearance) {
            it.headerLook
        }

    /**
     * This must stay below pendingCountState, because property initializers run in order and
     * combine needs that flow already assigned.
     */
    private val greetingState: StateFlow<GreetingInfo> =
        toStateFlow(
            this,
            app
                .commonState
                .userProfile
                .combine(pendingCountState) { profileState, pendingCount ->
                    profileState.buildGreetingInfo(pendingCount)
                },
            app.commonState.userProfile.value.buildGreetingInfo(0)
        )


    val promotedModel: HomePromotedContentViewModel by inject() {
        parametersOf(scope, createEvents())
    }
    /**
     * Reading promotedModel here forces its lazy injection while this view model is being
     * constructed.
     */
    val exhibitorsState: StateFlow<List<ExhibitorModel>> =
        promotedModel.exhibitorsFlow

    private suspend fun resolvePendingCount(userProfileState: UserProfileState): Int {
        // With no logged-in user the last known count is kept instead of being reset. A failed
        // inbox call below does the same.
        if (!userProfileState.isLoggedIn || userProfileState.userId == null) return pendingCountState.value

        return when (val result = inboxDataSource.getUnreadCount(userProfileState.userId)) {
            is SuccessResult -> result.data
            is FailureResult -> pendingCountState.value
        }
    }

    /**
     * Current event info model
     */
    val currentEventModel: HomeCurrentEventInfoViewModel by inject {
        parametersOf(scope, createEvents())
    }

    /**
     * Get upcoming events
     */
    private val upcomingEvents: Flow<HomeUpcomingEventListModel> =
        upcomingEventsDataSource.observeUpcomingEvents()


    /**
     * Upcoming events section
     */
    val upcomingSections: StateFlow<HomeUpcomingEventsSection> =
        upcomingEvents.mapLatest {
            // mapLatest cancels the conversion of an older list when a newer one arrives. The
            // state falls back to an empty section until the first emission.
            HomeUpcomingEventsSection(toHomeUpcomingEventItems(it), onUpcomingEventClick = ::onUpcomingEventClick)
        }.stateIn(scope, SharingStarted.WhileSubscribed(), HomeUpcomingEventsSection())

    val promotedItemsFlow: StateFlow<List<CommonMetadataModel>> = promotedModel.itemsFlow

    fun refreshServices() {
        serviceBundle.refresh()
    }

    fun onFixedAdBannerVisible() {
        screenAnalytics.logEvent("onFixedAdBannerVisible")
        promotedModel.onAdvertisementShown()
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
            HomeEventAnalytics.UpcomingEventsClick(event.eventId.value),
            app.getAnalyticsLogger()
        )
        createEvents().trySend(Destination.UpcomingEvents(event.eventId))
    }

    fun getGreetingState(): StateFlow<GreetingInfo> = greetingState

    /**
     * A null first name is formatted as an empty string, and the dot shows only for a positive
     * count.
     */
    private fun UserProfileState.buildGreetingInfo(pendingCount: Int) = GreetingInfo(
        giant = app.getResourceProvider().getString("card.header.title"),
        isLoggedIn = isLoggedIn,
        header = app
            .getResourceProvider()
            .getFormattedString("eventstream.greet.user.title", this.firstName.orEmpty()),
        description = app
            .getResourceProvider()
            .getString("eventstream.greet.user.message"),
        showNotificationDot = pendingCount > 0
    )
}
