package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse
import com.google.gson.Gson
import core.BonaClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the networking tab's badges current: refreshProfileAndBadge reloads the logged-in user's
 * profile, takes the unread meeting and follower counts it carries into the badge counts, and asks
 * the chat for the unread message count, which badgeCountFlow then holds.
 */
class BadgeSyncController(
    private val app: AppControllers,
    private val badgeCountManager: BadgeCountManager,
    private val sendbirdChatHelper: SendbirdChatHelper,
) : ViewModel() {

    private val gson = Gson()
    private val badgeCount = MutableStateFlow(0)
    val badgeCountFlow: StateFlow<Int> = badgeCount.asStateFlow()

    fun refreshProfileAndBadge() {
        if (!UserProfile.isLoggedIn()) {
            return
        }
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) { BonaClient.fetchMyProfile() }
            val data = response.responseData
            if (response.isSuccess && data != null) {
                // The profile API hands the data on untyped; it is read as a ProfileResponse here.
                UserProfile.updateFromServer(gson.fromJson(gson.toJsonTree(data), ProfileResponse::class.java))
                app.commonState.update(UserProfile.getInstance())
            }
            badgeCountManager.updateBadgesFromProfile()
            sendbirdChatHelper.registerMessageListener(object : CountListener {
                override fun onProgress(code: Int) {
                    badgeCount.value = code
                }

                override fun onError(error: Exception) = Unit
            })
        }
    }
}
