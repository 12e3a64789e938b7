/*
 * Builds the meeting list screen. It collects three flows from the view model (list state, toolbar
 * background and delete-dialog state) and passes their current values, plus view model callbacks,
 * down a chain of stateless composables. Inside a top bar scaffold with a back exit and an add
 * button, the list area crossfades between loading, empty, error and content bodies. A second
 * crossfade over the dialog state shows either a delete-option dialog or nothing. The scaffold's
 * bottom inset travels down as a float and is re-applied as dp padding or as a trailing spacer
 * row.
 */
package app.core

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.garvivan.mwcapp.R

@Composable
fun MeetingListScreen(
    viewModel: MeetingListViewModel,
) {
    // Each collectAsState triggers recomposition when its flow emits. The values are read here, so
    // any emission recomposes the whole screen from this point down.
    val meetingListState: State<MeetingsState> = viewModel.meetingListState.collectAsState()
    val toolbarState: State<BackgroundInfo> = viewModel.toolbarState.collectAsState()
    val dialogState: State<DeleteMeetingState> = viewModel.deleteState.collectAsState()

    // Receives the whole view model rather than the callbacks, alongside the content call below.
    GenericDialogsHandler(viewModel)
    MeetingListContent(
        toolbar = toolbarState.value,
        onBackClick = viewModel::onBackClick,
        meetingListState = meetingListState.value,
        onClickMeetingItem = viewModel::onClickMeetingItem,
        onRetryClick = viewModel::onRetryClick,
        onCreateMeetingClick = viewModel::onCreateMeetingClick,
        dialog = dialogState.value,
        onMeetingLongClick = viewModel::onMeetingLongClick,
        onCloseDialog = viewModel::onCloseMeetingItemOptionsDialog
    )
}

/**
 * Stateless layout. Everything it shows comes from parameters, so it can be driven without a view
 * model.
 */
@Composable
private fun MeetingListContent(
    toolbar: BackgroundInfo,
    onBackClick: () -> Unit,
    meetingListState: MeetingsState,
    onClickMeetingItem: UnaryCallback<MeetingItemUi>,
    onRetryClick: () -> Unit,
    onCreateMeetingClick: () -> Unit,
    dialog: DeleteMeetingState,
    onMeetingLongClick: UnaryCallback<MeetingItemUi>,
    onCloseDialog: () -> Unit
) {
    ColoredTopBarScaffold(
        title = getResString(id = "network.meetingrequests.requests.title"),
        uiParams = ColoredTopBarScaffoldDefaults.defaults.uiParams(toolbar),
        exitNavigation = ExitNavigation.Back,
        onExitNavigation = onBackClick,
        endContent = {
            CreateMeetingButton(onClick = onCreateMeetingClick)
        },
        content = { innerPadding ->
            MeetingListScaffold(
                dialog = dialog,
                state = meetingListState,
                onClickMeetingItem = onClickMeetingItem,
                onMeetingLongClick = onMeetingLongClick,
                onRetryClick = onRetryClick,
                onCloseDialog = onCloseDialog,
                innerPadding = innerPadding
            )
        }
    )
}

/**
 * Top bar add action that only forwards the tap to the create-meeting callback.
 */
@Composable
private fun CreateMeetingButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
    }
}

/**
 * Places the list area and the dialog layer in the same content slot. The dialog crossfade is
 * composed after the surface.
 */
@Composable
fun MeetingListScaffold(
    dialog: DeleteMeetingState,
    state: MeetingsState,
    onClickMeetingItem: UnaryCallback<MeetingItemUi>,
    onMeetingLongClick: UnaryCallback<MeetingItemUi>,
    onRetryClick: () -> Unit,
    onCloseDialog: () -> Unit,
    innerPadding: PaddingValues
) {
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        // Only the bottom inset of the scaffold padding is passed down, as the raw float of its dp
        // value. For example, 56.dp becomes 56f here and is turned back into 56.dp by the
        // children. The other sides of innerPadding are not applied in this function.
        CrossfadeMeetingListState(
            state,
            innerPadding.calculateBottomPadding().value,
            onClickMeetingItem,
            onMeetingLongClick,
            onRetryClick
        )
    }
    // Crossfading over the dialog state lets a change between NoneState and VisibleState animate
    // in both directions. NoneState renders nothing, so it acts as the faded-out end.
    Crossfade(
        targetState = dialog
    ) { visibleDialog ->
        MeetingDialogContent(
            onClose = onCloseDialog,
            dialog = visibleDialog
        )
    }
}

@Composable
private fun CrossfadeMeetingListState(
    state: MeetingsState,
    bottomPadding: Float,
    onClickMeetingItem: UnaryCallback<MeetingItemUi>,
    onMeetingLongClick: UnaryCallback<MeetingItemUi>,
    onRetryClick: () -> Unit,
) {
    // Crossfade decides transitions by comparing states, so it animates only when the new state
    // differs from the old one. During a fade, the outgoing state is still rendered. That is why
    // the body must use the lambda's meetingListState and not the outer state.
    Crossfade(targetState = state) { meetingListState ->
        MeetingListStateBody(
            bottomPadding,
            onClickMeetingItem,
            onMeetingLongClick,
            onRetryClick,
            meetingListState
        )
    }
}

@Composable
private fun MeetingListStateBody(
    bottomPadding: Float,
    onClickMeetingItem: UnaryCallback<MeetingItemUi>,
    onMeetingLongClick: UnaryCallback<MeetingItemUi>,
    onRetryClick: () -> Unit,
    meetingListState: MeetingsState,
) {
    // The loading, empty and error bodies take the bottom inset as padding. The content list
    // instead gets it as a trailing spacer row, so rows can scroll under the inset while the last
    // row can still be scrolled clear of it.
    when (meetingListState) {
        MeetingsState.LoadingState -> Loading(
            Modifier.padding(bottom = bottomPadding.dp)
        )
        MeetingsState.EmptyState -> EmptyDisplay(
            Modifier.padding(bottom = bottomPadding.dp)
        )
        is MeetingsState.ContentState -> MeetingListItems(
            items = meetingListState.meetingItems,
            onClickMeetingItem = onClickMeetingItem,
            bottomPadding = bottomPadding,
            onMeetingLongClick = onMeetingLongClick
        )

        MeetingsState.ErrorState -> ErrorDisplay(
            onRetryClick = onRetryClick,
            Modifier.padding(bottom = bottomPadding.dp)
        )
    }
}

@Composable
private fun MeetingDialogContent(
    onClose: () -> Unit,
    dialog: DeleteMeetingState
) {
    when (dialog) {
        // Emits no UI, so the dialog layer is empty while no meeting is selected.
        DeleteMeetingState.NoneState -> Unit
        is DeleteMeetingState.VisibleState -> MeetingsOptionDialog(
            onDeleteMeeting = dialog.onDeleteMeeting,
            onDismiss = onClose
        )
    }
}

/**
 * Clicking delete runs only the state's own callback. Dismissing with back or an outside tap calls
 * onDismiss, and the dialog leaves only once the state changes away from VisibleState.
 */
@Composable
private fun MeetingsOptionDialog(
    onDeleteMeeting: () -> Unit,
    onDismiss: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        MeetingsOptionDialogContent(onDeleteMeeting)
    }
}

@Composable
private fun MeetingsOptionDialogContent(onDeleteMeeting: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = AlertDialogDefaults.shape,
        color = AlertDialogDefaults.containerColor
    ) {
        MeetingsOptionDialogBody(onDeleteMeeting)
    }
}

@Composable
private fun MeetingsOptionDialogBody(onDeleteMeeting: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.dimens.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // clickable comes before padding in the chain, so the touch target and ripple cover the
        // padded area too. defaultMinSize keeps the row at least itemMinHeight tall even when the
        // text is shorter.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = AppTheme.dimens.itemMinHeight)
                .clickable(onClick = onDeleteMeeting)
                .padding(AppTheme.dimens.medium),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = getResString(id = "networking.meeting.delete"),
                color = Color.Black,
                style = AppTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Emits one row per list element plus one final spacer. For example, three meetings give four lazy
 * items, with the spacer at position 3.
 */
@Composable
fun MeetingListItems(
    items: EventList<MeetingItemUi>,
    onClickMeetingItem: UnaryCallback<MeetingItemUi>,
    bottomPadding: Float,
    onMeetingLongClick: UnaryCallback<MeetingItemUi>,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
    ) {
        // With a null key, items are keyed by position. contentType maps every index to null, so
        // all rows share a single content type.
        items(
            count = items.size,
            key = null,
            contentType = { null },
            itemContent = { index ->
                with(
                    MeetingItemRenderer(
                        items,
                        onClickMeetingItem,
                        onMeetingLongClick
                    )
                ) {
                    // renderItem is an extension on LazyItemScope declared inside
                    // MeetingItemRenderer, so it can only be called within with(renderer). That
                    // puts the renderer in scope while the lazy item scope is the receiver. A new
                    // renderer is constructed for every row.
                    renderItem(index)
                }
            }
        )

        // Always placed last, after the meeting rows. Like those rows, it has no explicit key.
        item(key = null) {
            MeetingListSpacer(bottomPadding)
        }
    }
}


/**
 * An empty box whose height comes only from its bottom padding. For example, bottomPadding 80f
 * gives an 80dp-tall blank row.
 */
@Composable
private fun LazyItemScope.MeetingListSpacer(bottomPadding: Float) {
    Box(modifier = Modifier.padding(bottom = bottomPadding.dp))
}

/**
 * The caller's padding is applied before fillMaxSize, so the text is centred in the area above the
 * bottom inset, not in the full surface.
 */
@Composable
private fun EmptyDisplay(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = getResString(id = "meetings.list.empty.text"),
            color = colorResource(id = R.color.dove_gray),
            fontSize = 15.sp,
            style = AppTheme.typography.bodyLarge
        )
    }
}

/**
 * Pressing retry only calls onRetryClick. Leaving this body depends on the state that callback
 * produces.
 */
@Composable
private fun ErrorDisplay(
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = getResString(id = "network.meetingrequests.error"),
                color = colorResource(id = R.color.dove_gray),
                fontSize = 15.sp,
                style = AppTheme.typography.bodyLarge
            )
            AppButton(
                text = getResString(id = "common.alert.button_RETRY_upper"),
                onClick = onRetryClick
            )
        }
    }
}

/**
 * Like the empty and error bodies, it centres its content within the area left after the caller's
 * bottom padding.
 */
@Composable
private fun Loading(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = AppTheme.colors.primary,
        )
    }
}
