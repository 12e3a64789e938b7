package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

// The schedule grid's style and layout types, written from their callers (CalendarUi,
// SchedulesListPager, SingleSchedule, EventUi) with only the members those use.

/** A page of the schedule pager (a CalendarEntry: a day and its events). */
interface PageItem

/**
 * A time of day on the grid. The value counts seconds since midnight: the grid's arithmetic
 * (SingleSchedule.durationToPx) divides it by 3600 to get hours.
 */
data class Instant2(val minutes: Int)

enum class TimeBlockDuration(val minutes: Int) {
    Hour(60),
}

object TimeSlotUnit {
    val Hour = TimeBlockDuration.Hour
}

/** The time zone the current-time indicator reads the clock in. */
typealias TimeProvider = TimeZone

fun TimeZone.Companion.default(): TimeZone = currentSystemDefault()

class ZonedTime(val instant: Instant2) {
    companion object {
        @OptIn(ExperimentalTime::class)
        fun at(now: Instant, timeZone: TimeProvider): ZonedTime =
            ZonedTime(Instant2(now.toLocalDateTime(timeZone).time.toSecondOfDay()))
    }
}

/**
 * An event with the shortest length it is laid out with: index minutes (the events' minimum
 * height), so a short event still gets room for its text.
 */
class IndexedInterval(val index: Int, val interval: Interval) {
    val start: Instant2 = Instant2(interval.start.toSecondOfDay())
    val end: Instant2 = Instant2(maxOf(interval.end.toSecondOfDay(), start.minutes + index * 60))

    fun overlaps(other: IndexedInterval): Boolean =
        start.minutes < other.end.minutes && end.minutes > other.start.minutes
}

/** An event placed horizontally: x and width are fractions of the content width. */
data class PlacedEvent(val event: IndexedInterval, val x: Float, val width: Float) {
    companion object {
        fun create(event: IndexedInterval, xPercent: Float, widthPercent: Float): PlacedEvent {
            require(xPercent + widthPercent <= 1.000001f) {
                "xPercent + widthPercent must be <= 1. x:$xPercent, width: $widthPercent"
            }
            return PlacedEvent(event, xPercent, widthPercent)
        }
    }
}

/**
 * Places overlapping events side by side: each group of events that overlap one another is split
 * into columns (an event takes the first column free at its start), all of equal width.
 */
fun List<IndexedInterval>.placed(): List<PlacedEvent> {
    val result = mutableListOf<PlacedEvent>()
    val group = mutableListOf<Pair<IndexedInterval, Int>>()
    val columnEnds = mutableListOf<Int>()
    fun flush() {
        val columns = columnEnds.size
        group.forEach { (event, column) ->
            result += PlacedEvent.create(event, column.toFloat() / columns, 1f / columns)
        }
        group.clear()
        columnEnds.clear()
    }
    for (event in sortedBy { it.start.minutes }) {
        if (columnEnds.isNotEmpty() && columnEnds.max() <= event.start.minutes) flush()
        val free = columnEnds.indexOfFirst { it <= event.start.minutes }
        val column = if (free >= 0) free else columnEnds.size.also { columnEnds += 0 }
        columnEnds[column] = event.end.minutes
        group += event to column
    }
    flush()
    return result
}

/** The layout ids of the schedule's children (SingleSchedule imports this as LayoutIds). */
sealed interface ScheduleLayoutIds {
    object Divider : ScheduleLayoutIds
    object TimeLabel : ScheduleLayoutIds
    object VerticalDivider : ScheduleLayoutIds
    object Slot : ScheduleLayoutIds
    object CurrentTime : ScheduleLayoutIds
    data class Event<T : PlacedEvent>(val placedEvent: T) : ScheduleLayoutIds
}

sealed interface ScrollMode {
    object Disabled : ScrollMode
    data class Scrollable(val rowHeight: Dp, val padding: PaddingValues, val state: ScrollState) : ScrollMode
}

object SideBar {
    /** A scrolling grid whose hour rows are rowHeight high. */
    @Suppress("FunctionName")
    fun Scrollable(rowHeight: Dp, padding: PaddingValues, state: ScrollState) =
        ScrollMode.Scrollable(rowHeight, padding, state)
}

sealed interface LineStyle {
    data class Solid(val color: Color, val thickness: Dp = 1.dp, val drawEnds: Boolean = false) : LineStyle
}

object SeparatorStyle {
    object Line {
        fun create(color: Color): LineStyle = LineStyle.Solid(color)
    }
}

sealed interface Border {
    object None : Border
    data class Colored(val color: Color, val width: Dp) : Border
}

sealed interface Decorations {
    object None : Decorations

    /** The current-time line: its colour and thickness, drawn at the clock's time in timeZone. */
    data class DecorationSpec(
        val color: Color,
        val width: Dp,
        val timeZone: TimeProvider?,
        val decorationFrequencyInMin: Int,
    ) : Decorations

    companion object {
        /** The line for a page of the day affectedHour: shown only if that day is today. */
        @OptIn(ExperimentalTime::class)
        fun create(affectedHour: LocalDate, decorationFrequencyInMin: Int, width: Dp, color: Color): Decorations {
            val today = Clock.System.now().toLocalDateTime(TimeProvider.default()).date
            return if (affectedHour == today) DecorationSpec(color, width, null, decorationFrequencyInMin) else None
        }
    }
}

object CurrentTimeIndicator {
    @Suppress("FunctionName")
    fun Line(color: Color, timeZone: TimeZone): Decorations = Decorations.DecorationSpec(color, 2.dp, timeZone, 1)
}

enum class EventArrangement {
    Stacked,
}

/**
 * The events' frame: decoration is the current-time indicator, strokeWidth the events' minimum
 * height, start the room kept free beside the events.
 */
data class EventsStyle(
    val decoration: Decorations,
    val arrangement: EventArrangement,
    val strokeWidth: Dp,
    val start: Dp,
    val border: Border = Border.None,
    val background: Color = Color.Transparent,
) {
    companion object {
        fun create(indicator: Decorations, arrangement: EventArrangement, minHeight: Dp, spacing: Dp) =
            EventsStyle(indicator, arrangement, minHeight, spacing)
    }
}

/** The hour labels: width is their text style, offset whether they read in 12-hour time. */
data class HourLabelStyle(
    val color: Color,
    val width: TextStyle,
    val offset: Boolean,
    val labelWidth: Dp = 0.dp,
    val gapEnd: Dp = 8.dp,
    val showTop: Boolean = true,
    val showBottom: Boolean = false,
) {
    companion object {
        fun create(color: Color, textStyle: TextStyle, scrollable: Boolean) = HourLabelStyle(color, textStyle, scrollable)
    }
}

/** The day's grid: 24 rows of blockDuration from startTime, with hour labels and separators. */
data class ScheduleStyle(
    val scroll: ScrollMode,
    val blockDuration: TimeBlockDuration,
    val labelStyle: HourLabelStyle,
    val lineStyle: LineStyle,
    val startTime: Instant2 = Instant2(0),
    val hourCount: Int = 24,
) {
    val hourRange: IntRange get() = 0 until hourCount

    /** With the ends drawn there is a line above every row and below the last, else only between rows. */
    val dividerRange: IntRange
        get() = 0 until if ((lineStyle as? LineStyle.Solid)?.drawEnds == true) hourCount + 1 else hourCount - 1

    fun hourAt(index: Int) = Instant2(startTime.minutes + index * blockDuration.minutes * 60)

    companion object {
        fun create(sideBar: ScrollMode, slotUnit: TimeBlockDuration, hourLabels: HourLabelStyle, separators: LineStyle) =
            ScheduleStyle(sideBar, slotUnit, hourLabels, separators)
    }
}

data class PageStyle(val frame: EventsStyle, val grid: ScheduleStyle) {
    companion object {
        fun create(scheduleStyle: ScheduleStyle, eventsStyle: EventsStyle) = PageStyle(eventsStyle, scheduleStyle)

        fun default() = PageStyle(
            EventsStyle(Decorations.None, EventArrangement.Stacked, 0.dp, 0.dp),
            ScheduleStyle(
                ScrollMode.Disabled,
                TimeBlockDuration.Hour,
                HourLabelStyle(Color.Gray, TextStyle.Default, false),
                LineStyle.Solid(Color.LightGray),
            ),
        )
    }
}

data class SlotSpec(val padding: PaddingValues, val shape: Shape, val color: Color)

/** An hour label: time, colour, text style, modifier, the line it aligns on, 12-hour time. */
typealias PageDecoration = @Composable (Instant2, Color, TextStyle, Modifier, HorizontalAlignmentLine, Boolean) -> Unit

/** A horizontal line: colour, thickness, modifier. */
typealias FiveArgFunction = @Composable (Color, Dp, Modifier) -> Unit

object ScheduleComposables {
    /** The time as "13:00", or "1 PM" in 12-hour time, with its alignment line at its middle. */
    @Composable
    fun TimeLabel(
        time: Instant2,
        color: Color,
        textStyle: TextStyle,
        timeLabelAlignmentLine: HorizontalAlignmentLine,
        highlighted: Boolean,
        modifier: Modifier = Modifier,
    ) {
        val hour = time.minutes / 3600
        val minute = time.minutes / 60 % 60
        val text = if (highlighted) {
            val h = if (hour % 12 == 0) 12 else hour % 12
            (if (minute == 0) "$h" else "$h:${minute.toString().padStart(2, '0')}") + if (hour < 12) " AM" else " PM"
        } else {
            "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}"
        }
        Text(
            text = text,
            color = color,
            style = textStyle,
            modifier = modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.width, placeable.height, mapOf(timeLabelAlignmentLine to placeable.height / 2)) {
                    placeable.place(0, 0)
                }
            },
        )
    }

    /** A line centred vertically in the space it is given. */
    @Composable
    fun TimeDivider(color: Color, thickness: Dp, modifier: Modifier = Modifier) {
        Box(modifier, contentAlignment = Alignment.CenterStart) {
            HorizontalDivider(thickness = thickness, color = color)
        }
    }
}

object PageDecorations {
    fun decoration(): PageDecoration = { time, color, textStyle, modifier, line, highlighted ->
        ScheduleComposables.TimeLabel(time, color, textStyle, line, highlighted, modifier)
    }

    fun eventBlock(): FiveArgFunction = { color, thickness, modifier ->
        ScheduleComposables.TimeDivider(color, thickness, modifier)
    }
}

val timeLabelPreviewB: PageDecoration = PageDecorations.decoration()
val timeLabelPreviewC: PageDecoration = PageDecorations.decoration()
val dividerPreviewB: FiveArgFunction = PageDecorations.eventBlock()
val dividerPreviewC: FiveArgFunction = PageDecorations.eventBlock()

@Composable
fun dpToPx(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }

/** How much of an event card's text fits its height (EventUi). */
enum class TextLayoutMode {
    NoText,
    OnlyTitle,
    AllMinPadding,
    All,
}
