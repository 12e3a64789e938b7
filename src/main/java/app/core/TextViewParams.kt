/*
 * Serializable parameters for a text view, encoded under the polymorphic type name "text". Only
 * type and text are required. Width defaults to SizeSpec(Flex, 0) and height to SizeSpec(Flex, 1).
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("text")
data class TextViewParams(
        override val type: ViewType,
        override val action: ViewAction? = null,
        override val width: SizeSpec = SizeSpec(SizeUnit.Flex, 0),
        override val height: SizeSpec = SizeSpec(SizeUnit.Flex, 1),
        override val viewStyle: ViewStyle = ViewStyle(),
        val align: Alignment = Alignment(),
        val text: String,
        val maxTextLines: Int? = null,
        val textStyle: TextStyle = TextStyle()
) : ViewParams()
