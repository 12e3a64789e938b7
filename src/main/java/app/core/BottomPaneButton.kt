/*
 * Renders a full-width filled AppButton inside a Surface with an upward shadow, for use as a
 * bottom action pane.
 */
package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BottomPaneButton(text: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, buttonModifier: Modifier = Modifier) {
    // The modifier parameter styles the outer Surface, while buttonModifier applies to the button
    // ahead of its width and padding.
    Surface(modifier = modifier.upwardShadow()) {
        AppButton(
            modifier = buttonModifier.fillMaxWidth().padding(horizontal = AppTheme.buttonDims.horizontalPadding, vertical = 16.dp),
            enabled = enabled,
            text = text,
            style = ButtonStyle.Filled(),
            onClick = onClick
        )
    }
}
