/*
 * Draws a map-preview placeholder: a filled background, a border, and two corner-to-corner
 * diagonals forming an X, all in one line color.
 */
package app.core

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

@Composable
fun MapPreviewPlaceHolder(
    modifier: Modifier,
    backgroundColor: Color = Color(0xFFD2D2D9),
    strokeWidth: Int = 5,
    lineColor: Color = Color.Blue
) {
    Canvas(
        modifier = modifier.background(backgroundColor)
    ) {
        val w = size.width
        val h = size.height
        // Stroke width is given in dp and converted to pixels, so the default of 5 scales with
        // screen density.
        drawRect(color = lineColor, topLeft = Offset.Zero, size = size, style = Stroke(width = strokeWidth.dp.toPx()))
        // Runs top-right to bottom-left; the next line draws the other diagonal.
        drawLine(color = lineColor, start = Offset(w, 0f), end = Offset(0f, h), strokeWidth = strokeWidth.dp.toPx())
        drawLine(color = lineColor, start = Offset.Zero, end = Offset(w, h), strokeWidth = strokeWidth.dp.toPx())
    }
}
