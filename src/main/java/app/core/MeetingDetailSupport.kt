package app.core

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/** Logs the screen's view with the activity's class name. */
fun trackScreen(analyticsLogger: AnalyticsLogger, screen: AnalyticsScreen, activity: Activity) {
    analyticsLogger.logScreen(screen, activity.javaClass.name)
}

/** This string's Base64 content decoded as an image; null when it is no Base64 image. */
fun String.toBase64Bitmap(): Bitmap? = try {
    val bytes = Base64.decode(substringAfter("base64,"), Base64.DEFAULT)
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
} catch (e: IllegalArgumentException) {
    null
}

/**
 * The message telling the user what went wrong: no connection, the back end's own message, or for
 * a refused call customCodeErrMessages' text for its code, else the back end's message or the
 * general error.
 */
fun ApiError.toErrorMessage(
    resourcesLocalization: ComposeResourceProvider,
    customCodeErrMessages: (Int) -> String? = { null },
): String = when (this) {
    ApiError.NoInternetError -> resourcesLocalization.getString("network.no.connection.message")
    is ApiError.Message -> message
    is ApiError.ServerError -> customCodeErrMessages(code) ?: message
        ?: resourcesLocalization.getString("card.error.general.message")
    else -> resourcesLocalization.getString("card.error.general.message")
}
