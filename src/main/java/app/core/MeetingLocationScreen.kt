/*
 * Builds the Compose screen where a meeting place is chosen, either a point from a list grouped by
 * hall or a free-text custom place. MeetingLocationScreen collects the view model's state flows
 * and passes plain values and view model callbacks to MeetingLocationContent. That content stacks
 * the mode header, the text field, the hall list and the confirm button. One local flag,
 * isSearchFocused, is set by the text field's focus, hides the header while true, and is reset
 * when the keyboard closes or the screen is tapped. The same text value serves as the search query
 * and as the custom place.
 */
package app.core

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Size spring for animateContentSize: high stiffness with no bounce, so a hall container resizes
 * quickly and never overshoots its final height.
 */
private val animateSizeSpec = spring<IntSize>(
    stiffness = Spring.StiffnessHigh,
    dampingRatio = Spring.DampingRatioNoBouncy,
    visibilityThreshold = IntSize.VisibilityThreshold,
)

/**
 * Shows or hides content by sliding it up by its own full height (the lambda returns minus the
 * measured height), collapsing from the top, and fading it at the same time.
 */
@Composable
private fun AnimateVisibilityVertically(
    visibleState: Boolean,
    content: @Composable () -> Unit,
) {

    // The enter and exit transitions mirror each other, so hiding and showing move along the same
    // vertical path.
    AnimatedVisibility(
        visible = visibleState,
        enter = slideInVertically { -it } + expandVertically(expandFrom = Alignment.Top) + fadeIn(),
        exit = slideOutVertically { -it } + shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut(),
    ) {
        content()
    }
}

/**
 * Confirm button whose bottom inset depends on showIme: with true it pads by the union of
 * navigation bars and keyboard, so it sits above an open keyboard; with false it pads by the
 * navigation bars only.
 */
@Composable
private fun ConfirmLocationButton(
    onClick: () -> Unit,
    text: String,
    enabled: Boolean,
    showIme: Boolean,
) {
    // The outer modifier fills the width, while the inset padding goes to the inner button
    // modifier.
    BottomPaneButton(
        text = text,
        enabled = enabled,
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        buttonModifier = Modifier.windowInsetsPadding(
            if (showIme) WindowInsets.navigationBars.union(WindowInsets.ime) else WindowInsets.navigationBars
        )
    )
}

/**
 * Card for one hall: a divider, the header, then optional content, which defaults to nothing. The
 * hall list passes only a header.
 */
@Composable
private fun FilterOptionContainer(
    header: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // animateContentSize with animateSizeSpec animates any change in the container's measured size
    // instead of jumping.
    Surface(
        modifier = modifier
            .animateContentSize(animateSizeSpec)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The divider comes before the header, so each hall starts with a line that separates
            // it from the one above.
            HorizontalDivider()
            header()
            content()
        }
    }
}

/**
 * Hint text under the mode header, chosen by isCustom from one of two resource strings.
 */
@Composable
private fun InfoMessageSection(
    isCustom: Boolean,
) {
    // The resolved string, not the flag, is the animation target, so the crossfade runs only when
    // the shown text actually changes.
    val message = if (isCustom) getResString("networking.meeting.new_meeting.custom_location.subtitle") else getResString("networking.meeting.new_meeting.location.subtitle")
    // The old text fades out in 90 ms, and the new one fades in over 220 ms after a 90 ms delay,
    // so the two barely overlap.
    AnimatedContent(
        targetState = message,
        transitionSpec = {
            fadeIn(tween(220, 90)) togetherWith fadeOut(tween(90, 0))
        },
    ) { targetMessage ->
        Text(
            text = targetMessage,
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            style = AppTheme.typography.bodyLarge,
            color = AppTheme.colors.onSurface,
        )
    }
}

/**
 * Two side-by-side choices that switch between predefined points and a custom place. Exactly one
 * shows as selected, driven by isCustom.
 */
@Composable
fun LocationTypeHeader(
    isCustom: Boolean,
    onCustomLocationClick: () -> Unit,
    onPoiLocationClick: () -> Unit,
) {
    // IntrinsicSize.Min height combined with fillMaxHeight on each child makes both choices as
    // tall as the taller one, even when one label wraps.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .background(
                AppTheme.colors.surface
            )
            .padding(horizontal = AppTheme.spacing.medium, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(
            AppTheme.spacing.small
        ),
        verticalAlignment = Alignment.Top,
    ) {
        // The predefined-point choice is selected when isCustom is false. Each choice gets weight
        // 1, so they split the width equally after the small spacing.
        selectableRow(
            !isCustom,
            getResString("networking.meeting.new_meeting.predifined_location.button"),
            onPoiLocationClick,
            Modifier
                .weight(1f)
                .fillMaxHeight()
        )

        // The custom-place choice mirrors the first one and is selected when isCustom is true.
        selectableRow(
            isCustom,
            getResString("networking.meeting.new_meeting.custom_location.button"),
            onCustomLocationClick,
            Modifier
                .weight(1f)
                .fillMaxHeight()
        )
    }
}

/**
 * Entry point that turns view model flows into Compose state, so each new emission recomposes the
 * content with fresh values.
 */
@Composable
fun MeetingLocationScreen(
    viewModel: MeetingLocationViewModel,
) {
    // Each collectAsState starts from the flow's current value, so the first frame uses whatever
    // the view model already holds.
    val isCustom by viewModel.isCustomSelectedFlow.collectAsState()
    val canConfirm by viewModel.canConfirm.collectAsState()
    val title by viewModel.confirmButtonLabel.collectAsState()
    val subtitle by viewModel.customLocationText.collectAsState()
    val halls by viewModel.hallGroups.collectAsState()
    val selectedPoi by viewModel.selectedPoi.collectAsState()

    // The text field's value comes from customLocationText and edits are written straight back to
    // it, so the search query and the custom place share one value.
    MeetingLocationContent(
        isCustom = isCustom,
        canConfirm = canConfirm,
        title = title,
        halls = halls,
        selectedPoi = selectedPoi,
        subtitle = subtitle,
        onSearchTextChange = { viewModel.customLocationText.value = it },
        onCustomLocationClick = viewModel::selectCustomLocation,
        onPoiLocationClick = viewModel::deselectCustomLocation,
        onConfirmClick = viewModel::confirmSelection,
        onBackClick = viewModel::navigateBack,
        onLocationClick = viewModel::togglePoi,
        onHallClick = viewModel::selectHall,
    )
}

/**
 * isImeVisible needs ExperimentalLayoutApi, hence the opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun MeetingLocationContent(
    isCustom: Boolean,
    canConfirm: Boolean,
    title: String,
    halls: EventList<HallWithLocations>?,
    selectedPoi: MeetingLocation.Poi?,
    subtitle: String,
    onSearchTextChange: (String) -> Unit,
    onCustomLocationClick: () -> Unit,
    onPoiLocationClick: () -> Unit,
    onConfirmClick: () -> Unit,
    onBackClick: () -> Unit,
    onLocationClick: (MeetingLocation.Poi) -> Unit,
    onHallClick: (HallWithLocations) -> Unit,
) {
    // The focus manager is read once here and used both by the tap handler and by the keyboard
    // effect below.
    val focusManager = LocalFocusManager.current

    // A tap anywhere in the scaffold clears focus. This drops the text field's focus and, through
    // onFocusChanged, brings the header back.
    ScreenScaffold(
        title = getResString("networking.meeting.request_location"),
        icon = TopBarIcon.Back,
        onIconClick = onBackClick,
        modifier = Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
    ) { innerPadding ->
        var isSearchFocused by remember {
            // Remembered across recompositions. It mirrors the text field's focus and controls
            // whether the header is visible.
            mutableStateOf(false)
        }
        // Reading the IME inset makes this composable recompose when the keyboard opens or closes,
        // which restarts the effect below.
        val isKeyboard = WindowInsets.isImeVisible

        // Drop the search field focus once the keyboard has been hidden
        LaunchedEffect(isKeyboard) {
            // If the keyboard was dismissed (for example by the system back gesture) while the
            // field kept focus, focus is cleared so the hidden header returns.
            if (!isKeyboard && isSearchFocused) {
                focusManager.clearFocus()
            }
        }

        // Column order matters: the header hides while typing, the list takes the leftover height,
        // and the button stays last at the bottom.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // While the field is focused, the mode header and hint slide away, leaving more height
            // for the list and keyboard.
            AnimateVisibilityVertically(!isSearchFocused) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    LocationTypeHeader(
                        isCustom = isCustom,
                        onCustomLocationClick = onCustomLocationClick,
                        onPoiLocationClick = onPoiLocationClick
                    )
                    InfoMessageSection(
                        isCustom = isCustom
                    )
                }
            }
            // Focus changes flow out through onTextFieldFocusChange into isSearchFocused and come
            // back in as isFocused.
            SearchSection(
                searchText = subtitle,
                onSearchTextChange = onSearchTextChange,
                isCustom = isCustom,
                onTextFieldFocusChange = { isSearchFocused = it },
                isFocused = isSearchFocused
            )

            // weight(1f) gives the list all height not used by the fixed parts, so the confirm
            // button is not pushed off screen.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(
                    bottom = 16.dp
                )
            ) {
                // In custom mode the list has no items and only the text field is used.
                if (!isCustom) {
                    hallsSection(
                        halls = halls,
                        selectedPoi = selectedPoi,
                        onHallSelected = onHallClick,
                        onLocationClick = onLocationClick,
                    )
                }
            }

            // showIme follows isCustom, so the button lifts above the keyboard only in custom
            // mode.
            ConfirmLocationButton(
                onClick = onConfirmClick,
                text = title,
                enabled = canConfirm,
                showIme = isCustom
            )
        }
    }
}

/**
 * Text field with an optional title above it. It acts as a search box in predefined mode and as
 * the place input in custom mode.
 */
@Composable
fun SearchSection(
    searchText: String,
    onSearchTextChange: (String) -> Unit,
    isCustom: Boolean,
    onTextFieldFocusChange: (Boolean) -> Unit,
    isFocused: Boolean,
) {
    // The placeholder changes with the mode, while the typed text stays the same across modes.
    val placeholderText = if (isCustom) getResString("networking.meeting.new_meeting.custom_location.placeholder") else getResString("networking.meeting.new_meeting.search_location.placeholder")

    Column(
        modifier = Modifier.padding(horizontal = AppTheme.spacing.medium)
    ) {
        // The animation is keyed on isCustom only. A focus change in the same mode shows or
        // removes the title without this crossfade.
        AnimatedContent(
            targetState = isCustom,
            transitionSpec = {
                fadeIn(tween(180, 90)) togetherWith fadeOut(tween(90, 0))
            },
        ) { targetIsCustom ->
            if (targetIsCustom && !isFocused) {
                // The title is shown only in custom mode and only while the field is unfocused.
                Text(
                    text = getResString("networking.meeting.new_meeting.custom_location.label.title"),
                    style = AppTheme.typography.bodyLarge,
                    modifier = Modifier.padding(top = 16.dp),
                )
            }
        }

        // Edits longer than 75 characters are dropped whole. For example, pasting 5 characters
        // into 74 would give 79, so the field stays at 74.
        OutlinedTextField(
            value = searchText,
            onValueChange = { newValue ->
                if (newValue.length <= 75) {
                    // Only accepted edits reach the callback, and the field shows exactly what the
                    // caller passes back as searchText.
                    onSearchTextChange(newValue)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 16.dp)
                .onFocusChanged { onTextFieldFocusChange(it.isFocused) },
            placeholder = {
                Text(
                    text = placeholderText,
                    style = AppTheme.typography.bodyMedium,
                )
            },
            leadingIcon = if (!isCustom) {
                { Icon(imageVector = Icons.Default.Search, contentDescription = null) }
            } else {
                // No leading icon in custom mode; the search icon appears only when searching
                // predefined points.
                null
            },
            singleLine = true,
            shape = RoundedCornerShape(AppTheme.spacing.cornerRadius)
        )
    }
}

/**
 * Adds the hall list to the lazy list: one sticky header per hall, followed by that hall's points
 * when shown. With null halls it adds nothing.
 */
private fun LazyListScope.hallsSection(
    halls: EventList<HallWithLocations>?,
    selectedPoi: MeetingLocation.Poi?,
    onHallSelected: (HallWithLocations) -> Unit,
    onLocationClick: (MeetingLocation.Poi) -> Unit,
) {
    // Null halls add no items and no empty message.
    if (halls != null) {
        for (hall in halls) {
            // The key includes the hall name, and lazy list keys must be unique, so hall names
            // must differ within the list. A sticky header stays pinned while that hall's points
            // scroll under it.
            stickyHeader(key = "location building header for ${hall.name}") {
                // The surface background keeps scrolling points from showing through the pinned
                // header.
                FilterOptionContainer(
                    header = {
                        ExpandableRow(
                            isExpanded = !hall.isExpanded,
                            title = hall.name,
                            onClick = { onHallSelected(hall) },
                            textStyle = AppTheme.typography.bodyMedium,
                        )
                    },
                    modifier = Modifier
                        .background(AppTheme.colors.surface)
                        .animateItem(
                            placementSpec = spring(
                                stiffness = Spring.StiffnessMedium,
                                visibilityThreshold = IntOffset.VisibilityThreshold
                            )
                        ),
                )
            }

            // A hall's points are listed when its isExpanded flag is false. The header receives
            // the negated flag, so its expanded look matches whether the points are shown.
            if (!hall.isExpanded) {
                addHallItems(
                    halls = hall.locations,
                    selectedPoi = selectedPoi,
                    onLocationClick = onLocationClick,
                )
            }
        }
    }

    // A non-null but empty list gets a single fixed-key item instead of headers.
    if (halls != null && halls.isEmpty()) {
        // The key is fixed, so at most one such item can exist.
        item(key = "Empty poi locations message") {
            Text(
                text = "Empty poi locations message",
                style = AppTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Adds one selectable row per point in halls. Despite the parameter name, its elements are points,
 * not halls.
 */
private fun LazyListScope.addHallItems(
    halls: EventList<MeetingLocation.Poi>,
    selectedPoi: MeetingLocation.Poi?,
    onLocationClick: (MeetingLocation.Poi) -> Unit,
) {
    // Keys are built from poiId (poiId 42 gives "hall location 42"). Every point across all halls
    // shares one lazy list, so poiIds must be unique across the whole list. Equal keys keep item
    // state and animations attached to the same point when the list changes.
    items(
        count = halls.size,
        key = { index ->
            val hall = halls[index]
            buildString {
                append("hall location ")
                append(hall.poiId)
            }
        },
        contentType = { null }
    ) { index ->
        val current = halls[index]

        // The 24 dp horizontal padding indents points under their hall header. animateItem
        // animates a row to its new place when the list changes.
        Box(
            modifier = Modifier
                .padding(
                    horizontal = 24.dp,
                    vertical = 4.dp
                )
                .animateItem(
                    placementSpec = spring(
                        stiffness = Spring.StiffnessMedium,
                        visibilityThreshold = IntOffset.VisibilityThreshold
                    ),
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // A row is marked selected when its point equals selectedPoi. A tap passes the point
            // to onLocationClick.
            selectableRow(
                selected = current == selectedPoi,
                text = current.name,
                onClick = { onLocationClick(current) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/** One choice of the step (a place, or the kind of place): a radio button and its text; a tap picks it. */
@Composable
private fun selectableRow(selected: Boolean, text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    RadioButtonSelectableText(checked = selected, text = text, onCheckChanged = { onClick() }, modifier = modifier)
