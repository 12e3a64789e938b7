/*
 * Draws a three-column grid of square, selectable dietary tiles. FoodAvailabilitiesGrid splits the
 * list into rows of three and gives every cell an equal weighted square slot, then draws a
 * DietaryRestrictionItem in each one. Each tile takes its tint, border and font weight from
 * item.selected, loads its icon from item.iconUrl with Coil, and reports taps through the
 * callbacks. No selection state is kept here, so the caller must pass in updated items for a tap
 * to change how a tile looks.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil3.compose.AsyncImage
import com.garvivan.mwcapp.R

/**
 * Renders one tile whose look depends only on item.selected; onClick is invoked on any tap,
 * whatever the current selection.
 */
@Composable
fun DietaryRestrictionItem(
    modifier: Modifier = Modifier,
    item: DietaryItem,
    onClick: () -> Unit = {}
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
    ) {
        // Card with dynamic background and border based on selection state
        val backgroundColor = if (item.selected) {
            // The selected background is the brand teal at 10% alpha, a light tint beneath the
            // full-strength teal border.
            Color(ContextCompat.getColor(LocalContext.current, R.color.green_teal)).copy(alpha = 0.1f)
        } else {
            Color.White
        }

        // A 1dp border is drawn in both states, and only its colour changes, transparent when
        // unselected.
        val borderColor = if (item.selected) {
            Color(ContextCompat.getColor(LocalContext.current, R.color.green_teal))
        } else {
            Color.Transparent
        }

        // The card is a fixed 104dp square, whatever size the outer Column receives. Clipping
        // comes before background and clickable, so the fill and the press indication stay inside
        // the rounded corners.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .size(104.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable { onClick() }
                .border(
                    width = 1.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            // Icon
            AsyncImage(
                model = item.iconUrl,
                contentDescription = "Image from URL",
                modifier = Modifier
                    .padding(top = 8.dp)
                    .size(48.dp),
                contentScale = ContentScale.Crop
            )

            // Title
            val fontFamily = if (item.selected) {
                // Selected tiles use the medium weight of Inter and unselected tiles use the
                // regular weight, so selection also shows in the text.
                FontFamily(
                    Font(R.font.inter_medium)
                )
            } else {
                FontFamily(
                    Font(R.font.inter_regular)
                )
            }

            // Text colour is resolved from resources through the current Context on each
            // composition, like the teal above.
            Text(
                text = item.name,
                color = Color(ContextCompat.getColor(LocalContext.current, R.color.dark_navy)),
                fontSize = 13.sp,
                modifier = Modifier.padding(top = 12.dp, start = 4.dp, end = 4.dp),
                fontFamily = fontFamily
            )
        }
    }
}

/**
 * Lays items out in rows of three; an empty list draws an empty Column.
 */
@Composable
fun FoodAvailabilitiesGrid(
    modifier: Modifier = Modifier,
    items: List<DietaryItem> = listOf(),
    onItemClick: (DietaryItem) -> Unit = {}
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Chunk the data into groups of 3
        val rows = items.chunked(3)

        // For example, seven items become rows of 3, 3 and 1. With 16dp gaps, each cell is
        // (rowWidth - 32dp) / 3 wide.
        rows.forEach { rowItems ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Each tile gets its own lambda that captures its item, so the click handler
                // receives the tapped item.
                rowItems.forEach { item ->
                    // Each item takes up equal space
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        DietaryRestrictionItem(
                            item = item,
                            modifier = Modifier.fillMaxSize(),
                            onClick = { onItemClick(item) }
                        )
                    }
                }
                // Add empty spaces for rows that don't have 3 items
                repeat(3 - rowItems.size) {
                    // Trailing spacers with the same weight and aspect ratio fill a short row. For
                    // a last row of one item, two spacers are added, so that tile keeps a third of
                    // the width instead of stretching across the row.
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                    )
                }
            }
        }
    }
}
