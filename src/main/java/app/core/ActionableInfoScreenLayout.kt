/*
 * Lays out a two-part column. The upper part is a weighted inner column holding the icon, the
 * optional headline and the text, centred as a group in whatever height is left. The caller's
 * actions and a fixed bottom gap come below it.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A full-screen notice that asks the user to act: an icon, an optional headline and the text,
 * centred in the space above the actions, which sit at the bottom.
 */
@Composable
fun ActionableInfoScreenLayout(
    topIcon: IconSource,
    topText: String,
    modifier: Modifier = Modifier,
    mainHeadlineText: String? = null,
    actions: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // weight(1f) gives this column all the height the actions and spacer leave, so its content
        // centres in that space rather than on the whole screen; spacedBy with CenterVertically
        // puts a spacingMedium gap between children and centres the group.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingMedium, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppIcon(topIcon, Modifier.size(48.dp), AppTheme.colors.primary)
            // A null headline emits no Text, so the icon and body text stay one gap apart instead
            // of two.
            if (mainHeadlineText != null) {
                Text(text = mainHeadlineText, style = AppTheme.typography.titleLarge, textAlign = TextAlign.Center)
            }
            Text(text = topText, style = AppTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        }
        // Actions run in the outer ColumnScope: centred horizontally, sized by their own content
        // below the weighted block.
        actions()
        Spacer(Modifier.size(AppTheme.dimensions.spacingMedium))
    }
}
