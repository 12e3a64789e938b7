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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MyCalendarContent(
    events: BackgroundInfo,
    selection: EventList,
    onEventClick: (CalendarEvent) -> Unit,
    status: ZoneSpec,
    isLoading: Boolean = false,
    onBackClick: () -> Unit,
    onRefresh: () -> Unit,
    errorMessage: String?
) {
    // Only the top corners are rounded, so the sheet shows a card edge over the background image.
    val cornerRadius = AppTheme.dimensions.cornerRadius
    val title = getResString("myevent.user.section.mycalendar.title")

    val uiParams = SlidingCardScaffoldDefaults.uiParams(
        backgroundImage = events
    )

    // Scaffold scrolling is off, and its padding goes to the calendar instead of wrapping it, so
    // the calendar lays out inside the insets itself.
    SlidingCardScaffold(
        title = title,
        params = uiParams,
        exitNavigation = ExitNavigation.Back,
        onExitClick = onBackClick,
        topBarActions = { TopBarActions(onRefresh) },
        scrollEnabled = false,
    ) { contentPadding ->

        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(
                topStart = cornerRadius,
                topEnd = cornerRadius
            )
        ) {
            // Labels are looked up here and handed over as plain strings.
            val strings = CalendarStrings(
                common = getResString("mycalendar.session"),
                approved = getResString("mycalendar.meeting"),
                close = getResString("common.generic_word.close")
            )
            // Adds 16dp below the scaffold insets so the last calendar item sits clear of the
            // bottom edge.
            val mergedPadding = contentPadding.plus(
                PaddingValues(bottom = 16.dp)
            )

            CalendarUi.calendar(
                events = selection,
                onEventClick = onEventClick,
                statusByEventId = status,
                isLoading = isLoading,
                errorMessage = errorMessage,
                strings = strings,
                modifier = Modifier.padding(top = 16.dp),
                contentPadding = mergedPadding
            )
        }
    }
}

@Composable
private fun TopBarActions(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null
        )
    }
}

@Composable
fun MyCalendarScreen(viewModel: MeetingsCalendarViewModel) {
    // The state each flow carries follows from the parameter it is passed to below, not from the
    // flow's name.
    val events by viewModel.profileFlow.collectAsState()
    val selection by viewModel.combinedFlow.collectAsState()
    val status by viewModel.favoritesFlow.collectAsState()
    val isLoading by viewModel.visibleEventsFlow.collectAsState()
    val errorMessage by viewModel.filteredFlow.collectAsState()

    MyCalendarContent(
        events = events,
        selection = selection,
        status = status,
        isLoading = isLoading,
        errorMessage = errorMessage,
        onBackClick = viewModel::onBackClick,
        onRefresh = viewModel::onRefreshClick,
        onEventClick = viewModel::onEventClick
    )
}
