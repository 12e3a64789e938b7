package app.core

import android.util.Log

/** The block of runOrLog: fail ends it with the given reason. */
class RunOrLogScope {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

/** Runs block; a failure is logged with message in front and goes no further. */
inline fun AppControllers.runOrLog(message: String, block: RunOrLogScope.() -> Unit) {
    try {
        RunOrLogScope().block()
    } catch (e: Exception) {
        Log.w("runOrLog", message + e.message, e)
    }
}
