/*
 * Turns one JSON object into the matching MyJourneyResponseItem subclass, chosen by its "type"
 * string. The same object is then handed back to the Gson context, which deserializes it as that
 * concrete subclass. Five type names are recognized. Any other name throws JsonParseException,
 * which fails the surrounding parse.
 */
package com.garvivan.mwcapp.serveraccess

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.garvivan.mwcapp.serveraccess.restobjects.MyJourneyResponseItem
import java.lang.reflect.Type

class MyJourneyResponseItemDeserializer : JsonDeserializer<MyJourneyResponseItem> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MyJourneyResponseItem {
        val jsonObject = json.asJsonObject
        // Input that is not an object, or that lacks "type", makes Gson throw here before any
        // subclass is chosen.
        val type = jsonObject.get("type").asString

        // Example: {"type":"MyJourneyFoodModel", ...} is deserialized as
        // MyJourneyResponseItem.Food, with all fields read by that class's own mapping.
        return when (type) {
            "MyJourneySessionModel" -> context.deserialize(
                jsonObject,
                MyJourneyResponseItem.Session::class.java
            )
            "MyJourneyExhibitorModel" -> context.deserialize(
                jsonObject,
                MyJourneyResponseItem.Exhibitor::class.java
            )
            "MyJourneyAttendeeModel" -> context.deserialize(
                jsonObject,
                MyJourneyResponseItem.Attendee::class.java
            )
            "MyJourneyFoodModel" -> context.deserialize(
                jsonObject,
                MyJourneyResponseItem.Food::class.java
            )
            "MyJourneyInformativeModel" -> context.deserialize(
                jsonObject,
                MyJourneyResponseItem.Informative::class.java
            )
            else -> throw JsonParseException("Unknown type: $type")
        }
    }
}
