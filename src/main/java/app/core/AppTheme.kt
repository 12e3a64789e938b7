package app.core

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

/** The content alpha of Compose material 1 (not served here): 1 unless a screen provides another. */
val LocalContentAlpha = compositionLocalOf { 1f }

/** What the current theme provides: colours, text styles and sizes (the size groups read one ThemeDimens). */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current
    val palette: AppColors
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current
    val typography: ThemeTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
    val dimens: ThemeDimens
        @Composable @ReadOnlyComposable get() = LocalDimens.current
    val dimensions: ThemeDimens
        @Composable @ReadOnlyComposable get() = LocalDimens.current
    val spacing: ThemeDimens
        @Composable @ReadOnlyComposable get() = LocalDimens.current
    val shapes: ThemeDimens
        @Composable @ReadOnlyComposable get() = LocalDimens.current
    val cornerRadius: ThemeDimens
        @Composable @ReadOnlyComposable get() = LocalDimens.current
    val buttonDims: ThemeDimens
        @Composable @ReadOnlyComposable get() = LocalDimens.current
}

/** The app's theme: its light colours and typography, with Material built from them. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    CustomAppTheme(lightColors, typography) {
        MaterialTheme(
            colorScheme = AppTheme.colors.toMaterialColors(),
            typography = AppTheme.typography.toMaterial(),
            content = content
        )
    }
}

/** Provides the colours, the default sizes and the typography to content. */
@Composable
fun CustomAppTheme(colors: AppColors, typography: ThemeTypography, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalThemeColors provides colors,
        LocalDimens provides ThemeDimens(),
        LocalTypography provides typography,
        content = content
    )
}
