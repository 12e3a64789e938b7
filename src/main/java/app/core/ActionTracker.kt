package app.core

/**
 * Logs the journey screens' user actions. params may be null and is passed to Analytics unchanged.
 */
class ActionTracker {
    fun track(eventName: String, params: Map<*, *>? = null) {
        Analytics.logEvent(eventName, params)
    }
}
