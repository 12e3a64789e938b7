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

import app.core.AppTheme
import app.core.ChipGroups
import app.core.Chips
import app.core.EventTimeZone
import app.core.FieldStyle
import app.core.FlowStates
import app.core.GuestMapper
import app.core.GuestsField
import app.core.IconSource
import app.core.LocationFields
import app.core.MeetingFormFields
import app.core.MeetingGuest
import app.core.MeetingLocation
import app.core.NavResults
import app.core.NavigationIcon
import app.core.ReservationLocation
import app.core.ResultConsumer
import app.core.ScreenScaffold
import app.core.Spacers
import app.core.TimeOfDay
import app.core.Translations
import app.core.ViewModelEvents

@Composable
internal fun MeetingCreationScreen(
    viewModel: MeetingCreateViewModel,
    resultConsumer: ResultConsumer,
) {
    // The string key ties this observer to results posted under that same key. The payload arrives
    // untyped and is handed to the view model as is.
    NavResults.observe(resultConsumer, "meetingLocationNavResult") { result: Any ->
        viewModel.onLocationSelected(result)
    }

    NavResults.observe(resultConsumer, "meetingGuestsNavResult") { result: Any ->
        viewModel.onGuestsAdded(result)
    }
    val formState by FlowStates.collectAsState(viewModel.uiState)
    val zone by FlowStates.collectAsState(viewModel.zone)
    val isEuropean by FlowStates.collectAsState(viewModel.isEuropean)
    val upcomingEvent by FlowStates.collectAsState(viewModel.upcomingEvent)
    ViewModelEvents.observe(viewModel)

    // The isEuropean flag is passed to the date and time fields as isAddToCalendar. The
    // add-to-calendar switch reads draft.isAddToCalendar instead.
    MeetingCreationContent(
        draft = formState,
        onLocationClick = viewModel::onLocationClick,
        startMillis = upcomingEvent,
        timeZone = zone,
        isAddToCalendar = isEuropean
    )
}

@Composable
private fun MeetingCreationContent(
    draft: MeetingDraft,
    onLocationClick: () -> Unit,
    startMillis: Long,
    timeZone: EventTimeZone,
    isAddToCalendar: Boolean
) {
    val titleLabel = Translations.translate("networking.meeting.new_meeting.title")
    ScreenScaffold.scaffold(
        title = titleLabel,
        navigationIcon = NavigationIcon.Close,
        onNavigationClick = draft.onBack,
        topBarAction = {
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
    // The vertical scroll gives bringIntoView a scrollable parent to move.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The draft-specific fields come first, then the name and notes shared by both drafts,
        // then the calendar row.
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
    MeetingFormFields.textInput(
        label = Translations.translate("networking.meeting.detail.meeting_name"),
        value = draft.name,
        onValueChange = draft.onMeetingNameChange,
        placeholder = Translations.translate("networking.meeting.new_meeting.placeholder.name")
    )

    MeetingFormFields.textInput(
        label = Translations.translate("networking.meeting.request_notes"),
        value = draft.description,
        onValueChange = draft.onDescriptionChange,
        placeholder = Translations.translate("networking.meeting.new_meeting.note"),
        maxLines = 5
    )
}

@Composable
private fun CalendarSection(draft: MeetingDraft) {
    // Only standard meetings offer the calendar option. Space reservations show no calendar row.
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
    // Save is disabled while loading, so it cannot be triggered again until loading ends. The
    // spinner takes the icon's place for that time.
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
                contentDescription = Translations.translate("common.menu.save"),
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
    MeetingFormFields.dateSelector(
        date = draft.selectedDate,
        dateText = draft.selectedDateAsText,
        eventStartTime = startMillis,
        eventTimeZone = timeZone,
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

    LocationFields.locationSelector(
        selectedLocation = (draft.location as? MeetingLocation.LocationPoi)?.name
            ?: (draft.location as? MeetingLocation.LocationAddress)?.name,
        icon = IconSource.Vector(Icons.Outlined.LocationOn, null),
        style = FieldStyle.Default,
        placeholder = Translations.translate("networking.meeting.new_meeting.add_location"),
        onLocationClick = onLocationClick
    )

    HorizontalDivider()
}

@Composable
private fun TimeSelectionSection(
    startTime: TimeOfDay,
    startTimeText: String,
    endTime: TimeOfDay,
    endTimeText: String,
    timeZone: EventTimeZone,
    isAddToCalendar: Boolean,
    onStartTimeSelected: (Int, Int) -> Unit,
    onEndTimeSelected: (Int, Int) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        MeetingFormFields.timeSelector(
            label = Translations.translate("networking.meeting.new_meeting.start_time"),
            eventTime = startTime,
            eventTimeText = startTimeText,
            placeholder = Translations.translate("networking.meeting.new_meeting.placeholder.start_time"),
            eventTimeZone = timeZone,
            isAddToCalendar = isAddToCalendar,
            onTimeSelected = onStartTimeSelected,
            modifier = Modifier.weight(1f)
        )

        MeetingFormFields.timeSelector(
            label = Translations.translate("networking.meeting.new_meeting.end_time"),
            eventTime = endTime,
            eventTimeText = endTimeText,
            placeholder = Translations.translate("networking.meeting.new_meeting.placeholder.end_time"),
            eventTimeZone = timeZone,
            isAddToCalendar = isAddToCalendar,
            onTimeSelected = onEndTimeSelected,
            modifier = Modifier.weight(1f)
        )
    }
    TimeZoneText()
}

@Composable
private fun AddToCalendarRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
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
        // The Switch has no click handler of its own, so the row's toggleable is the only click
        // target and carries the switch role. Tapping anywhere on the row flips the value once.
        Switch(
            checked = checked,
            onCheckedChange = null
        )
        Text(
            text = Translations.translate("meetings.dialog.add_to_calendar.title"),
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
        text = Translations.translate("networking.meeting.new_meeting.timezonetext"),
        modifier = Modifier.padding(
            horizontal = AppTheme.dimens.small,
            vertical = AppTheme.dimens.extraSmall
        ),
        color = colorResource(id = R.color.dark_grey),
        style = AppTheme.typography.bodySmall
    )
}

@Composable
private fun GuestsSection(guests: List<MeetingGuest>, onAddGuestsClick: () -> Unit) {
    // The guest mapping is redone only when the guests list changes by equality, not on every
    // recomposition.
    val guestDisplayNames = remember(guests) { guests.map { GuestMapper.toGuestItem(it) } }

    GuestsField.guestsSelector(
        guestDisplayNames = guestDisplayNames,
        onAddGuests = onAddGuestsClick
    )

    HorizontalDivider()
}

@Composable
private fun PhysicalMeetingForm(draft: MeetingDraft.SpaceReservationDraft) {
    MeetingFormFields.sectionTitle(Translations.translate("networking.meeting.new_meeting.select_day.title"))
    Spacers.spacer(
        Modifier.height(AppTheme.dimens.extraSmall)
    )
    ChipGroups.chipGroup(
        items = draft.availableDays,
        keyProvider = { it.eventDayText },
        itemContent = { day, itemModifier ->
            val isSelected = draft.selectedDay?.eventDayId == day.eventDayId
            val isAvailable = day.slots.any { it.isAvailable }
            Chips.selectableChip(
                text = day.eventDayText,
                isSelected = isSelected,
                onClick = { draft.onDaySelected.invoke(day) },
                modifier = itemModifier,
                isEnabled = isAvailable
            )
        },
        modifier = Modifier.padding(horizontal = AppTheme.dimens.small)
    )
    Spacers.spacer(
        Modifier.height(AppTheme.dimens.medium)
    )

    HorizontalDivider()

    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.dimens.extraSmall),
        horizontalAlignment = Alignment.Start
    ) {
        MeetingFormFields.sectionTitle(Translations.translate("networking.meeting.new_meeting.select_hour.title"))

        // This hint appears and disappears at once, while the hour chips below animate in and out.
        if (draft.selectedDay == null) {
            SelectionMissingInfoText(
                Translations.translate("networking.meeting.new_meeting.select_hour.missing_day")
            )
        }

        VerticalAnimatedVisibility(
            visible = draft.selectedDay != null,
        ) {
            TimeZoneText()

            Spacers.spacer(
                Modifier.height(AppTheme.dimens.extraSmall)
            )
            // selectedDay can be null while the exit animation still shows this content. In that
            // case only the time-zone text and spacer remain inside the shrinking area.
            draft.selectedDay?.let { day ->
                AnimatedContent(targetState = day.slots) { targetSlots ->
                    ChipGroups.chipGroup(
                        items = targetSlots,
                        keyProvider = { it.timeText },
                        itemContent = { slot, itemModifier ->
                            val isSelected = draft.selectedSlot == slot
                            val isEnabled = slot.isAvailable

                            Chips.selectableChip(
                                text = slot.timeText,
                                isSelected = isSelected,
                                onClick = { draft.onSlotSelected.invoke(slot) },
                                modifier = itemModifier,
                                isEnabled = isEnabled
                            )
                        },
                        modifier = Modifier.padding(horizontal = AppTheme.dimens.small)
                    )
                }
            }
        }
    }

    Spacers.spacer(
        Modifier.height(AppTheme.dimens.medium)
    )
    HorizontalDivider()

    // The requester is remembered so the instance attached to the chip group is the same one the
    // effect scrolls with.
    val requester = remember { BringIntoViewRequester() }
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.dimens.extraSmall),
        horizontalAlignment = Alignment.Start
    ) {
        MeetingFormFields.sectionTitle(Translations.translate("networking.meeting.new_meeting.select_location.title"))
        // This hint appears at once, while the location chips animate in and out.
        if (draft.selectedSlot == null) {
            SelectionMissingInfoText(
                Translations.translate("networking.meeting.new_meeting.select_location.missing_hour")
            )
        }

        // This transition is created here and passed to VerticalAnimatedVisibility so the effect
        // below watches the same transition that drives the animation. A transition created inside
        // VerticalAnimatedVisibility would not be visible to the effect.
        val locationTransition = updateTransition(
            targetState = draft.selectedSlot != null,
            label = "location visibility"
        )

        VerticalAnimatedVisibility(
            visible = draft.selectedSlot != null,
            transition = locationTransition
        ) {
            val spotLabel = Translations.translate("networking.meeting.new_meeting.spot")
            // The same text is used as the chip label and as its key. For example, locationName
            // "Room A" with spots 4 and a spot label of "spots" gives "Room A - 4 spots". Two
            // locations with equal name and spot count would share a key.
            val locationTextMapper: (ReservationLocation) -> String = { location ->
                location.locationName + " - " + location.spots + " " + spotLabel
            }

            draft.selectedSlot?.let { selectedSlot ->
                ChipGroups.chipGroup(
                    items = selectedSlot.locations,
                    keyProvider = { location -> locationTextMapper.invoke(location) },
                    itemContent = { location, itemModifier ->
                        val locationText = locationTextMapper.invoke(location)
                        val isSelected = draft.selectedLocation?.id == location.id
                        val isEnabled = location.isAvailable
                        Chips.selectableChip(
                            text = locationText,
                            isSelected = isSelected,
                            onClick = { draft.onLocationSelected.invoke(location) },
                            modifier = itemModifier,
                            isEnabled = isEnabled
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
            // An idle transition whose target is hidden needs no scrolling. A collapse that is
            // still running falls through and keeps the list in view while it shrinks.
            if (!locationTransition.targetState && !locationTransition.isRunning) {
                return@LaunchedEffect
            }
            // The list grows a little each frame while it expands, so it is brought into view
            // again on every frame until the transition settles. The effect's keys restart this
            // loop whenever the transition's state or running flag changes.
            while (isActive && locationTransition.isRunning) {
                requester.bringIntoView()
                withFrameMillis { }
            }
            // One last request after the animation ends makes sure the list's final size is in
            // view, not an intermediate height.
            requester.bringIntoView()
        }
    }

    // Only whether a location name exists matters here. The panel always shows the same translated
    // text, never the name itself.
    ReservationLocationInfoText(
        draft.selectedLocation?.locationName,
        Modifier.padding(top = AppTheme.dimens.medium)
    )

    Spacers.spacer(
        Modifier.height(AppTheme.dimens.medium)
    )
    HorizontalDivider()

    GuestsSection(draft.guests, draft.onAddGuestsClick)
}

@Composable
private fun ReservationLocationInfoText(text: String?, modifier: Modifier = Modifier) {
    VerticalAnimatedVisibility(
        visible = text != null,
    ) {
        Surface(
            modifier = modifier.fillMaxWidth().padding(horizontal = AppTheme.dimens.small),
            shape = RoundedCornerShape(AppTheme.dimens.cornerRadius),
            color = colorResource(R.color.blue_snowy_cold),
            content = {
                Text(
                    text = Translations.translate("networking.meeting.new_meeting.reservation_location_info"),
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

@Composable
fun VerticalAnimatedVisibility(
    visible: Boolean,
    modifier: Modifier = Modifier,
    transition: Transition<Boolean>? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // When a transition is passed in, `visible` is ignored and the transition's own state decides
    // visibility. Callers that pass one must keep its target in step with `visible`.
    val visibilityTransition = transition ?: updateTransition(
        targetState = visible,
        label = null
    )
    // The transition's Boolean state is itself the visibility flag.
    visibilityTransition.AnimatedVisibility(
        visible = { it },
        modifier = modifier,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
    ) {
        // The Column lets callers' ColumnScope content stack vertically inside the animated area.
        Column {
            content()
        }
    }
}
