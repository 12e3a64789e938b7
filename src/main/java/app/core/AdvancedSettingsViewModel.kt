package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The advanced settings (AdvancedSettingsActivity): synchronising only on wifi (the preference
 * SettingsActivity's manual sync reads), the video quality of recorded sessions (the preference the
 * session player reads), and the way to the account's deletion. Its dialogs go through its own
 * dialogRequester, which the screen draws.
 */
class AdvancedSettingsViewModel(
    app: AppControllers,
    private val dialogRequester: DialogRequester,
) : ViewModel() {

    private val resources = app.resourceProvider
    private val eventState = app.commonState.eventState

    private val dataSync = MutableStateFlow(Preferences.getBoolean(SYNC_ONLY_ON_WIFI, false))

    /** The top bar follows the event's header look (none before an event is loaded). */
    private val headerLook: StateFlow<BackgroundInfo?> = eventState
        .map { it.headerLook }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), eventState.value.headerLook)

    private val closeChannel = Channel<Unit>(Channel.UNLIMITED)
    private val deleteAccountChannel = Channel<Unit>(Channel.UNLIMITED)

    val dialogState: StateFlow<StreamEvent> get() = dialogRequester.dialogState

    fun dataSyncState(): StateFlow<Boolean> = dataSync.asStateFlow()

    fun videoResolutionState(): StateFlow<BackgroundInfo?> = headerLook

    fun closeEvents(): Flow<Unit> = closeChannel.receiveAsFlow()

    fun showDeleteAccountEvents(): Flow<Unit> = deleteAccountChannel.receiveAsFlow()

    fun onDataSyncClicked(onlyOnWifi: Boolean) {
        Preferences.putBoolean(SYNC_ONLY_ON_WIFI, onlyOnWifi)
        dataSync.value = onlyOnWifi
    }

    /** Offers the playable resolutions; the one chosen is kept for the next video. */
    fun onVideoResolutionClicked() {
        val resolutions = VideoQuality.getResolutions()
        val current = Preferences.getInt(VIDEO_RESOLUTION, VideoQuality.getAutoResolutionId())
        dialogRequester.show(
            DialogModel.SingleChoiceDialog(
                resources.getString("settings.video.title"),
                resources.getString("settings.video.subtitle"),
                resolutions.map { it.name },
                resolutions.indexOfFirst { it.id == current },
                resources.getString("common.ok"),
                { position -> Preferences.putInt(VIDEO_RESOLUTION, resolutions[position].id) },
                resources.getString("common.cancel"),
                null,
                true,
                false
            )
        )
    }

    fun onBackClick() {
        closeChannel.trySend(Unit)
    }

    fun onDeleteAccountClicked() {
        deleteAccountChannel.trySend(Unit)
    }

    fun showDialog(dialogData: DialogModel) = dialogRequester.show(dialogData)

    fun dismissDialog() = dialogRequester.dismissDialog()

    private companion object {
        const val SYNC_ONLY_ON_WIFI = "sync_only_on_wifi"
        const val VIDEO_RESOLUTION = "videoResolutionIndex"
    }
}
