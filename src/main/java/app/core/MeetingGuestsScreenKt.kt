/*
 * Renders a screen for picking meeting guests from a paged, searchable list. MeetingGuestsScreen
 * collects the view model's flows and passes plain values and method references down to
 * MeetingGuestsContent, which builds a scaffold with a close icon, an Add action and a
 * participant-count title. The body puts a search field above an animated area that switches on
 * the ErrorState subtype: a loaded page becomes a lazy list with selected chips, a busy state
 * becomes an error screen, and the empty state becomes a loading indicator. Row and chip taps
 * report the entry id as a string, and scrolling near the end asks for another page.
 */
package app.core

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.MeetingGuestsComposables.findAttendeesText
import app.core.MeetingGuestsComposables.loadingItem
import app.core.MeetingGuestsComposables.searchIcon

/**
 * No-op default for onSearchChanged, so edits are dropped and the field keeps showing whatever
 * searchQuery the caller passes.
 */
private fun ignoreString(it: String) {
}

@Composable
private fun addButtonContent(onAdd: () -> Unit) {
    AddButton(onClick = onAdd)
}

@Composable
private fun meetingGuestsBody(
    searchQuery: String,
    onSearchChanged: (String) -> Unit,
    uiState: ErrorState<GuestsPage>,
    selection: EventList<MeetingItemUi.GuestEntries.GuestEntry>,
    onAttendeeSelected: (String) -> Unit,
    onEndOfList: () -> Unit,
    innerPadding: PaddingValues,
) {
    // Only the bottom inset is read here, and each state below applies it itself; in the loaded
    // state it becomes a trailing spacer, so the last rows can scroll clear of the inset instead
    // of being cut off.
    val bottomPadding = innerPadding.calculateBottomPadding()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The field is controlled: it displays searchQuery and forwards each edit, so the text
        // changes only when the caller supplies a new query. RoundedCornerShape(50) means 50
        // percent corners, which gives a pill shape.
        OutlinedTextField(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.dimens.screenHorizontalPadding,
                        end = AppTheme.dimens.screenHorizontalPadding,
                        bottom = AppTheme.dimens.smallSpacing,
                    ),
            value = searchQuery,
            onValueChange = onSearchChanged,
            placeholder = findAttendeesText,
            leadingIcon = searchIcon,
            singleLine = true,
            shape = RoundedCornerShape(50),
            colors =
                TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = AppTheme.colors.primary,
                    unfocusedIndicatorColor = Color.LightGray,
                ),
        )

        // Keying on the state's class means the transition runs only when the subtype changes, so
        // a new loaded page with more entries updates the list in place without a cross-fade.
        AnimatedContent(
            targetState = uiState,
            label = "ScreenStateAnimation",
            contentKey = { it::class },
        ) { state ->
            when (state) {
                is ErrorState.ScreenStateLoaded -> {
                    GuestsItems(
                        page = state.data,
                        selection = selection,
                        onAttendeeSelected = onAttendeeSelected,
                        onEndOfList = onEndOfList,
                        bottomPadding = bottomPadding,
                    )
                }

                is ErrorState.ScreenStateBusy -> {
                    Box(
                        Modifier.padding(bottom = bottomPadding),
                    ) {
                        // The no-internet case gets the screen that takes state.onRetry. Otherwise
                        // a new busy state is built with false and only the message carried over,
                        // so no retry callback reaches the generic error screen.
                        if (state.isNoInternet) {
                            AppNoInternetErrorScreen(state.onRetry)
                        } else {
                            AppErrorScreen(
                                ErrorState.ScreenStateBusy(
                                    false,
                                    message = state.message,
                                ),
                            )
                        }
                    }
                }

                // ScreenStateEmpty is matched as a single object and is shown as loading, not as
                // an empty list.
                ErrorState.ScreenStateEmpty -> {
                    MaxSizeLoadingIndicator(
                        Modifier.padding(bottom = bottomPadding),
                    )
                }
            }
        }
    }
}

@Composable
fun MeetingGuestsScreen(viewModel: MeetingGuestsViewModel) {
    // Each collected flow triggers recomposition when it emits, and the view model's methods are
    // passed as bound references below.
    val uiState by viewModel.uiState.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val selectedGuests by viewModel.selectedGuests.collectAsState()
    val selectionSummary by viewModel.selectionSummary.collectAsState()

    MeetingGuestsContent(
        counts = selectionSummary,
        uiState = uiState,
        searchQuery = searchQuery,
        selection = selectedGuests,
        onBack = viewModel::dismiss,
        onSearchChanged = viewModel::setSearchText,
        onAttendeeSelected = viewModel::onAttendeeSelected,
        onAddClick = viewModel::submitSelection,
        onEndOfList = viewModel::loadNextPage,
    )
}

@Composable
private fun AddButton(onClick: () -> Unit) {
    AppButton(
        text = "Add",
        onClick = onClick,
    )
}

@Composable
private fun GuestsItems(
    page: GuestsPage,
    selection: EventList<MeetingItemUi.GuestEntries.GuestEntry>,
    onAttendeeSelected: (String) -> Unit,
    onEndOfList: () -> Unit,
    bottomPadding: Dp,
) {
    // The list state lives inside the loaded branch, so it persists across page updates but is
    // lost once the UI leaves the loaded state and comes back.
    val listState = rememberLazyListState()

    // Requests the next page once the list scrolls close to its end.
    LaunchedEffect(listState, page) {
        snapshotFlow { listState.layoutInfo }
            .collect {
                // totalItemsCount counts the chip header, the loading row and the bottom spacer as
                // well as the entries. For example, with 30 items and a threshold of 5, the
                // request fires once the last visible index reaches 25. If no items are visible,
                // the index is treated as 0.
                val lastIndex = it.visibleItemsInfo.lastOrNull()?.index ?: 0
                val countThreshold = 5
                if (it.totalItemsCount > 0 &&
                    lastIndex >= it.totalItemsCount - countThreshold &&
                    !page.isLoading &&
                    !page.isEndReached
                ) {
                    // Nothing here filters repeats, so several layouts in a row can call
                    // onEndOfList before a page with isLoading set arrives.
                    onEndOfList()
                }
            }
    }

    LazyColumn(state = listState) {
        item {
            SelectedChips(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
                chips = selection,
                onClick = {
                    onAttendeeSelected(it.id.toString())
                },
                getText = {
                    it.title
                },
            )
        }

        items(
            items = page.entries,
            key = { item -> item.id },
        ) { item ->
            Column(
                modifier =
                    Modifier.clickable {
                        onAttendeeSelected(item.id.toString())
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                MeetingItem(item)
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }

        // The loading row comes after the entries only while the current page is loading.
        if (page.isLoading) {
            item {
                loadingItem()
            }
        }

        item {
            // This empty box has only bottom padding, so it reserves the scaffold's bottom inset
            // as scrollable space.
            Box(Modifier.padding(bottom = bottomPadding))
        }
    }
}

@Composable
fun MeetingGuestsContent(
    onBack: () -> Unit,
    counts: ParticipantCounts?,
    uiState: ErrorState<GuestsPage>,
    searchQuery: String,
    selection: EventList<MeetingItemUi.GuestEntries.GuestEntry>,
    onSearchChanged: (String) -> Unit = ::ignoreString,
    onAttendeeSelected: (String) -> Unit,
    onAddClick: () -> Unit,
    onEndOfList: () -> Unit,
) {
    val title =
        if (counts != null) {
            getResString(
                "networking.meeting.new_meeting.participants_count",
                counts.count,
                counts.max,
            )
        } else {
            ""
        }

    // The Add action and the close icon use the callbacks passed in, and the body receives the
    // scaffold's inner padding.
    ScreenScaffold(
        title = title,
        icon = TopBarIcon.Close,
        onIconClick = onBack,
        actions = {
            addButtonContent(onAddClick)
        },
        content = { innerPadding ->
            meetingGuestsBody(
                searchQuery = searchQuery,
                onSearchChanged = onSearchChanged,
                uiState = uiState,
                selection = selection,
                onAttendeeSelected = onAttendeeSelected,
                onEndOfList = onEndOfList,
                innerPadding = innerPadding,
            )
        },
    )
}
