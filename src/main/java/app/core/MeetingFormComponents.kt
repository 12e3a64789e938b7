/*
 * Builds the input fields of a meeting form in Compose: labeled text inputs, date and time
 * selectors, and a location row. The date and time selectors show a read-only field with a
 * clickable overlay that sets a saved Boolean flag, and that flag decides whether a modal picker
 * is composed. Confirming a picker passes its value to the caller's callback and then clears the
 * flag; dismissing it only clears the flag. The date picker starts from UTC millis shifted by the
 * zone's offset, and the time picker starts from the given time or, when that is null, from the
 * current time in the given zone.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerDialog
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toLocalDateTime
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DatePickerModal(
    timeZone: TimeZone,
    utcMillis: Long,
    selectedMillis: Long?,
    onDateSelected: (Long?) -> Unit,
    onDismiss: () -> Unit
) {
    // The picker treats millis as UTC, so the instant is shifted by the zone offset in effect at
    // that instant so that the local calendar date is shown. Example: 23:30 UTC with a +02:00
    // offset adds 7,200,000 ms, which lands at 01:30 on the next UTC day, so the next day is
    // shown.
    val initial = utcMillis + zoneOffsetMillis(utcMillis, timeZone)
    // The selection gets the same shift, using the offset at its own instant, so a daylight-saving
    // change between the two values is respected; null stays null.
    val selectedLocal: Long? = selectedMillis?.let { it + zoneOffsetMillis(it, timeZone) }
    // A prior selection wins over the base instant. rememberDatePickerState uses this initial
    // value only when the state is first created, so input changes while the dialog is open don't
    // reset it.
    val datePickerState = rememberDatePickerState(initialSelectedDateMillis = selectedLocal ?: initial)
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            DatePickerConfirmButton(onDateSelected, datePickerState)
        },
        dismissButton = {
            DatePickerCancelButton(onDismiss)
        }
    ) {
        DatePicker(state = datePickerState)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DatePickerConfirmButton(
    onDateSelected: (Long?) -> Unit,
    datePickerState: DatePickerState
) {
    // The picker's selected millis are passed on as the picker holds them, and the zone shift from
    // DatePickerModal is not reversed here. The value can be null when nothing is selected.
    AppButton(
        text = getResString("common.alert.button_OK"),
        style = ButtonStyle.Text(),
        onClick = { onDateSelected(datePickerState.selectedDateMillis) }
    )
}

@Composable
private fun DatePickerCancelButton(onDismiss: () -> Unit) {
    // Cancel only closes the picker; onDateSelected is not called.
    AppButton(
        text = getResString("common.alert.button_CANCEL"),
        style = ButtonStyle.Text(),
        onClick = onDismiss
    )
}

@Composable
fun DateSelector(
    selectedMillis: Long?,
    selectedDateAsText: String,
    utcMillis: Long,
    timeZone: TimeZone,
    onDateSelected: (Long?) -> Unit
) {
    // rememberSaveable keeps the open flag across configuration changes, so an open picker is
    // shown again after, for example, a rotation; it starts closed.
    val showPicker = rememberSaveable { createDatePickerVisibleState() }
    DateTimeInputBox(
        label = getResString("networking.meeting.new_meeting.date"),
        value = selectedDateAsText,
        placeholder = getResString("networking.meeting.new_meeting.placeholder.enter_date"),
        trailingIcon = {
            Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
        },
        onClick = { showDatePicker(showPicker) },
    )

    // The modal exists only while the flag is true. Closing it drops its remembered picker state,
    // so the next opening starts again from the selected or base date.
    if (isDatePickerVisible(showPicker)) {
        DatePickerModal(
            timeZone = timeZone,
            utcMillis = utcMillis,
            selectedMillis = selectedMillis,
            onDateSelected = { millis ->
                onDatePicked(onDateSelected, showPicker, millis)
            },
            onDismiss = { dismissDatePicker(showPicker) }
        )
    }
}

private fun createDatePickerVisibleState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

private fun isDatePickerVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setDatePickerVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun showDatePicker(state: MutableState<Boolean>) {
    setDatePickerVisible(state, true)
}

/**
 * The caller gets the value first and the flag is cleared afterwards; a null value is still passed
 * on and still closes the picker.
 */
private fun onDatePicked(
    onDateSelected: (Long?) -> Unit,
    state: MutableState<Boolean>,
    millis: Long?
) {
    onDateSelected(millis)
    setDatePickerVisible(state, false)
}

private fun dismissDatePicker(state: MutableState<Boolean>) {
    setDatePickerVisible(state, false)
}

@Composable
private fun DateTimeInputBox(
    label: String,
    value: String,
    placeholder: String?,
    trailingIcon: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A single interaction source is remembered per field, so the overlay keeps the same source
    // across recompositions; with a null indication, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Screen readers hear the label with the value, or with the placeholder when the value is
    // empty. Example: label "Date", an empty value and placeholder "Enter date" give "Date, Enter
    // date"; a null placeholder leaves "Date, ".
    val accessibilityLabel = if (value.isNotEmpty()) {
        "$label, $value"
    } else {
        "$label, ${placeholder ?: ""}"
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FieldLabel(label)
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Read-only with a no-op change handler, so the shown text changes only when the
            // caller passes a new value; the borders are transparent whether or not the field has
            // focus.
            OutlinedTextField(
                value = value,
                onValueChange = { },
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                placeholder = {
                    DateTimeInputText(placeholder)
                },
                trailingIcon = trailingIcon,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                ),
            )
            // Overlay that takes the clicks of the read-only field and reads it out as a button
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = onClick,
                    )
                    .semantics {
                        role = Role.Button
                        contentDescription = accessibilityLabel
                    },
            )
        }
    }
}

@Composable
private fun DateTimeInputText(text: String?) {
    // A null placeholder is rendered as empty text, whereas TextInputPlaceholder composes nothing
    // in that case.
    Text(text = text ?: "")
}

@Composable
fun FieldLabel(text: String) {
    // Locale.ROOT makes the uppercasing independent of the device language; in a Turkish locale,
    // for example, "i" would otherwise become a dotted capital.
    Text(
        text = text.uppercase(Locale.ROOT),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        style = AppTheme.typography.label
    )
}

@Composable
fun TextInputBox(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String?,
    modifier: Modifier = Modifier,
    maxLines: Int = 1
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FieldLabel(label)
        // Unlike the date and time fields, this one is editable. Each edit goes to onValueChange,
        // and the field shows only the value passed back in.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = {
                TextInputPlaceholder(placeholder)
            },
            maxLines = maxLines,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
            ),
        )
        // Gives a visible line under the field, whose outline borders are transparent.
        HorizontalDivider()
    }
}

@Composable
private fun TextInputPlaceholder(text: String?) {
    // With a null placeholder nothing is composed in the slot.
    text?.let {
        Text(text = it)
    }
}

@Composable
fun TimeSelector(
    label: String,
    time: TimeOfDay?,
    selectedTimeText: String,
    selectedTimeZoneText: String?,
    timeZone: TimeZone,
    is24Hour: Boolean,
    onTimeSelected: (Int, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Same saved open flag as in DateSelector: it starts closed and survives configuration
    // changes.
    val showPicker = rememberSaveable { createTimePickerVisibleState() }
    // The time-zone text is used as the placeholder, so it shows until the caller supplies a
    // non-empty time text.
    DateTimeInputBox(
        label = label,
        value = selectedTimeText,
        placeholder = selectedTimeZoneText,
        trailingIcon = {
            Icon(imageVector = Icons.Default.Schedule, contentDescription = null)
        },
        onClick = { showTimePicker(showPicker) },
        modifier = modifier
    )
    // The dialog is composed only while the flag is true, so each opening creates a new picker
    // state from the current inputs.
    if (isTimePickerVisible(showPicker)) {
        TimeSelectorDialog(
            time = time,
            timeZone = timeZone,
            is24Hour = is24Hour,
            onDismiss = { dismissTimePicker(showPicker) },
            onTimeSelected = { hour, minute ->
                confirmTimeAndHide(onTimeSelected, showPicker, hour, minute)
            }
        )
    }
}

private fun createTimePickerVisibleState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

private fun isTimePickerVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setTimePickerVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun showTimePicker(state: MutableState<Boolean>) {
    setTimePickerVisible(state, true)
}

private fun dismissTimePicker(state: MutableState<Boolean>) {
    setTimePickerVisible(state, false)
}

/**
 * Uses the same order as onDatePicked: the caller is notified first, then the flag is cleared,
 * here by writing to it directly.
 */
private fun confirmTimeAndHide(
    onTimeSelected: (Int, Int) -> Unit,
    state: MutableState<Boolean>,
    hour: Int,
    minute: Int
) {
    onTimeSelected(hour, minute)
    state.value = false
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimeSelectorDialog(
    time: TimeOfDay?,
    timeZone: TimeZone,
    is24Hour: Boolean,
    onDismiss: () -> Unit,
    onTimeSelected: (Int, Int) -> Unit
) {
    // The current time is read on every composition of the dialog, but rememberTimePickerState
    // uses its initial values only once. It matters only when the dialog opens with no time.
    // Example: time is null and it is 14:05 in the zone, so the picker opens at 14:05.
    val currentTime = defaultTimeForZone(timeZone)
    val timePickerState = rememberTimePickerState(
        initialHour = time?.hour ?: currentTime.hour,
        initialMinute = time?.minute ?: currentTime.minute,
        is24Hour = is24Hour
    )
    // The dialog is composed inside the overridden theme, so its surfaces pick up the replaced
    // surface tint.
    DisableTonalElevation {
        TimeSelectorDialogContent(
            onDismiss = onDismiss,
            onTimeSelected = onTimeSelected,
            state = timePickerState
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimeSelectorDialogContent(
    onDismiss: () -> Unit,
    onTimeSelected: (Int, Int) -> Unit,
    state: TimePickerState
) {
    // An empty title lambda gives the dialog no heading text.
    TimePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TimeSelectorConfirmButton(onTimeSelected, state)
        },
        title = {},
        dismissButton = {
            TimeSelectorCancelButton(onDismiss)
        }
    ) {
        TimePickerContent(state)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimeSelectorConfirmButton(
    onTimeSelected: (Int, Int) -> Unit,
    state: TimePickerState
) {
    // TimePickerState reports the hour in 24-hour form (0–23) even when the dial shows 12-hour
    // time, so the callback always gets 24-hour values.
    AppButton(
        text = getResString("common.alert.button_OK"),
        style = ButtonStyle.Text(),
        onClick = { onTimeSelected(state.hour, state.minute) }
    )
}

@Composable
private fun TimeSelectorCancelButton(onDismiss: () -> Unit) {
    AppButton(
        text = getResString("common.alert.button_CANCEL"),
        style = ButtonStyle.Text(),
        onClick = onDismiss
    )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun TimePickerContent(
    state: TimePickerState
) {
    // The dial and the unselected hour and minute boxes share the background color, so only the
    // selected box stands out.
    TimePicker(
        state = state,
        colors = TimePickerDefaults.colors(
            clockDialColor = AppTheme.colors.pickerBackground,
            timeSelectorSelectedContainerColor = AppTheme.colors.pickerHighlight,
            timeSelectorUnselectedContainerColor = AppTheme.colors.pickerBackground,
        ),
    )
}

// A white surface tint keeps elevated surfaces of the content from being tinted.
@Composable
private fun DisableTonalElevation(content: @Composable () -> Unit) {
    // copy keeps the rest of the current color scheme and changes only surfaceTint, and only for
    // the content passed in.
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(surfaceTint = Color.White),
        content = {
            DisableTonalElevationContent(content)
        }
    )
}

@Composable
private fun DisableTonalElevationContent(content: @Composable () -> Unit) {
    content()
}

private fun defaultTimeForZone(timeZone: TimeZone): TimeOfDay {
    // Reads the wall clock on each call and keeps only the zone-local hour and minute; seconds are
    // dropped.
    val currentDateTime = Clock.System.now().toLocalDateTime(timeZone)
    return TimeOfDay(currentDateTime.hour, currentDateTime.minute)
}

// The date picker works in UTC, so the millis are shifted by the zone's offset to show the local date.
private fun zoneOffsetMillis(millis: Long, timeZone: TimeZone): Long {
    // offsetAt gives the offset in effect at that instant, so daylight-saving time is handled, and
    // totalSeconds × 1000 converts it to milliseconds. Example: an offset of -05:00 gives
    // -18,000,000.
    return timeZone.offsetAt(Instant.fromEpochMilliseconds(millis)).totalSeconds * 1000L
}

/**
 * The form's location row: its icon and the chosen place, or the placeholder while none is
 * chosen; a tap opens the location step.
 */
@Composable
fun LocationSelector(
    selectedLocation: String?,
    icon: ImageVector,
    placeholder: String,
    onLocationClick: () -> Unit,
) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onLocationClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(imageVector = icon, contentDescription = null)
        // A null location shows the placeholder; the icon has no description, so the text is what
        // screen readers announce.
        Text(text = selectedLocation ?: placeholder, modifier = Modifier.padding(start = 8.dp))
    }
}
