/*
 * Decides whether a login should be reported and reports it in the background, keeping the last
 * report's time, event id and hashed user id in Preferences. shouldTrackLogin compares those
 * stored values with the current event, calendar day and user. trackLogin writes all three back
 * only after a successful report, so a failed report leaves tracking due.
 */
package app.core

import android.content.Context
import com.garvivan.mwcapp.serveraccess.restobjects.BooleanResponse
import core.BonaClient
import java.math.BigInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

object DailyLoginTracker {
    // Tracking is due when the event, the calendar day or the user changed since the last tracked login.
    fun shouldTrackLogin(userId: String): Boolean {
        val sha256 = hash(userId)
        // Zero means no login was tracked yet, which makes tracking due.
        val long = Preferences.getLong("loggedUserTrackedTimestamp", 0L)
        val string = Preferences.getString("loggedUserLast", null)
        val currentTimeMillis = System.currentTimeMillis()
        val previousTime = Calendar.getInstance().apply { timeInMillis = long }
        val calendar = Calendar.getInstance().apply { timeInMillis = currentTimeMillis }
        // Compares calendar fields in the default time zone, so 23:59 and 00:01 the next day
        // differ.
        val isNewUser = previousTime.get(Calendar.YEAR) != calendar.get(Calendar.YEAR) ||
                previousTime.get(Calendar.MONTH) != calendar.get(Calendar.MONTH) ||
                previousTime.get(Calendar.DAY_OF_MONTH) != calendar.get(Calendar.DAY_OF_MONTH)
        return CurrentEvent.getEventId() != Preferences.getLong("loggedUserLastEventId", 0L) || long == 0L || isNewUser || sha256 != string
    }

    fun trackLogin(scope: CoroutineScope, context: Context, userId: String, e: Function0<Unit>? = null) {
        scope.launch(Dispatchers.IO) {
            val response = BonaClient.fetchEventWithKey(CurrentEvent.getEventId(), DeviceIdentity.getAndroidId(context))
            // Both the response and its BooleanResponse payload must report success; a null or
            // other payload counts as failure.
            if (response != null && response.isSuccess() && (response.getResponseData() as? BooleanResponse)?.isSuccess() == true) {
                Preferences.putLong("loggedUserTrackedTimestamp", System.currentTimeMillis())
                Preferences.putLong("loggedUserLastEventId", CurrentEvent.getEventId())
                Preferences.putString("loggedUserLast", hash(userId))
            }
            // Runs on the IO dispatcher whether or not the report succeeded.
            e?.invoke()
        }
    }

    // The user id is kept only as its SHA-256 digest (hex).
    private fun hash(userId: String): String = String.format("%064x", BigInteger(1, HashUtils.digest(userId)))
}
