/*
 * Serializable text style of size, color and weight, with weight defaulting to Normal and a fixed
 * serial name.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sendbird.uikit.internal.model.notifications.FontStyle")
data class FontStyle(
    val textSize: Int,
    val textColor: CsvColor,
    val fontWeight: FontWeight = FontWeight.Normal
)
