/*
 * Builds the home screen from view-model state. HomeScreen collects each state flow into Compose
 * state and hands the values, with view-model method references as callbacks, to
 * HomeScreenContent, which holds no state of its own. HomeScreenContent puts a SlidingCardScaffold
 * around a rounded Surface. The scaffold's top bar comes from TopBarEndContent and its expanded
 * header from ExpandedBarContent. The Surface holds a LazyColumn of sections in a fixed order. One
 * LazyListState is created here and shared by the scaffold and the list.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvivan.mwcapp.R

@Composable
fun HomeScreenContent(
    backgroundInfo: BackgroundInfo?,
    headerContent: HomeHeaderContent,
    isFloatingActionButtonEnabled: Boolean,
    callbackSectionOne: EventList<HomeHighlight>?,
    onHighlightClick: (HomeHighlight) -> Unit,
    onHighlightShown: (HomeHighlight) -> Unit,
    callbackSectionTwo: EventList<HomeBanner>?,
    onDapButtonClick: () -> Unit,
    onSearchClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onProfileClick: () -> Unit,
    onFixedAdBannerVisible: () -> Unit,
    adHomeScreenBanner: PromotedSection?,
    upcomingEventsSection: HomeUpcomingEventsSection,
    topicsSection: HomeTopicsSection,
    callbackBuddySessions: HomeSessionState?,
    recommendedSection: HomeRecommendedSection,
    whatsHappeningSection: HomeWhatsHappeningSectionClicks,
) {
    // The card radius rounds only the top two corners of the Surface below, so the card's bottom
    // edge stays square.
    val corners = AppTheme.dimensions.cardCornerRadius
    // The same state object goes to both the scaffold and the LazyColumn, so the scaffold reads
    // the list's actual scroll position.
    val rememberLazyListState = rememberLazyListState()
    val uiParams = SlidingCardScaffoldDefaults.uiParams(backgroundInfo)
    // There is no exit navigation, and onExit does nothing. When isFloatingActionButtonEnabled is
    // false, clickable is ClickAction.None, so onDapButtonClick is never wired in.
    SlidingCardScaffold(
        title = {
            Text(
                text = headerContent.title,
                style = AppTheme.typography.headline
                    .copy(fontSize = 28.sp),
            )
        },
        uiParams = uiParams,
        exitNavigation = (ExitNavigation.None),
        onExit = {},
        topBarEndContent = {
            TopBarEndContent(headerContent.hasNotifications, onSearchClick, onNotificationsClick, onProfileClick)
        },
        expandedContent = {
            ExpandedBarContent(headerContent)
        },
        rememberLazyListState = rememberLazyListState,
        clickable = (if (isFloatingActionButtonEnabled) ClickAction.OnClick(onDapButtonClick) else ClickAction.None),
        drawSystemBarsBehindContent = true,
        content = { paddingValues ->
            val modifier = Modifier.fillMaxSize()
            val shape = RoundedCornerShape(topStart = corners, topEnd = corners)
            Surface(
                modifier = modifier,
                shape = shape,
            ) {
                // The list is only shown once both sections have loaded.
                if (callbackSectionOne != null && callbackSectionTwo != null) {
                    // In this chain fillMaxSize follows wrapContentHeight, so the list fills the
                    // Surface.
                    val modifier0 = Modifier.wrapContentHeight()
                    val modifier1 = modifier0.fillMaxSize()
                    // The scaffold's padding is consumed as insets here and also passed below as
                    // contentPadding. The items start inside the bars, but the list can still
                    // scroll under them, and nested inset modifiers do not add the padding a
                    // second time.
                    val modifier2 = modifier1.consumeWindowInsets(paddingValues)
                    val verticalArrangement = Arrangement.Top
                    LazyColumn(
                        modifier = modifier2,
                        state = rememberLazyListState,
                        contentPadding = paddingValues,
                        verticalArrangement = verticalArrangement,
                    ) {
                        // Both arguments are non-null here because of the check above, so
                        // highlights and banners always lead the list.
                        addHighlightsSection(callbackSectionOne, onHighlightClick, onHighlightShown)
                        addHomeBanners(callbackSectionTwo, onFixedAdBannerVisible)
                        // Upcoming events are added only when the list has at least one event.
                        // Topics below are added every time, even when empty.
                        if (!upcomingEventsSection.events.isEmpty()) {
                            addUpcomingEventsSection(upcomingEventsSection)
                        }
                        addHomeTopicsSection(topicsSection)
                        // The sessions section is left out while the session state is null, rather
                        // than shown empty.
                        if (callbackBuddySessions != null) {
                            addSessionsSection(callbackBuddySessions)
                        }
                        // Promoted exhibitors are added only when the view model has supplied a
                        // promoted section.
                        if (adHomeScreenBanner != null) {
                            homePromotedExhibitorsSection(adHomeScreenBanner)
                        }
                        // Recommended items follow the same rule as upcoming events: an empty list
                        // skips the section.
                        if (!recommendedSection.recommendedItems.isEmpty()) {
                            addHomeRecommendedSection(recommendedSection)
                        }
                        // The what's-happening items are always added, always last.
                        whatsHappeningItems(whatsHappeningSection)
                    }
                }
            }
        },
    )
}

/**
 * Shows three icon buttons in a row: search, notifications and profile. Each button calls only its
 * own callback.
 */
@Composable
fun TopBarEndContent(
    hasNotifications: Boolean,
    callbackTopBarSearch: () -> Unit,
    callbackTopBarNotifications: () -> Unit,
    callbackTopBarProfile: () -> Unit,
) {
    val horizontalArrangement = Arrangement.Start
    val verticalAlignment = Alignment.Top
    Row(
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        IconButton(
            onClick = callbackTopBarSearch,
            content = HomeScreenComposables.searchButtonContent,
        )
        IconButton(
            onClick = callbackTopBarNotifications,
        ) {
            // When hasNotifications is false, the badge lambda draws nothing, so only the icon
            // shows.
            BadgedBox(
                badge = {
                    if (hasNotifications) {
                        Badge()
                    }
                },
                content = HomeScreenComposables.notificationsButtonContent,
            )
        }
        IconButton(
            onClick = callbackTopBarProfile,
            content = HomeScreenComposables.profileButtonContent,
        )
    }
}

/**
 * Draws nothing at all unless showDetails is true. The scaffold's expanded area is then left
 * empty.
 */
@Composable
fun ExpandedBarContent(headerContent: HomeHeaderContent) {
    if (headerContent.showDetails) {
        val modifier = Modifier.padding(horizontal = AppTheme.dimensions.horizontalPadding)
        // The two padding calls add up: horizontal padding on both sides, plus 24 dp at the bottom
        // only.
        val padding = modifier.padding(bottom = 24.dp)
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start
        Column(
            modifier = padding,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
        ) {
            Text(
                text = headerContent.detailsTitle,
                color = AppTheme.colors.accent,
                style = AppTheme.typography.headline.copy(fontSize = 17.sp),
            )
            // The 6 dp spacer separates the accent-coloured details title from the subtitle.
            sizedSpacer(height = 6.dp)
            Text(
                text = headerContent.detailsSubtitle,
                style = AppTheme.typography.headline,
            )
        }
    }
}

/**
 * Each collectAsState below recomposes the screen whenever its flow emits.
 */
@Composable
fun HomeScreen(viewModel: HomeViewModel) {
    val backgroundInfo by viewModel.backgroundInfo.collectAsState()
    val headerContent by viewModel.headerContent.collectAsState()
    val isDapButtonEnabled by viewModel.isDapButtonEnabled.collectAsState()
    // Highlights and the promoted section come from promotedContent. Topics, sessions and
    // what's-happening come from exploreContent.
    val highlights by viewModel.promotedContent.highlights.collectAsState()
    val fixedAdBanner by viewModel.fixedAdBanner.collectAsState()
    val upcomingEventsSection by viewModel.upcomingEventsSection.collectAsState()
    val topicsSection by viewModel.exploreContent.topicsSection.collectAsState()
    val sessionState by viewModel.exploreContent.sessionState.collectAsState()
    val promotedSection by viewModel.promotedContent.promotedSection.collectAsState()
    val recommendedSection by viewModel.recommendedSection.collectAsState()
    GenericDialogsHandler(viewModel)
    // Arguments are passed by position, so their order must match HomeScreenContent's parameter
    // list. For example, fixedAdBanner fills callbackSectionTwo and promotedSection fills
    // adHomeScreenBanner. whatsHappeningSection is passed as is, not collected as state.
    HomeScreenContent(
        backgroundInfo,
        headerContent,
        isDapButtonEnabled,
        highlights,
        viewModel.promotedContent::onHighlightClick,
        viewModel.promotedContent::onHighlightShown,
        fixedAdBanner,
        viewModel::onDapButtonClick,
        viewModel::onSearchClick,
        viewModel::onNotificationsClick,
        viewModel::onProfileClick,
        viewModel::onFixedAdBannerVisible,
        promotedSection,
        upcomingEventsSection,
        topicsSection,
        sessionState,
        recommendedSection,
        viewModel.exploreContent.whatsHappeningSection,
    )
}

/**
 * The header's icon buttons' contents, each made once (HomeScreenComposables.java is this
 * object's decompiled form). The labels are looked up by string key when composed.
 */
internal object HomeScreenComposables {
    /**
     * Each content lambda is a val, so the same instance reaches IconButton on every
     * recomposition.
     */
    val searchButtonContent: @Composable () -> Unit = {
        AppIcon(IconSource.IconSourceResource(R.drawable.ic_iconsearchwhite, getResString("common.menu.search")))
    }

    /**
     * This lambda has a BoxScope receiver, unlike the other two, because it is passed as BadgedBox
     * content rather than straight to IconButton.
     */
    val notificationsButtonContent: @Composable BoxScope.() -> Unit = {
        AppIcon(IconSource.IconSourceResource(R.drawable.ic_iconnotificationoffwhite, getResString("notifications.title")))
    }

    /**
     * The profile icon uses the bottom-bar profile label for its description.
     */
    val profileButtonContent: @Composable () -> Unit = {
        AppIcon(IconSource.IconSourceResource(R.drawable.ic_iconprofilewhite, getResString("bottom_bar.profile.title")))
    }
}
