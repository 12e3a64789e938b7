package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Direction in which a container lays out its children.
 */
@Serializable
@SerialName("com.sendbird.message.template.consts.Orientation")
internal enum class Orientation(val value: Int) {
    /** Children laid out along the horizontal axis. */
    @SerialName("row")
    Row(0),

    /** Children laid out along the vertical axis. */
    @SerialName("column")
    Column(1),
}
