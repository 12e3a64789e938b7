/*
 * Holds 31 colours passed in positional order, so swapping two arguments of the same type silently
 * swaps roles. The alias properties store nothing: each getter returns one constructor colour, or
 * one fixed constant, so the screens can use their own role names.
 */
package app.core

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's colour roles, in the order createThemeColors passes them (the Material roles, then gray
 * and whiteHalf). The screens' own role names below read one of these roles.
 */
@Immutable
class AppColors(
    val primary: Color,
    val onPrimary: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val inversePrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    val secondaryContainer: Color,
    val onSecondaryContainer: Color,
    val tertiary: Color,
    val onTertiary: Color,
    val tertiaryContainer: Color,
    val onTertiaryContainer: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val surfaceVariant: Color,
    val onSurfaceVariant: Color,
    val surfaceTint: Color,
    val inverseSurface: Color,
    val inverseOnSurface: Color,
    val error: Color,
    val onError: Color,
    val errorContainer: Color,
    val onErrorContainer: Color,
    val outline: Color,
    val outlineVariant: Color,
    val scrim: Color,
    val gray: Color,
    val whiteHalf: Color
) {
    /**
     * Getters read through on every access, so whatever primary is given also becomes accent,
     * iconTint, iconColor, primaryIconColor, linkColor and topBarColor.
     */
    val accent get() = primary
    val textOnAccent get() = onPrimary
    val foreground get() = onSurface
    val textPrimary get() = onSurface
    val primaryTextColor get() = onSurface
    val noteText get() = onSurface
    val textSecondary get() = onSurfaceVariant
    val secondaryText get() = onSurfaceVariant
    val label get() = onSurfaceVariant
    val notePlaceholder get() = onSurfaceVariant
    val iconSecondary get() = onSurfaceVariant
    val iconTint get() = primary
    val iconColor get() = primary
    val primaryIconColor get() = primary
    val linkColor get() = primary
    /**
     * disabled returns onSurface unchanged; no alpha is applied here.
     */
    val disabled get() = onSurface
    val border get() = outline
    val cardBorder get() = outlineVariant
    val divider get() = outlineVariant
    val cardBackground get() = surface
    val pickerBackground get() = surface
    val sectionBackground get() = surfaceVariant
    val neutral100 get() = surfaceVariant
    val containerColor get() = secondaryContainer
    val pickerHighlight get() = secondaryContainer
    val tagBackground get() = secondaryContainer
    val tagContent get() = onSecondaryContainer
    /**
     * Badges share the error role, so they change with the theme's error colour.
     */
    val badgeBackground get() = error
    /**
     * The only role not taken from the constructor: a fixed opaque ARGB constant that stays the
     * same whatever colours are passed; confirmed reads it through this getter.
     */
    val success get() = Color(0xFF2E7D32)
    val confirmed get() = success

    /**
     * A function returning the same value as accent.
     */
    fun topBarColor(): Color = primary
}
