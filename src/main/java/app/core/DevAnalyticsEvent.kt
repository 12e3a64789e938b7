/*
 * Defines a serializable development analytics event whose identity is its name plus optional
 * info. The name is turned into a prefixed analytics name, and info is the only parameter.
 */
package app.core

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class DevAnalyticsEvent(
    val name: String,
    val info: String? = null
) : AnalyticsEvent() {

    override val params: Map<String, @Contextual Any?> = mapOf(
        "info" to info
    )

    /**
     * For example, the name "Open Menu" becomes "dev_open_menu"; only spaces are replaced, and
     * other characters are kept.
     */
    override val analyticsName: String
        get() = "dev_" + this.name.replace(" ", "_").lowercase()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DevAnalyticsEvent) return false
        if (this.name != other.name) return false
        if (this.info != other.info) return false
        return true
    }

    override fun hashCode(): Int =
        this.name.hashCode() * 31 + (this.info?.hashCode() ?: 0)

    override fun toString(): String =
        "DevAnalyticsEvent(name=" + this.name + ", info=" + this.info + ")"

}
