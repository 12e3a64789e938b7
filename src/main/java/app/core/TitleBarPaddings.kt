package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * The title bar's start and end paddings and the spacing between its parts (TitleBarPaddings.java
 * is this class's decompiled form).
 */
data class TitleBarPaddings(val start: Dp, val end: Dp, val horizontalSpacing: Dp) {
    companion object {
        /** Start and end take the theme's horizontal padding, the spacing its item spacing. */
        @Composable
        fun default(): TitleBarPaddings = TitleBarPaddings(
            AppTheme.dimensions.horizontalPadding,
            AppTheme.dimensions.horizontalPadding,
            AppTheme.dimensions.itemSpacing,
        )
    }
}
