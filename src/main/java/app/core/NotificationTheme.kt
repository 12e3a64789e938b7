/*
 * A serializable notification theme in which the three colours go through CsvColorSerializer,
 * radius defaults to 0 and label may be absent. SerialName fixes the serial name apart from the
 * package.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sendbird.uikit.internal.model.notifications.NotificationTheme")
internal data class NotificationTheme(
    val radius: Int = 0,
    @Serializable(with = CsvColorSerializer::class)
    val backgroundColor: CsvColor,
    @Serializable(with = CsvColorSerializer::class)
    val unreadIndicatorColor: CsvColor,
    val category: FontStyle,
    val sentAt: FontStyle,
    @Serializable(with = CsvColorSerializer::class)
    val pressedColor: CsvColor,
    val label: FontStyle? = null,
)
