package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle

/**
 * A line of text after an icon. The icon takes [iconTint], or the text's colour when no tint is
 * given (the style's, else the content colour).
 */
@Composable
fun TextWithIcon(
    text: String,
    icon: IconSource,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body,
    iconTint: Color = Color.Unspecified,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    val textColor = style.color.takeOrElse { LocalContentColor.current }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = verticalAlignment,
    ) {
        AppIcon(icon = icon, tint = iconTint.takeOrElse { textColor })
        Text(text = text, style = style, color = textColor)
    }
}
