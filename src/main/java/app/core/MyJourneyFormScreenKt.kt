/*
 * Builds a Compose screen for picking event days and dietary options. MyJourneyFormScreen collects
 * three state flows from the form view model and passes their current values to the stateless
 * MyJourneyRecommendationContent, routing clicks back to the view models. The content stacks a
 * close button, a scrolling body with titles, a two-column day grid and the dietary grid when
 * there are any options, then a gradient strip and a continue button fixed below. Selection is
 * never held here: each redraw reads the selected flag carried by the items.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.garvivan.mwcapp.R

/**
 * Only this function touches the view models. Each collectAsState call recomposes the screen when
 * its flow emits a new value.
 */
@Composable
public fun MyJourneyFormScreen(
    formViewModel: MyJourneyViewModel,
    myJourneyUIStateViewModel: MyJourneyUiStateViewModel
) {
    val dayOptions by formViewModel.eventDaysState.collectAsState()
    val recommendation by formViewModel.canSubmit.collectAsState()
    val foodAvailabilities by formViewModel.foodAvailabilitiesState.collectAsState()
    // A day click forwards only it.date, so the view model tells days apart by their date string.
    // A food click forwards the whole DietaryItem.
    MyJourneyRecommendationContent(
        dayOptions = dayOptions,
        foodAvailabilities = foodAvailabilities,
        recommendation = recommendation,
        onDayClick = {
            formViewModel.selectEventDay(it.date)
        },
        onFoodAvailabilityClick = {
            formViewModel.toggleFoodAvailability(it)
        },
        onContinueClick = formViewModel::submitJourney,
        onBackClick = myJourneyUIStateViewModel::checkStateAndRefresh
    )
}

/**
 * Every callback defaults to a no-op, so this can be called with just the two lists. All its data
 * arrives as parameters.
 */
@Composable
public fun MyJourneyRecommendationContent(
    dayOptions: List<EventDayItem>,
    foodAvailabilities: List<DietaryItem>,
    recommendation: Boolean = false,
    onDayClick: (EventDayItem) -> Unit = {},
    onFoodAvailabilityClick: (DietaryItem) -> Unit = {},
    onContinueClick: Function0<Unit> = {},
    onBackClick: Function0<Unit> = {}
) {
    // Strings are looked up by key through the provider read from the composition, not from
    // Android string resources.
    val composeResourceProvider = LocalResourceProvider.current
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Sits outside the scrolling column, so it stays visible however far the body is scrolled.
        IconButton(
            onClick = {
                onBackClick()
            },
            modifier = Modifier.padding(top = 8.dp),
            content = {
                Icon(imageVector = Icons.Rounded.Close, contentDescription = null)
            }
        )
        // weight(1f) gives this column only the height left after the close button, gradient strip
        // and continue button. Those three keep their space, and only this body scrolls when the
        // lists are long.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderTitle(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                text = composeResourceProvider.getString("myjourney.change_day.title")
            )
            customTitle(
                modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 8.dp),
                title = composeResourceProvider.getString("myjourney.change_day.title_days")
            )
            DaySelectorGrid(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                dayOptions = dayOptions,
                onDayClick = onDayClick
            )
            // An empty list drops the whole dietary section, its title included, not just the
            // grid.
            if (foodAvailabilities.isNotEmpty()) {
                customTitle(
                    modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 8.dp),
                    title = composeResourceProvider.getString("myjourney.change_day.title_dietary")
                )
                FoodAvailabilitiesGrid(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    items = foodAvailabilities,
                    onItemClick = onFoodAvailabilityClick
                )
            }
        }
        // A 4 dp strip fading from transparent to half-transparent light gray. It sits between the
        // scrolling body and the button as a shadow line.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.LightGray.copy(alpha = 0.5f)
                        )
                    )
                )
        )
        // The button is always shown and clickable; with no day chosen the submit sends nothing.
        PrimaryTextButton(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).height(48.dp),
            text = composeResourceProvider.getString("myjourney.change_day.continue"),
            onClick = {
                onContinueClick()
            }
        )
    }
}

/**
 * Lays out the given days in rows of two. The outer padding is added to whatever modifier the
 * caller passes.
 */
@Composable
public fun DaySelectorGrid(
    modifier: Modifier = Modifier,
    dayOptions: List<EventDayItem>,
    onDayClick: (EventDayItem) -> Unit = {}
) {
    Column(
        modifier = modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Two day options per row
        dayOptions.chunked(2).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each cell takes weight(1f), so two cells split the row equally after the 16 dp
                // gap. A 328 dp row gives two 156 dp cells. The clip comes before border and
                // clickable, so the ripple and outline follow the rounded corners. The clickable
                // sits before the inner padding, so the whole 40 dp box reacts to touch.
                rowItems.forEach { dayOption ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(8.dp))
                            .border(
                                width = 1.dp,
                                color = if (dayOption.selected) {
                                    // The border colour follows selected and is the only change
                                    // on the box itself. The check mark is drawn inside
                                    // DayOptionItem.
                                    colorResource(R.color.green_teal)
                                } else {
                                    // Unselected days get the gray outline.
                                    colorResource(R.color.gray_block)
                                },
                                shape = RoundedCornerShape(8.dp)
                            )
                            .height(40.dp)
                            .clickable {
                                // Passes the whole item up. The caller decides which field to use.
                                onDayClick(dayOption)
                            }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The day text and the optional check are centred inside the box by
                        // contentAlignment.
                        DayOptionItem(dayOption)
                    }
                }
                // Fill the remaining cells of an incomplete row
                repeat(2 - rowItems.size) {
                    // With five days, chunked(2) gives rows of 2, 2 and 1. The last row gets one
                    // weighted spacer, so its single cell keeps half the width instead of
                    // stretching across the row.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Draws a day's date and, for a selected day, a check mark after it.
 */
@Composable
public fun DayOptionItem(dayOption: EventDayItem) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text colour is resolved through ContextCompat from the current context, not through
        // colorResource as the grid does.
        Text(
            text = dayOption.date,
            color = Color(ContextCompat.getColor(LocalContext.current, R.color.dark_navy)),
            style = MaterialTheme.typography.bodyMedium
        )
        // A selected day gets a 6 dp gap and a 16 dp check icon after the date. This widens the
        // centred content inside the fixed 40 dp box.
        if (dayOption.selected) {
            Spacer(modifier = Modifier.width(6.dp))
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = "Selected",
                modifier = Modifier.size(16.dp),
                tint = Color(ContextCompat.getColor(LocalContext.current, R.color.green_teal))
            )
        }
    }
}
