/*
 * Lays items out in rows of equal-width cells, with the column count set by the widest label.
 * AutoSizedGrid measures every label on one line, adds itemSpacing, and passes that width to
 * layoutRows. layoutRows divides the available box width by it to get the column count, then fills
 * each row with cells of one width.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun <T> AutoSizedGrid(
    items: List<T>,
    itemLabel: (T) -> String,
    itemContent: @Composable (T, Modifier) -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body,
    itemSpacing: Dp = 32.dp,
    lineSpacing: Dp = 8.dp
) {
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current

    // Widest single-line label plus padding; an empty list yields just the padding
    val labelWidth = remember(items, style, density) {
        // Cached by items, style and density; density converts the measured pixel width to dp.
        with(density) {
            (items.maxOfOrNull { measurer.measure(itemLabel(it), style, maxLines = 1).size.width } ?: 0).toDp()
        } + itemSpacing
    }

    BoxWithConstraints(modifier.fillMaxWidth()) {
        // lineSpacing is the gap both between rows and between cells in a row, while itemSpacing
        // only widens the measured label width.
        layoutRows(lineSpacing, labelWidth, items, itemContent)
    }
}

@Composable
private fun <T> BoxWithConstraintsScope.layoutRows(
    spacing: Dp,
    labelWidth: Dp,
    items: List<T>,
    itemContent: @Composable (T, Modifier) -> Unit
) {
    // As many columns as fit the available width, at least one and at most one per item
    val columns = ((maxWidth + spacing) / (labelWidth + spacing))
        .toInt()
        .coerceIn(1, maxOf(items.size, 1))

    // Cells stretch to fill the width: with maxWidth 400dp, spacing 8dp and labelWidth 92dp, the
    // column count is 408/100 = 4.08, so 4, and each cell is (400 - 24) / 4 = 94dp.
    val cellWidth = (maxWidth - spacing * (columns - 1)) / columns

    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(spacing)) {
        for (row in items.chunked(columns)) {
            Row(horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = Alignment.Top) {
                row.forEach { itemContent(it, Modifier.width(cellWidth)) }
                // Pads a short final row with empty spacers so its cells keep the same width and
                // column positions as full rows.
                if (row.size < columns) repeat(columns - row.size) { Spacer(Modifier.width(cellWidth)) }
            }
        }
    }
}
