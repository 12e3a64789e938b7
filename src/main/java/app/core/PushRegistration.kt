package app.core

import android.util.Log
import com.garvivan.mwcapp.beans.UserProfile
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The chat's push: on each return to the foreground the device's FCM token is handed to the chat
 * service for the logged-in user, so chat messages reach the device while the app is closed (a new
 * token reaches it from PushMessagingService.onNewToken).
 */
class PushRegistration private constructor() {
    fun init() {
        if (!UserProfile.isLoggedIn()) {
            return
        }
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            SendbirdChat.registerGcmToken(token, false) { _, e ->
                if (e != null) Log.w("PushRegistration", "chat push token refused", e)
            }
        }
    }

    companion object {
        private val instance = PushRegistration()

        @JvmStatic
        fun getInstance(): PushRegistration = instance
    }
}
