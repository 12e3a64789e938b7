/*
 * Builds the upcoming-events part of a lazy list: a horizontally scrolling row of clickable event
 * cards. addUpcomingEventsSection takes the event list and click handler from a
 * HomeUpcomingEventsSection and passes them to UpcomingEventList. That function lays out one
 * UpcomingEventItem per event in a LazyRow. Tapping a card sends its event back through the same
 * handler.
 */
package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garvivan.mwcapp.R

/**
 * Draws one card. The Box stacks a cropped banner image behind the text column. Because the image
 * uses matchParentSize, it takes the Box's size without adding to it, so the card's size comes
 * from the text and the modifier passed in.
 */
@Composable
private fun UpcomingEventItem(event: HomeUpcomingEventItem, onEventClick: (HomeUpcomingEventItem) -> Unit, modifier: Modifier = Modifier) {
    Card(onClick = { onEventClick(event) }, modifier = modifier, shape = RoundedCornerShape(16.dp)) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                painterResource(R.drawable.upcoming_event_banner),
                modifier = Modifier.matchParentSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.padding(AppTheme.spacing.contentPadding)) {
                // The title and the detail lines are white because they sit directly on the banner
                // image.
                Text(event.title, style = AppTheme.typography.title.copy(color = Color.White))
                Spacer(Modifier.height(AppTheme.spacing.large))
                TextWithIcon(
                    text = event.date,
                    icon = IconSource.IconSourceResource(R.drawable.upcoming_event_dates, null),
                    style = AppTheme.typography.body.copy(color = Color.White),
                    iconTint = Color.White,
                    verticalAlignment = Alignment.Top
                )
                Spacer(Modifier.height(AppTheme.spacing.small))
                TextWithIcon(
                    text = event.location,
                    icon = IconSource.IconSourceResource(R.drawable.upcoming_event_location, null),
                    style = AppTheme.typography.body.copy(color = Color.White),
                    iconTint = Color.White,
                    verticalAlignment = Alignment.Top
                )
            }
        }
    }
}

/**
 * horizontalPadding goes into contentPadding, so the first and last cards start inset but can
 * still scroll to the row's edges. Cards are 16dp apart, and fillParentMaxHeight makes every card
 * as tall as the row.
 */
@Composable
public fun UpcomingEventList(horizontalPadding: Dp, upcomingEvents: List<HomeUpcomingEventItem>, onUpcomingEventClicked: (HomeUpcomingEventItem) -> Unit, modifier: Modifier = Modifier) {
    LazyRow(modifier = modifier, contentPadding = PaddingValues(horizontal = horizontalPadding), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Without a key, items are identified by their position in upcomingEvents.
        items(upcomingEvents) { event ->
            // A single event takes the full row width, otherwise each card takes 90% of it
            UpcomingEventItem(
                event,
                onUpcomingEventClicked,
                modifier = Modifier.fillParentMaxWidth(if (upcomingEvents.size == 1) 1.0f else 0.9f).fillParentMaxHeight()
            )
        }
    }
}

/**
 * Adds the section to the caller's LazyListScope under a title looked up with ResourceKeys. The
 * top padding adds large spacing above the row.
 */
public fun LazyListScope.addUpcomingEventsSection(homeUpcomingEventsSection: HomeUpcomingEventsSection) {
    addSection(ResourceKeys.get("upcoming.events.title")) {
        UpcomingEventList(
            AppTheme.spacing.contentPadding,
            homeUpcomingEventsSection.events,
            homeUpcomingEventsSection.onEventClick,
            modifier = Modifier.fillMaxWidth().padding(top = AppTheme.spacing.large)
        )
    }
}
