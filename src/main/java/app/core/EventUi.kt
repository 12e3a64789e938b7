/*
 * Draws a calendar event card: a tinted, rounded, clickable row with a 4dp accent stripe, followed
 * by a custom text column. The text column is a three-slot Layout. Its measure policy sizes the
 * pending icon first, then the type name. It then compares the available height with the text
 * heights to pick a TextLayoutMode, and gives the title whatever height and width remain.
 * eventContentMinHeight reports one title line plus cardBottomPadding, so callers can give a card
 * enough height to reach the OnlyTitle mode.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Bottom gap under each card; eventContentMinHeight adds it back so the minimum height includes
 * it.
 */
val cardBottomPadding: Dp = 2.dp
val pendingIconSize: Dp = 24.dp
val contentSpacing: Dp = 2.dp
/**
 * Used as the pending icon's inset from both the right edge and the top edge.
 */
val textSpacing: Dp = 4.dp
/**
 * Used as the text column's start padding and as the width kept free at the right of text when no
 * icon shares its row.
 */
val verticalSpacing: Dp = 8.dp

@Composable
fun EventContent(event: CalendarEvent, onEventClick: (CalendarEvent) -> Unit, strings: CalendarStrings) {
    // Used as an expression, this when must cover every CallState subtype, so a new subtype will
    // not compile until it gets a color.
    val color = when (event.type) {
        is CallState.SessionState -> Color(0xFF47784E)
        is CallState.MeetingState -> Color(0xFF9D5813)
    }
    // The same accent at 10% alpha tints the card background.
    val backgroundColor = color.copy(alpha = 0.1f)
    
    // clip comes before both backgrounds and clickable, so the fill and the click ripple stay
    // inside the rounded corners. White is painted before the tint, so the translucent tint always
    // sits on an opaque base.
    Row(
        modifier =
            Modifier
                .padding(end = 2.dp, bottom = cardBottomPadding)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
                .background(backgroundColor)
                .clickable { onEventClick(event) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Empty box that only paints the accent stripe over the full row height.
        Box(
            modifier = Modifier.width(4.dp).fillMaxHeight().background(color),
            contentAlignment = Alignment.TopStart,
        ) { }
        TextContent(event, strings, color)
    }
}

@Composable
fun EventTitle(event: CalendarEvent, decoration: TextDecoration) {
    // No maxLines is set, so the title wraps into whatever height the measure policy allows and is
    // ellipsized where that height cuts it.
    Text(
        text = event.title,
        textDecoration = decoration,
        overflow = TextOverflow.Ellipsis,
        style = AppTheme.typography.title,
    )
}

@Composable
fun EventTypeName(text: String, color: Color, decoration: TextDecoration) {
    Text(
        text = text,
        color = color,
        textDecoration = decoration,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTheme.typography.label,
    )
}

@Composable
fun PendingIcon() {
    // A 24dp filled circle with a centered 20dp icon; the null contentDescription keeps it out of
    // accessibility output.
    Box(
        modifier =
            Modifier
                .size(pendingIconSize)
                .background(
                    color = AppTheme.colors.primaryContainer,
                    shape = CircleShape,
                ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Outlined.Schedule,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.iconTint,
        )
    }
}

@Composable
private fun TextContent(event: CalendarEvent, strings: CalendarStrings, color: Color) {
    val isPending = event.type.state == EventStatus.Pending
    val typeName =
        when (event.type) {
            is CallState.SessionState -> strings.sessionTypeTitle
            is CallState.MeetingState -> strings.meetingTypeTitle
        }
    // A cancelled event strikes through both the type name and the title.
    val decoration =
        if (event.type.state == EventStatus.Cancelled) {
            TextDecoration.LineThrough
        } else {
            TextDecoration.None
        }
    // Gap between the type name and the title, wider for pending events. paddingPx and
    // minPaddingPx stay fractional and are rounded only inside the sums below.
    val spacingPx = (if (isPending) 8.dp else 4.dp).toPixels().roundToInt()
    val paddingPx = 12.dp.toPixels()
    val minPaddingPx = 6.dp.toPixels()
    val iconEndPaddingPx = textSpacing.toPixels().roundToInt()
    val endPaddingPx = verticalSpacing.toPixels().roundToInt()

    // Slot order matters: the measure policy destructures the three measurable lists in this
    // order.
    Layout(
        contents = listOf<@Composable () -> Unit>(
            { EventTypeName(typeName, color, decoration) },
            { EventTitle(event, decoration) },
            { PendingIcon() },
        ),
        modifier = Modifier.padding(start = verticalSpacing),
        measurePolicy = remember(isPending, iconEndPaddingPx, spacingPx, endPaddingPx, minPaddingPx, paddingPx) {
            MultiContentMeasurePolicy { (typeNameMeasurables, titleMeasurables, pendingIconMeasurables), constraints ->
                val pendingIconPlaceable =
                    pendingIconMeasurables.first().measure(constraints.copy(minWidth = 0, minHeight = 0))

                // Worked example at density 2 with maxWidth 300: pending gives 300 - 48 - 8 - 16 =
                // 228; not pending gives 300 - 16 = 284.
                val typeNameMaxWidth =
                    (
                        if (isPending) {
                            constraints.maxWidth - pendingIconPlaceable.width - iconEndPaddingPx - spacingPx
                        } else {
                            constraints.maxWidth - endPaddingPx
                        }
                    ).coerceAtLeast(0)
                val typeNamePlaceable =
                    typeNameMeasurables.first().measure(
                        constraints.copy(
                            minWidth = constraints.minWidth.coerceIn(0, typeNameMaxWidth),
                            maxWidth = typeNameMaxWidth,
                        ),
                    )

                // With unbounded width the title does not wrap, so this is its single-line height,
                // used as the threshold for showing any text.
                val titleMinHeight = titleMeasurables.first().minIntrinsicHeight(Int.MAX_VALUE)
                val textHeight = typeNamePlaceable.height + titleMinHeight
                // At density 2 and not pending: 8 + 12*2 = 32 for minPaddingTotal, and 8 + 24*2 =
                // 56 for paddingTotal.
                val minPaddingTotal = (spacingPx + minPaddingPx * 2).roundToInt()
                val paddingTotal = (spacingPx + 2 * paddingPx).roundToInt()

                // Decide how much of the text fits into the available height.
                val mode =
                    when {
                        // With a type name height of 32 and a title height of 40, textHeight is
                        // 72. Then maxHeight 30 gives NoText, 90 gives OnlyTitle (below 104), 120
                        // gives AllMinPadding (below 128), and 140 gives All.
                        constraints.maxHeight < titleMinHeight -> TextLayoutMode.NoText
                        constraints.maxHeight < textHeight + minPaddingTotal -> TextLayoutMode.OnlyTitle
                        constraints.maxHeight < textHeight + paddingTotal -> TextLayoutMode.AllMinPadding
                        else -> TextLayoutMode.All
                    }

                val titleMaxHeight =
                    when (mode) {
                        TextLayoutMode.NoText -> 0
                        TextLayoutMode.OnlyTitle -> constraints.maxHeight
                        TextLayoutMode.AllMinPadding ->
                            constraints.maxHeight - typeNamePlaceable.height - minPaddingTotal
                        // Continuing that example, All at maxHeight 140 leaves 140 - 32 - 56 = 52
                        // for the title.
                        TextLayoutMode.All -> constraints.maxHeight - typeNamePlaceable.height - paddingTotal
                    }.coerceAtLeast(0)
                val titleMaxWidth =
                    (
                        if (isPending && mode == TextLayoutMode.OnlyTitle) {
                            constraints.maxWidth - pendingIconPlaceable.width - iconEndPaddingPx - spacingPx
                        } else {
                            constraints.maxWidth - endPaddingPx
                        }
                    ).coerceAtLeast(0)
                val titlePlaceable =
                    titleMeasurables.first().measure(
                        constraints.copy(
                            minWidth = constraints.minWidth.coerceIn(0, titleMaxWidth),
                            maxWidth = titleMaxWidth,
                            minHeight = constraints.minHeight.coerceIn(0, titleMaxHeight),
                            maxHeight = titleMaxHeight,
                        ),
                    )

                // The layout always claims the full maximum size, whichever mode applies; NoText
                // places nothing.
                layout(constraints.maxWidth, constraints.maxHeight) {
                    when (mode) {
                        TextLayoutMode.NoText -> Unit
                        TextLayoutMode.OnlyTitle -> {
                            // Both the title and the icon are centered vertically on the same row.
                            titlePlaceable.place(0, (constraints.maxHeight - titlePlaceable.height) / 2)
                            if (isPending) {
                                pendingIconPlaceable.place(
                                    constraints.maxWidth - pendingIconPlaceable.width - iconEndPaddingPx,
                                    (constraints.maxHeight - pendingIconPlaceable.height) / 2,
                                )
                            }
                        }
                        TextLayoutMode.AllMinPadding -> {
                            // AllMinPadding and All both put the type name minPaddingPx from the
                            // top. They differ only in the extra gap above the title, which
                            // matches the padding each mode reserved in its height budget.
                            typeNamePlaceable.place(0, minPaddingPx.roundToInt())
                            titlePlaceable.place(
                                0,
                                (typeNamePlaceable.height + minPaddingPx + spacingPx).roundToInt(),
                            )
                            if (isPending) {
                                // The icon sits top-right, inset by iconEndPaddingPx from both the
                                // right and the top.
                                pendingIconPlaceable.place(
                                    constraints.maxWidth - pendingIconPlaceable.width - iconEndPaddingPx,
                                    iconEndPaddingPx,
                                )
                            }
                        }
                        TextLayoutMode.All -> {
                            typeNamePlaceable.place(0, minPaddingPx.roundToInt())
                            titlePlaceable.place(
                                0,
                                (typeNamePlaceable.height + paddingPx + spacingPx).roundToInt(),
                            )
                            if (isPending) {
                                pendingIconPlaceable.place(
                                    constraints.maxWidth - pendingIconPlaceable.width - iconEndPaddingPx,
                                    iconEndPaddingPx,
                                )
                            }
                        }
                    }
                }
            }
        },
    )
}

@Composable
fun eventContentMinHeight(): Dp {
    // The measurer is remembered so it is not rebuilt on each recomposition.
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val style = AppTheme.typography.title
    // Height of one line of title text with some extra room.
    val lineHeightPx =
        remember(density, style) {
            // Keyed on density and style, so a theme or density change remeasures. For example, a
            // glyph height of 20px gives 28px of room.
            textMeasurer.measure("A", style).size.height * 1.4f
        }
    // The rounded pixel height goes through pixelsToDp, and cardBottomPadding is added so the
    // card's gap is included.
    return lineHeightPx.roundToInt().pixelsToDp() + cardBottomPadding
}
