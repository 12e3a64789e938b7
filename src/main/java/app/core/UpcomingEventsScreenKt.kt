/*
 * Renders a scrollable list of upcoming event cards from view-model state and scrolls to an index
 * the view model requests. UpcomingEventsScreen collects the events and background info as Compose
 * state and passes them, with the view-model callbacks, to UpcomingEventsContent. Scroll requests
 * arriving on the scroll flow are stored in remembered state by UpcomingEventsStateCollector. A
 * stored index is applied only once the event list is non-empty, so a request that arrives before
 * data loads waits until items exist. Each card's buttons forward either the event id or the whole
 * event to the matching callback.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.outlined.CalendarToday
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId
import kotlinx.coroutines.flow.Flow

@Composable
fun UpcomingEventsScreen(viewModel: UpcomingEventsViewModel) {
    // Each emission from either flow triggers recomposition; the content accepts null for both
    // values.
    val events by viewModel.events.collectAsState()
    val uiState by viewModel.uiState.collectAsState()

    UpcomingEventsContent(
        events = events,
        scrollFlow = viewModel.scrollEvents,
        uiState = uiState,
        onBack = viewModel::onBackClick,
        onAgenda = viewModel::onAgendaClick,
        onExhibitors = viewModel::onExhibitorsClick,
        onSpeakers = viewModel::onSpeakersClick,
        onRegister = viewModel::onRegisterClick
    )
}

@Composable
private fun UpcomingEventsContent(
    events: EventList<UpcomingEvent>?,
    scrollFlow: Flow<Int>,
    uiState: BackgroundInfo?,
    onBack: () -> Unit,
    onAgenda: (BonaEventId) -> Unit,
    onExhibitors: (BonaEventId) -> Unit,
    onSpeakers: (BonaEventId) -> Unit,
    onRegister: (UpcomingEvent) -> Unit
) {
    // The list state is hoisted here so the scroll effect and the LazyColumn share one instance;
    // the effect can only move a list built with this same state.
    val lazyListState = rememberLazyListState()

    ScrollWhenNotEmptyEffect(
        scrollFlow = scrollFlow,
        events = events,
        listState = lazyListState
    )

    ColoredTopBarScaffold(
        title = getResString("upcoming.events.title"),
        uiParams = ColoredTopBarScaffoldDefaults
            .defaults
            .uiParams(uiState),
        exitNavigation = ExitNavigation.Back,
        onExitNavigation = onBack,
    ) { insets ->
        val systemInsets = insets.calculateBottomPadding()
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = AppTheme.dimensions.spacingMedium)
                .consumeWindowInsets(PaddingValues(bottom = systemInsets)),
            state = lazyListState,
            contentPadding = PaddingValues(
                top = 24.dp,
                bottom = 24.dp + systemInsets
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            populateEventItems(
                events = events,
                onRegister = onRegister,
                onAgenda = onAgenda,
                onExhibitors = onExhibitors,
                onSpeakers = onSpeakers
            )
        }
    }
}

@Composable
private fun ScrollWhenNotEmptyEffect(
    scrollFlow: Flow<Int>,
    events: EventList<UpcomingEvent>?,
    listState: LazyListState
) {
    // Holds the pending scroll index, where null means no scroll is waiting; remember keeps it
    // across recompositions.
    val scrollId = remember {
        mutableStateOf<Int?>(null)
    }

    // Keyed on the flow, so collection restarts only when a different flow instance is passed.
    // Each emission overwrites the pending index, so only the latest unapplied request survives.
    LaunchedEffect(scrollFlow) {
        scrollFlow.collect(UpcomingEventsStateCollector(scrollId))
    }

    val scrollIdValue = scrollId.value
    // Keyed on both the pending index and the events, so a request received while events is null
    // or empty runs again once the list is filled. A new key value cancels an animation that is
    // still running.
    LaunchedEffect(scrollIdValue, events) {
        val index = scrollId.value ?: return@LaunchedEffect
        if (events.isNullOrEmpty()) return@LaunchedEffect
        listState.animateScrollToItem(index)
        // Clearing after the scroll means a later request for the same index changes the state and
        // triggers the effect again. It also stops a later change to events from repeating an old
        // scroll.
        scrollId.value = null
    }
}

private fun LazyListScope.populateEventItems(
    events: EventList<UpcomingEvent>?,
    onRegister: (UpcomingEvent) -> Unit,
    onAgenda: (BonaEventId) -> Unit,
    onExhibitors: (BonaEventId) -> Unit,
    onSpeakers: (BonaEventId) -> Unit,
) {
    // Null events adds no items. Keys tie each item's state to its event when the list reorders,
    // so ids must be unique because LazyColumn rejects duplicate keys.
    events?.forEach { event ->
        item(key = event.id) {
            // Each lambda captures its event, so the card's no-argument callbacks reach the view
            // model with that event's id, or with the full event for registration.
            UpcomingEventCard(
                event = event,
                onRegister = { onRegister(event) },
                onAgenda = { onAgenda(event.id) },
                onExhibitors = { onExhibitors(event.id) },
                onSpeakers = { onSpeakers(event.id) }
            )
        }
    }
}

@Composable
private fun UpcomingEventCard(
    event: UpcomingEvent,
    onRegister: () -> Unit,
    onAgenda: () -> Unit,
    onExhibitors: () -> Unit,
    onSpeakers: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The same shape is used for the border and the card, so the outline follows the rounded
    // corners.
    val shape = RoundedCornerShape(AppTheme.dimensions.cornerMedium)
    Card(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, AppTheme.colors.border, shape),
        shape = shape,
    ) {
        Column {
            // The image has a fixed 136dp height and is cropped to fill the width, so every card
            // has the same header height whatever the image's aspect ratio.
            AppUrlImage(
                url = event.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(136.dp),
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.padding(AppTheme.dimensions.spacingMedium)) {
                Text(
                    text = event.title,
                    style = AppTheme.typography.titleMedium
                )
                VerticalSpacer(height = 16.dp)
                TextWithIcon(text = event.date,
                    iconSource = IconSource.VectorIconSource(Icons.Outlined.CalendarToday, null),
                    color = AppTheme.colors.secondaryText)
                VerticalSpacer(height = 8.dp)
                TextWithIcon(text = event.location,
                    iconSource = IconSource.VectorIconSource(Icons.Outlined.LocationOn, null),
                    color = AppTheme.colors.secondaryText)
                VerticalSpacer(height = 16.dp)
                // Every visible button has weight 1f, so the visible buttons share the row width
                // equally. With two flags true, each takes half of the width left after one 16dp
                // gap. With all three flags false, the row is empty but the spacers above and
                // below it remain.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top
                ) {
                    if (event.showAgenda) {
                        SectionButton(icon = IconSource.IconSourceResource(R.drawable.ic_vector_tab_agenda_inactive, null),
                            text = getResString("menu.sessions"),
                            onClick = onAgenda,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    if (event.showExhibitors) {
                        SectionButton(icon = IconSource.IconSourceResource(R.drawable.ic_vector_tab_exhibitor_inactive, null),
                            text = getResString("menu.exhibitors"),
                            onClick = onExhibitors,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    if (event.showSpeakers) {
                        SectionButton(icon = IconSource.IconSourceResource(R.drawable.material_mic, null),
                            text = getResString("menu.speakers"),
                            onClick = onSpeakers,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
                VerticalSpacer(height = 16.dp)
                // Unlike the section buttons, registration passes the whole event rather than only
                // its id.
                AppButton(
                    text = getResString("upcomingevent.register.button"),
                    modifier = Modifier.fillMaxWidth(),
                    icon = ButtonIconVector(Icons.AutoMirrored.Filled.OpenInNew, false),
                    onClick = onRegister
                )
            }
        }
    }
}

/**
 * Draws a tappable tile with a centered tinted icon above a label; the whole column, including the
 * label, is the touch target.
 */
@Composable
private fun SectionButton(
    icon: IconPainter, text: String, onClick: () -> Unit, modifier: Modifier = Modifier
) {

    val shape = RoundedCornerShape(AppTheme.dimensions.cornerMedium)
    // Clipping before clickable keeps the press ripple inside the rounded corners.
    Column(
        modifier = modifier
            .clip(shape)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 88dp height keeps tiles even when labels differ in length, and the
        // fillMaxWidth makes each tile take the width assigned by its weight.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp)
                .clip(shape)
                .background(AppTheme.colors.surface),
            contentAlignment = Alignment.Center // Center the icon inside the Box
        ) {
            AppIcon(
                icon = icon,
                tint = AppTheme.colors.primary,
                modifier = Modifier.size(28.dp)
            )
        }
        VerticalSpacer(height = 4.dp) // Spacer between icon and text
        Text(
            text = text, color = AppTheme.colors.primary, style = AppTheme.typography.labelLarge
        )
    }

}
