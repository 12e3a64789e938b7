/*
 * Renders a horizontally scrolling carousel of recommended items as one section of a lazy list.
 * addHomeRecommendedSection adds a titled section whose content is homeRecommendedContent, which
 * gives each item a fixed width and a click handler and then picks one of four card layouts by the
 * item's subtype. Every card stacks its parts in homeRecommendedScaffold and reuses the shared
 * text helpers. Session cards show a date and time tile in place of an image, and the order of day
 * and month on that tile follows the item's DateOrder. The only state is the scroll position
 * remembered by the carousel row.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.R
import java.util.Locale

/**
 * The section title is looked up by key through ResourceKeys.get. The carousel then fills the
 * width and sits medium spacing below that title.
 */
fun LazyListScope.addHomeRecommendedSection(homeRecommendedSection: HomeRecommendedSection) {
    addSection(ResourceKeys.get("card.recommended_for_you.title")) {
        homeRecommendedContent(
            homeRecommendedSection = homeRecommendedSection,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.medium)
        )
    }
}

@Composable
fun homeRecommendedContent(
    homeRecommendedSection: HomeRecommendedSection,
    modifier: Modifier = Modifier
) {
    // The row scrolls itself through horizontalScroll, so every item is composed at once rather
    // than lazily. rememberScrollState keeps the scroll offset across recompositions.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Leading padding for the carousel
        sizedSpacer(Modifier.width(AppTheme.spacing.screenEdge))

        // Each card is as wide as the image size dimension, so its text wraps to the width of its
        // image or date tile. The click callback receives the item itself.
        homeRecommendedSection.recommendedItems.forEachIndexed { index, item ->
            val itemModifier = Modifier
                .width(dimensionResource(R.dimen.event_stream_generic_image_size))
                .clickable { homeRecommendedSection.onRecommendedItemClick(item) }

            homeRecommendedItemDisplay(
                item = item,
                modifier = itemModifier
            )

            // Gaps are placed only between items. With three items, lastIndex is 2, so spacers
            // follow indices 0 and 1 only. An empty list shows just the two edge spacers.
            if (index < homeRecommendedSection.recommendedItems.lastIndex) {
                sizedSpacer(Modifier.width(AppTheme.spacing.medium))
            }
        }

        // Trailing padding
        sizedSpacer(Modifier.width(AppTheme.spacing.screenEdge))
    }
}

@Composable
fun homeRecommendedItemDisplay(
    item: RecommendedItem,
    modifier: Modifier = Modifier
) {
    // Chooses the card layout from the item's subtype and passes the caller's width and click
    // modifier through unchanged.
    when (item) {
        is RecommendedItem.AttendeeItem ->
            homeRecommendedAttendee(item, modifier)

        is RecommendedItem.ExhibitorItem ->
            homeRecommendedExhibitor(item, modifier)

        is RecommendedItem.SessionItem ->
            homeRecommendedSession(item, modifier)

        is RecommendedItem.SpeakerItem ->
            homeRecommendedSpeaker(item, modifier)
    }
}

@Composable
fun homeRecommendedScaffold(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Because spacedBy puts equal gaps only between children that are present, an omitted subtitle
    // leaves no empty gap behind.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

@Composable
fun homeRecommendedAttendee(
    item: RecommendedItem.AttendeeItem,
    modifier: Modifier = Modifier
) {
    homeRecommendedScaffold(modifier = modifier) {
        recommendedRemoteImage(item.imageUrl)
        // The argument is a resource key that recommendationType resolves itself, not display
        // text.
        recommendationType("card.recommended_for_you.type.attendee")
        title(item.title)
        // Blank subtitles, whether empty or whitespace only, are skipped entirely, so card heights
        // can differ within the carousel.
        if (!item.firstSubtitle.isBlank()) {
            firstSubtitle(item.firstSubtitle)
        }
        if (!item.secondSubtitle.isBlank()) {
            secondSubtitle(item.secondSubtitle)
        }
    }
}

@Composable
fun homeRecommendedExhibitor(
    item: RecommendedItem.ExhibitorItem,
    modifier: Modifier = Modifier
) {
    homeRecommendedScaffold(modifier = modifier) {
        recommendedRemoteImage(item.imageUrl)
        recommendationType("card.recommended_for_you.type.exhibitor")
        title(item.title)
        // The exhibitor's first line comes from the membership flag as a fixed localized string,
        // not from item text. When the flag is false, no first line is shown.
        if (item.isGsmaMember) {
            firstSubtitle(getResString("item.exhibitor.gsmamember"))
        }
        if (!item.secondSubtitle.isBlank()) {
            secondSubtitle(item.secondSubtitle)
        }
    }
}

@Composable
fun homeRecommendedSession(
    item: RecommendedItem.SessionItem,
    modifier: Modifier = Modifier
) {
    homeRecommendedScaffold(modifier = modifier) {
        // Session cards take their visual from date fields rather than an image URL, and they have
        // no first subtitle line.
        sessionDateTime(
            day = item.day,
            month = item.month,
            time = item.time,
            order = item.dateOrder
        )
        recommendationType("card.recommended_for_you.type.session")
        title(item.title)
        if (!item.secondSubtitle.isBlank()) {
            secondSubtitle(item.secondSubtitle)
        }
    }
}

@Composable
fun homeRecommendedSpeaker(
    item: RecommendedItem.SpeakerItem,
    modifier: Modifier = Modifier
) {
    homeRecommendedScaffold(modifier = modifier) {
        // Speaker cards follow the same layout as attendee cards, differing only in the type label
        // key.
        recommendedRemoteImage(item.imageUrl)
        recommendationType("card.recommended_for_you.type.speaker")
        title(item.title)
        if (!item.firstSubtitle.isBlank()) {
            firstSubtitle(item.firstSubtitle)
        }
        if (!item.secondSubtitle.isBlank()) {
            secondSubtitle(item.secondSubtitle)
        }
    }
}

@Composable
fun title(text: String, modifier: Modifier = Modifier) {
    // Titles may take two lines before they are cut with an ellipsis, while both subtitle helpers
    // stop at one line.
    Text(
        text = text,
        modifier = modifier,
        style = AppTheme.typography.title,
        color = AppTheme.colors.foreground,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
fun firstSubtitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = AppTheme.typography.subtitle,
        color = colorResource(id = R.color.gray),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
fun secondSubtitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = AppTheme.typography.caption,
        color = colorResource(id = R.color.dark_grey),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
fun recommendationType(text: String, modifier: Modifier = Modifier) {
    // The key is resolved first and then uppercased with Locale.ROOT, so the casing does not
    // change with the device locale.
    val upperText = getResString(text).uppercase(Locale.ROOT)
    Text(
        text = upperText,
        modifier = modifier,
        style = AppTheme.typography.label,
        color = colorResource(id = R.color.standard_blue),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
fun recommendedRemoteImage(url: String, modifier: Modifier = Modifier) {
    // The same radius is used for the border shape and the placeholder, so a loading placeholder
    // lines up with the drawn border.
    val cornerRadius = 8.dp
    // The image is a fixed square of the shared image size, the same size as the session tile, so
    // all cards in the carousel line up at the top.
    AppUrlImage(
        url,
        null,
        modifier
            .size(dimensionResource(R.dimen.event_stream_generic_image_size))
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.intermediate_gray),
                shape = RoundedCornerShape(cornerRadius)
            ),
        ImageRequestOptions.PlaceholderOptions(cornerRadius)
    )
}

@Composable
fun sessionDateTime(
    day: String,
    month: String,
    time: String,
    order: DateOrder,
    modifier: Modifier = Modifier
) {
    // The tile uses the foreground colour as its fill and the background colour for its text,
    // which inverts the usual scheme.
    Box(
        modifier = modifier
            .size(dimensionResource(R.dimen.event_stream_generic_image_size))
            .background(
                color = AppTheme.colors.foreground,
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The ring takes 60% of the tile's available size, and the date box inside takes 60%
            // of the ring. For example, a 100dp tile gives a 60dp ring and a 36dp date box.
            Box(
                modifier = Modifier
                    .fillMaxSize(0.6f)
                    .border(
                        width = 2.dp,
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF37C9D5),
                                Color(0xFF0070B0),
                                Color(0xFF2293D4),
                                Color(0xFF527BEC),
                                Color(0xFF33BFCE)
                            )
                        ),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                dateDisplay(day, month, order, Modifier.fillMaxSize(0.6f))
            }
            // The time sits under the ring, spaced by small spacing, and has no line limit.
            Text(
                text = time,
                style = AppTheme.typography.caption,
                color = AppTheme.colors.background,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun dateDisplay(
    day: String,
    month: String,
    order: DateOrder,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.background(
            color = AppTheme.colors.background,
            shape = RoundedCornerShape(8.dp)
        ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // AMERICAN puts the month above the day, and EUROPEAN puts the day above the month.
            when (order) {
                DateOrder.AMERICAN -> {
                    month(month)
                    day(day)
                }

                DateOrder.EUROPEAN -> {
                    day(day)
                    month(month)
                }
            }
        }
    }
}

@Composable
fun day(text: String, modifier: Modifier = Modifier) {
    // No colour is set here, so the day and month text takes its colour from the style or from the
    // surrounding defaults.
    Text(
        text = text,
        modifier = modifier,
        style = AppTheme.typography.headline,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
fun month(text: String, modifier: Modifier = Modifier) {
    // The month uses the smaller label style, so in either order the day remains the dominant
    // line.
    Text(
        text = text,
        modifier = modifier,
        style = AppTheme.typography.label,
        fontWeight = FontWeight.SemiBold
    )
}
