/*
 * Serializable theme for a notification channel. It maps snake_case JSON keys onto notification,
 * list and header styles, along with creation and update timestamps.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sendbird.uikit.internal.model.notifications.NotificationChannelTheme")
internal data class NotificationChannelTheme(
    val key: String,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("updated_at") val updatedAt: Long,
    @SerialName("notification") val notificationTheme: NotificationTheme,
    @SerialName("list") val listTheme: ListTheme,
    @SerialName("header") val headerTheme: StyleSet,
)
