package app.core

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Notes in the log when the app as a whole goes to the foreground and to the background. */
object AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        Log.d("AppLifecycle", "foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.d("AppLifecycle", "background")
    }
}
