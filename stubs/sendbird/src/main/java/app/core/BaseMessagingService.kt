// Stand-in for the Sendbird Chat SDK (not served by any registry): the base of the app's chat push
// handler, which the SDK's push helper (app.core.EventRouter) registers.
package app.core

import android.content.Context

abstract class BaseMessagingService {
    /** Whether the handler also gets pushes while the app is in the foreground. */
    open var isEnabled: Boolean = false

    /** A push the SDK hands on: the RemoteMessage as it came from Firebase. */
    abstract fun dispatchMessage(context: Context, message: Any)

    /** A new Firebase token: the SDK registers it for the connected user. */
    open fun onNewToken(token: String) {
        SendbirdChat.registerGcmToken(token, false, null)
    }
}
