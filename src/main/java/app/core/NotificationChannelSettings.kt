/*
 * Models notification channel settings as a serializable data class: update time, theme mode and a
 * list of themes, whose JSON keys are the snake_case names given by SerialName.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
@SerialName("com.sendbird.uikit.internal.model.notifications.NotificationChannelSettings")
internal data class NotificationChannelSettings(
    @SerialName("updated_at")
    val updatedAt: Long,
    @SerialName("theme_mode")
    val themeMode: ThemeMode,
    @SerialName("themes")
    val themes: List<NotificationChannelTheme>,
) {

    /**
     * Replaces the data-class default with the JSON encoding from the shared JsonHolder.json, the
     * same instance fromJson decodes with.
     */
    override fun toString(): String {
        return JsonHolder.json.encodeToString(this)
    }

    companion object {
        /**
         * Fails with an exception when the string does not match this shape.
         */
        fun fromJson(jsonStr: String): NotificationChannelSettings {
            return JsonHolder.json.decodeFromString<NotificationChannelSettings>(jsonStr)
        }
    }
}
