package app.core

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Notes in the log when the app as a whole goes to the foreground and to the background, and raises
 * isForeground on each return to the foreground until a screen has handled it.
 */
object AppLifecycleObserver : DefaultLifecycleObserver {
    var isForeground = false
        private set

    fun setForeground(value: Boolean) {
        isForeground = value
    }

    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
        Log.d("AppLifecycle", "foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.d("AppLifecycle", "background")
    }
}
