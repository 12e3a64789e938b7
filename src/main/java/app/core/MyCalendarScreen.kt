/*
 * MyCalendarScreen reads five view-model StateFlows as Compose state and hands them, with the view
 * model's back, refresh and event-click handlers, to MyCalendarContent, which holds no state of
 * its own. MyCalendarContent builds a sliding-card scaffold with a refresh button in the top bar
 * and draws the calendar on a surface with rounded top corners. A new value on any flow recomposes
 * the content with that value.
 */
package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MyCalendarContent(
    events: BackgroundInfo?,
    selection: EventList<CalendarDay>,
    onEventClick: (CalendarEvent) -> Unit,
    status: EventTimeZone,
    isLoading: Boolean = false,
    onBackClick: () -> Unit,
    onRefresh: () -> Unit,
    errorMessage: String?
) {
    val cornerRadius = AppTheme.dimensions.cornerRadius
    val title = getResString("myevent.user.section.mycalendar.title")

    // The scaffold's look is derived only from the background info, so a null value reaches the
    // defaults unchanged.
    val uiParams = SlidingCardScaffoldDefaults.uiParams(
        backgroundInfo = events
    )

    // The scaffold does not scroll, and its padding goes to the calendar instead of wrapping it, so
    // the calendar lays out inside the insets itself.
    SlidingCardScaffold(
        title = { Text(title) },
        uiParams = uiParams,
        exitNavigation = ExitNavigation.Back,
        onExit = onBackClick,
        topBarEndContent = { TopBarActions(onRefresh) },
    ) { contentPadding ->

        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(
                topStart = cornerRadius,
                topEnd = cornerRadius
            )
        ) {
            // These strings are not remembered, so the three lookups run again on each
            // recomposition of this lambda.
            val strings = CalendarStrings(
                getResString("mycalendar.session"),
                getResString("mycalendar.meeting"),
                getResString("common.generic_word.close")
            )
            // This adds 16dp to the bottom of the scaffold's padding, so the calendar's last
            // content stays clear of the bottom inset with room to spare.
            val mergedPadding = contentPadding.plus(
                PaddingValues(bottom = 16.dp)
            )

            // The 16dp top padding in the modifier sits outside the content padding. The error
            // message is passed through as is, and is null when there is none.
            Calendar(
                days = selection,
                onEventClick = onEventClick,
                timeZone = status,
                scrollable = isLoading,
                closeErrorDescription = errorMessage,
                strings = strings,
                modifier = Modifier.padding(top = 16.dp),
                contentPadding = mergedPadding
            )
        }
    }
}

@Composable
private fun TopBarActions(onClick: () -> Unit) {
    // The click goes straight to the refresh handler passed in from MyCalendarContent.
    IconButton(onClick = onClick) {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null
        )
    }
}

@Composable
fun MyCalendarScreen(viewModel: MeetingsCalendarViewModel) {
    // Calling collectAsState without an initial value works only on StateFlow, so each state
    // starts from its flow's current value.
    val events by viewModel.headerLookFlow.collectAsState()
    val selection by viewModel.combinedItemsFlow.collectAsState()
    val status by viewModel.timeZoneFlow.collectAsState()
    val isLoading by viewModel.americanDateFormatFlow.collectAsState()
    val errorMessage by viewModel.errorMessageFlow.collectAsState()

    MyCalendarContent(
        events = events,
        selection = selection,
        status = status,
        isLoading = isLoading,
        errorMessage = errorMessage,
        onBackClick = viewModel::onBackClick,
        onRefresh = viewModel::onRefresh,
        onEventClick = viewModel::onEventClick
    )
}
