/*
 * Renders a day-paged calendar in Compose: Calendar builds schedule, event and page styles and
 * hands the days to SchedulesListPager, whose header slot receives a SchedulesPagerHeader that
 * both selectTabOfCurrentDay and PagesHeader drive through onIndexSelected. The first time a
 * non-empty day list arrives, today's tab is selected once; after that, tapping a DaySelector tab
 * selects its index. Each tab shows the uppercase English weekday abbreviation above the day of
 * the month. Below the tabs, ErrorMessage shows the close error text in a dismissible card, which
 * reappears when the text changes.
 */
package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.toLocalDateTime

/** Selects today's tab once, if today is one of the days after the first. */
@OptIn(ExperimentalTime::class)
@Composable
private fun selectTabOfCurrentDay(
    days: EventList<CalendarDay>,
    timeZone: TimeZone,
    selectionState: SchedulesPagerHeader,
) {
    // Remembered so the selection happens at most once while this stays in composition; it is set
    // before today is looked up, so later changes of days or time zone never select again, even
    // when today was not found.
    var applied by remember { mutableStateOf(false) }

    // Keyed on days and time zone, so the effect reruns when either changes, but the flag blocks
    // any further selection.
    LaunchedEffect(days, timeZone) {
        // An empty list returns before the flag is set, so a later non-empty list still gets its
        // one try.
        if (days.isEmpty() || applied) return@LaunchedEffect
        applied = true

        // Today is the date in the given zone, so the same instant can fall on different days for
        // different zones.
        val today = Clock.System.now()
            .toLocalDateTime(timeZone)
            .date

        // For example, days Mon 10 to Fri 14 with today Wed 12 give 2; a today outside the list
        // gives -1.
        val todayIndex = days.indexOfFirst { it.day == today }

        // Both 0 and -1 leave the current selection untouched, so only days after the first are
        // ever selected here.
        if (todayIndex >= 1) {
            selectionState.onIndexSelected(todayIndex)
        }
    }
}

private fun formatDate(date: LocalDate): String {
    // The format holds only the English abbreviated weekday and is rebuilt on each call, so a
    // Monday becomes "Mon" whatever the device locale.
    val dayOfWeekFormat = LocalDate.Format {
        dayOfWeek(DayOfWeekNames.ENGLISH_ABBREVIATED)
    }

    return date.format(dayOfWeekFormat)
}

/**
 * The calendar: day tabs and an error message above an hourly
 * schedule of the days' events.
 */
@Composable
public fun Calendar(
    days: EventList<CalendarDay>,
    onEventClick: (CalendarEvent) -> Unit,
    timeZone: TimeZone,
    scrollable: Boolean,
    closeErrorDescription: String?,
    strings: CalendarStrings,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {

    // Top margin of the side bar before font scaling.
    val topMargin = 112.dp

    val density = LocalDensity.current

    // The margin grows with the user's font scale, e.g. 112.dp at scale 1.5 becomes 168.dp.
    val topMarginScaledByFontScaleDp = topMargin * density.fontScale

    val eventContentMinHeight = eventContentMinHeight()

    // The side bar's initial scroll offset is the scaled margin in pixels times 8.85, rounded to
    // an Int.
    val scheduleStyle = ScheduleStyle.create(
        sideBar = SideBar.Scrollable(
            topMarginScaledByFontScaleDp,
            contentPadding,
            rememberScrollState((dpToPx(topMarginScaledByFontScaleDp) * 8.85f).roundToInt()),
        ),
        slotUnit = TimeSlotUnit.Hour,
        hourLabels = HourLabelStyle.create(
            AppTheme.colors.secondaryText,
            AppTheme.typography.labelSmall,
            scrollable = scrollable,
        ),
        separators = SeparatorStyle.Line.create(AppTheme.colors.divider),
    )

    // The current-time line uses the same zone as the tab selection; events stack with the
    // computed minimum height and 16.dp gaps.
    val eventsStyle = EventsStyle.create(
        indicator = CurrentTimeIndicator.Line(color = AppTheme.colors.accent, timeZone = timeZone),
        arrangement = EventArrangement.Stacked,
        minHeight = eventContentMinHeight,
        spacing = 16.dp,
    )

    val pageStyle = PageStyle.create(scheduleStyle, eventsStyle)

    // The same days list is both the pages and the header tabs, so tab i calls onIndexSelected
    // with index i of the paged list; eventContent casts each event to CalendarEvent, which throws
    // ClassCastException for any other type.
    SchedulesListPager(
        pages = days,

        header = { selectionState ->
            selectTabOfCurrentDay(
                days = days,
                timeZone = timeZone,
                selectionState = selectionState
            )

            PagesHeader(
                days = days,
                selectionState = selectionState,
                closeErrorDescription = closeErrorDescription,
                closeErrorStrings = strings.closeErrorDescription
            )
        },

        eventContent = {
            EventContent(
                event = it as CalendarEvent,
                onEventClick = onEventClick,
                strings = strings
            )
        },

        modifier = modifier,
        pageStyle = pageStyle
    )
}

// ---------------------------------------------------------------
//                   Tabs
// ---------------------------------------------------------------

@Composable
private fun RowScope.DaySelector(
    selected: Boolean,
    date: LocalDate,
    onClick: () -> Unit,
) {
    // Selected tabs use primary with onPrimary text, others surfaceVariant with onSurfaceVariant.
    val selectedColor = if (selected) {
        AppTheme.colors.primary
    } else
        AppTheme.colors.surfaceVariant

    // The background fades between the two colors instead of jumping when selection changes.
    val bgColor by animateColorAsState(selectedColor)

    val textColor = if (selected)
        AppTheme.colors.onPrimary
    else AppTheme.colors.onSurfaceVariant

    val shape = RoundedCornerShape(AppTheme.dimens.cornerRadius)

    // weight(1f) gives every tab an equal share of the row width, and clipping before clickable
    // keeps the press ripple inside the rounded shape.
    Box(
        modifier = Modifier
            .weight(1f)
            .clip(shape)
            .background(bgColor, shape)
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),

        contentAlignment = Alignment.Center
    ) {

        // A Monday the 15th renders as "MON" over "15"; Locale.ROOT keeps the uppercasing
        // independent of the device locale.
        val formatted = formatDate(date)
            .uppercase(Locale.ROOT)

        Text(
            text = formatted + "\n" + date.dayOfMonth,
            color = textColor,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

@Composable
private fun PagesHeader(
    days: EventList<CalendarDay>,
    selectionState: SchedulesPagerHeader,
    closeErrorDescription: String?,
    closeErrorStrings: String,
) {

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
    ) {

        val selectedDayIndex = selectionState.page

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall)
        ) {
            // Each tab's click sends its own position in days to the pager state.
            days.forEachIndexed { i, it ->

                DaySelector(
                    selected = selectedDayIndex == days[i],
                    date = it.day,
                    onClick = { selectionState.onIndexSelected(i) }
                )
            }
        }

        // The error card sits under the tabs in the same column, so it shares the 16.dp side
        // padding.
        ErrorMessage(
            errorMessage = closeErrorDescription,
            closeErrorStrings = closeErrorStrings,
        )
    }
}

// ------------------------------------------------------------------
//                    ERROR
// ---------------------------------------------------------------------

@Composable
private fun ErrorMessage(
    errorMessage: String?,
    closeErrorStrings: String,
) {
    // A new message shows again even after the previous one was dismissed.
    var errorDismissed by remember(errorMessage) { mutableStateOf(false) }
    // Hidden when the message is null, empty or whitespace only, or after dismissal; showing and
    // hiding are animated.
    AnimatedVisibility(visible = !errorMessage.isNullOrBlank() && !errorDismissed) {
        val shape = RoundedCornerShape(AppTheme.dimens.cornerRadius)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .background(AppTheme.colors.surfaceVariant, shape),
            horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The icon is decorative, so it has no content description; it is centered vertically
            // while the row aligns its other children to the top.
            Icon(
                imageVector = Icons.Outlined.Error,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically),
                tint = AppTheme.colors.error
            )

            // The text takes the width left between the two icons; orEmpty gives it an empty
            // string if the message is null.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp)
                    .padding(vertical = 16.dp),
                text = errorMessage.orEmpty(),
                color = AppTheme.colors.error,
                style = AppTheme.typography.bodyMedium
            )

            // Dismissal only sets local state and tells the caller nothing, so the same text stays
            // hidden until a different message arrives.
            IconButton(
                onClick = {
                    errorDismissed = true
                }
            ) {
                // The close icon carries closeErrorStrings as its accessibility label.
                Icon(
                    imageVector = Icons.Outlined.Close,
                    contentDescription = closeErrorStrings,
                    tint = AppTheme.colors.error
                )
            }
        }
    }
}
