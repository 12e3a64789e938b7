/*
 * Holds the settings of a text button view as a serializable value: type, optional action, size,
 * style, text and line limit. Equality, hashing and text form are written out by hand over all
 * these properties.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name textButton. Unless given, width defaults to Flex with 0, height to
 * Flex with 1, maxTextLines to 1, and action and textStyle to null.
 */
@Serializable
@SerialName("textButton")
class ButtonViewParams(
   override val type: ViewType7,
   override val action: ViewAction? = null,
   override val width: SizeSpec = SizeSpec(
      SizeUnit.Flex,
      0,
   ),
   override val height: SizeSpec = SizeSpec(
      SizeUnit.Flex,
      1,
   ),
   override val viewStyle: ViewStyle = ViewStyle(),
   val text: String,
   val maxTextLines: Int = 1,
   val textStyle: TextStyle? = null,
) : ViewParams() {

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ButtonViewParams) return false
      if (type != other.type) return false
      if (action != other.action) return false
      if (width != other.width) return false
      if (height != other.height) return false
      if (viewStyle != other.viewStyle) return false
      if (text != other.text) return false
      if (maxTextLines != other.maxTextLines) return false
      return textStyle == other.textStyle
   }

   /**
    * Folds the same eight properties as equals, multiplying by 31 at each step and counting a null
    * action or textStyle as 0, so equal objects get equal hashes.
    */
   override fun hashCode(): Int {
      var result = type.hashCode()
      result = 31 * result + (action?.hashCode() ?: 0)
      result = 31 * result + width.hashCode()
      result = 31 * result + height.hashCode()
      result = 31 * result + viewStyle.hashCode()
      result = 31 * result + text.hashCode()
      result = 31 * result + maxTextLines
      result = 31 * result + (textStyle?.hashCode() ?: 0)
      return result
   }

   override fun toString(): String = "ButtonViewParams(type=$type, action=$action, width=$width, height=$height, viewStyle=$viewStyle, text=$text, maxTextLines=$maxTextLines, textStyle=$textStyle)"
}
