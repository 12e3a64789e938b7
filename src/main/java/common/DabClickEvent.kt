package common

import app.core.AnalyticsEvent

/** Analytics: the user tapped the floating DAB button; it carries the user's profile id. */
class DabClickEvent(val userId: Long?) : AnalyticsEvent() {
    override val params: Map<String, Any?>
        get() = mapOf("user_id" to userId)
}
