/*
 * Shows the advanced settings: the screen collects two state flows from the view model, draws the
 * view model's dialogs, and hands values and callbacks to a stateless content composable. The
 * content places a data sync switch, a video resolution row and a delete-account button under a
 * colored top-bar scaffold. Every setting row is drawn by SettingsItemLayout, which stacks a title
 * over a subtitle, adds optional trailing content and ends with a divider.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun AdvancedSettingsScreen(
    viewModel: AdvancedSettingsViewModel
) {
    // collectAsState subscribes to each flow, so any newly emitted value recomposes the screen
    // with the current switch state and background info.
    val dataSync by viewModel.dataSyncState().collectAsState()
    val videoResolution by viewModel.videoResolutionState().collectAsState()

    renderGenericDialog(viewModel)

    AdvancedSettingsContent(
        dataSync = dataSync,
        onDataSyncClick = { viewModel.onDataSyncClicked(it) },
        onVideoResolutionClick = { viewModel.onVideoResolutionClicked() },
        videoResolution = videoResolution,
        onBackClick = { viewModel.onBackClick() },
        onDeleteAccountClick = { viewModel.onDeleteAccountClicked() }
    )
}

/** The view model's dialogs (the video quality choice), drawn over the screen. */
@Composable
private fun renderGenericDialog(viewModel: AdvancedSettingsViewModel) {
    // The adapter is remembered with the view model as key, so it survives recomposition and is
    // rebuilt only when a different view model is passed; it only forwards calls, leaving dialog
    // state owned by the view model.
    val requester = remember(viewModel) {
        object : DialogRequester {
            /**
             * A getter rather than a stored value, so every read goes to the view model's current
             * dialogState property.
             */
            override val dialogState: StateFlow<StreamEvent> get() = viewModel.dialogState

            override fun show(dialogData: DialogModel) = viewModel.showDialog(dialogData)

            override fun dismissDialog() = viewModel.dismissDialog()
        }
    }
    GenericDialogsHandler(requester)
}

@Composable
fun AdvancedSettingsContent(
    dataSync: Boolean,
    onDataSyncClick: (Boolean) -> Unit,
    onVideoResolutionClick: () -> Unit,
    videoResolution: BackgroundInfo?,
    onBackClick: () -> Unit,
    onDeleteAccountClick: () -> Unit
) {
    // The video resolution value, which may be null, goes to the scaffold as its background info
    // as well as being available to the rows below.
    ColoredTopBarScaffold(
        title = getResString("settings.advanced.title"),
        uiParams = ColoredTopBarScaffoldDefaults.defaults.uiParams(
            backgroundInfo = videoResolution
        ),
        exitNavigation = ExitNavigation.Back,
        onExitNavigation = onBackClick
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            // The new value from the Switch is ignored and the negation of the current state is
            // sent: with dataSync true the callback gets false. The switch only moves once the
            // view model's flow emits the new state.
            SettingsSwitchItem(
                title = getResString("settings.onlywifi.title"),
                subtitle = getResString("settings.onlywifi.subtitle"),
                checked = dataSync,
                onCheckedChange = { onDataSyncClick(!dataSync) }
            )
            SettingsItem(
                title = getResString("settings.video.title"),
                subtitle = getResString("settings.video.subtitle"),
                onClick = onVideoResolutionClick
            )

            // The button is centered inside the column with align and uses a fixed container color
            // instead of a theme color.
            AppButton(
                text = getResString("settings.delete_account.primary_button"),
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(
                        top = AppTheme.dimensions.contentPadding
                    ),
                style = ButtonStyle.Config(
                    containerColor = Color(0xFFEB6680)
                ),
                onClick = { onDeleteAccountClick() }
            )
        }
    }
}

/**
 * clickable is added to the caller's modifier before the layout adds fillMaxWidth, so the whole
 * row, padding included, reacts to taps.
 */
@Composable
fun SettingsItem(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    SettingsItemLayout(
        title = title,
        subtitle = subtitle,
        modifier = modifier.clickable { onClick() }
    )
}

/**
 * The row itself is not clickable, so only the Switch changes the value.
 */
@Composable
fun SettingsSwitchItem(
    title: String,
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    SettingsItemLayout(
        title = title,
        subtitle = subtitle,
        modifier = modifier,
        trailing = {
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange
            )
        }
    )
}

@Composable
fun SettingsItemLayout(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)? = null
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(AppTheme.dimensions.contentPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the texts all remaining width, which keeps the trailing content at
            // its own size at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = AppTheme.colors.textPrimary,
                    fontWeight = FontWeight.Black,
                    style = AppTheme.typography.title
                )
                sizedSpacer(height = 6.dp)
                Text(
                    text = subtitle,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.subtitle
                )
            }
            // Optional trailing content (e.g. a switch), separated from the texts
            if (trailing != null) {
                sizedSpacer(modifier = Modifier.width(16.dp))
                trailing()
            }
        }
        // The divider sits inside the outer column, under the padded row, so adjacent settings
        // rows are separated by it.
        HorizontalDivider(
            thickness = AppTheme.dimensions.dividerThickness,
            color = DividerDefaults.color
        )
    }
}
