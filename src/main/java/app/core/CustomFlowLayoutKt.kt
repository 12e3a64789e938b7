package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset

@Composable
fun <T> CustomFlowLayout(
    items: List<T>,
    maxLines: Int,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    itemContent: @Composable (T) -> Unit,
    overflowContent: @Composable (Boolean) -> Unit
) {
    SubcomposeLayout(modifier = modifier) { constraints ->
        measureItems(
            horizontalArrangement = horizontalArrangement,
            verticalArrangement = verticalArrangement,
            items = items,
            maxLines = maxLines,
            itemContent = itemContent,
            overflowContent = overflowContent,
            constraints = constraints
        )
    }
}

private fun <T> SubcomposeMeasureScope.measureItems(
    horizontalArrangement: Arrangement.Horizontal,
    verticalArrangement: Arrangement.Vertical,
    items: List<T>,
    maxLines: Int,
    itemContent: @Composable (T) -> Unit,
    overflowContent: @Composable (Boolean) -> Unit,
    constraints: Constraints
): MeasureResult {
    val horizontalSpacing = horizontalArrangement.spacing.roundToPx()
    val verticalSpacing = verticalArrangement.spacing.roundToPx()

    // Integer slot ids, one per item, cannot collide with the "overflow" slot key. Each item is
    // measured against the full incoming constraints, so one item can be as wide as the layout.
    val itemPlaceables = items.mapIndexed { index, item ->
        subcompose(index) {
            itemContent(item)
        }.first().measure(constraints)
    }

    val flowResult = layoutLines(itemPlaceables, constraints, horizontalSpacing, verticalSpacing)

    val hasOverflow = flowResult.lineCount > maxLines
    val overflowPlaceable = subcompose("overflow") {
        overflowContent(hasOverflow)
    }.firstOrNull()?.measure(constraints)

    val totalHeight = measureHeight(flowResult, maxLines, overflowPlaceable, verticalSpacing)

    return layout(constraints.maxWidth, totalHeight) {
        placeItems(flowResult, overflowPlaceable, maxLines, verticalSpacing, constraints)
    }
}

private fun Placeable.PlacementScope.placeItems(
    flowResult: FlowResult,
    overflowPlaceable: Placeable?,
    maxLines: Int,
    verticalSpacing: Int,
    constraints: Constraints
) {
    flowResult.placements.forEach { placement ->
        if (placement.line <= maxLines) {
            placement.placeable.placeRelative(
                x = placement.offset.x,
                y = placement.offset.y
            )
        }
    }

    overflowPlaceable?.let {
        // Overflow goes one spacing below the bottom of the lowest shown item, right-aligned. It
        // sits at the top when nothing is shown.
        val yPosition = flowResult.placements.filter { it.line <= maxLines }
            .maxOfOrNull { it.offset.y + it.placeable.height + verticalSpacing } ?: 0

        it.placeRelative(
            x = constraints.maxWidth - it.width,
            y = yPosition
        )
    }
}

// --- Layout Strategy: Horizontal Flow decides the placement of items ---

/**
 * Computes the layout of the measured items. Returns the list of placements and the total number of lines.
 */
private fun layoutLines(
    placeables: List<Placeable>,
    constraints: Constraints,
    horizontalSpacing: Int,
    verticalSpacing: Int
): FlowResult {
    val placements = mutableListOf<LinePlacement>()
    var currentLine = 1
    var currentLineHeight = 0 // max height of all elements in current line
    var accumulatedHeight = 0 // Height sum of previous lines
    var currentLineWidth = 0 // x offset of the next item in the current line
    placeables.forEach { placeable ->
        val proposedWidth = currentLineWidth + placeable.width
        // Wrap only when the line already holds an item, so an item wider than maxWidth sits alone
        // on its own line. Example: maxWidth 100, spacing 8, widths 40, 40, 40 place at x 0 and
        // 48, then the third wraps, since 96 + 40 > 100.
        if (proposedWidth > constraints.maxWidth && currentLineWidth > 0) {
            accumulatedHeight += currentLineHeight + verticalSpacing
            currentLine++
            currentLineHeight = 0
            currentLineWidth = 0
        }
        val offset = IntOffset(currentLineWidth, accumulatedHeight)
        placements.add(LinePlacement(placeable, currentLine, offset))

        // Spacing is added after every item, so the next item's proposed width already includes
        // the gap before it.
        currentLineWidth += placeable.width + horizontalSpacing
        currentLineHeight = maxOf(currentLineHeight, placeable.height) // max height of all elements in current line
    }

    val totalHeight = accumulatedHeight + currentLineHeight
    return FlowResult(placements, currentLine, totalHeight)
}

private fun measureHeight(
    flowResult: FlowResult,
    maxLines: Int,
    overflowPlaceable: Placeable?,
    verticalSpacing: Int
): Int {
    val visibleHeight = flowResult.placements.filter { it.line <= maxLines }
        .maxOfOrNull { it.offset.y + it.placeable.height } ?: 0

    return if (overflowPlaceable != null) {
        // Spacing separates the overflow from shown items only when something above it has height.
        visibleHeight + (if (visibleHeight > 0) verticalSpacing else 0) + overflowPlaceable.height
    } else {
        visibleHeight
    }
}

/** Where one measured item of the flow goes: its line (from 1) and its offset in the layout. */
data class LinePlacement(val placeable: Placeable, val line: Int, val offset: IntOffset)
