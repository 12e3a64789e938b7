package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.garvivan.mwcapp.R

/**
 * A button that shows a back arrow, a close icon or nothing, depending on exitNavigation
 * (ExitScreenButtons.java is its decompiled form). None keeps the button, with no icon.
 */
@Composable
fun ExitScreenButton(
    exitNavigation: ExitNavigation,
    onExitNavigation: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.iconColor,
) {
    IconButton(onClick = onExitNavigation, modifier = modifier) {
        when (exitNavigation) {
            ExitNavigation.Back -> Icon(painterResource(R.drawable.ic_icon_arrow), getResString("common.accessibility.back"), tint = color)
            ExitNavigation.Close -> Icon(Icons.Outlined.Close, getResString("common.accessibility.close"), tint = color)
            ExitNavigation.None -> Unit
        }
    }
}

/** A screen's title in the title bar. */
@Composable
fun ScreenTitle(title: String, maxLines: Int = Int.MAX_VALUE) {
    androidx.compose.material3.Text(text = title, style = AppTheme.typography.title, maxLines = maxLines)
}
