/*
 * Renders the interests tab of a session detail screen as one scrolling lazy list with up to two
 * titled sections: the session's interest tags as chips, then a list of similar sessions.
 * SessionDetailInterestsTab owns the list, its scroll state and its paddings, and hands the
 * content to buildInterestsList, which adds each section only when it has data. Every user action
 * (tapping a chip, see all, add all, opening a similar session, adding it to the calendar,
 * pressing its favorite button) goes straight up through callbacks. Nothing here remembers state,
 * so the caller must pass in new states for the screen to change.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.R
import kotlinx.collections.immutable.ImmutableList

/**
 * Lays the similar sessions out in a plain Column, not a lazy list, so every item is composed at
 * once. For example, with 3 sessions lastIndex is 2, so items 0 and 1 get a divider and item 2
 * does not.
 */
@Composable
private fun SimilarSessionsSection(
    sessions: List<SimilarSessionUi>,
    onSessionClick: (Long) -> Unit,
    onAddToCalendarClick: (Long) -> Unit,
    onFavoriteClick: (Long, Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        sessions.forEachIndexed { index: Int, session ->
            SimilarSessionItem(
                session = session,
                onSessionClick = onSessionClick,
                onAddToCalendarClick = onAddToCalendarClick,
                onFavoriteClick = onFavoriteClick,
                // No divider after the last item
                showDivider = index < sessions.lastIndex
            )
        }
    }
}

/**
 * Wraps the chips in a Column with medium horizontal padding, while the similar session items pad
 * themselves. The tag list, the loading flag and all three chip callbacks are passed on unchanged,
 * apart from converting the tags with toEventList.
 */
@Composable
private fun InterestTagsSection(
    state: InterestTagsState,
    onInterestClick: (InterestTag) -> Unit,
    onSeeAllClick: (List<InterestTag>) -> Unit,
    onAddAllClick: (List<InterestTag>) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        InterestChips(
            chips = state.interestTags.toEventList(),
            onClick = onInterestClick,
            getText = ::interestChipLabel,
            isSelected = ::isInterestChipSelected,
            isLoading = state.isLoading,
            onSeeAllClick = onSeeAllClick,
            onAddAllClick = onAddAllClick
        )
    }
}

/**
 * Passed as a function reference so InterestChips can read each chip's label without knowing the
 * InterestTag type.
 */
private fun interestChipLabel(tag: InterestTag): String {
    return tag.name
}

/**
 * The selected flag comes from the tag itself, so a chip's look changes only when the caller
 * supplies updated tags.
 */
private fun isInterestChipSelected(tag: InterestTag): Boolean {
    return tag.isSelected
}

/**
 * The scroll position lives in the caller-owned listState, so it is kept across recompositions and
 * can be controlled from outside. consumeWindowInsets marks contentPaddings as already used, so
 * inset-aware children don't pad for the same insets again. The list's content padding joins those
 * paddings with an extra medium vertical space.
 */
@Composable
internal fun SessionDetailInterestsTab(
    listState: LazyListState,
    interestTagsState: InterestTagsState,
    onInterestClick: (InterestTag) -> Unit,
    onSeeAllClick: (List<InterestTag>) -> Unit,
    onAddAllClick: (List<InterestTag>) -> Unit,
    similarSessions: ImmutableList<SimilarSessionUi>?,
    onSimilarSessionClick: (Long) -> Unit,
    onSimilarSessionAddToCalendarClick: (Long) -> Unit,
    onSimilarSessionFavoriteClick: (Long, Boolean) -> Unit,
    contentPaddings: PaddingValues,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxSize()
            .consumeWindowInsets(contentPaddings),
        state = listState,
        contentPadding = contentPaddings + PaddingValues(vertical = AppTheme.spacing.medium),
        verticalArrangement = Arrangement.Top
    ) {
        buildInterestsList(
            interestTagsState = interestTagsState,
            similarSessions = similarSessions,
            onInterestClick = onInterestClick,
            onSeeAllClick = onSeeAllClick,
            onAddAllClick = onAddAllClick,
            onSimilarSessionClick = onSimilarSessionClick,
            onSimilarSessionAddToCalendarClick = onSimilarSessionAddToCalendarClick,
            onSimilarSessionFavoriteClick = onSimilarSessionFavoriteClick
        )
    }
}

/**
 * Adds the interest tag section before the similar sessions section. A section is skipped when its
 * data is empty, and the similar sessions section is also skipped when its data is null. With no
 * tags and no similar sessions, the list gets no content at all.
 */
private fun LazyListScope.buildInterestsList(
    interestTagsState: InterestTagsState,
    similarSessions: ImmutableList<SimilarSessionUi>?,
    onInterestClick: (InterestTag) -> Unit,
    onSeeAllClick: (List<InterestTag>) -> Unit,
    onAddAllClick: (List<InterestTag>) -> Unit,
    onSimilarSessionClick: (Long) -> Unit,
    onSimilarSessionAddToCalendarClick: (Long) -> Unit,
    onSimilarSessionFavoriteClick: (Long, Boolean) -> Unit
) {
    if (interestTagsState.interestTags.isNotEmpty()) {
        addSection(
            title = StringKey.of("session.detail.interests_tags")

        ) {
            InterestTagsSection(
                state = interestTagsState,
                onInterestClick = onInterestClick,
                onSeeAllClick = onSeeAllClick,
                onAddAllClick = onAddAllClick
            )
        }
    }

    // isNullOrEmpty carries a contract, so similarSessions is smart-cast to non-null inside this
    // block and can be passed where a List is required.
    if (!similarSessions.isNullOrEmpty()) {
        addSection(
            title = StringKey.of("session.detail.similars")

        ) {
            SimilarSessionsSection(
                sessions = similarSessions,
            onSessionClick = onSimilarSessionClick,
            onAddToCalendarClick = onSimilarSessionAddToCalendarClick,
            onFavoriteClick = onSimilarSessionFavoriteClick
        )
        }
    }
}

/**
 * Builds one similar session card: the image, the date, title and track text, and an optional
 * location icon in the top row, then the calendar and favorite buttons. Every callback receives
 * the session's id rather than the UI object.
 */
@Composable
fun SimilarSessionItem(
    session: SimilarSessionUi,
    onSessionClick: (Long) -> Unit,
    onAddToCalendarClick: (Long) -> Unit,
    onFavoriteClick: (Long, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true
) {
    // clickable comes before the padding modifiers, so the padded area is also part of the tap
    // target that opens the session.
    Column(
        modifier = modifier
            .clickable { onSessionClick(session.id) }
            .padding(horizontal = AppTheme.spacing.medium)
            .padding(top = AppTheme.spacing.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            verticalAlignment = Alignment.Top
        ) {
            SessionImage(imageUrl = session.imageUrl)
            // weight(1f) gives this text column all the width left after the 64dp image and the
            // optional location icon, so long titles wrap here instead of pushing the icon off the
            // row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xsmall),
                horizontalAlignment = Alignment.Start
            ) {
                DateRow(date = session.date)
                TitleRow(title = session.title)
                TrackRow(track = session.track)
            }
            session.locationIconUrl?.let { LocationRow(iconRes = it) }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(vertical = AppTheme.spacing.small)
        ) {
            // The calendar button takes the row's free width beside the favorite button, at a
            // fixed 38dp height.
            AppButton(
                text = getResString("common.button.add_to_calendar"),
                modifier = Modifier
                    .weight(1f)
                    .height(38.dp),
                onClick = { onAddToCalendarClick(session.id) },
                style = ButtonStyle.Filled(),
                icon = ImageState.ResourceImage(R.drawable.ic_iconcalendaraddwhite, true)
            )
            // A null isFavorite shows the button unfavorited and disabled. The callback gets the
            // current value, not the toggled one: for a favorite session it receives (id, true),
            // and the receiver decides what to change.
            FavoriteIconButton(
                favorite = session.isFavorite ?: false,
                enabled = session.isFavorite != null,
                onClick = { onFavoriteClick(session.id, session.isFavorite ?: false) }
            )
        }
        if (showDivider) {
            HorizontalDivider(
                thickness = AppTheme.spacing.dividerThickness,
                color = DividerDefaults.color
            )
        }
    }
}

/** The similar session's picture, a small rounded square. */
@Composable
private fun SessionImage(imageUrl: String) {
    AppUrlImage(
        imageUrl,
        null,
        Modifier.size(64.dp),
        ImageRequestOptions.PlaceholderOptions(AppTheme.spacing.smallCornerRadius)
    )
}

/** The session's day and hours ("<DAY DATE> | <hour interval>"). */
@Composable
private fun DateRow(date: String) {
    Text(
        text = date,
        style = AppTheme.typography.labelSmall,
        color = AppTheme.colors.textSecondary
    )
}

/**
 * The title is capped at two lines and ends with an ellipsis, so every card keeps a bounded height
 * whatever the title length.
 */
@Composable
private fun TitleRow(title: String) {
    Text(
        text = title,
        style = AppTheme.typography.titleSmall,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

/** The session's track (its topic). */
@Composable
private fun TrackRow(track: String) {
    Text(
        text = track,
        style = AppTheme.typography.bodySmall,
        color = AppTheme.colors.primary,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/** The icon of the session's location, read from its URL. */
@Composable
private fun LocationRow(iconRes: String) {
    AppIcon(IconSource.IconSourceRemote(iconRes, null))
}
