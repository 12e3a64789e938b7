/*
 * Draws a one-column day schedule with a custom Compose Layout: a time-label column on the left,
 * horizontal grid lines, an optional border line, optional tappable hour slots, event boxes and a
 * current-time marker. SingleSchedule tags every child with a ScheduleLayoutIds value, and the
 * measure policy sorts the measurables back into groups by that id. It sizes each group from a row
 * height, which comes either from the available height or from a fixed scroll row height, and
 * places children by turning times into pixel offsets from the grid's start time. The measure pass
 * also sends a number derived from the frame stroke width back into SingleSchedule's state, and
 * that number decides how events are wrapped before they are composed. Dp values are turned into
 * pixels during composition, because the remembered policy object cannot read the density itself.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import app.core.ScheduleLayoutIds as LayoutIds

/**
 * Every emitted child carries a layoutId because the measure policy finds children only by that
 * id; a child with any other id is never measured or placed.
 */
@Composable
fun SingleSchedule(
    events: EventList<Interval>,
    eventContent: @Composable (Interval) -> Unit,
    modifier: Modifier = Modifier,
    style: PageStyle = PageStyle.default(),
    decoration: PageDecoration = PageDecorations.decoration(),
    eventBlock: @Composable (Color, Dp, Modifier) -> Unit = PageDecorations.eventBlock(),
    slotContent: ((index: Int, total: Int) -> SlotSpec?)? = null,
    onSlotClick: ((Instant2) -> Unit)? = null,
    onEventClick: ((Instant2) -> Unit)? = null,
) {
    // Starts at 0 when the frame stroke width is zero, and null otherwise. While it is null,
    // sortedEvents is empty, so events are composed only after a measure pass reports a value,
    // changes this state and triggers recomposition.
    var selectedIndex by remember { 
        mutableStateOf(
            if (style.frame.strokeWidth == 0.dp) 0 else null
        ) 
    }
    // Remembered without keys, so the policy, which is remembered per style, always holds the same
    // lambda. It writes only when the reported number differs, so repeated measures with the same
    // result do not invalidate state.
    val onIndexSelected = remember { { new: Int ->
        if (selectedIndex == null || selectedIndex != new) selectedIndex = new
    } }
    // Each interval is wrapped with the current index and passed through placed(). The resulting
    // items become both the layout ids of the event boxes and the source of the start time that
    // taps report.
    val sortedEvents = remember(events, selectedIndex) {
        selectedIndex?.let { index ->
            events
                .map { IndexedInterval(index, it) }
                .placed()
        }
            ?: emptyList()
    }

    val gridSettings = style.grid
    // Non-solid line styles fall back to a transparent colour and zero thickness, so the dividers
    // are still emitted and positioned but do not show.
    val dividerColor = (gridSettings.lineStyle as? LineStyle.Solid)?.color ?: Color.Transparent
    val actualDividerColor = style.frame.border.let { if (it is Border.Colored) it.color else Color.Transparent }
    val scrollAdjusted = when (val scroll = gridSettings.scroll) {
        ScrollMode.Disabled -> modifier
        is ScrollMode.Scrollable -> modifier.verticalScroll(scroll.state).padding(scroll.padding)
    }
    
    // The background is chained after the scroll padding, so it fills only the area inside that
    // padding.
    val scheduleModifier = scrollAdjusted
        .background(style.frame.background)

    val measurePolicy = singleScheduleMeasurePolicy(style, onIndexSelected)
    Layout(
        content = {
            gridSettings.dividerRange.forEach {
                // One divider per element of dividerRange. Placement depends only on each
                // divider's position in this sequence, so count and order decide which row
                // boundaries get lines.
                HorizontalDivider(
                    modifier = Modifier.layoutId(LayoutIds.Divider),
                    thickness = (gridSettings.lineStyle as? LineStyle.Solid)?.thickness ?: 0.dp,
                    color = dividerColor
                )
            }
            gridSettings.hourRange.forEach {
                // One label per hour in hourRange, emitted in order, since placement puts the
                // label with index i on a row boundary derived from i. MinAlignmentLine is handed
                // to the decoration so a label can report the line it should align on.
                decoration(
                    gridSettings.hourAt(it),
                    gridSettings.labelStyle.color,
                    gridSettings.labelStyle.width,
                    Modifier.layoutId(LayoutIds.TimeLabel),
                    MinAlignmentLine,
                    gridSettings.labelStyle.offset
                )
            }
            
            style.frame.border.let { border ->
                if (border is Border.Colored) {
                    // Only a Colored border emits the vertical line, and measure places just the
                    // first one it finds.
                    VerticalDivider(
                        modifier = Modifier.layoutId(LayoutIds.VerticalDivider),
                        thickness = border.width,
                        color = actualDividerColor
                    )
                }
            }

            if (onSlotClick != null || slotContent != null) {
                // One slot per hour. slotContent receives the index and hourCount, and a null spec
                // gives a plain, undecorated box that still fills its row.
                for (i in 0 until gridSettings.hourCount) {
                    val time = gridSettings.hourAt(i)
                    val slotSpec = slotContent?.invoke(i, gridSettings.hourCount)
                    // Keyed on the handler and the slot time, so each slot keeps a stable click
                    // lambda across recompositions.
                    val onClick = onSlotClick?.let { click ->
                        remember(click, time) { { click(time) } }
                    }
                    Slot(
                        slotSpec,
                        onClick,
                        Modifier.layoutId(LayoutIds.Slot)
                    )
                }
            }

            for (event in sortedEvents) {
                // A tap on an event reports its start; without onEventClick the box takes no taps.
                val eventModifier = Modifier.layoutId(LayoutIds.Event(event))
                // The layout id holds the placed item itself, so measure reads this box's size and
                // position straight from the id.
                Box(
                    modifier = if (onEventClick != null) eventModifier.clickable { onEventClick(event.event.start) } else eventModifier,
                    contentAlignment = Alignment.TopStart
                ) { eventContent(event.event.interval)  }
            }

            style.frame.decoration.let {
                // The marker exists only when the decoration is a DecorationSpec; measure later
                // gives it a height of one row.
                if (it is Decorations.DecorationSpec) eventBlock(
                    it.color,
                    it.width,
                    Modifier.layoutId(LayoutIds.CurrentTime)
                )
            }
        },
        modifier = scheduleModifier,
        measurePolicy = measurePolicy
    )
}

/**
 * The modifier order is padding, clip, background, then clickable, so both the colour and the tap
 * area shrink by the padding and follow the shape.
 */
@Composable
private fun Slot(
    spec: SlotSpec?,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val slotModifier = if (spec != null) {
        modifier.padding(spec.padding).clip(spec.shape).background(spec.color)
    } else {
        modifier
    }
    Box(if (onClick != null) slotModifier.clickable(onClick = onClick) else slotModifier)
}

/**
 * When several children report this line, the parent sees the smallest value, which is the highest
 * position.
 */
private val MinAlignmentLine = HorizontalAlignmentLine { a, b -> minOf(a, b) }

/**
 * Pixel sizes are resolved here during composition, because Dp.toPx reads LocalDensity. The
 * returned object is remembered with style as its only key.
 */
@Composable
private fun singleScheduleMeasurePolicy(
    style: PageStyle,
    onIndexSelected: (Int) -> Unit,
): MeasurePolicy {
    val density = LocalDensity.current
    val strokeWidthConstraint = with(density) { style.frame.strokeWidth.toPx() }
    val scroll = style.grid.scroll as? ScrollMode.Scrollable
    val fixedRowHeight = scroll?.rowHeight?.let { with(density) { it.toPx() }.roundToInt() }
    val decoration = style.frame.decoration as? Decorations.DecorationSpec
    val currentTimeOffset = decoration?.width?.let { with(density) { it.toPx() }.roundToInt() } ?: 0
    // Example: a marker width of 9px gives -4, since integer division truncates toward zero. This
    // shifts the marker left by about half its width so it straddles the start of the grid.
    val currentTimeLeft = -currentTimeOffset / 2
    val timeLabelWidth = style.grid.labelStyle.labelWidth.toPx()
    val dividerHeight = (style.grid.lineStyle as? LineStyle.Solid)?.thickness?.toPx() ?: 0
    val verticalDividerWidth = (style.frame.border as? Border.Colored)?.width?.toPx() ?: 0
    val leftOffset = style.frame.start.toPx()
    val timeEnd = style.grid.labelStyle.gapEnd.toPx()
    
    return remember(style) {
        object : MeasurePolicy {
            /**
             * Every vertical position is offset by timeLabelsHeight, the space reserved above the
             * grid for the top half of the first label.
             */
            fun Placeable.PlacementScope.placeChildren(
                timeLabels: List<Placeable>,
                slots: List<Placeable>,
                dividers: List<Placeable>,
                verticalDividers: List<Placeable>,
                timeToText: Int,
                timeLabelsHeight: Int,
                events: List<Pair<Placeable, PlacedEvent>>,
                currentTime: Placeable?,
                alignments: List<Int?>,
                timeLabelsWidth: Int,
                hideTop: Boolean,
                rowHeight: Int,
                drawEdgeDividers: Boolean,
                style: PageStyle,
                eventsOffset: Int,
                currentTimeLeft: Int
            ) {
                for ((index, timeLabel) in timeLabels.withIndex()) {
                    // A label that reports the alignment line sits with that line on its row
                    // boundary; any other label is centred vertically on the boundary.
                    val top = alignments[index]?.let {
                        -it
                    } ?: (-timeLabel.height / 2)

                    // Without the top label every label moves down by one row
                    if (hideTop) timeLabel.placeRelative(
                        x = timeLabelsWidth - timeLabel.width,
                        y = index * rowHeight + top + timeLabelsHeight
                    ) else timeLabel.placeRelative(
                        x = timeLabelsWidth - timeLabel.width,
                        y = (index + 1) * rowHeight + top + timeLabelsHeight
                    )
                }

                for ((index, slot) in slots.withIndex()) {
                    slot.placeRelative(
                        x = timeToText,
                        y = index * rowHeight + timeLabelsHeight
                    )
                }

                for ((index, divider) in dividers.withIndex()) {
                    // With edge dividers the first line sits on the grid's top edge (row 0);
                    // without them the lines start at the boundary below the first row.
                    val row = if (drawEdgeDividers) index else index + 1
                    divider.placeRelative(
                        x = timeToText,
                        y = row * rowHeight + timeLabelsHeight
                    )
                }

                verticalDividers.firstOrNull()?.placeRelative(
                    x = timeToText,
                    y = timeLabelsHeight
                )
                // eventsOffset receives contentWidth, so interval.x acts as a fraction of the
                // content width. The y offset is measured from the grid's start time, so an event
                // that begins before it gets a negative offset and sits above the grid.
                for ((event, interval) in events) {
                    event.placeRelative(
                        x = (timeToText  + (eventsOffset * interval.x)).roundToInt(),
                        y = durationBetweenPx(
                            interval.event.start,
                            rowHeight,
                            style.grid.blockDuration,
                            style.grid.startTime
                        ) + timeLabelsHeight
                    )
                }

                if (currentTime != null) {
                    val timeZone = (style.frame.decoration as? Decorations.DecorationSpec)?.timeZone
                        ?: TimeProvider.default()
                    // The marker is one row tall, so subtracting half a row centres it on the
                    // current-time offset.
                    currentTime.placeRelative(
                        x = timeToText + currentTimeLeft,
                        y = timeOffsetPx(
                            rowHeight,
                            style.grid.blockDuration,
                            style.grid.startTime,
                            timeZone
                        ) - rowHeight / 2 + timeLabelsHeight
                    )
                }
            }

            /**
             * Children are grouped by layoutId, so the order of groups in the content does not
             * matter, but the order within each group does.
             */
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // hideTop takes showTop's value and hideBottom takes showBottom's; when each is
                // true, half of the first or last label's height is reserved above or below the
                // grid.
                val hideTop = style.grid.labelStyle.showTop
                val hideBottom = style.grid.labelStyle.showBottom
                val drawEdgeDividers = (style.grid.lineStyle as? LineStyle.Solid)?.drawEnds ?: false
                val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
                val timeLabels = measurables.filter { it.layoutId == LayoutIds.TimeLabel }
                    .map { it.measure(looseConstraints) }
                val alignments = timeLabels.map {
                    it[MinAlignmentLine].takeIf { line -> line != AlignmentLine.Unspecified }
                }
                // first(), last() and the maxOf below throw on an empty list, so at least one time
                // label must be emitted.
                val timeLabelsHeight = if (hideTop) timeLabels.first().height / 2 else 0
                val timeLabelsEndHeight = if (hideBottom) timeLabels.last().height / 2 else 0
                val timeLabelTotalHeight = timeLabelsHeight + timeLabelsEndHeight
                // Example: maxHeight 1000, two reserved label halves of 10 each and 12 hours give
                // (1000 - 20) / 12 = 81, so actualHeight is 81 × 12 + 20 = 992. hourCount must be
                // positive when no fixed row height is set.
                val rowHeight = fixedRowHeight ?: ((constraints.maxHeight - timeLabelTotalHeight) / style.grid.hourCount)
                val actualHeight = (rowHeight * style.grid.hourCount) + timeLabelsHeight + timeLabelsEndHeight
                val minutesPerPixel = style.grid.blockDuration.minutes.toFloat() / rowHeight
                // Example: a 60-minute block and 81px rows give about 0.74 minutes per pixel; a
                // 3px stroke gives 2.22, which ceil makes 3, the value fed back to
                // onIndexSelected.
                onIndexSelected(ceil(
                    strokeWidthConstraint * minutesPerPixel
                ).roundToInt())

                val timeLabelsWidth = timeLabels.maxOf { it.width } + timeLabelWidth
                // The grid starts at timeToText, which is the widest label plus the extra label
                // width and the gap after the labels. Labels are right-aligned to timeLabelsWidth.
                val timeToText = timeLabelsWidth + timeEnd
                // Only event widths and x positions use contentWidth, which also subtracts the
                // frame's start offset. Dividers, slots and the marker span maxWidth - timeToText.
                val contentWidth = constraints.maxWidth - (leftOffset + timeToText)

                val actualDividers = measurables
                    .filter { it.layoutId == LayoutIds.Divider }
                    .map { it.measure(Constraints.fixed(
                        constraints.maxWidth - timeToText,
                        dividerHeight
                    )) }

                // currentTimeLeft is negative, so this widens the marker by the amount it is
                // shifted left. With -4 it is 4px wider, and its right edge still ends at
                // maxWidth.
                val timeIndicator = measurables
                    .filter { it.layoutId == LayoutIds.CurrentTime }
                    .map { it.measure(
                        Constraints.fixed(
                            constraints.maxWidth - timeToText - currentTimeLeft,
                            rowHeight
                        )
                    ) }

                val slots = measurables
                    .filter { it.layoutId == LayoutIds.Slot }
                    .map { it.measure(
                        Constraints.fixed(
                            constraints.maxWidth - timeToText,
                            rowHeight
                        )
                    ) }

                // The vertical line is as tall as the whole layout, including both reserved label
                // halves.
                val dividers = measurables
                    .filter { it.layoutId == LayoutIds.VerticalDivider }
                    .map { it.measure(Constraints.fixed(verticalDividerWidth, actualHeight)) }

                // Each event is width × contentWidth wide and as tall as its end-minus-start
                // duration converted by durationToPx.
                val contents = measurables
                    .filter { it.layoutId is LayoutIds.Event<*> }
                    .map {
                        val event = (it.layoutId as LayoutIds.Event<*>).placedEvent
                        it.measure(
                            Constraints.fixed(
                                scaledDimension(event, contentWidth),
                                eventHeightPx(
                                    event,
                                    rowHeight,
                                    style.grid.blockDuration
                                )
                            )
                        ) to event
                    }

                // The layout takes the full max width and the computed height, whatever the
                // minimum height in the constraints.
                return layout(constraints.maxWidth, actualHeight) {
                    placeChildren(
                        timeLabels,
                        slots,
                        actualDividers,
                        dividers,
                        timeToText,
                        timeLabelsHeight,
                        contents,
                        timeIndicator.firstOrNull(),
                        alignments,
                        timeLabelsWidth,
                        hideTop,
                        rowHeight,
                        drawEdgeDividers,
                        style,
                        contentWidth,
                        currentTimeLeft
                    )
                }
            }
        }
    }
}

/**
 * Rounds to the nearest whole pixel. Because it reads LocalDensity, it works only during
 * composition.
 */
@Composable 
fun Dp.toPx(): Int {
    val density = LocalDensity.current
    return with(density) { toPx() }.roundToInt()
}

/**
 * Takes the difference of the two minutes values, so a start earlier than startTime gives a
 * negative result.
 */
private fun durationBetweenPx(start: Instant2, pxPerHour: Int, duration: TimeBlockDuration, startTime: Instant2): Int {
    return durationToPx((start.minutes - startTime.minutes), pxPerHour, duration)
}

/**
 * Computes minutes × pxPerHour × 60 / (3600 × duration.minutes), rounded. Example: 3600, an 80px
 * row and a 60-minute block give 80, exactly one row.
 */
private fun durationToPx(minutes: Int, pxPerHour: Int, duration: TimeBlockDuration): Int {
    return (((minutes.toFloat() / 3600f) * pxPerHour * 60) / duration.minutes).roundToInt()
}

private fun eventHeightPx(event: PlacedEvent, pxPerHour: Int, duration: TimeBlockDuration): Int {
    return durationToPx(
        event.event.end.minutes - event.event.start.minutes,
        pxPerHour,
        duration
    )
}

/**
 * Scales the pixel width by the event's width factor and rounds to the nearest pixel.
 */
private fun scaledDimension(event: PlacedEvent, px: Int): Int {
    return (px * event.width).roundToInt()
}

/**
 * Reads the system clock each time it is called, so the marker moves only when placement runs
 * again. The instant is taken from that clock reading as a ZonedTime in the given time zone.
 */
@OptIn(ExperimentalTime::class)
fun timeOffsetPx(
    pxPerHour: Int,
    timeBlockDuration: TimeBlockDuration,
    scheduleStartTime: Instant2,
    timeZone: TimeProvider
): Int {
    return durationBetweenPx(
        ZonedTime.at(Clock.System.now(), timeZone).instant, 
        pxPerHour, 
        timeBlockDuration,
        scheduleStartTime
    )
}
