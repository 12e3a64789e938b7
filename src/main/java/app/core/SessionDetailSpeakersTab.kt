/*
 * Renders a scrollable tab that lists speakers grouped by role, with each group headed by its role
 * name. SessionDetailSpeakersTab hosts a LazyColumn whose content comes from addSpeakerGroups.
 * That function walks the role-to-speakers map in its iteration order and emits one header item,
 * then one row per speaker. Each row goes through SpeakerItem, which shows a circular photo, the
 * name, job title and company, an optional recommended chip and a favorite toggle. User actions
 * leave through two callbacks: a row click passes the speaker id, and a toggle click passes the id
 * plus the requested favorite state.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableMap

/**
 * Rounded label with a fixed blue fill; the caller's modifier goes only to the Surface, so
 * placement and size are set from outside.
 */
@Composable
fun RecommendedChip(modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(AppTheme.dimens.cornerRadius),
        color = Color(0xFF2092C3),
    ) {
        Text(text = "Recommended")
    }
}

@Composable
internal fun SessionDetailSpeakersTab(
    listState: LazyListState,
    speakers: ImmutableMap<String, EventList<SpeakerUiModel>>?,
    onSpeakerClick: (Long) -> Unit,
    onSpeakerFavoriteClick: Function2<Long, Boolean, Unit>,
    contentPaddings: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // The list gets the caller's paddings plus a vertical screen padding, so the first header and
    // last row sit inset. consumeWindowInsets marks the caller's paddings as used, so inset-aware
    // content inside does not apply them a second time.
    LazyColumn(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxSize()
            .consumeWindowInsets(contentPaddings),
        state = listState,
        contentPadding = contentPaddings + PaddingValues(vertical = AppTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
    ) {
        addSpeakerGroups(
            speakers = speakers,
            onSpeakerClick = onSpeakerClick,
            onSpeakerFavoriteClick = onSpeakerFavoriteClick,
        )
    }
}

private fun LazyListScope.addSpeakerGroups(
    speakers: ImmutableMap<String, EventList<SpeakerUiModel>>?,
    onSpeakerClick: (Long) -> Unit,
    onSpeakerFavoriteClick: Function2<Long, Boolean, Unit>,
) {
    // Headers and speakers share one LazyColumn key space, and a speaker id may be listed under two
    // roles, so speaker keys also carry the role to stay unique. The "Speakers role" and
    // "Speaker" prefixes keep header keys apart from speaker keys. A null map shows an empty list.
    speakers?.forEach { (role, list) ->
        item(key = "Speakers role $role") {
            roleHeader(role)
        }
        // One item per speaker in the role's list. For example, speaker id 7 under role "Host"
        // gets the key "Speaker 7 Host", while its header's key is "Speakers role Host".
        items(
            count = list.size,
            key = { index ->
                "${speakerKey(list, index)} $role"
            },
        ) { index ->
            speakerListItem(
                list = list,
                onSpeakerClick = onSpeakerClick,
                onSpeakerFavoriteClick = onSpeakerFavoriteClick,
                index = index,
            )
        }
    }
}

@Composable
private fun LazyItemScope.roleHeader(role: String) {
    // The extra 16dp top padding separates a role header from the last row of the group above it.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimens.screenPadding, vertical = 0.dp)
            .padding(top = 16.dp),
        text = role,
        style = AppTheme.typography.bodyLarge,
    )
}

// Stable list key built from the speaker's id.
private fun speakerKey(list: EventList<SpeakerUiModel>, index: Int) = "Speaker ${list[index].id}"

/**
 * Looks up the speaker at index and passes both callbacks on unchanged; the index is always below
 * the list size because items uses that size as its count.
 */
@Composable
private fun LazyItemScope.speakerListItem(
    list: EventList<SpeakerUiModel>,
    onSpeakerClick: (Long) -> Unit,
    onSpeakerFavoriteClick: Function2<Long, Boolean, Unit>,
    index: Int,
) {
    SpeakerItem(
        speaker = list[index],
        onClick = onSpeakerClick,
        onFavoriteClick = onSpeakerFavoriteClick,
    )
}

@Composable
fun SpeakerItem(
    speaker: SpeakerUiModel,
    onClick: (Long) -> Unit,
    onFavoriteClick: Function2<Long, Boolean, Unit>,
    modifier: Modifier = Modifier,
) {
    // The clickable comes before the padding, so the touch area also covers the padded border
    // around the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                onClick = {
                    onClick(speaker.id)
                },
            )
            .padding(AppTheme.dimens.screenPadding),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.smallSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // The 104dp photo is centered vertically even though the Row aligns to the top. A null
        // description treats it as decorative for accessibility.
        AppUrlImage(
            url = speaker.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(104.dp)
                .align(Alignment.CenterVertically),
            shape = ImageRequestOptions.CircleShape,
        )

        // weight(1f) gives the text column all width left over by the photo and the toggle, so the
        // toggle stays at the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.mediumSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each text line is capped at one line, so long values are cut rather than making the
            // row taller.
            Text(
                text = speaker.name,
                maxLines = 1,
                style = AppTheme.typography.bodyLarge.copy(fontSize = 16.sp),
            )

            Text(
                text = speaker.jobTitle,
                maxLines = 1,
                style = AppTheme.typography.bodyMedium,
            )

            Text(
                text = speaker.companyName,
                maxLines = 1,
                style = AppTheme.typography.labelSmall,
            )

            // The chip adds a fourth line only for recommended speakers.
            if (speaker.isRecommended) {
                RecommendedChip()
            }
        }

        // The toggle reports the inverse of the current state, e.g. isFavorite false calls
        // onFavoriteClick(id, true).
        FavoriteToggle(
            isFavorite = speaker.isFavorite,
            onFavoriteClick = { onFavoriteClick(speaker.id, !speaker.isFavorite) },
            showBackground = false,
        )
    }
}
