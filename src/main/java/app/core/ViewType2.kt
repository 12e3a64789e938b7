/*
 * Enum of view kinds for kotlinx.serialization, each constant written and read under its own
 * serial name, for example Button as "textButton".
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sendbird.message.template.consts.ViewType")
enum class ViewType {
    @SerialName("box") Box,
    @SerialName("image") Image,
    @SerialName("textButton") Button,
    @SerialName("imageButton") ImageButton,
    @SerialName("text") Text,
    @SerialName("carouselView") CarouselView,
}
