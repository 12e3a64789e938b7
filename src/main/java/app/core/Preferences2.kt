package app.core

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the app is in the foreground now (MwcApplication sets it as the process comes to the
 * front).
 */
class Preferences2(val foregroundState: StateFlow<Boolean>)
