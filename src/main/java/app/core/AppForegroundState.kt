package app.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app-wide state that the common state starts from: whether the app has come to the foreground. */
class AppForegroundState(private val foreground: MutableStateFlow<Boolean>) {
    val foregroundState: StateFlow<Boolean> get() = foreground
}
