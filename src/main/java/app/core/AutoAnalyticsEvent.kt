package app.core

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * A base class for analytics events that use kotlinx.serialization to provide a
 * "free" implementation of [AnalyticsEvent].
 *
 * The event name and parameters are taken from the event's JSON encoding.
 */
@Serializable
sealed class AutoAnalyticsEvent : AnalyticsEvent() {
    override fun name(): String {
        return payload.name()
    }

    override fun parameters(): Map<String, Any?> {
        return payload.parameters()
    }

    /**
     * The payload is encoded once per instance through the sealed base serializer, so name() and
     * parameters() read the same cached payload.
     */
    val payload: EventPayload by lazy {
        EventPayload(analyticsJson.encodeToJsonElement<AutoAnalyticsEvent>(this).jsonObject)
    }
}
