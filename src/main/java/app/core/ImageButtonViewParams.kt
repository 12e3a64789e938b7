/*
 * Serializable parameters for an image button view, written under the "imageButton" name in
 * polymorphic output.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("imageButton")
data class ImageButtonViewParams(
    override val type: ViewType2,
    override val action: ViewAction? = null,
    override val width: SizeSpec = SizeSpec(SizeUnit.Flex, 0),
    override val height: SizeSpec = SizeSpec(SizeUnit.Flex, 1),
    override val viewStyle: ViewStyle = ViewStyle(),
    val imageUrl: String,
    val metaData: ImageMetaData? = null,
    val imageStyle: ImageStyle = ImageStyle()
) : ViewParams()
