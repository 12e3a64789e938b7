package app.core

import android.content.Context
import android.util.Log
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.serveraccess.restobjects.BonaPushServiceRequest
import com.google.firebase.messaging.FirebaseMessaging
import core.BonaClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers the device's FCM token with the organiser's push service for the current event (the
 * service sends the GSMA messages, meeting and follower pushes and the forced syncs), with the
 * push authorization in its header.
 */
class PushManager {
    fun register(context: Context) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            CoroutineScope(Dispatchers.IO).launch { registerToken(context, token) }
        }
    }

    fun registerToken(context: Context, token: String): Boolean {
        val request = BonaPushServiceRequest(DeviceIdentity.getAndroidId(context), MarketHelper.INSTANCE.platform, token)
        return try {
            BonaClient.getPlainApi()
                .registerPush(context.getString(R.string.BONA_PUSH_AUTHORIZATION), CurrentEvent.getEventId(), request)
                .execute().isSuccessful
        } catch (e: Exception) {
            Log.w("PushManager", "push registration failed", e)
            false
        }
    }
}
