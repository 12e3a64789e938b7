/*
 * Holds an alert sound name and volume and converts them to and from a Gson JsonObject under the
 * "name" and "volume" keys, using "default" and 1.0 as defaults.
 */
package app.core

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class CriticalAlertOptions( // AppleCriticalAlertOptions
    @SerializedName("name")
    private val name: String = "default",
    @SerializedName("volume")
    private val volume: Double = 1.0,
) {
    /**
     * Each secondary constructor sets one field and gives the other its default.
     */
    constructor(name: String) : this(name, 1.0)
    constructor(volume: Double) : this("default", volume)

    fun toJson(): JsonObject {
        val jsonObject = JsonObject()

        jsonObject.addProperty("name", name)
        jsonObject.addProperty("volume", volume)

        return jsonObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CriticalAlertOptions) return false
        // Double.compare counts two NaN volumes as equal and tells 0.0 from -0.0, unlike ==.
        return java.lang.Double.compare(other.volume, volume) == 0 && name == other.name
    }

    override fun hashCode(): Int = HashUtils.hash(name, volume)

    override fun toString(): String = "AppleCriticalAlertOptions{name='$name', volume=$volume}"

    companion object {
        /**
         * Hands JsonUtils2 the same defaults the constructor uses.
         */
        fun fromJson(jsonObject: JsonObject): CriticalAlertOptions {
            return CriticalAlertOptions(
                name = JsonUtils2.getString(jsonObject, "name", "default"),
                volume = JsonUtils2.getDouble(jsonObject, "volume", 1.0),
            )
        }
    }
}
