/*
 * Turns the app's shared state (user profile, event connection params and the current event) into
 * StateFlows for the home screen: banners, highlights, promoted exhibitors and recommended items.
 * Streams that depend on the event go through flatMapLatest, so changing the event cancels the old
 * event's data flow and subscribes to the new one. Click and shown handlers log analytics keyed by
 * the event selected at call time, then either post a URL through intentEmitter or send a
 * destination through createEvents(). Property initializers run top to bottom, so each state must
 * stay declared below the states it combines.
 */
package app.core

import com.garvivan.mwcapp.beans.Advertisement
import com.garvivan.mwcapp.beans.RecommendationContainer
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import com.garvivan.mwcapp.beans.UserProfile
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

/**
 * Needed because flatMapLatest and mapLatest are experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HomePromotedContentViewModel(
    app: AppControllers,
    parentScope: CoroutineScope,
    parentNavigateEvent: Channel<Any?>,
    private val advertisementDataSource: AdvertisementDataSource,
    private val analyticsLogger: AnalyticsLogger,
    private val recommendationsDataSource: RecommendationsDataSource,
    private val dateFormatManager: DateFormatter,
) : ScopedViewModel(app, parentScope, parentNavigateEvent) {
    /**
     * Takes plain string events such as onAddProfilePhotoClick. Typed HomeEventAnalytics events go
     * to analyticsLogger, and the recommendation handlers send theirs to app.analyticsLogger
     * through AnalyticsHelper.
     */
    private val logger: ScreenAnalytics = app.createTracker("HomePromotedContentViewModel")
    /** The event's date order (American or European), for the recommended sessions' dates. */
    private val dateOrderState =
        app.commonState.eventConnectionParams.mapState { it.dateFormat }
    /**
     * Read once when the view model is built, with true passed as the default. A later change to
     * the preference does not reach this instance.
     */
    private val useEventTime : Boolean = Preferences.getBoolean("useEventTime", true)

    /**
     * combine emits only after both the profile and the connection params have emitted, so the
     * rules see Hidden until then.
     */
    private val promotedItemsState : StateFlow<AdVisibility> = combine(
        app.commonState.userProfile,
        app.commonState.eventConnectionParams,
    ) { userProfileState, eventSettings -> PromotedContentRules.adVisibility(userProfileState, eventSettings) }
        .stateIn(scope, SharingStarted.WhileSubscribed(), AdVisibility.Hidden)

    /**
     * Only the profile's visibility is kept, with Hidden as the initial value.
     */
    private val profileState : StateFlow<ProfileVisibility> = app.commonState.userProfile
        .map { userProfileState -> userProfileState.visibility }
        .stateIn(scope, SharingStarted.WhileSubscribed(), ProfileVisibility.Hidden)

    /**
     * Highlights are filtered by ad visibility first, then by profile visibility. The value stays
     * null until highlights and both visibility states have emitted, which lets the screen tell
     * "not loaded" from an empty list.
     */
    private val advertisementState: StateFlow<ImmutableList<HomeHighlight>?> = (
        combine(
            app.commonState.eventState.flatMapLatest { eventState -> advertisementDataSource.highlights(eventState.eventId) },
            promotedItemsState,
            profileState,) { highlights, adVisibility, profileVisibility ->
            PromotedContentRules.filterByProfileVisibility(
                PromotedContentRules.filterByAdVisibility(highlights, adVisibility),
                profileVisibility
            )
        }
    ).stateIn(null)

    // The first advertisement marked as fixed for the selected event
    private val fixedAdvertisementState : StateFlow<Advertisement?> = (
        app.commonState.eventState.flatMapLatest { eventState ->
            fetchAdvertisement(eventState.eventId)
                .map { advertisements -> advertisements.firstOrNull { PromotedContentRules.isFixed(it) } }
        }
    ).stateIn(null)

    /**
     * The list is rebuilt whenever the profile or the fixed ad changes. Example: a profile that
     * needs a photo and no fixed ad gives one AddPhotoBanner. No photo needed and no ad gives an
     * empty, non-null list.
     */
    private val bannerState: StateFlow<ImmutableList<HomeBanner>?> = (
        combine(
            app.commonState.userProfile,
            fixedAdvertisementState,
        ) { userProfileState, advertisement ->
            buildItemList(userProfileState, advertisement).toImmutableList()
        }
    ).stateIn(null)

    /**
     * Reloaded for each event; an empty exhibitor list becomes null so the section is hidden
     * rather than shown empty.
     */
    private val exhibitorsState: StateFlow<PromotedSection?> = (
        app.commonState.eventState
            .flatMapLatest { eventState -> advertisementDataSource.promotedExhibitors(eventState.eventId) }
            .map { exhibitors ->
                if (!exhibitors.isEmpty()) {
                    // The click and shown callbacks are bound references to this view model, so
                    // their analytics use the event selected when the user acts.
                    PromotedSection(
                        app.resourceProvider.getString("card.adverts.title"),
                        exhibitors,
                        ::onPromotedExhibitorClick,
                        ::onPromotedExhibitorShown
                    )
                } else {
                    null
                }
            }
    ).stateIn(null, SharingStarted.WhileSubscribed(0))

    /**
     * Read each time the profile emits. Null authorities count as no networking access, so only a
     * logged-in, registered user with that access gets the networking recommendations.
     */
    private val authorities : RestAuthorities? get() = UserProfile.getInstance().authorities

    /**
     * The access flag is worked out again on each profile emission, and flatMapLatest swaps the
     * recommendations stream when it changes. Example: logged in and registered but with null
     * authorities gives false.
     */
    private val recommendationsState : StateFlow<RecommendationContainer> = app.commonState.userProfile
        .flatMapLatest { userProfileState ->
            recommendationsDataSource.recommendations(
                userProfileState.isLoggedIn &&
                    userProfileState.isRegistered() &&
                    authorities?.canAccessNetworking == true
            )
        }
        .stateIn(scope, SharingStarted.WhileSubscribed(), RecommendationContainer())

    /**
     * Rebuilt when either the recommendations or the date order emits; useEventTime stays fixed
     * for this instance.
     */
    private val recommendationsFlow = combine(
        recommendationsState,
        dateOrderState
    ) { state, dateOrder -> RecommendationMapper.buildRecommendations(
        state,
        dateFormatManager,
        dateOrder,
        useEventTime
    ) }

    /**
     * mapLatest drops a pending wrap if newer items arrive; an empty HomeRecommendedSection is
     * shown until the first items.
     */
    private val itemsState : StateFlow<HomeRecommendedSection> =
        recommendationsFlow.mapLatest { items -> HomeRecommendedSection(items, ::onRecommendedItemClick) }
            .stateIn(scope, SharingStarted.WhileSubscribed(), HomeRecommendedSection())

    /**
     * Reads the current event at call time instead of holding a copy, so analytics follow later
     * event changes.
     */
    private val selectedEvent : BonaEventId
        get() = app.commonState.eventState.value.eventId

    /**
     * Order matters for display: the profile photo banner always comes before the fixed ad banner.
     */
    private fun buildItemList(
        userProfileState: UserProfileState,
        advertisement: Advertisement?
    ): List<HomeBanner> = buildList {
        if (PromotedContentRules.needsProfilePhoto(userProfileState)) add(createProfilePhotoItem())
        if (advertisement != null) add(buildAdvertisementItem(advertisement))
    }

    private fun createProfilePhotoItem(): HomeBanner.AddPhotoBanner =
        HomeBanner.AddPhotoBanner(
            app.resourceProvider.getSpanned("banner.profile_no_photo"),
            ::onAddProfilePhotoClick
        )

    /**
     * Read-only views of the private states; the screen gets StateFlow, never a mutable handle.
     */
    val bannerFlow: StateFlow<ImmutableList<HomeBanner>?> get() = bannerState

    /** The highlights the user sees (null until loaded). */
    val highlights: StateFlow<ImmutableList<HomeHighlight>?> get() = advertisementState

    val itemsFlow: StateFlow<HomeRecommendedSection> get() = itemsState

    /** The promoted exhibitors section (null when the event has none); promotedSection is the screen's name for it. */
    val exhibitorsFlow: StateFlow<PromotedSection?> get() = exhibitorsState
    val promotedSection: StateFlow<PromotedSection?> get() = exhibitorsState

    /**
     * Logs to the tracker, then asks for navigation with Destination.Request(true); trySend does
     * not suspend, so the handler can stay a plain function.
     */
    private fun onAddProfilePhotoClick() {
        logger.logEvent("onAddProfilePhotoClick")
        createEvents().trySend(Destination.Request(true))
    }

    private fun fetchAdvertisement(eventId: BonaEventId): Flow<List<Advertisement>> =
        advertisementDataSource.advertisements(eventId)

    /**
     * Logs nothing while no fixed ad is loaded, that is, while fixedAdvertisementState holds null.
     */
    fun onAdvertisementShown() {
        fixedAdvertisementState.value?.let { adv ->
            analyticsLogger.logEvent(HomeEventAnalytics
                .FixedAdvertisementBannerShown(selectedEvent.id, adv.id.toString()))
        }
    }
    /**
     * The tracker entry is written before the link check, so even clicks with a blank link are
     * tracked. Those record a description and return without opening anything or logging the click
     * event.
     */
    fun onFixedAdClicked(ad: Advertisement) {
        logger.logEvent("onFixedAdClicked", "adLink:${ad.linkUrl}")
        if (ad.linkUrl.isNullOrBlank()) {
            analyticsLogger.recordDescription("Advertisement link url is empty, adId:${ad.id}")
            return
        }

        app.intentEmitter.post(IntentAction.UrlAction(ad.linkUrl ?: ""))
        analyticsLogger.logEvent(HomeEventAnalytics
            .FixedAdvertisementBannerClick(selectedEvent.id, ad.id.toString()))
    }

    /**
     * A null ad name becomes an empty string, and the click lambda captures this exact
     * advertisement.
     */
    private fun buildAdvertisementItem(advertisement: Advertisement): HomeBanner =
        HomeBanner.AdBanner(advertisement.imageUrl, advertisement.advertisementName ?: "") {
            onFixedAdClicked(advertisement)
        }

    /**
     * The highlight's action runs first, through the intent emitter or the navigation events; the
     * click is logged with the highlight's code afterwards.
     */
    fun onHighlightClick(highlight: HomeHighlight) {
        ActionHandler.handleAction(highlight.launchableAction, app.intentEmitter, createEvents())
        analyticsLogger.logEvent(
            HomeEventAnalytics.HighlightClick(selectedEvent.id, highlight.code)
        )
    }

    fun onHighlightShown(highlight: HomeHighlight) {
        analyticsLogger.logEvent(
            HomeEventAnalytics.HighlightShown(selectedEvent.id, highlight.code)
        )
    }

    /**
     * Logs the click, then opens the exhibitor's link URL.
     */
    private fun onPromotedExhibitorClick(exhibitor: PromotedExhibitor) {
        analyticsLogger.logEvent(
            HomeEventAnalytics.PromotedExhibitorClick(selectedEvent.id, exhibitor.id.toString())
        )
        app.intentEmitter.post(IntentAction.UrlAction(exhibitor.linkUrl))
    }

    private fun onPromotedExhibitorShown(exhibitor: PromotedExhibitor) {
        analyticsLogger.logEvent(HomeEventAnalytics
            .PromotedExhibitorShown(selectedEvent.id, exhibitor.id.toString()))
    }

    /**
     * Logs the profile's tracking id and name, then navigates to Destination.Scheduled for that
     * profile id.
     */
    fun onRecommendedItemClicked(item: RecommendedItem.AttendeeItem) {
        AnalyticsHelper.logEvent(HomeEventAnalytics
            .RecommendedProfileClick(selectedEvent.id, item.trackingId(), item.trackingName()),
            app.analyticsLogger)
        createEvents().trySend(
            Destination.Scheduled(item.profileId())
        )
    }

    /**
     * Logs with the exhibitor id, then navigates to Destination.TimedItem for the same id.
     */
    fun onRecommendedPromoClicked(item: RecommendedItem.ExhibitorItem) {
        AnalyticsHelper.logEvent(HomeEventAnalytics
            .RecommendedExhibitorClick(selectedEvent.id, item.exhibitorId(), item.trackingName()),
            app.analyticsLogger)
        createEvents().trySend(
            Destination.TimedItem(item.exhibitorId())
        )
    }

    /**
     * Passed to HomeRecommendedSection as its click callback, it sends each of the four item types
     * to its public handler.
     */
    private fun onRecommendedItemClick(item: RecommendedItem) {
        when (item) {
            is RecommendedItem.AttendeeItem -> onRecommendedItemClicked(item)
            is RecommendedItem.ExhibitorItem -> onRecommendedPromoClicked(item)
            is RecommendedItem.SessionItem -> onRecommendedSearchClicked(item)
            is RecommendedItem.SpeakerItem -> onRecommendedLinkClicked(item)
        }
    }

    /**
     * Logs with the session id, then navigates to Destination.SessionDetail for that session.
     */
    fun onRecommendedSearchClicked(item: RecommendedItem.SessionItem) {
        AnalyticsHelper.logEvent(HomeEventAnalytics
            .RecommendedSessionClick(selectedEvent.id, item.sessionId(), item.trackingName()),
            app.analyticsLogger)
        createEvents().trySend(
            Destination.SessionDetail(item.sessionId())
        )
    }

    /**
     * Logs with the speaker id, then sends Destination.Duration2 for that speaker.
     */
    fun onRecommendedLinkClicked(item: RecommendedItem.SpeakerItem) {
        AnalyticsHelper.logEvent(HomeEventAnalytics
            .RecommendedSpeakerClick(selectedEvent.id, item.speakerId(), item.trackingName()),
            app.analyticsLogger)
        createEvents().trySend(Destination.Duration2(item.speakerId()))
    }
}
