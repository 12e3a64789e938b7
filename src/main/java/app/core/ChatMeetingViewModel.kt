package app.core

import com.garvivan.mwcapp.beans.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The create-meeting button of a chat: a meeting with the chat's contact can be asked for while
 * the signed-in user has networking (allowed by the authorities and switched on in the profile);
 * otherwise refresh sends the dialog that says why.
 */
class ChatMeetingViewModel(private val resourceProvider: ComposeResourceProvider) {
    private val canCreate = MutableStateFlow(false)
    private val dialogs = MutableSharedFlow<DialogModel.InformativeDialog>(extraBufferCapacity = 1)

    /** The other member of the chat, set once the channel has loaded. */
    var contactId: String? = null

    val dialogEvents: Flow<DialogModel.InformativeDialog> = dialogs.asSharedFlow()

    fun canCreateMeeting(): StateFlow<Boolean> = canCreate.asStateFlow()

    fun refresh() {
        val canAccessNetworking = SessionHolder.INSTANCE.sessionManager.authorities?.canAccessNetworking == true
        val networkingEnabled = UserProfile.isLoggedIn() && UserProfile.getInstance().isNetworkingEnabled
        canCreate.value = contactId != null && canAccessNetworking && networkingEnabled
        if (contactId != null && !canCreate.value) {
            val text = if (canAccessNetworking) "network.error.networking.disabled" else "network.error.networking.not_allowed"
            dialogs.tryEmit(
                DialogModel.InformativeDialog(
                    resourceProvider.getString("common.alert.title_info"),
                    resourceProvider.getString(text),
                    resourceProvider.getString("common.alert.button_OK"),
                    null, ButtonStyle.Filled(), false, true, false
                )
            )
        }
    }
}
