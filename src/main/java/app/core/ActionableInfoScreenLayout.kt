package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A centred icon and message with the given actions (buttons) below them. */
@Composable
fun ActionableInfoScreenLayout(
    icon: IconSource,
    message: String,
    modifier: Modifier = Modifier,
    actions: @Composable ColumnScope.() -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (icon is IconSource.VectorIconSource) {
            Icon(icon.imageVector, icon.contentDescription, Modifier.size(48.dp))
        }
        sizedSpacer(height = AppTheme.dimens.spacingMedium)
        Text(text = message, style = AppTheme.typography.bodyStyle, textAlign = TextAlign.Center)
        actions()
    }
}
