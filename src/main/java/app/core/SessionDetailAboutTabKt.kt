/*
 * Builds the "about" tab of a session detail screen as one lazy list of titled sections: access,
 * session info (marketing theme, presenter, a collapsible description and downloads), a quotes
 * carousel, a two-column sponsor grid, related exhibitors and the user's notes.
 * SessionDetailAboutTab receives all data and callbacks as parameters. It adds the access and
 * notes sections every time, and each other section only when its data is present. Each click
 * callback is handed down unchanged to the composable that fires it, so no state is shared between
 * sections. The only local UI state is the expanded and overflow flags inside Description.
 */
package app.core

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.R

/**
 * One sponsor card, at most 160dp wide: a square logo, then an optional tag, then the title cut to
 * two lines. A click reports sponsor.id, which may be null, so the callback takes a nullable Long.
 */
@Composable
internal fun SponsorItem(
    sponsor: SponsorUi,
    onSponsorClick: (Long?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The gradient runs from the theme's primary colour to a fixed pink. It is used both for the
    // logo border and for the tag background when the sponsor has a custom tag.
    val primary = AppTheme.colors.primary
    val moneyPink = Color(0xFFE84293)
    val gradient = Brush.horizontalGradient(
        listOf(primary, moneyPink),
    )

    val shape = RoundedCornerShape(AppTheme.dimens.cornerRadius)

    Box(modifier = modifier) {
        // aspectRatio(1f) makes the logo as tall as the card is wide, so every logo is square
        // whatever its source size.
        val imageModifier = Modifier.Companion
            .fillMaxWidth()
            .aspectRatio(1f)
        // Tagged sponsors get a gradient border, the others a plain white one
        val imageModifierWithBorder = if (sponsor.tagText != null) {
            imageModifier.border(1.dp, gradient, shape)
        } else {
            imageModifier.border(1.dp, Color.White, shape)
        }

        // clip comes before clickable, so the press ripple stays inside the rounded shape instead
        // of showing as a sharp rectangle.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.Companion
                .widthIn(
                    max = 160.dp,
                )
                .clip(shape)
                .clickable {
                    onSponsorClick(sponsor.id)
                },
        ) {
            // The logo takes the bordered square modifier chosen above, with a placeholder rounded
            // to the same corner radius as the border.
            AppImage(
                AppImageSource.UrlSource(sponsor.logoUrl, true),
                null,
                imageModifierWithBorder,
                ImageRequestOptions.PlaceholderOptions(AppTheme.dimens.cornerRadius),
            )

            // A custom tagText always wins. The default "sponsor" tag is shown only when there is
            // no custom tag and showDefaultTag is set. With neither, no tag row is emitted and the
            // title sits directly under the logo.
            when {
                sponsor.tagText != null -> {
                    SponsorTag(tag = sponsor.tagText, tint = gradient)
                }

                sponsor.showDefaultTag -> {
                    // The default tag uses a localized label on a solid primary background, not
                    // the gradient kept for custom tags.
                    SponsorTag(
                        tag = getResString("session.detail.session.sponsor"),
                        tint = SolidColor(AppTheme.colors.primary),
                    )
                }

                else -> {}
            }

            // Long titles stop after two lines with an ellipsis, so cards in the same row stay
            // close in height.
            Text(
                text = sponsor.title,
                style = AppTheme.typography.bodySmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * A pill-shaped label painted with any Brush, either the solid colour or the gradient. Clipping
 * comes before background so the fill follows the rounded corners. Padding comes after background
 * so the padded area is filled too.
 */
@Composable
fun SponsorTag(
    tag: String,
    tint: Brush,
) {
    Text(
        text = tag,
        modifier = Modifier
            .clip(
                RoundedCornerShape(AppTheme.dimens.smallCornerRadius),
            )
            .background(tint)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = AppTheme.colors.tagContent,
        style = AppTheme.typography.bodyMedium,
    )
}

/**
 * Lays sponsors out in rows of two, with side padding and a 24dp gap below the grid.
 */
@Composable
internal fun SponsorsSection(
    sponsors: List<SponsorUi>,
    onSponsorClick: (Long?) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.Companion
            .padding(horizontal = AppTheme.dimens.spacingLarge),
    ) {
        // 16dp separates consecutive rows of sponsors.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Two sponsors per row
            sponsors.chunked(2).forEach { row ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.Companion.fillMaxWidth(),
                ) {
                    // Each card gets weight 1f, so the two cards of a row split the width left
                    // after the 24dp gap equally.
                    row.forEach { sponsor ->
                        SponsorItem(
                            sponsor = sponsor,
                            onSponsorClick = onSponsorClick,
                            modifier = Modifier.Companion.weight(1f),
                        )
                    }
                    // With an odd count, the last row holds one card. For example, 5 sponsors
                    // chunk into rows of 2, 2 and 1. The weighted spacer fills the empty slot, so
                    // the lone card stays half width instead of stretching across the row.
                    if (row.size == 1) {
                        sizedSpacer(modifier = Modifier.Companion.weight(1f))
                    }
                }
            }
        }
        // Bottom gap between the grid and whatever follows the section.
        sizedSpacer(
            height = 24.dp,
        )
    }
}

/**
 * Shows rich text cut to five lines, with a "read more" / "read less" toggle that appears only
 * when there is more text to show or the text is already expanded.
 */
@Composable
internal fun Description(description: AnnotatedString) {
    // rememberSaveable keeps the expanded choice across configuration changes. The overflow flag
    // below uses plain remember because every text layout recomputes it.
    var isExpanded by rememberSaveable {
        mutableStateOf(false)
    }
    var isOverflowing by remember {
        mutableStateOf(false)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onTextLayout copies didOverflowHeight into isOverflowing after each layout. The flag is
        // true only while the five-line limit actually hides text. Height changes between
        // collapsed and expanded are animated by animateContentSize with a critically damped
        // spring.
        Text(
            text = description,
            style = AppTheme.typography.bodyLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (isExpanded) {
                Int.MAX_VALUE
            } else {
                5
            },
            onTextLayout = {
                isOverflowing = it.didOverflowHeight
            },
            modifier = Modifier
                .animateContentSize(
                    animationSpec = spring(
                        stiffness = 1500f,
                        dampingRatio = 1f,
                    ),
                ),
        )
        // Once expanded, the text no longer overflows and isOverflowing becomes false. Without the
        // isExpanded check, the button would then disappear and the text could never be collapsed
        // again. Text that fits in five lines gets no button at all.
        if (isOverflowing || isExpanded) {
            val shape = RoundedCornerShape(AppTheme.dimens.smallCornerRadius)
            // The default top and bottom padding are kept, but horizontal padding is set to zero
            // so the link lines up with the start of the description text.
            TextButton(
                onClick = {
                    isExpanded = !isExpanded
                },
                shape = shape,
                contentPadding =
                PaddingValues(
                    top = ButtonDefaults.TextButtonContentPadding.calculateTopPadding(),
                    bottom = ButtonDefaults.TextButtonContentPadding.calculateBottomPadding(),
                    start = 0.dp,
                    end = 0.dp,
                ),
            ) {
                // The label follows the current state: "read less" while expanded, "read more"
                // while collapsed.
                Text(
                    text = getResString(
                        if (isExpanded) {
                            "common.read.less"
                        } else {
                            "common.read.more"
                        },
                    ),
                    color = AppTheme.colors.linkColor,
                    textDecoration = TextDecoration.Underline,
                    style = AppTheme.typography.bodyMedium,
                )
            }
        }
    }
}

@Composable
internal fun ColumnScope.Downloadables(
    downloadables: List<SessionDownloadable>,
    onDownloadClick: (SessionDownloadable) -> Unit,
) {
    // Emits one clickable card per downloadable into the caller's Column. Each card is followed by
    // a small spacer, including the last one. An empty list emits nothing.
    downloadables.forEach { downloadable ->
        val shape = RoundedCornerShape(AppTheme.dimens.cornerRadius)
        // The Surface gets the same shape that clips the click area, so the card outline and the
        // ripple match.
        Surface(
            modifier = Modifier.Companion
                .clip(shape)
                .clickable {
                    onDownloadClick(downloadable)
                },
            shape = shape,
            color = AppTheme.colors.cardBackground,
            contentColor = AppTheme.colors.tagBackground,
        ) {
            Row(
                verticalAlignment = Alignment.Companion.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.Companion
                    .padding(16.dp),
            ) {
                // The weighted text column takes all width left over, which keeps the download
                // icon pinned at the end of the row.
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier.Companion
                        .weight(1f),
                ) {
                    Text(
                        text = downloadable.name,
                        style = AppTheme.typography.titleSmall,
                    )
                    // The size line appears only when a size is given. Otherwise the card shows
                    // just the name.
                    if (downloadable.size != null) {
                        Text(
                            text = downloadable.size,
                            style = AppTheme.typography.bodySmall,
                        )
                    }
                }
                // Fixed 16dp gap so long names never touch the download icon.
                sizedSpacer(width = 16.dp)
                AppIcon(
                    IconSource.IconSourceResource(
                        resId = R.drawable.ic_downloadable,
                        contentDescription = getResString("session.detail.download_action"),
                    ),
                )
            }
        }
        // Vertical gap between cards. It is also added after the final card, so spacing below the
        // list equals the gap between items.
        sizedSpacer(
            height = AppTheme.dimens.spacingSmall,
        )
    }
}

/**
 * Groups the info content in a padded column in this order: optional marketing theme, presenter
 * line, description, then downloads.
 */
@Composable
internal fun InfoSection(
    info: SessionInfoSection,
    onDownloadClick: (SessionDownloadable) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(
                start = AppTheme.dimens.spacingLarge,
                top = AppTheme.dimens.spacingSmall,
                end = AppTheme.dimens.spacingLarge,
            ),
    ) {
        // The marketing theme row is optional. The 8dp spacer after it is added either way, so the
        // presenter line keeps the same top gap.
        if (info.marketingTheme != null) {
            MarketingTheme(info.marketingTheme)
        }
        sizedSpacer(
            height = 8.dp,
        )
        Text(
            text = info.presentedBy,
            style = AppTheme.typography.bodyLarge,
        )
        Description(info.description)
        // The 24dp gap appears only when there are downloadables. Downloadables is still called
        // every time, but with an empty list it adds nothing.
        if (info.downloadables.isNotEmpty()) {
            sizedSpacer(
                height = 24.dp,
            )
        }
        Downloadables(
            downloadables = info.downloadables,
            onDownloadClick = onDownloadClick,
        )
    }
}

/**
 * A 30dp theme icon next to its caption, spaced by the theme's small spacing and centred
 * vertically.
 */
@Composable
internal fun MarketingTheme(
    marketingTheme: SessionMarketingTheme,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
        verticalAlignment = Alignment.Companion.CenterVertically,
        modifier = modifier,
    ) {
        AppImage(
            AppImageSource.UrlSource(marketingTheme.iconUrl, true),
            null,
            Modifier.Companion.size(30.dp),
            ImageRequestOptions.PlaceholderOptions(AppTheme.dimens.smallCornerRadius),
            null,
        )
        Text(
            text = marketingTheme.text,
            style = AppTheme.typography.bodySmall,
        )
    }
}

/**
 * A tappable notes preview row with an icon, followed by a centred export button that is enabled
 * only when notes exist.
 */
@Composable
internal fun NotesSection(
    notes: String?,
    onNotesClick: () -> Unit,
    onExportNotesClick: () -> Unit,
) {
    // Null, empty and whitespace-only notes all count as having no notes. This controls the text
    // colour below and whether export is enabled.
    val hasNotes = !notes.isNullOrBlank()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.Companion.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
            modifier = Modifier.Companion
                .fillMaxWidth()
                .clickable {
                    onNotesClick()
                }
                .padding(
                    horizontal = AppTheme.dimens.spacingLarge,
                    vertical = AppTheme.dimens.spacingSmall,
                ),
        ) {
            // With no notes, the row shows a localized placeholder in the placeholder colour.
            // Otherwise it shows the notes themselves in the note text colour.
            val text = if (notes.isNullOrBlank()) getResString("session.detail.notes.placeholder") else notes
            val textColor = if (hasNotes) {
                AppTheme.colors.noteText
            } else {
                AppTheme.colors.notePlaceholder
            }
            Text(
                text = text,
                modifier = Modifier.Companion
                    .weight(1f),
                style = AppTheme.typography.bodySmall.copy(color = textColor),
            )

            // A 40dp circle on the card background colour holds the notes icon, centred.
            Box(
                modifier = Modifier.size(40.dp)
                    .background(
                        color = AppTheme.colors.cardBackground,
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                AppIcon(
                    icon = IconSource.IconSourceResource(
                        resId = R.drawable.ic_vector_my_notes,
                        contentDescription = "My notes",
                    ),
                    tint = AppTheme.colors.tagBackground,
                )
            }
        }
        sizedSpacer(
            height = 24.dp,
        )
        val buttonText = getResString("notes.export.download")
        // Export is disabled for blank notes, matching hasNotes. The button is centred
        // horizontally within the section column.
        AppButton(
            text = buttonText,
            modifier = Modifier.Companion
                .align(Alignment.CenterHorizontally),
            enabled = hasNotes,
            style = ButtonStyleConfig(),
            icon = ImageState.ResourceImage(R.drawable.ic_downloadable, true),
            onClick = {
                onExportNotesClick()
            },
        )
    }
}

/**
 * One quote card: author photo and name, the quote body rendered from HTML, and a "watch video"
 * button when the quote has a video.
 */
@Composable
internal fun QuoteContent(quote: SessionQuote, onVideoClick: (String) -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
        modifier = Modifier.padding(AppTheme.dimens.spacingLarge),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
        ) {
            // A missing image URL or author falls back to an empty string instead of skipping the
            // element, so the row layout stays the same.
            AppUrlImage(
                quote.imageUrl ?: "",
                null,
                Modifier.Companion.size(56.dp),
                ImageRequestOptions.CircleShape,
            )

            Text(
                text = quote.author ?: "",
                style = AppTheme.typography.titleMedium,
            )
        }

        sizedSpacer(
            height = 4.dp,
        )
        // fromHtml turns the quote's HTML markup into styled text. A null quote text renders as
        // empty.
        Text(
            text = AnnotatedString.Companion.fromHtml(quote.text ?: ""),
            style = AppTheme.typography.bodyLarge,
        )

        // The video button is shown only when videoUrl is non-null, and it passes that URL to the
        // callback.
        if (quote.videoUrl != null) {
            OnDarkButton(
                text = getResString("session.detail.watch_video"),
                icon = ImageState.VectorImage(Icons.Default.PlayArrow, true),
                onClick = { onVideoClick(quote.videoUrl) },
            )
        }
    }
}

/**
 * Hands the quotes to carouselSection under a localized title. Each quote is wrapped in a
 * CarouselColoredItemContainer around its QuoteContent.
 */
@Composable
internal fun QuotesSection(quotes: List<SessionQuote>, onQuoteVideoClick: (String) -> Unit) {
    carouselSection(
        title = getResString("session.detail.quotes"),
        items = quotes,
        itemContent = { quote ->
            CarouselColoredItemContainer {
                QuoteContent(quote, onQuoteVideoClick)
            }
        },
    )
}

/**
 * One exhibitor row. The left part holds an 88dp image and a details column; the favourite toggle
 * sits on the right.
 */
@Composable
internal fun RelatedExhibitorItem(
    exhibitor: RelatedExhibitor,
    onExhibitorClick: (Long) -> Unit,
    onExhibitorFavoriteClick: (RelatedExhibitor) -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable is applied before the padding, so taps anywhere in the padded row open the
    // exhibitor, not only taps on its content.
    Row(
        verticalAlignment = Alignment.Companion.Top,
        modifier = modifier
            .fillMaxWidth()
            .clickable { onExhibitorClick(exhibitor.id) }
            .padding(
                start = AppTheme.dimens.spacingLarge,
                end = AppTheme.dimens.spacingMedium,
            )
            .padding(vertical = 16.dp),
    ) {
        // The weighted inner row takes the remaining width, so the favourite toggle keeps its
        // natural size at the end.
        Row(
            verticalAlignment = Alignment.Companion.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
            modifier = Modifier
                .weight(1f),
        ) {
            AppUrlImage(
                exhibitor.imageUrl,
                null,
                Modifier
                    .size(88.dp),
                ImageRequestOptions.PlaceholderOptions(AppTheme.dimens.cornerRadius),
            )
            Column(
                horizontalAlignment = Alignment.Companion.Start,
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
                modifier = Modifier
                    .weight(1f),
            ) {
                // The name is limited to two lines with an ellipsis so tall names do not push the
                // row's height out.
                Text(
                    text = exhibitor.name,
                    maxLines = 2,
                    overflow = TextOverflow.Companion.Ellipsis,
                    style = AppTheme.typography.bodyMedium,
                )
                // The location icon and the location text share the placeholder colour.
                val locationColor = AppTheme.colors.notePlaceholder
                val locationPainter = Icons.Outlined.LocationOn.tinted(locationColor)

                // A blank location hides the whole location line, icon included.
                if (exhibitor.location.isNotBlank()) {
                    TextWithIcon(
                        exhibitor.location,
                        IconSource.IconSourceVector(locationPainter, null),
                        style = AppTheme.typography.bodySmall.copy(color = locationColor),
                        color = locationColor,
                    )
                }
                // The notes marker uses Color.Unspecified, so the drawable keeps its own colours
                // instead of taking the content colour.
                if (exhibitor.hasNotes) {
                    Icon(
                        painter = painterResource(R.drawable.ic_vector_my_notes),
                        contentDescription = getResString("common.notes.has_notes"),
                        tint = Color.Unspecified,
                    )
                }
                if (exhibitor.isRecommended) {
                    RecommendedChip()
                }
            }
        }

        // The toggle passes the whole exhibitor back, not just its id, and is drawn without a
        // background.
        FavoriteToggle(
            isFavorite = exhibitor.isFavorite,
            onFavoriteClick = { onExhibitorFavoriteClick(exhibitor) },
            showBackground = false,
        )
    }
}

/**
 * Stacks exhibitor rows with dividers only between them. A null list leaves the column empty.
 */
@Composable
internal fun RelatedExhibitorsSection(
    exhibitors: List<RelatedExhibitor>?,
    onExhibitorClick: (Long) -> Unit,
    onExhibitorFavoriteClick: (RelatedExhibitor) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        exhibitors?.forEachIndexed { index, item ->
            RelatedExhibitorItem(item, onExhibitorClick, onExhibitorFavoriteClick)

            // With 3 exhibitors, lastIndex is 2, so dividers follow indexes 0 and 1 and nothing
            // follows the last row.
            if (index < exhibitors.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.Companion
                        .padding(horizontal = AppTheme.dimens.spacingLarge),
                    thickness = AppTheme.dimens.dividerThickness,
                    color = DividerDefaults.color,
                )
            }
        }
    }
}

/**
 * Assembles the tab in this fixed order: access, info, quotes, sponsors, exhibitors, notes. It
 * passes each callback to the section that uses it and skips sections with nothing to show.
 */
@Composable
internal fun SessionDetailAboutTab(
    listState: LazyListState,
    access: SessionAccessState,
    onRetryAccessClick: () -> Unit,
    onVirtualSessionClicked: () -> Unit,
    onLiveTranscriptClicked: () -> Unit,
    info: SessionInfoSection?,
    quotes: List<SessionQuote>,
    onQuoteVideoClick: (String) -> Unit,
    sponsors: List<SponsorUi>,
    onDownloadClick: (SessionDownloadable) -> Unit,
    onSponsorClick: (Long?) -> Unit,
    exhibitors: List<RelatedExhibitor>?,
    onExhibitorClick: (Long) -> Unit,
    onExhibitorFavoriteClick: (RelatedExhibitor) -> Unit,
    notes: String?,
    onNotesClick: () -> Unit,
    onExportNotesClick: () -> Unit,
    contentPaddings: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // The theme colours are read once here and used later in the sponsors section modifier.
    val colors = AppTheme.colors
    // consumeWindowInsets marks contentPaddings as consumed, so inset-aware content inside the
    // list does not apply the same padding again.
    LazyColumn(
        state = listState,
        contentPadding = contentPaddings,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .wrapContentHeight()
            .fillMaxSize()
            .consumeWindowInsets(contentPaddings),
    ) {
        // The access section is always added, whatever the access state.
        addSection(
            title = StringKey.of("session.detail.access"),
        ) {
            AccessSection(
                access = access,
                onRetryClicked = onRetryAccessClick,
                onVirtualSessionClicked = onVirtualSessionClicked,
                onLiveTranscriptClicked = onLiveTranscriptClicked,
            )
        }
        // A null info skips the whole info section, title included.
        if (info != null) {
            addSection(
                title = StringKey.of("session.detail.info"),
            ) {
                InfoSection(
                    info = info,
                    onDownloadClick = onDownloadClick,
                )
            }
        }
        if (quotes.isNotEmpty()) {
            // Quotes go in as a plain keyed item, not through addSection, because QuotesSection
            // supplies its own title through carouselSection.
            item(
                key = "Quotes section",
            ) {
                QuotesSection(
                    quotes = quotes,
                    onQuoteVideoClick = onQuoteVideoClick,
                )
            }
        }
        if (sponsors.isNotEmpty()) {
            // Only the sponsors section gets a background colour (the theme's section
            // background), through the modifier passed to addSection.
            addSection(
                title = StringKey.of("session.detail.sponsors"),
                modifier = Modifier
                    .background(colors.sectionBackground),
            ) {
                SponsorsSection(
                    sponsors = sponsors,
                    onSponsorClick = onSponsorClick,
                )
            }
        }
        // A null or empty exhibitor list skips the section, so its title never appears above an
        // empty list.
        if (exhibitors != null && exhibitors.isNotEmpty()) {
            addSection(
                title = StringKey.of("session.detail.exhibitors"),
            ) {
                RelatedExhibitorsSection(
                    exhibitors = exhibitors,
                    onExhibitorClick = onExhibitorClick,
                    onExhibitorFavoriteClick = onExhibitorFavoriteClick,
                )
            }
        }
        // The notes section is always added, even without notes, so the user can tap the
        // placeholder to start writing.
        addSection(
            title = StringKey.of("session.detail.notes"),
        ) {
            NotesSection(
                notes = notes,
                onNotesClick = onNotesClick,
                onExportNotesClick = onExportNotesClick,
            )
        }
    }
}
