package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** ColoredTopBarScaffold's defaults (ColoredTopBarScaffoldDefaults.java is this class's decompiled form). */
class ColoredTopBarScaffoldDefaults {
    /** The top bar colour follows the theme, while the title colour is always white. */
    @Composable
    fun uiParams(backgroundInfo: BackgroundInfo?): ColoredTopBarUiParams =
        ColoredTopBarUiParams(backgroundInfo, AppTheme.colors.topBarColor(), Color.White, TitleBarPaddings.default())

    companion object {
        @JvmField
        val defaults = ColoredTopBarScaffoldDefaults()
    }
}
