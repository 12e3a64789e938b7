/*
 * Draws a soft shadow above an element by filling a strip, elevation tall, with a black gradient
 * that darkens toward the element's top edge.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Modifier.upwardShadow(
    elevation: Dp = 10.dp,
    maxAlpha: Float = 0.10f,
): Modifier {
    // drawBehind paints beneath the content; the strip sits at negative y, above the element's
    // bounds.
    return this.drawBehind {
        // Converted with the current density: at the default 10.dp and density 2, the strip is 20
        // px tall.
        val shadowHeightPx = elevation.toPx()

        // The four stops are spread evenly from the strip's top to y = 0, with alpha 0,
        // maxAlpha/10, maxAlpha/4, then maxAlpha; the default 0.10 gives 0, 0.01, 0.025, 0.10.
        val gradient = Brush.verticalGradient(
            colors = listOf(
                Color.Transparent,                         // Transparent at the top edge
                Color.Black.copy(alpha = (maxAlpha / 10f)), // Very light shadow edge color
                Color.Black.copy(alpha = (maxAlpha / 4f)),
                Color.Black.copy(alpha = maxAlpha)          // Strong shadow edge color
            ),
            startY = -shadowHeightPx,
            endY = 0f
        )

        // Draw the gradient shadow rectangle above the element
        drawRect(
            brush = gradient,
            topLeft = Offset(0f, -shadowHeightPx),
            size = Size(width = size.width, height = shadowHeightPx)
        )
    }
}
