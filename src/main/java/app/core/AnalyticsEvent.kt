package app.core

/**
 * An event the app logs: its name and parameters. Subclasses either name them (analyticsName,
 * params) or take them from their serialized form (AutoAnalyticsEvent).
 */
abstract class AnalyticsEvent {
    open val analyticsName: String
        get() = javaClass.simpleName

    open val params: Map<String, Any?>
        get() = emptyMap()

    open fun name(): String = analyticsName

    open fun parameters(): Map<String, Any?> = params

    /** An attendee opened from the attendee search's results (ProfileListActivity), with the search text. */
    class SearchResultClick(val profileId: String, val profileName: String, val searchText: String) : AnalyticsEvent() {
        override val params: Map<String, Any?>
            get() = mapOf("profile_id" to profileId, "profile_name" to profileName, "search_text" to searchText)
    }
}
