package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * View holding a sequence of nested views
 */
@Serializable
@SerialName("box")
data class BoxViewParams(
    override val type: ViewType2,
    override val action: ViewAction? = null,
    override val width: SizeSpec = SizeSpec(SizeUnit.Flex,0),  // Default to Flex width
    override val height: SizeSpec = SizeSpec(SizeUnit.Flex,1), // Default to Flex height
    override val viewStyle: ViewStyle = ViewStyle(), // Default view style;
    val align : Alignment = Alignment(),
    @SerialName("layout")
    val orientation:Orientation = Orientation.Row,
    val items:List<ViewParams>? = null

) : ViewParams()
