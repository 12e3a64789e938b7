package app.core

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/** How analytics events are serialized: the event's serial name under "type". */
val analyticsJson = Json {
    classDiscriminator = "type"
    encodeDefaults = true
}

/**
 * An event in its serialized form: "type" is its name, every other field a parameter under its
 * serial name.
 */
class EventPayload(private val json: JsonObject) {
    fun name(): String = (json["type"] as? JsonPrimitive)?.content ?: ""

    fun parameters(): Map<String, Any?> = json.filterKeys { it != "type" }.mapValues { (_, value) ->
        when (value) {
            is JsonNull -> null
            is JsonPrimitive -> if (value.isString) value.content else value.booleanOrNull ?: value.longOrNull ?: value.doubleOrNull
            else -> value.toString()
        }
    }
}
