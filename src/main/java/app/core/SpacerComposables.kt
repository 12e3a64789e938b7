package app.core

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * Spacer helpers.
 *
 *   - columnSpacer: ColumnScope receiver needed so .weight(f) is accessible inside the scope.
 *   - rowSpacer: RowScope receiver needed so .weight(f) is accessible inside the scope.
 *   - sizedSpacer: plain @Composable with no scope extension — .size(w, h) is on any Modifier.
 */
@Composable
fun ColumnScope.columnSpacer(weight: Float, modifier: Modifier = Modifier) {
    // Weight takes this spacer's share of the leftover column height; Compose rejects a weight of
    // zero or less.
    Spacer(modifier.weight(weight))
}

@Composable
fun RowScope.rowSpacer(weight: Float, modifier: Modifier = Modifier) {
    Spacer(modifier.weight(weight))
}

@Composable
fun sizedSpacer(modifier: Modifier = Modifier, width: Dp = 0.dp, height: Dp = 0.dp) {
    // Both sizes default to 0.dp, so a bare call takes no space.
    Spacer(modifier.size(width, height))
}
