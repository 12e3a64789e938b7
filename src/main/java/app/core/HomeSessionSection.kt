/*
 * Builds the home screen's sessions section: a titled block with a see-all button, whose body is a
 * tab row above a horizontal pager. One PagerState, sized from homeState.tabs, drives both parts.
 * Tapping a tab animates the pager to that page, and the pager's current page selects the
 * highlighted tab and places the indicator, so the two stay in step. Each page shows either a
 * centred label or a divided list of session rows. Tapping a row goes to sessionClick, while the
 * favourite button goes to itemClick.
 */
package app.core

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import java.util.Locale

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun tabIndicator(
    state: PagerState,
    scope: TabIndicatorScope
) {
    // The offset follows the pager's currentPage rather than a separate selection index.
    // matchContentSize = false makes it span the whole tab instead of just the label text.
    val currentTabPosition = with(scope) {
        Modifier.tabIndicatorOffset(
            state.currentPage,
            matchContentSize = false
        )
    }
    // Width is left unspecified so the offset modifier sets the width, and the horizontal padding
    // then insets the bar from both tab edges.
    TabRowDefaults.PrimaryIndicator(
        modifier = currentTabPosition
            .padding(horizontal = AppTheme.spacing.padding),
        width = Dp.Unspecified
    )
}

/**
 * Adds the section to an enclosing lazy list through addSection, passing the see-all button and
 * the tab/pager body as lambdas.
 */
fun LazyListScope.addSessionsSection(
    homeSessionSection: HomeSessionState
) = addSection(
    title = ResourceKeys.get("card.sessions.title"),
    button = { seeAllButton(homeSessionSection) }
) {
    sessionsContent(homeSessionSection)
}

@Composable
private fun seeAllButton(
    homeState: HomeSessionState
) {
    AppButton(
        text = getResString("generic.see_all"),
        style = ButtonStyleConfig(),
        onClick = homeState.seeAllClick
    )
}

@Composable
private fun sessionsContent(
    homeState: HomeSessionState
) {
    // The page count is read through a lambda, so when the tabs list changes, the pager picks up
    // the new size without creating a new state.
    val pagerState = rememberPagerState(
        pageCount = {
            homeState.tabs.size
        }
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        tabSelector(
            state = pagerState,
            homeState = homeState
        )

        sessionsPager(
            state = pagerState,
            homeState = homeState
        )
    }
}

@Composable
private fun sessionItemDisplay(
    item: HomeSessionItem,
    onClick: (HomeSessionItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Min gives the row a definite height, so the right column's fillMaxHeight and
    // its weighted Spacer can push the favourite button to the bottom edge.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(
            AppTheme.spacing.itemGap
        ),
        verticalAlignment = Alignment.Top
    ) {
        SessionInfoRows.image(item.imageUrl)

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(
                AppTheme.spacing.itemGap
            ),
            horizontalAlignment = Alignment.Start
        ) {
            SessionInfoRows.timeInterval(item.timeInterval)
            SessionInfoRows.title(item.title)
            SessionInfoRows.track(item.track)
        }

        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(
                AppTheme.spacing.smallGap
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item.locationIconUrl?.let { url ->
                SessionInfoRows.locationIcon(url)
            }

            Spacer(Modifier.weight(1f))

            // isFavorite is tri-state. Null shows an unfilled, disabled button, while true or
            // false enables it. For example, null gives favorite = false and enabled = false.
            val isFav = item.isFavorite
            FavoriteIconButton(
                favorite = isFav ?: false,
                enabled = (isFav != null),
                onClick = { onClick(item) }
            )
        }
    }
}

@Composable
private fun sessionsPager(
    state: PagerState,
    homeState: HomeSessionState,
    modifier: Modifier = Modifier
) {
    HorizontalPager(
        state = state,
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        verticalAlignment = Alignment.Top
    ) {
        val pages = homeState.tabs
        // If the pager asks for an index past the end, for example page 2 after the tabs shrink
        // from three to two, the last tab (index 1) is shown instead.
        val currentTab = pages.getOrElse(it) {
            pages.last()
        }
        when (currentTab) {
            is TabItem.Label -> {
                Text(
                    text = getResString(currentTab.info.titleKey),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = 32.dp,
                            horizontal = AppTheme.spacing.padding
                        ),
                    color = AppTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body
                )
            }

            is TabItem.Sessions -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Sessions are laid out in a plain Column rather than a lazy list, so every
                    // row of the page is composed at once.
                    currentTab.sessions.forEachIndexed { index, item ->
                        sessionItemDisplay(
                            item = item,
                            onClick = homeState.itemClick,
                            modifier = Modifier
                                .clickable {
                                    homeState.sessionClick(item)
                                }
                                .padding(AppTheme.spacing.padding)
                        )
                        // Dividers go only between rows. With three sessions, lastIndex is 2, so
                        // dividers follow index 0 and index 1 only.
                        if (index < currentTab.sessions.lastIndex) {
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun tabSelector(
    state: PagerState,
    homeState: HomeSessionState,
    modifier: Modifier = Modifier
) {
    // A composition-bound scope is needed because animateScrollToPage is a suspend function and
    // tab clicks run outside a coroutine.
    val scope = rememberCoroutineScope()

    PrimaryTabRow(
        selectedTabIndex = state.currentPage,
        modifier = modifier.fillMaxWidth(),
        indicator = { tabIndicator(state, this) },
    ) {
        homeState.tabs.forEachIndexed { index, tab ->
            val isSelected = (state.currentPage == index)
            // Animates the numeric font weight between Medium (500) and Normal (400), so the
            // bold-up of a newly selected tab is smooth rather than abrupt.
            val weight = animateIntAsState(
                if (isSelected) {
                    FontWeight.Medium
                } else {
                    FontWeight.Normal
                }.weight
            )
            Tab(
                selected = isSelected,
                onClick = {
                    scope.launch {
                        state.animateScrollToPage(index)
                    }
                },
                text = {
                    Text(
                        text = getResString(tab.info.labelKey).uppercase(
                            locale = Locale.ROOT
                        ),
                        color = AppTheme.colors.onSurface,
                        fontWeight = FontWeight(weight.value),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body
                    )
                }
            )
        }
    }
}
