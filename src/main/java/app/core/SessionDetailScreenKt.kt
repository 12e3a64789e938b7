/*
 * Builds the session detail screen in Jetpack Compose. SessionDetailScreen collects each state
 * flow exposed by the view model and its helpers, then passes the current values and method
 * references to sessionDetailContent, which keeps no view model reference. sessionDetailContent
 * builds three tabs and one PagerState, and hosts them in a SlidingCardScaffold whose list state
 * follows the tab on the current page. expandedBarContent draws the header and topBarActions draws
 * the top bar buttons. sessionTabs drives both the tab row and the HorizontalPager from the same
 * PagerState, so tapping a tab scrolls the pager and swiping the pager changes the selected tab.
 */
package app.core

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch

/**
 * Entry point for the screen, and the only function here that touches the view model. Each flow is
 * read from its owner (the view model itself, ldService, sdService, favoritesPresenter or
 * similarSessions), and each action is bound to a method on one of those same owners.
 */
@Composable
fun SessionDetailScreen(viewModel: SessionDetailViewModel) {
    // collectAsState with no initial value is the StateFlow overload, so every value below is
    // present from the first frame. Each delegated read recomposes this function whenever that
    // flow emits.
    val sessionState by viewModel.combinedState.collectAsState()
    val pageState by viewModel.loginState.collectAsState()
    val isFavoriteState by viewModel.ldService.partnerProgrammeState.collectAsState()
    val speakersState by viewModel.ldService.quotesState.collectAsState()
    val sessionInfoState by viewModel.favoritesPresenter.favoritesState.collectAsState()
    val tabsState by viewModel.favoritesPresenter.favoritesState2.collectAsState()
    val interestsState by viewModel.similarSessions.interestsState.collectAsState()
    val visibilityState by viewModel.similarSessions.visibilityState.collectAsState()
    val cardsState by viewModel.similarSessions.cardsState.collectAsState()
    val visibilityState2 by viewModel.ldService.exhibitorsState.collectAsState()
    val notesState by viewModel.ldService.notesState.collectAsState()
    val accessState by viewModel.sdService.accessState.collectAsState()
    val visibilityState3 by viewModel.ldService.sponsorsState.collectAsState()
    val dapState by viewModel.detailFlow.collectAsState()

    // Receives the whole view model, unlike the content below, which only gets plain values and
    // callbacks.
    GenericDialogsHandler(viewModel)

    // Locals are matched to parameters by the argument names below, not by their own names. For
    // example, visibilityState3 comes from sponsorsState and is passed as sponsors, and
    // pageState is passed as headerStyle.
    sessionDetailContent(
        uiState = sessionState,
        headerStyle = pageState,
        accessDetail = accessState,
        onRetryAccessDetailClick = viewModel.sdService::onRetryAccessDetailClick,
        onVirtualSessionClick = viewModel.sdService::onVirtualSessionClick,
        onLiveTranscriptClick = viewModel.sdService::onLiveTranscriptClick,
        aboutState = isFavoriteState,
        quotes = speakersState,
        onQuoteVideoClick = viewModel.ldService::onQuoteVideoClick,
        sponsors = visibilityState3,
        onDownloadClick = viewModel.ldService::onDownloadClick,
        onSponsorClick = viewModel.ldService::onSponsorClick,
        relatedExhibitors = visibilityState2,
        onRelatedExhibitorClick = viewModel.ldService::onRelatedExhibitorClick,
        onExhibitorFavoriteClick = viewModel.ldService::onExhibitorFavoriteClick,
        speakersLoadState = sessionInfoState,
        speakers = tabsState,
        onAddToCalendarClick = viewModel::onAddToCalendarClick,
        interestsLoadState = visibilityState,
        interests = interestsState,
        similarSessions = cardsState,
        notes = notesState,
        isDapButtonVisible = dapState,
        onNotesClick = viewModel.ldService::onNotesClick,
        onExportNotesClick = viewModel.ldService::onExportNotesClick,
        onSimilarSessionClick = viewModel.similarSessions::onSimilarSessionClick,
        onSimilarSessionFavoriteClick = viewModel.similarSessions::onSimilarSessionFavoriteClick,
        onSimilarSessionAddToCalendarClick = viewModel.similarSessions::onSimilarSessionAddToCalendarClick,
        onShareClick = viewModel::onShareClick,
        onFavoriteClick = viewModel::onFavoriteClick,
        onGoToMapClick = viewModel::onGoToMapClick,
        onBackClick = viewModel::onBackClick,
        onDapButtonClick = viewModel::onDapButtonClick,
        onSpeakerClick = { speakerId -> viewModel.favoritesPresenter.selectSpeaker(speakerId) },
        onInterestTagClick = { interestTag -> viewModel.similarSessions.onInterestClick(interestTag) },
        onInterestsChange = { interestTags -> viewModel.similarSessions.onSeeAllInterestsClick(interestTags) },
        onInterestsAdd = { interestTags -> viewModel.similarSessions.onAddAllInterestsClick(interestTags) },
        onSpeakerFavoriteClick = { speakerId, isFavorite ->
            viewModel.favoritesPresenter.setFavorite(speakerId, isFavorite)
        },
    )
}

/**
 * Holds no state of its own apart from the pager and derived locals. Every value arrives as a
 * parameter and every user action leaves through a lambda, so SessionDetailScreen is the single
 * place where flows and handlers are bound.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun sessionDetailContent(
    uiState: SessionDetailUiState?,
    headerStyle: BackgroundInfo,
    accessDetail: SessionAccessState,
    onRetryAccessDetailClick: () -> Unit,
    onVirtualSessionClick: () -> Unit,
    onLiveTranscriptClick: () -> Unit,
    aboutState: SessionInfoSection?,
    quotes: ImmutableList<SessionQuote>,
    onQuoteVideoClick: (String) -> Unit,
    sponsors: ImmutableList<SponsorUi>,
    onDownloadClick: (SessionDownloadable) -> Unit,
    onSponsorClick: (Long?) -> Unit,
    relatedExhibitors: ImmutableList<RelatedExhibitor>?,
    onRelatedExhibitorClick: (Long) -> Unit,
    onExhibitorFavoriteClick: (RelatedExhibitor) -> Unit,
    speakersLoadState: LoadState,
    speakers: ImmutableMap<String, EventList<SpeakerUiModel>>?,
    interestsLoadState: LoadState,
    interests: InterestTagsState,
    similarSessions: ImmutableList<SimilarSessionUi>,
    notes: String?,
    isDapButtonVisible: Boolean,
    onNotesClick: () -> Unit,
    onExportNotesClick: () -> Unit,
    onSimilarSessionClick: (Long) -> Unit,
    onSimilarSessionFavoriteClick: (Long, Boolean) -> Unit,
    onSimilarSessionAddToCalendarClick: (Long) -> Unit,
    onAddToCalendarClick: () -> Unit,
    onShareClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onGoToMapClick: () -> Unit,
    onBackClick: () -> Unit,
    onDapButtonClick: () -> Unit,
    onSpeakerClick: (Long) -> Unit,
    onInterestTagClick: (InterestTag) -> Unit,
    onInterestsChange: (List<InterestTag>) -> Unit,
    onInterestsAdd: (List<InterestTag>) -> Unit,
    onSpeakerFavoriteClick: (Long, Boolean) -> Unit,
) {
    // The order sets the pager indices: About is page 0, Speakers page 1 and Interests page 2.
    // Only Speakers and Interests get a load state, which sessionTabs reads to shimmer their
    // titles. The list is rebuilt on every recomposition of this function.
    val tabs = listOf(
        SessionTab.create(SessionTabType.About),
        SessionTab.create(SessionTabType.Speakers, speakersLoadState),
        SessionTab.create(SessionTabType.Interests, interestsLoadState),
    ).toPersistentList()

    // The page count lambda reads tabs.size, so three tabs give pages 0 to 2. rememberPagerState
    // keeps the current page across recompositions and starts at page 0, the About tab.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    // Reading currentPage here recomposes this function when the page changes. The scaffold is
    // then handed the list state of the visible tab; for example, once the pager settles on page 1
    // it gets the Speakers tab's listState.
    val scrollState = tabs[pagerState.currentPage].listState

    val cornerRadius = AppTheme.dimens.sheetCornerRadius
    val rippleConfiguration = LocalRippleConfiguration.current
    // Falls back to an empty title until uiState is loaded.
    val expandedBarTitle: String = uiState?.title ?: ""
    // Scaffold styling comes from headerStyle, which SessionDetailScreen fills from the view
    // model's loginState.
    val params = SlidingCardScaffoldDefaults.uiParams(headerStyle)
    // Exit is always Back, and onExit below routes it to onBackClick.
    val exitNavigation = ExitNavigation.Back
    // When the DAP button is hidden the action is ClickAction.None, so onDapButtonClick is never
    // wired up.
    val action = if (isDapButtonVisible) {
        ClickAction.OnClick(onDapButtonClick)
    } else {
        ClickAction.None
    }

    // The title slot shows the single-line, ellipsized title. The expanded slot shows the header
    // from expandedBarContent. The content slot receives innerPadding from the scaffold and
    // forwards it to every tab page.
    SlidingCardScaffold(
        title = {
            Text(
                text = expandedBarTitle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        uiParams = params,
        exitNavigation = exitNavigation,
        onExit = onBackClick,
        topBarEndContent = {
            topBarActions(
                onAddToCalendarClick,
                onShareClick
            )
        },
        expandedContent = {
            expandedBarContent(
                uiState,
                onFavoriteClick,
                onGoToMapClick,
                rippleConfiguration
            )
        },
        rememberLazyListState = scrollState,
        clickable = action,
        content = { innerPadding ->
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
            ) {
                // Arguments are positional, so their order must match the sessionTabs parameter
                // list exactly. innerPadding becomes paddingValues for each page. The 4dp top
                // padding applies to the column that holds both the tab row and the pager.
                sessionTabs(
                    tabs,
                    pagerState,
                    accessDetail,
                    onRetryAccessDetailClick,
                    onVirtualSessionClick,
                    onLiveTranscriptClick,
                    aboutState,
                    quotes,
                    onQuoteVideoClick,
                    sponsors,
                    onDownloadClick,
                    onSponsorClick,
                    relatedExhibitors,
                    onRelatedExhibitorClick,
                    onExhibitorFavoriteClick,
                    speakers,
                    interests,
                    similarSessions,
                    notes,
                    onNotesClick,
                    onExportNotesClick,
                    onSimilarSessionClick,
                    onSimilarSessionFavoriteClick,
                    onSimilarSessionAddToCalendarClick,
                    onSpeakerClick,
                    onSpeakerFavoriteClick,
                    onInterestTagClick,
                    onInterestsChange,
                    onInterestsAdd,
                    innerPadding,
                    Modifier.padding(top = 4.dp)
                )
            }
        }
    )
}

/**
 * Two icon buttons, calendar first and share second, spaced by the theme's actionsSpacing. Each
 * one only forwards its click lambda.
 */
@Composable
fun topBarActions(
    onAddToCalendarClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.actionsSpacing)
    ) {
        // Calendar icon; the tap goes to onAddToCalendarClick, which SessionDetailScreen binds to
        // viewModel.onAddToCalendarClick.
        IconButton(onClick = onAddToCalendarClick) {
            Icon(imageVector = Icons.Outlined.CalendarToday, contentDescription = null)
        }
        // Share icon; the tap goes to onShareClick.
        IconButton(onClick = onShareClick) {
            Icon(imageVector = Icons.Outlined.Share, contentDescription = null)
        }
    }
}

/**
 * Every field is read through uiState?., so a null state renders the image row with empty title
 * and description and a disabled toggle. In that case the date row, location row and map button
 * are all omitted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun expandedBarContent(
    uiState: SessionDetailUiState?,
    onFavoriteClick: () -> Unit,
    onGoToMapClick: () -> Unit,
    rippleConfiguration: RippleConfiguration?,
) {
    // animateContentSize animates height changes when optional rows appear or vanish, for example
    // when uiState first arrives with a date and location. spacedBy adds contentSpacing between
    // every child, the rows here included.
    Column(
        modifier = Modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.contentSpacing)
    ) {
        // Uses the theme's horizontalPadding at the start but endPadding at the end, so this row's
        // right edge can differ from the date and location rows below.
        Row(
            modifier = Modifier
                .padding(
                    start = AppTheme.dimens.horizontalPadding,
                    end = AppTheme.dimens.endPadding
                )
                .animateContentSize()
        ) {
            // Fixed 88dp square image with a placeholder that uses the theme's image corner
            // radius.
            AppUrlImage(
                uiState?.imageUrl ?: "",
                null,
                Modifier.size(88.dp),
                ImageRequestOptions.PlaceholderOptions(AppTheme.dimens.imageCornerRadius),
                true
            )

            sizedSpacer(width = 24.dp)

            // weight(1f) gives the title column all the width left after the 88dp image, the 24dp
            // and 16dp spacers and the toggle, so long titles wrap instead of pushing the toggle
            // off screen.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                ScreenTitle(title = uiState?.title ?: "")

                // Vertical padding of 8dp separates the description from the title above.
                description(
                    text = uiState?.description ?: "",
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            }

            sizedSpacer(width = 16.dp)

            // The toggle is disabled while uiState or isFavorite is null. In that case it shows
            // not-favourite.
            FavoriteToggle(
                isFavorite = uiState?.isFavorite ?: false,
                onFavoriteClick = onFavoriteClick,
                enabled = uiState?.isFavorite != null
            )
        }

        // The date row exists only when uiState and its date are non-null.
        uiState?.date?.let { sessionDate ->
            TextWithIcon(
                text = sessionDate,
                iconSource = IconSource.VectorIconSource(Icons.Outlined.CalendarToday, null),
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimens.horizontalPadding)
                    .padding(top = 8.dp),
                color = Color.White
            )
        }

        // The white-tinted painter is built on every composition, even when there is no location
        // to show.
        val locationPainter = Icons.Outlined.LocationOn.tinted(Color.White)

        // Shows the location name, and passes the location's label together with the painter into
        // the icon source.
        uiState?.location?.let { sessionLocation ->
            TextWithIcon(
                text = sessionLocation.name,
                iconSource = IconSource.IconSourceVector(
                    locationPainter,
                    sessionLocation.label
                ),
                modifier = Modifier.padding(horizontal = AppTheme.dimens.horizontalPadding),
                color = Color.White
            )
        }

        // The null check lets the compiler smart-cast uiState, so isMapAvailable is read without
        // ?.; the button appears only when both conditions hold.
        if (uiState != null && uiState.isMapAvailable) {
            // Label text comes from the resource key; a tap goes to onGoToMapClick.
            OnDarkButton(
                text = getResString("session.detail.go_to_map"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.horizontalPadding)
                    .padding(top = 4.dp),
                style = ButtonStyle.Outlined(),
                icon = ImageState.VectorImage(Icons.Outlined.LocationOn, true),
                onClick = onGoToMapClick
            )
        }

        // Adds 24dp at the bottom on top of the contentSpacing that spacedBy already puts before
        // this spacer.
        sizedSpacer(height = 24.dp)
    }
}

/**
 * Primary text colour in bodyMedium; the caller sets any padding through modifier.
 */
@Composable
fun description(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.bodyMedium
    )
}

/**
 * Draws the tab row above a pager. Both read pagerState, so selection and the visible page never
 * go out of step. paddingValues goes to each page, while modifier applies to the outer column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun sessionTabs(
    tabs: ImmutableList<SessionTab>,
    pagerState: PagerState,
    accessDetail: SessionAccessState,
    onRetryAccessDetailClick: () -> Unit,
    onVirtualSessionClick: () -> Unit,
    onLiveTranscriptClick: () -> Unit,
    aboutState: SessionInfoSection?,
    quotes: ImmutableList<SessionQuote>,
    onQuoteVideoClick: (String) -> Unit,
    sponsors: ImmutableList<SponsorUi>,
    onDownloadClick: (SessionDownloadable) -> Unit,
    onSponsorClick: (Long?) -> Unit,
    relatedExhibitors: ImmutableList<RelatedExhibitor>?,
    onRelatedExhibitorClick: (Long) -> Unit,
    onExhibitorFavoriteClick: (RelatedExhibitor) -> Unit,
    speakers: ImmutableMap<String, EventList<SpeakerUiModel>>?,
    interests: InterestTagsState,
    similarSessions: ImmutableList<SimilarSessionUi>,
    notes: String?,
    onNotesClick: () -> Unit,
    onExportNotesClick: () -> Unit,
    onSimilarSessionClick: (Long) -> Unit,
    onSimilarSessionFavoriteClick: (Long, Boolean) -> Unit,
    onSimilarSessionAddToCalendarClick: (Long) -> Unit,
    onSpeakerClick: (Long) -> Unit,
    onSpeakerFavoriteClick: (Long, Boolean) -> Unit,
    onInterestTagClick: (InterestTag) -> Unit,
    onInterestsChange: (List<InterestTag>) -> Unit,
    onInterestsAdd: (List<InterestTag>) -> Unit,
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // Tab clicks need this scope because animateScrollToPage suspends. The scope is tied to this
    // composition and is cancelled when the tabs leave it.
    val scope = rememberCoroutineScope()

    Column(modifier = modifier) {
        // Read once per composition and shared by selectedTabIndex and the indicator, so both
        // always point at the same tab.
        val currentPage = pagerState.currentPage
        // Primary colour for both the row's content colour and the indicator.
        val indicatorColor = AppTheme.colors.primary

        ScrollableTabRow(
            selectedTabIndex = currentPage,
            modifier = Modifier.fillMaxWidth(),
            contentColor = indicatorColor,
            edgePadding = AppTheme.dimens.horizontalPadding,
            indicator = { tabPositions ->
                if (currentPage < tabPositions.size) {
                    // Reached only when the guard above holds, so tabPositions[currentPage] is
                    // never read past the end. For example, page 2 needs three measured positions
                    // before the indicator is drawn.
                    with(TabRowDefaults) {
                        // tabIndicatorOffset moves the indicator to the selected tab's measured
                        // position and width.
                        SecondaryIndicator(
                            Modifier.tabIndicatorOffset(tabPositions[currentPage]),
                            color = indicatorColor
                        )
                    }
                }
            }
        ) {
            // Each tab compares its index with pagerState.currentPage, so the index here must
            // match the pager page order set by the tabs list.
            tabs.forEachIndexed { index, tab ->
                val isSelected = pagerState.currentPage == index
                // A selected tab uses titleSmall and others use bodyMedium. The title shimmers
                // only while that tab's loadState is LoadState.Loading.
                Tab(
                    selected = isSelected,
                    onClick = {
                        scope.launch {
                            // Animates the pager to the tapped index. The currentPage change then
                            // recomposes the row and moves the selection and indicator.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        val style = if (isSelected) AppTheme.typography.titleSmall else AppTheme.typography.bodyMedium
                        Text(
                            text = tab.title,
                            modifier = Modifier.shimmerPlaceholder(tab.loadState == LoadState.Loading),
                            maxLines = 1,
                            style = style
                        )
                    }
                )
            }
        }

        // Renders one page per entry in tabs, from the same pagerState the tab row reads and
        // sessionDetailContent counts.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            // Falls back to the first tab when the page index is out of range
            val currentTab = if (page >= 0 && page < tabs.size) tabs[page] else tabs[0]

            // The branch depends only on the tab's type, not on the page number. Each branch
            // passes currentTab.listState, which is the same state sessionDetailContent hands the
            // scaffold while that page is current.
            when (currentTab.type) {
                SessionTabType.About -> {
                    // About receives access details, info section, quotes, sponsors, downloads,
                    // related exhibitors and notes, plus their handlers.
                    SessionDetailAboutTab(
                        currentTab.listState,
                        accessDetail,
                        onRetryAccessDetailClick,
                        onVirtualSessionClick,
                        onLiveTranscriptClick,
                        aboutState,
                        quotes,
                        onQuoteVideoClick,
                        sponsors,
                        onDownloadClick,
                        onSponsorClick,
                        relatedExhibitors,
                        onRelatedExhibitorClick,
                        onExhibitorFavoriteClick,
                        notes,
                        onNotesClick,
                        onExportNotesClick,
                        paddingValues
                    )
                }
                SessionTabType.Speakers -> {
                    // Speakers receives the speaker map, which may be null, and the speaker click
                    // and favourite handlers.
                    SessionDetailSpeakersTab(
                        currentTab.listState,
                        speakers,
                        onSpeakerClick,
                        onSpeakerFavoriteClick,
                        paddingValues
                    )
                }
                SessionTabType.Interests -> {
                    // Interests receives interest tags and similar sessions, together with their
                    // tag, add, calendar and favourite handlers.
                    SessionDetailInterestsTab(
                        currentTab.listState,
                        interests,
                        onInterestTagClick,
                        onInterestsChange,
                        onInterestsAdd,
                        similarSessions,
                        onSimilarSessionClick,
                        onSimilarSessionAddToCalendarClick,
                        onSimilarSessionFavoriteClick,
                        paddingValues
                    )
                }
            }
        }
    }
}
