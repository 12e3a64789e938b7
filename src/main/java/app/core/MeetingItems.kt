/*
 * Renders one row of a meetings list from a MeetingItemUi, picking the leading image, period
 * header, title, profile lines, trailing indicator, background and click handling by the item's
 * subtype. MeetingItem fills ListItem's slots with lambdas, and most helpers branch with an
 * exhaustive when over Basic, GuestEntries.Status and GuestEntries.GuestEntry, so adding a subtype
 * means updating each of those branches. Only GuestEntry rows react to selection: their background
 * tint and check indicator animate between colors, and only they are clickable. A response status
 * is turned into an icon and a circle color by two separate when blocks that have to be kept in
 * step.
 */
package app.core

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.outlined.Group
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.meetings.data.MeetingResponseStatus

//Constants
val inlineIconSize = 12.dp

/**
 * Modifier order matters here: the background and clickable come before padding, so the tint and
 * the touch target cover the whole row including its padding; height(IntrinsicSize.Min) gives the
 * row a bounded height so the fillMaxSize column in details can size itself to it.
 */
@Composable
fun MeetingItem(
    meetingItemUi: MeetingItemUi,
    modifier: Modifier = Modifier
) {
    // The target color is recomputed on every recomposition, so when a GuestEntry flips isSelected
    // the row fades between surface and primary at 10% alpha instead of jumping.
    val bgColor = animateColorAsState(meetingItemUi.toBackgroundColor())

    ListItem(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .background(bgColor.value)
            .clickableMeeting(meetingItemUi)
            .padding(
                horizontal = AppTheme.dimensions.horizontalPadding,
                vertical = AppTheme.dimensions.verticalPadding
            ),
        leading = { LeadingImage(meetingItemUi, Modifier.align(Alignment.CenterVertically)) },
        trailing = { TrailingContent(meetingItemUi) },
        details = {
            Column(
                Modifier.fillMaxSize(),
                Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                // The same call is repeated after the content with the same argument, so the
                // header, name and info block sit between two matching spacers.
                columnSpacer(1f)
                Header(meetingItemUi)
                meetingItemUi.MeetingName()
                MeetingAdditionalInfo(meetingItemUi)
                columnSpacer(1f)
            }
        },
    )
}

/**
 * Basic shows the Cancelled icon only when isCancelled is true and otherwise leaves the slot
 * empty; Status shows its own status; GuestEntry shows the selection check, which is not given the
 * vertical-center alignment the other two get.
 */
@Composable
private fun RowScope.TrailingContent(
    item: MeetingItemUi,
    modifier: Modifier = Modifier
) {
    when (item) {
        is MeetingItemUi.Basic -> {
            if (item.isCancelled) {
                MeetingStatusItem(
                    status = MeetingResponseStatus.Cancelled,
                    modifier = modifier.align(Alignment.CenterVertically)
                )
            }
        }

        is MeetingItemUi.GuestEntries.Status -> MeetingStatusItem(
            status = item.status,
            modifier = modifier.align(Alignment.CenterVertically)
        )

        is MeetingItemUi.GuestEntries.GuestEntry -> PersonSelectedIndicator(item.isSelected)
    }
}

/**
 * Builds the leading image for the meeting item
 */
@Composable
private fun LeadingImage(
    item: MeetingItemUi,
    modifier: Modifier = Modifier
) = when (item) {
    is MeetingItemUi.GuestEntries -> ProfileImage(item.profileImg, modifier)
    is MeetingItemUi.Basic -> GroupImage(modifier)
}

/**
 * Builds the header (period) section of the meeting item
 */
@Composable
private fun Header(item: MeetingItemUi, modifier: Modifier = Modifier) {
    // GuestEntry rows have no period line, so the header slot stays empty for them.
    when (item) {
        is MeetingItemUi.GuestEntries.Status -> MeetingPeriod(item.period, modifier)
        is MeetingItemUi.GuestEntries.GuestEntry -> {}
        is MeetingItemUi.Basic -> MeetingPeriod(item.period, modifier)
    }
}

/**
 * Nothing is emitted for a blank title, so the row then has no name line at all.
 */
@Composable
private fun MeetingItemUi.MeetingName(modifier: Modifier = Modifier) {
    if (this.title.isNotBlank()) {
        Text(
            text = buildAnnotatedString {
                append(this@MeetingName.title)
                // Unread items get an inline marker after the name
                if (this@MeetingName is ReadableItem && !this@MeetingName.isRead) {
                    append(" ")
                    // The id passed here must match the key in the inlineContent map below; the
                    // second argument is the alternate text that stands in for the inline content.
                    appendInlineContent(
                        "isRead",
                        "[isRead]"
                    )
                }
            },
            modifier = modifier,
            color = colorResource(R.color.dark_navy),
            style = AppTheme.typography.title,
            fontWeight = FontWeight.Bold,
            inlineContent = mapOf(
                "isRead" to InlineTextContent(
                    Placeholder(
                        width = inlineIconSize.value.sp,
                        height = inlineIconSize.value.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    )
                ) {
                    // Fills the placeholder, whose 12.dp size is reused as 12.sp so it scales with
                    // the font, with a circle in the primary color, giving a small dot after the
                    // title.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppTheme.colors.primary, CircleShape)
                    )
                }
            )
        )
    }
}

/**
 * Builds the body (profile info) section of the meeting item
 */
@Composable
private fun MeetingAdditionalInfo(
    item: MeetingItemUi,
    modifier: Modifier = Modifier
) {
    // Only GuestEntries carry job title and company name; Basic meetings add no lines here.
    when (item) {
        is MeetingItemUi.GuestEntries ->
            ProfileInfo(item.jobTitle, item.companyName, modifier.fillMaxWidth())

        is MeetingItemUi.Basic -> {}
    }
}

/**
 * Simple text component for the meeting period
 */
@Composable
private fun MeetingPeriod(
    period: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = period,
        modifier = modifier,
        color = colorResource(R.color.light_blue_mwc23),
        style = AppTheme.typography.caption,
    )
}

/**
 * Circular icon showing the meeting response status
 */
@Composable
internal fun MeetingStatusItem(
    status: MeetingResponseStatus,
    modifier: Modifier = Modifier
) {
    // Background is applied before the 4.dp padding, so the circle takes the full indicator size
    // and the glyph is drawn inset inside it.
    Icon(
        imageVector = status.toStatusIcon(),
        contentDescription = null,
        modifier = modifier
            .size(AppTheme.dimensions.indicatorSize)
            .background(
                status.toBackgroundColor(),
                CircleShape
            )
            .padding(4.dp)
    )
}

@Composable
fun PersonSelectedIndicator(
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    val borderColor = AppTheme.colors.primary
    // Only the fill animates, between primary when selected and surface otherwise; the 2.dp border
    // stays primary in both states, so the ring is always visible.
    val backgroundColor by animateColorAsState(
        if (selected) borderColor else AppTheme.colors.surface
    )

    Icon(
        imageVector = Icons.Filled.Check,
        contentDescription = null,
        modifier = modifier
            .size(AppTheme.dimensions.indicatorSize)
            .background(backgroundColor, CircleShape)
            .border(2.dp, borderColor, CircleShape)
            .padding(4.dp),
        tint = Color.White
    )
}

/**
 * The 32.dp group glyph is centered in a circle of leadingImageSize, the placeholder image used
 * for Basic meetings, which have no profile picture.
 */
@Composable
fun GroupImage(modifier: Modifier = Modifier) {
    // Styled icon in a circular container
    Box(
        modifier = modifier
            .size(leadingImageSize)
            .background(
                colorResource(R.color.blue_snowy_cold),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Outlined.Group,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = colorResource(R.color.dark_navy)
        )
    }
}

/**
 * Each line is skipped when its string is blank, so the column can hold two, one or no texts.
 */
@Composable
fun ProfileInfo(
    jobTitle: String,
    companyName: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        if (jobTitle.isNotBlank()) {
            Text(
                text = jobTitle,
                color = colorResource(R.color.dove_gray),
                fontSize = 15.sp,
                style = AppTheme.typography.body,
            )
        }
        if (companyName.isNotBlank()) {
            Text(
                text = companyName,
                color = colorResource(R.color.dove_gray),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.caption,
            )
        }
    }
}

/**
 * A selected GuestEntry gets the primary color at alpha 0.1 as a light highlight; every other case
 * uses the surface color.
 */
@Composable
private fun MeetingItemUi.toBackgroundColor(): Color = when (this) {
    is MeetingItemUi.GuestEntries.Status -> AppTheme.colors.surface
    is MeetingItemUi.GuestEntries.GuestEntry ->
        if (this.isSelected) AppTheme.colors.primary
            .copy(alpha = .1f) else AppTheme.colors.surface

    is MeetingItemUi.Basic -> AppTheme.colors.surface
}

/**
 * Declined and Cancelled both map to the Close icon, and below both map to the same pink, so the
 * two statuses look identical.
 */
private fun MeetingResponseStatus.toStatusIcon() = when (this) {
    MeetingResponseStatus.Accepted -> Icons.Filled.Check
    MeetingResponseStatus.Declined -> Icons.Filled.Close
    MeetingResponseStatus.Pending -> Icons.Filled.Schedule
    MeetingResponseStatus.Cancelled -> Icons.Filled.Close
}

/**
 * Mixes a theme color for Accepted with resource colors for the rest, so only Accepted follows
 * AppTheme.
 */
@Composable
private fun MeetingResponseStatus.toBackgroundColor() = when (this) {
    MeetingResponseStatus.Accepted -> AppTheme.colors.success
    MeetingResponseStatus.Declined -> colorResource(R.color.pink_cherry_blossom)
    MeetingResponseStatus.Pending -> colorResource(R.color.blue_snowy_cold)
    MeetingResponseStatus.Cancelled -> colorResource(R.color.pink_cherry_blossom)
}

/**
 * Status and Basic rows get the modifier back unchanged, so they are not clickable; only
 * GuestEntry rows respond to taps.
 */
@Composable
private fun Modifier.clickableMeeting(
    item: MeetingItemUi
): Modifier = when (item) {
    is MeetingItemUi.GuestEntries.Status -> this
    is MeetingItemUi.GuestEntries.GuestEntry ->
        this.clickable {
            // Passes the item's contact to its own onClick handler.
            item.onClick.invoke(item.userId)
        }

    is MeetingItemUi.Basic -> this
}
