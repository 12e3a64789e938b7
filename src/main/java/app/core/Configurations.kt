/*
 * Holds a configuration snapshot read from JSON, with the timestamp under "updated_at" and the UI
 * kit settings under "configuration". Equality, hashing and the text form all use both fields.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.sendbird.uikit.model.configurations.Configurations")
public class Configurations(@SerialName(value = "updated_at") public val lastUpdatedAt: Long = 0L, @SerialName(value = "configuration") public val uikitConfig: UIKitConfigurations = app.core.UIKitConfigurations()) {
    public companion object {
        /**
         * Decodes with the shared `json` instance. A key missing from the input falls back to its
         * constructor default: 0 for the timestamp and a default UIKitConfigurations.
         */
        public fun fromJson(jsonString: String): Configurations = json.decodeFromString<Configurations>(jsonString)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Configurations) return false

        if (lastUpdatedAt != other.lastUpdatedAt) return false
        if (uikitConfig != other.uikitConfig) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so configurations that are equal also
     * hash the same.
     */
    public override fun hashCode(): Int {
        var result = lastUpdatedAt.hashCode()
        result = 31 * result + uikitConfig.hashCode()
        return result
    }

    public override fun toString(): String {
        return "Configurations(lastUpdatedAt=$lastUpdatedAt, uikitConfig=$uikitConfig)"
    }
}
