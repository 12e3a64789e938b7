/*
 * Holds the app's fixed spacing, corner, height and icon sizes as Dp values, published through a
 * static composition local whose default is a ThemeDimens built with every default. The
 * constructor values are the only stored sizes. Every property in the class body is a getter that
 * reads one of them, so overriding a constructor argument also moves every alias that points at
 * it. Only xxl is derived, as a sum of two stored sizes.
 */
package app.core

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The sizes CustomAppTheme provides (every one at its default); the screens read them through AppTheme. */
val LocalDimens = staticCompositionLocalOf { ThemeDimens() }

@Immutable
class ThemeDimens(
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val xLarge: Dp = 32.dp,
    val spacingSmall: Dp = 8.dp,
    val spacingMedium: Dp = 16.dp,
    val spacingLarge: Dp = 24.dp,
    val screenPadding: Dp = 16.dp,
    val horizontalPadding: Dp = 16.dp,
    val verticalPadding: Dp = 8.dp,
    val cornerRadius: Dp = 8.dp,
    val smallCornerRadius: Dp = 4.dp,
    val cornerRadiusLarge: Dp = 16.dp,
    val dividerThickness: Dp = 1.dp,
    val borderWidth: Dp = 1.dp,
    val icon: Dp = 24.dp,
    val itemMinHeight: Dp = 48.dp,
    val chipHeight: Dp = 32.dp,
    val buttonHeight: Dp = 48.dp,
    val compactButtonHeight: Dp = 36.dp,
    val iconButtonSize: Dp = 40.dp
) {
    val xsmall get() = extraSmall
    val smallGap get() = extraSmall
    val xl get() = xLarge
    /**
     * With the defaults this is 32 dp + 16 dp = 48 dp, and it follows both xLarge and
     * spacingMedium when either is overridden.
     */
    val xxl get() = xLarge + spacingMedium
    val spacing get() = spacingSmall
    val smallSpacing get() = spacingSmall
    val actionsSpacing get() = spacingSmall
    val contentSpacing get() = spacingSmall
    val itemSpacing get() = spacingSmall
    val itemGap get() = spacingSmall
    /**
     * The indicator size and the icon padding follow spacingSmall, so changing the small spacing
     * resizes them too.
     */
    val indicatorSize get() = spacingSmall
    val iconPadding get() = spacingSmall
    val mediumSpacing get() = spacingMedium
    val paddingMedium get() = spacingMedium
    val padding get() = spacingMedium
    val top get() = spacingMedium
    val endPadding get() = spacingMedium
    val buttonTopPadding get() = spacingMedium
    val sectionTop get() = spacingLarge
    val sectionBottom get() = spacingLarge
    val bottomSpacing get() = spacingLarge
    val contentPadding get() = screenPadding
    val screenEdge get() = screenPadding
    val screenHorizontalPadding get() = screenPadding
    val sectionHorizontal get() = screenPadding
    val horizontal get() = horizontalPadding
    val cardCorner get() = cornerRadius
    val cardCornerRadius get() = cornerRadius
    val cornerMedium get() = cornerRadius
    val imageCornerRadius get() = cornerRadius
    val highlightItem get() = cornerRadius
    val cornerRadiusSmall get() = smallCornerRadius
    val sheetCornerRadius get() = cornerRadiusLarge
    val minHeight get() = itemMinHeight
    val rowMinHeight get() = itemMinHeight
    val minRowHeight get() = itemMinHeight
    val rowPadding get() = horizontalPadding
    val b get() = spacingSmall
    val m get() = cornerRadius
    val n get() = itemMinHeight
    val r get() = horizontalPadding
}
