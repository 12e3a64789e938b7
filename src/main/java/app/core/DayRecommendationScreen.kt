package app.core

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.garvivan.mwcapp.R
import unnamed.ScheduleItem
import unnamed.ScheduleItem.TimedItem.Attendee
import unnamed.ScheduleItem.TimedItem.Exhibitor
import unnamed.ScheduleItem.TimedItem.Food
import unnamed.ScheduleItem.TimedItem.Session

/** The whole screen taken by a centred progress indicator in the journey's navy. */
@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.white)),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = colorResource(R.color.dark_navy))
    }
}

/**
 * The journey of the chosen day: a header with the day and the change-day button, one tab per list
 * option (the first shows the primary items, the second the secondary ones) and the cards of the
 * chosen list. While the journey is being updated the list gives way to a progress indicator.
 * Taps go to the list's view model (details, favourites, map, meetings, messages); a session's
 * pre-registration opens the event's session registration page through the registration launcher.
 */
@Composable
fun DayRecommendationScreen(
    dayRecommendationViewModel: MyJourneyActionsViewModel,
    myJourneyUIStateViewModel: MyJourneyUiStateViewModel,
    sessionNavigationManager: RegistrationLauncher,
    connectionParams: AppConfig
) {
    val resources = LocalResourceProvider.current
    val context = LocalContext.current
    val uiItems by myJourneyUIStateViewModel.viewState.collectAsState()
    val updating by myJourneyUIStateViewModel.journeyState.collectAsState()
    val userMessage by dayRecommendationViewModel.selectedUserFlow.collectAsState()
    var selectedOption by rememberSaveable { mutableIntStateOf(0) }

    // A message (an attendee or content that can't be shown) is shown once, then cleared.
    LaunchedEffect(userMessage) {
        userMessage?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            dayRecommendationViewModel.clearUserMessage()
        }
    }
    // Urls sent out by the list (an info card's link, a session's url) open in a custom tab.
    LaunchedEffect(dayRecommendationViewModel) {
        dayRecommendationViewModel.userMessage.collect { url ->
            (context as? Activity)?.let { UiHelpers.openInCustomTab(it, url) }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white))
            .systemBarsPadding()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back leaves the form for the list when the form was opened from it, else closes.
            GoBackButton(onClick = { myJourneyUIStateViewModel.checkStateAndRefresh() })
            HeaderTitle(modifier = Modifier.weight(1f), text = uiItems?.eventDay.orEmpty())
            RoundedCornerTextButton(
                modifier = Modifier.weight(1f),
                text = resources.getString("myjourney.card.change_day"),
                onClick = { myJourneyUIStateViewModel.onDayChanged() }
            )
        }

        val options = dayRecommendationViewModel.options
        if (options.size > 1) {
            TabRow(selectedTabIndex = selectedOption.coerceIn(0, options.size - 1)) {
                options.forEachIndexed { index, option ->
                    Tab(
                        selected = index == selectedOption,
                        onClick = {
                            selectedOption = index
                            dayRecommendationViewModel.onOptionClick(index)
                        },
                        text = { Text(option) }
                    )
                }
            }
        }

        if (updating) {
            LoadingScreen()
        } else {
            val items: List<ScheduleItem> = if (selectedOption == 0) {
                uiItems?.primaryItems.orEmpty()
            } else {
                uiItems?.secondaryItems.orEmpty()
            }
            val showGoToMap = connectionParams.isMapTabbarEnabled
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(items) { item ->
                    JourneyCard(
                        item = item,
                        showGoToMap = showGoToMap,
                        dayRecommendationViewModel = dayRecommendationViewModel,
                        myJourneyUIStateViewModel = myJourneyUIStateViewModel,
                        onPreRegister = {
                            (context as? Activity)?.let {
                                sessionNavigationManager.launch(
                                    it,
                                    connectionParams.registrationLink.orEmpty(),
                                    connectionParams.sessionRegistrationUrl.orEmpty()
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

/** The card of one journey entry, by its kind, with its taps bound to the view models. */
@Composable
private fun JourneyCard(
    item: ScheduleItem,
    showGoToMap: Boolean,
    dayRecommendationViewModel: MyJourneyActionsViewModel,
    myJourneyUIStateViewModel: MyJourneyUiStateViewModel,
    onPreRegister: () -> Unit
) {
    val resources = LocalResourceProvider.current
    when (item) {
        is Attendee -> AttendeeItem(
            item = item,
            onMessageButtonClicked = { dayRecommendationViewModel.sendMessage(item.userId) },
            onMeetingButtonClicked = { dayRecommendationViewModel.sendMeetingRequest(item) },
            onFavoriteClicked = { dayRecommendationViewModel.selectAttendee(item) },
            onClick = { dayRecommendationViewModel.loadProfile(item.userId) }
        )

        is Exhibitor -> ExhibitorItem(
            item = item,
            showGoToMap = showGoToMap,
            onFavoriteClicked = { dayRecommendationViewModel.selectExhibitor(item) },
            onGoToMapClicked = { dayRecommendationViewModel.openMap(item.locationId, item) },
            onClick = { dayRecommendationViewModel.openExhibitorDetail(item.id) }
        )

        is Food -> FoodItem(
            item = item,
            showGoToMap = showGoToMap,
            onGoToMapClicked = { dayRecommendationViewModel.openMap(item.locationId, item) },
            onClick = { dayRecommendationViewModel.openFoodDetail(item.id) }
        )

        is Session -> SessionItem(
            item = item,
            accessContent = {
                // A session open to pre-registration shows its button; one already asked for
                // shows the request's state.
                val buttonKey = item.preRegisterButtonLiteralKey.orEmpty()
                val statusKey = item.preRegisterStatusLiteralKey.orEmpty()
                if (buttonKey.isNotEmpty()) {
                    SessionItemRequestAccessUrl(text = resources.getString(buttonKey), onClick = onPreRegister)
                } else if (statusKey.isNotEmpty()) {
                    val status = resources.getString(statusKey)
                    SessionItemRequestPending(text = status, contentDescription = status)
                }
            },
            style = if (showGoToMap) {
                SessionActionsStyle.FullActionsWithContentBelow
            } else {
                SessionActionsStyle.InlineContentWithTwoActions
            },
            onAddToCalendarClicked = { myJourneyUIStateViewModel.addCalendarEvent(item) },
            onFavoriteClicked = { dayRecommendationViewModel.selectSession(item) },
            onGoToMapClicked = { dayRecommendationViewModel.openMap(item.locationId, item) },
            onClick = { dayRecommendationViewModel.openSessionDetail(item.id) }
        )

        is ScheduleItem.Info -> InfoItem(item = item, action = { url -> dayRecommendationViewModel.openUrl(url) })

        else -> Unit
    }
}
