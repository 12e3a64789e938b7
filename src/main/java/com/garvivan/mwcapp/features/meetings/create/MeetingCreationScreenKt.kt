/*
 * Builds the new-meeting form in two variants: a standard meeting with date, start and end times,
 * guests and a free location, or a space reservation that walks through day, hour slot and room
 * chips. MeetingCreationScreen forwards navigation results from a SnapshotStateStore to the view
 * model, collects its state flows and hands them down through MeetingCreationContent and
 * MeetingCreationForm, which picks the sub-form by draft type. Most user input goes back through
 * callback properties carried on the MeetingDraft itself; only the location click comes straight
 * from the view model. In the reservation variant each step appears only after the previous one
 * has a selection. A shared transition lets the room chips be scrolled into view while they
 * expand.
 */
package com.garvivan.mwcapp.features.meetings.create

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.garvivan.mwcapp.R

import kotlinx.coroutines.isActive

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.collectAsState
import app.core.AppTheme
import app.core.DateSelector
import app.core.EventTimeZone
import app.core.GenericDialogsHandler
import app.core.GuestsList
import app.core.LocationSelector
import app.core.MeetingLocation
import app.core.MeetingReservationLocation
import app.core.SelectableChip
import app.core.SelectedGuestNavItem
import app.core.SnapshotStateStore
import app.core.ScreenScaffold
import app.core.TextInputBox
import app.core.TimeOfDay
import app.core.TimeSelector
import app.core.TopBarIcon
import app.core.UiHelpers
import app.core.getResString
import app.core.FieldLabel

/**
 * Holds no state of its own. It binds the view model's flows and any pending navigation results to
 * the stateless content below.
 */
@Composable
internal fun MeetingCreationScreen(
    viewModel: MeetingCreateViewModel,
    resultConsumer: SnapshotStateStore,
) {
    // The LaunchedEffect is keyed on the result value, so each distinct result is handled once. It
    // removes the entry from the store and calls onLocationSelected only if remove hands a value
    // back, so the same result is not delivered twice.
    resultConsumer.state["meetingLocationNavResult"]?.let { result: Any ->
        LaunchedEffect(result) { resultConsumer.remove("meetingLocationNavResult")?.let(viewModel::onLocationSelected) }
    }

    // Same consume-once pattern for guests picked on another screen: the entry is removed and then
    // passed to onGuestsAdded.
    resultConsumer.state["meetingGuestsNavResult"]?.let { result: Any ->
        LaunchedEffect(result) { resultConsumer.remove("meetingGuestsNavResult")?.let(viewModel::onGuestsAdded) }
    }
    // Each collectAsState turns a view model flow into state, so any new value recomposes this
    // screen with the latest draft, zone, flag or start time.
    val formState by viewModel.uiState.collectAsState()
    val zone by viewModel.zone.collectAsState()
    val isEuropean by viewModel.isEuropean.collectAsState()
    val upcomingEvent by viewModel.upcomingEvent.collectAsState()
    GenericDialogsHandler(viewModel)

    // The isEuropean flag is passed on as isAddToCalendar and reaches TimeSelectionSection, where
    // it becomes is24Hour. The add-to-calendar switch itself reads draft.isAddToCalendar instead.
    MeetingCreationContent(
        draft = formState,
        onLocationClick = viewModel::onLocationClick,
        startMillis = upcomingEvent,
        timeZone = zone,
        isAddToCalendar = isEuropean
    )
}

/**
 * Puts the form inside the scaffold. The close icon calls draft.onBack and the save action sits in
 * the top bar, so both stay reachable while the form scrolls.
 */
@Composable
private fun MeetingCreationContent(
    draft: MeetingDraft,
    onLocationClick: () -> Unit,
    startMillis: Long,
    timeZone: EventTimeZone,
    isAddToCalendar: Boolean
) {
    val titleLabel = getResString("networking.meeting.new_meeting.title")
    ScreenScaffold(
        title = titleLabel,
        icon = TopBarIcon.Close,
        onIconClick = draft.onBack,
        actions = {
            SaveActionIcon(draft)
        },
        content = { innerPadding ->
            MeetingCreationForm(
                draft,
                onLocationClick,
                startMillis,
                timeZone,
                isAddToCalendar,
                Modifier.padding(innerPadding)
            )
        }
    )
}

@Composable
private fun MeetingCreationForm(
    draft: MeetingDraft,
    onLocationClick: () -> Unit,
    startMillis: Long,
    timeZone: EventTimeZone,
    isAddToCalendar: Boolean,
    modifier: Modifier = Modifier
) {
    // The whole form scrolls as one column. rememberScrollState keeps the scroll position across
    // recompositions. The sections stack in call order: type-specific fields first, then name and
    // notes, then the calendar row.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SpecificMeetingFormSection(draft, onLocationClick, startMillis, timeZone, isAddToCalendar)
        CommonMeetingForm(draft)
        CalendarSection(draft)
    }
}

@Composable
private fun SpecificMeetingFormSection(
    draft: MeetingDraft,
    onLocationClick: () -> Unit,
    startMillis: Long,
    timeZone: EventTimeZone,
    isAddToCalendar: Boolean
) {
    // Chooses the sub-form from the draft's runtime type. Standard drafts are the only ones that
    // receive the location click, start time, zone and time-format flag.
    when (draft) {
        is MeetingDraft.StandardMeetingDraft -> {
            StandardMeetingForm(draft, onLocationClick, startMillis, timeZone, isAddToCalendar)
        }

        is MeetingDraft.SpaceReservationDraft -> {
            PhysicalMeetingForm(draft)
        }
    }
}

@Composable
private fun CommonMeetingForm(draft: MeetingDraft) {
    // Name and notes are shared by both draft types. Each box shows the draft's current value and
    // reports edits through the draft's own callbacks.
    TextInputBox(
        label = getResString("networking.meeting.detail.meeting_name"),
        value = draft.name,
        onValueChange = draft.onMeetingNameChange,
        placeholder = getResString("networking.meeting.new_meeting.placeholder.name")
    )

    TextInputBox(
        label = getResString("networking.meeting.request_notes"),
        value = draft.description,
        onValueChange = draft.onDescriptionChange,
        placeholder = getResString("networking.meeting.new_meeting.note"),
        maxLines = 5
    )
}

@Composable
private fun CalendarSection(draft: MeetingDraft) {
    // Only standard drafts show the calendar switch; a space reservation draft renders nothing
    // here.
    if (draft is MeetingDraft.StandardMeetingDraft) {
        AddToCalendarRow(
            checked = draft.isAddToCalendar,
            onCheckedChange = draft.onAddToCalendarChange,
            modifier = Modifier.padding(
                horizontal = AppTheme.dimens.small,
                vertical = AppTheme.dimens.medium
            )
        )
    }
}

@Composable
private fun SaveActionIcon(draft: MeetingDraft) {
    // While draft.isLoading is true the button is disabled, so further taps cannot call
    // onSaveClick again. A 24 dp spinner replaces the check icon until loading ends.
    IconButton(
        onClick = draft.onSaveClick,
        enabled = !draft.isLoading
    ) {
        if (draft.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                strokeWidth = 2.dp
            )
        } else {
            Icon(
                painter = painterResource(R.drawable.ic_icon_check_blue),
                contentDescription = getResString("common.menu.save"),
                tint = AppTheme.colors.primary,
            )
        }
    }
}

@Composable
private fun StandardMeetingForm(
    draft: MeetingDraft.StandardMeetingDraft,
    onLocationClick: () -> Unit,
    startMillis: Long,
    timeZone: EventTimeZone,
    isAddToCalendar: Boolean
) {
    // The selector gets both the raw selected millis and the preformatted text, plus the upcoming
    // event start as utcMillis and the event time zone.
    DateSelector(
        selectedMillis = draft.selectedDate,
        selectedDateAsText = draft.selectedDateAsText,
        utcMillis = startMillis,
        timeZone = timeZone,
        onDateSelected = draft.onDateSelected
    )

    HorizontalDivider()

    TimeSelectionSection(
        draft.selectedStartTime,
        draft.selectedStartTimeAsText,
        draft.selectedEndTime,
        draft.selectedEndTimeAsText,
        timeZone,
        isAddToCalendar,
        draft.onStartTimeSelected,
        draft.onEndTimeSelected
    )

    HorizontalDivider()

    GuestsSection(draft.guests, draft.onAddGuestsClick)

    // Takes the name from a Poi location or else from a Custom one. Any other kind of location, or
    // no location, passes null.
    LocationSelector(
        selectedLocation = (draft.location as? MeetingLocation.Poi)?.name
            ?: (draft.location as? MeetingLocation.Custom)?.name,
        icon = Icons.Outlined.LocationOn,
        placeholder = getResString("networking.meeting.new_meeting.add_location"),
        onLocationClick = onLocationClick
    )

    HorizontalDivider()
}

@Composable
private fun TimeSelectionSection(
    startTime: TimeOfDay?,
    startTimeText: String,
    endTime: TimeOfDay?,
    endTimeText: String,
    timeZone: EventTimeZone,
    isAddToCalendar: Boolean,
    onStartTimeSelected: (Int, Int) -> Unit,
    onEndTimeSelected: (Int, Int) -> Unit
) {
    // Both selectors carry weight 1f, so they split the row width equally.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TimeSelector(
            label = getResString("networking.meeting.new_meeting.start_time"),
            time = startTime,
            selectedTimeText = startTimeText,
            selectedTimeZoneText = getResString("networking.meeting.new_meeting.placeholder.start_time"),
            timeZone = timeZone,
            is24Hour = isAddToCalendar,
            onTimeSelected = onStartTimeSelected,
            modifier = Modifier.weight(1f)
        )

        TimeSelector(
            label = getResString("networking.meeting.new_meeting.end_time"),
            time = endTime,
            selectedTimeText = endTimeText,
            selectedTimeZoneText = getResString("networking.meeting.new_meeting.placeholder.end_time"),
            timeZone = timeZone,
            is24Hour = isAddToCalendar,
            onTimeSelected = onEndTimeSelected,
            modifier = Modifier.weight(1f)
        )
    }
    // The time-zone note sits below both selectors, outside the row.
    TimeZoneText()
}

@Composable
private fun AddToCalendarRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole row is the toggle target and is announced with the Switch role. Tapping anywhere
    // on it calls onCheckedChange with the flipped value.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(
                value = checked,
                role = Role.Switch,
                onValueChange = { newValue ->
                    onCheckedChange.invoke(newValue)
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onCheckedChange is null so the Switch does not handle taps itself. Every toggle then
        // goes through the row's toggleable, and one tap is not handled twice.
        Switch(
            checked = checked,
            onCheckedChange = null
        )
        Text(
            text = getResString("meetings.dialog.add_to_calendar.title"),
            modifier = Modifier
                .padding(start = AppTheme.dimens.extraSmall)
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.bodyMedium
        )
    }
}

@Composable
private fun TimeZoneText() {
    Text(
        text = getResString("networking.meeting.new_meeting.timezonetext"),
        modifier = Modifier.padding(
            horizontal = AppTheme.dimens.small,
            vertical = AppTheme.dimens.extraSmall
        ),
        color = colorResource(id = R.color.dark_grey),
        style = AppTheme.typography.bodySmall
    )
}

@Composable
private fun GuestsSection(guests: List<SelectedGuestNavItem>, onAddGuestsClick: () -> Unit) {
    // Remembered with guests as the key, so the display names are rebuilt only when the guest list
    // changes. Each name joins firstName, lastName and lastName2 through joinThreeParts.
    val guestDisplayNames = remember(guests) { guests.map { UiHelpers.joinThreeParts(it.firstName, it.lastName, it.lastName2) } }

    GuestsList.show(
        guests = guestDisplayNames,
        addAttendeeRequested = onAddGuestsClick,
        modifier = Modifier.padding(horizontal = AppTheme.dimens.medium)
    )

    HorizontalDivider()
}

@Composable
private fun PhysicalMeetingForm(draft: MeetingDraft.SpaceReservationDraft) {
    // Three dependent steps: pick a day, then an hour slot of that day, then a room of that slot.
    // Guests come last.
    FieldLabel(getResString("networking.meeting.new_meeting.select_day.title"))
    Spacer(
        Modifier.height(AppTheme.dimens.extraSmall)
    )
    // A day chip is selected when its eventDayId matches the selected day's id. It is enabled only
    // if at least one of its slots is available. For example, a day whose slots are all
    // unavailable, or that has no slots at all, gives any() == false and a disabled chip.
    ChipGroup(
        items = draft.availableDays,
        itemContent = { day ->
            val isSelected = draft.selectedDay?.eventDayId == day.eventDayId
            val isAvailable = day.slots.any { it.available }
            SelectableChip(
                text = day.eventDayText,
                selected = isSelected,
                onClick = { draft.onDaySelected.invoke(day) },
                enabled = isAvailable
            )
        },
        modifier = Modifier.padding(horizontal = AppTheme.dimens.small)
    )
    Spacer(
        Modifier.height(AppTheme.dimens.medium)
    )

    HorizontalDivider()

    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.dimens.extraSmall),
        horizontalAlignment = Alignment.Start
    ) {
        FieldLabel(getResString("networking.meeting.new_meeting.select_hour.title"))

        // This hint appears and disappears at once, while the slot chips below fade and expand in.
        if (draft.selectedDay == null) {
            SelectionMissingInfoText(
                getResString("networking.meeting.new_meeting.select_hour.missing_day")
            )
        }

        VerticalAnimatedVisibility(
            visible = draft.selectedDay != null,
        ) {
            TimeZoneText()

            Spacer(
                Modifier.height(AppTheme.dimens.extraSmall)
            )
            // Once selectedDay turns null the let is skipped, so during the exit animation the
            // column shrinks with no chips inside. AnimatedContent keyed on the slot list animates
            // the swap only when the new day's list differs by equality.
            draft.selectedDay?.let { day ->
                AnimatedContent(targetState = day.slots) { targetSlots ->
                    ChipGroup(
                        items = targetSlots,
                        itemContent = { slot ->
                            val isSelected = draft.selectedSlot == slot
                            val isEnabled = slot.available

                            SelectableChip(
                                text = slot.slot,
                                selected = isSelected,
                                onClick = { draft.onSlotSelected.invoke(slot) },
                                enabled = isEnabled
                            )
                        },
                        modifier = Modifier.padding(horizontal = AppTheme.dimens.small)
                    )
                }
            }
        }
    }

    Spacer(
        Modifier.height(AppTheme.dimens.medium)
    )
    HorizontalDivider()

    // Remembered so the same requester instance stays attached to the room chips across
    // recompositions. The effect below scrolls with it.
    val requester = remember { BringIntoViewRequester() }
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.dimens.extraSmall),
        horizontalAlignment = Alignment.Start
    ) {
        FieldLabel(getResString("networking.meeting.new_meeting.select_location.title"))
        if (draft.selectedSlot == null) {
            SelectionMissingInfoText(
                getResString("networking.meeting.new_meeting.select_location.missing_hour")
            )
        }

        // Created here instead of inside VerticalAnimatedVisibility so the LaunchedEffect below
        // can read the same transition's currentState, targetState and isRunning.
        val locationTransition = updateTransition(
            targetState = draft.selectedSlot != null,
            label = "location visibility"
        )

        VerticalAnimatedVisibility(
            visible = draft.selectedSlot != null,
            transition = locationTransition
        ) {
            // Each room chip reads the location name, " - ", the spot count, a space and the spot
            // label. For example, locationName "Hall" with spots 4 gives "Hall - 4 " followed by
            // the label.
            val spotLabel = getResString("networking.meeting.new_meeting.spot")
            val locationTextMapper: (MeetingReservationLocation) -> String = { location ->
                location.locationName + " - " + location.spots + " " + spotLabel
            }

            draft.selectedSlot?.let { selectedSlot ->
                ChipGroup(
                    items = selectedSlot.locations,
                    itemContent = { location ->
                        val locationText = locationTextMapper.invoke(location)
                        val isSelected = draft.selectedLocation?.id == location.id
                        val isEnabled = location.isAvailable
                        SelectableChip(
                            text = locationText,
                            selected = isSelected,
                            onClick = { draft.onLocationSelected.invoke(location) },
                            enabled = isEnabled
                        )
                    },
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimens.small)
                        .bringIntoViewRequester(requester)
                )
            }
        }

        // Keeps the location list in view while its visibility animation runs.
        LaunchedEffect(
            locationTransition.currentState,
            locationTransition.targetState,
            locationTransition.isRunning
        ) {
            // The effect restarts whenever one of its three keys changes. It exits early when the
            // section is hidden and idle, which is the resting state before any slot is chosen.
            if (!locationTransition.targetState && !locationTransition.isRunning) {
                return@LaunchedEffect
            }
            // While the transition runs, bringIntoView is called once per frame so the growing
            // chip group stays on screen. withFrameMillis suspends until the next frame, so the
            // loop does not spin. isActive ends the loop once a key change cancels this run.
            while (isActive && locationTransition.isRunning) {
                requester.bringIntoView()
                withFrameMillis { }
            }
            // A final call after the animation stops scrolls to the chips' settled size.
            requester.bringIntoView()
        }
    }

    // Only whether a room is selected is used here, through the null check. The banner always
    // shows the same resource string, not the room name.
    ReservationLocationInfoText(
        draft.selectedLocation?.locationName,
        Modifier.padding(top = AppTheme.dimens.medium)
    )

    Spacer(
        Modifier.height(AppTheme.dimens.medium)
    )
    HorizontalDivider()

    // Guests come last in the reservation form, after the room step.
    GuestsSection(draft.guests, draft.onAddGuestsClick)
}

@Composable
private fun ReservationLocationInfoText(text: String?, modifier: Modifier = Modifier) {
    // The banner animates in when text becomes non-null and out when it returns to null.
    VerticalAnimatedVisibility(
        visible = text != null,
    ) {
        Surface(
            modifier = modifier.fillMaxWidth().padding(horizontal = AppTheme.dimens.small),
            shape = RoundedCornerShape(AppTheme.dimens.cornerRadius),
            color = colorResource(R.color.blue_snowy_cold),
            content = {
                Text(
                    text = getResString("networking.meeting.new_meeting.reservation_location_info"),
                    modifier = Modifier.padding(AppTheme.dimens.small),
                    style = AppTheme.typography.bodySmall
                )
            }
        )
    }
}

@Composable
private fun SelectionMissingInfoText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.padding(horizontal = AppTheme.dimens.small),
        style = AppTheme.typography.bodySmall
    )
}

/**
 * When a transition is passed, visibility follows that transition's target state and the visible
 * argument is not read. Without one, a new transition is created from visible.
 */
@Composable
fun VerticalAnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    transition: Transition<Boolean>? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    val visibilityTransition = transition ?: updateTransition(
        targetState = visible,
        label = null
    )
    // Enter fades in and expands downward from the top edge. Exit fades out and shrinks back
    // toward the top, so content below slides rather than jumps.
    visibilityTransition.AnimatedVisibility(
        visible = { it },
        modifier = modifier,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
    ) {
        // The Column gives content its ColumnScope receiver and stacks its children vertically.
        Column {
            content()
        }
    }
}

/** The chips of a reservation step (days, hours or rooms), wrapping onto as many rows as they need. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun <T> ChipGroup(items: List<T>, itemContent: @Composable (T) -> Unit, modifier: Modifier = Modifier) {
    // Only horizontal spacing is set; wrapped rows have no added vertical gap. Items are emitted
    // in list order, and an empty list emits no chips.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.small),
    ) {
        items.forEach { itemContent(it) }
    }
}
