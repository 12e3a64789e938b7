package app.core

import android.content.Context
import android.util.Log
import com.garvivan.mwcapp.beans.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Keeps the message notifications of the logged-in user in step after each sync a screen sees:
 * when the chat is on, the app is not in offline mode and the device has a connection, the user's
 * id is handed to the request handler off the main thread. Logged-out users are left alone.
 */
class MessageNotificationHandler(private val requestHandler: RequestHandler, private val appConfig: AppConfig) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The context is the caller's application context; the handler needs none of its own. */
    fun syncOnConnect(context: Context) {
        if (!appConfig.isNetworkingSendbirdEnabled || appConfig.isOfflineMode || !NetworkChecker.isConnected()) {
            return
        }
        val userId = UserProfile.getInstance().getUserId()
        if (!UserProfile.isLoggedIn() || userId.isNullOrBlank()) {
            return
        }
        scope.launch {
            val result = requestHandler.handle(userId)
            if (result is Result<*> && result.isFailure) {
                Log.w("MessageNotifications", "message notifications not refreshed", result.exceptionOrNull())
            }
        }
    }
}
