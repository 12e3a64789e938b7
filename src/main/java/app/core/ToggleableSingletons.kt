/*
 * Holds two composable lambdas as single shared instances. One draws nothing; the other lays out a
 * full-width padded row with a selected and an unselected singleSelectText side by side.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ToggleableSingletons {
    val emptyLambda: @Composable () -> Unit = {}

    val selectedRowLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1F) on both items splits the row width equally, and their click handlers do
            // nothing.
            singleSelectText(true, "Selected", {}, Modifier.weight(1F))
            singleSelectText(false, "Unselected", {}, Modifier.weight(1F))
        }
    }
}
