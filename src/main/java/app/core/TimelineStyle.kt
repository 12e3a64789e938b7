/*
 * Holds the serializable colors, text size and font weight of a timeline label; if size and weight
 * are left out, they default to 12 and Normal.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sendbird.uikit.internal.model.notifications.TimelineStyle")
data class TimelineStyle(
    @Serializable(with = CsvColorSerializer::class)
    val backgroundColor: CsvColor,
    @Serializable(with = CsvColorSerializer::class)
    val textColor: CsvColor,
    val textSize: Int = 12,
    val fontWeight: FontWeight = FontWeight.Normal,
)
