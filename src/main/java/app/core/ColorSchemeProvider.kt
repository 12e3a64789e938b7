/*
 * Builds the app's color palette, shares it with composables through a composition local, and
 * converts it into a Material 3 ColorScheme. createThemeColors fills any color a caller leaves out
 * with the stock light scheme, plus plain gray and half-transparent white for the two extra slots.
 * lightColors maps color resources and a few fixed colors onto those slots during composition.
 * toMaterialColors then copies each slot to its Material role and reuses existing colors for the
 * surface-container and fixed roles.
 */
package app.core

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.garvivan.mwcapp.R as Res

// Has no usable default; the theme must provide a value.
val LocalThemeColors = staticCompositionLocalOf<AppColors> {
    // This factory runs only when a composable reads LocalThemeColors with no provider above it,
    // so a missing theme fails immediately. Being a static local, changing the provided value
    // recomposes the whole provided subtree.
    unimplementedColors()
}

/**
 * Created once when the file is initialized; every default in createThemeColors reads from it, so
 * any slot a caller omits gets the stock Material 3 light value.
 */
val defaultLightColorScheme = lightColorScheme()

/**
 * The AppColors return type only lets this serve as the factory's result; the function never
 * returns normally.
 */
private fun unimplementedColors(): AppColors {
    throw IllegalStateException("Not implemented")
}

/**
 * Calling createThemeColors(primary = Color.Red), for example, gives a red primary and stock light
 * values for every other role, with Color.Gray for gray and 50% white for whiteHalf.
 */
fun createThemeColors(
    primary: Color = defaultLightColorScheme.primary,
    onPrimary: Color = defaultLightColorScheme.onPrimary,
    primaryContainer: Color = defaultLightColorScheme.primaryContainer,
    onPrimaryContainer: Color = defaultLightColorScheme.onPrimaryContainer,
    inversePrimary: Color = defaultLightColorScheme.inversePrimary,
    secondary: Color = defaultLightColorScheme.secondary,
    onSecondary: Color = defaultLightColorScheme.onSecondary,
    secondaryContainer: Color = defaultLightColorScheme.secondaryContainer,
    onSecondaryContainer: Color = defaultLightColorScheme.onSecondaryContainer,
    tertiary: Color = defaultLightColorScheme.tertiary,
    onTertiary: Color = defaultLightColorScheme.onTertiary,
    tertiaryContainer: Color = defaultLightColorScheme.tertiaryContainer,
    onTertiaryContainer: Color = defaultLightColorScheme.onTertiaryContainer,
    background: Color = defaultLightColorScheme.background,
    onBackground: Color = defaultLightColorScheme.onBackground,
    surface: Color = defaultLightColorScheme.surface,
    onSurface: Color = defaultLightColorScheme.onSurface,
    surfaceVariant: Color = defaultLightColorScheme.surfaceVariant,
    onSurfaceVariant: Color = defaultLightColorScheme.onSurfaceVariant,
    surfaceTint: Color = defaultLightColorScheme.surfaceTint,
    inverseSurface: Color = defaultLightColorScheme.inverseSurface,
    inverseOnSurface: Color = defaultLightColorScheme.inverseOnSurface,
    error: Color = defaultLightColorScheme.error,
    onError: Color = defaultLightColorScheme.onError,
    errorContainer: Color = defaultLightColorScheme.errorContainer,
    onErrorContainer: Color = defaultLightColorScheme.onErrorContainer,
    outline: Color = defaultLightColorScheme.outline,
    outlineVariant: Color = defaultLightColorScheme.outlineVariant,
    scrim: Color = defaultLightColorScheme.scrim,
    gray: Color = Color.Gray,
    whiteHalf: Color = Color.White.copy(alpha = 0.5f)
): AppColors {
    // The arguments are passed by position, so their order must match the AppColors constructor;
    // swapping two Color parameters would still compile but would exchange the colors.
    return AppColors(
        primary,
        onPrimary,
        primaryContainer,
        onPrimaryContainer,
        inversePrimary,
        secondary,
        onSecondary,
        secondaryContainer,
        onSecondaryContainer,
        tertiary,
        onTertiary,
        tertiaryContainer,
        onTertiaryContainer,
        background,
        onBackground,
        surface,
        onSurface,
        surfaceVariant,
        onSurfaceVariant,
        surfaceTint,
        inverseSurface,
        inverseOnSurface,
        error,
        onError,
        errorContainer,
        onErrorContainer,
        outline,
        outlineVariant,
        scrim,
        gray,
        whiteHalf
    )
}

/**
 * The getter runs again on every read and calls colorResource during composition, so it can only
 * be read from a composable and builds a new AppColors each time. Eight slots are not passed here:
 * inversePrimary, onBackground, surfaceTint, inverseOnSurface, onError, errorContainer,
 * onErrorContainer and scrim. These keep the lightColorScheme defaults.
 */
val lightColors: AppColors
    @Composable
    get() {
        val titleStyle = colorResource(Res.color.titleStyle)
        val bodyStyle = colorResource(Res.color.bodyStyle)
        val captionStyle = colorResource(Res.color.captionStyle)
        val linkStyle = colorResource(Res.color.linkStyle)
        val iconStyle = colorResource(Res.color.iconStyle)
        val hintStyle = colorResource(Res.color.hintStyle)
        val subtitleStyle = colorResource(Res.color.subtitleStyle)
        val headlineStyle = colorResource(Res.color.headlineStyle)
        // These two colors are fixed ARGB literals rather than resources, so they stay the same
        // under any resource configuration.
        val buttonBackgroundStyle = Color(0xFFDDF0ED)
        val buttonGreenBackgroundStyle = Color(0xFFF2FAF9)
        val labelStyle = colorResource(Res.color.labelStyle)
        // This local is used only for inverseSurface; the background slot itself receives
        // linkStyle.
        val background = Color(0xFF001163)

        // One resource can feed several roles. linkStyle becomes onPrimary, onSecondary, tertiary,
        // background and surface. headlineStyle becomes both outline and gray. Changing one of
        // these resources therefore recolors all of those roles. whiteHalf replaces hintStyle's
        // alpha with the current LocalContentAlpha value rather than scaling it.
        return createThemeColors(
            primary = titleStyle,
            onPrimary = linkStyle,
            primaryContainer = captionStyle,
            onPrimaryContainer = bodyStyle,
            secondary = bodyStyle,
            onSecondary = linkStyle,
            secondaryContainer = buttonBackgroundStyle,
            onSecondaryContainer = titleStyle,
            tertiary = linkStyle,
            onTertiary = bodyStyle,
            tertiaryContainer = buttonGreenBackgroundStyle,
            onTertiaryContainer = titleStyle,
            background = linkStyle,
            surface = linkStyle,
            onSurface = bodyStyle,
            surfaceVariant = captionStyle,
            onSurfaceVariant = subtitleStyle,
            inverseSurface = background,
            error = iconStyle,
            outline = headlineStyle,
            outlineVariant = labelStyle,
            gray = headlineStyle,
            whiteHalf = hintStyle.copy(alpha = LocalContentAlpha.current)
        )
    }

@Composable
fun AppColors.toMaterialColors(): ColorScheme {
    // The newer Material roles are filled by reuse. All seven surfaceBright, surfaceDim and
    // surfaceContainer variants take surface. primaryFixed and primaryFixedDim take primary, and
    // onPrimaryFixed and onPrimaryFixedVariant take onPrimary. The secondary and tertiary roles
    // are filled the same way. A component drawn with surfaceContainerHigh, for example, therefore
    // shows exactly the surface color.
    return ColorScheme(
        primary = primary,
        onPrimary = onPrimary,
        primaryContainer = primaryContainer,
        onPrimaryContainer = onPrimaryContainer,
        inversePrimary = inversePrimary,
        secondary = secondary,
        onSecondary = onSecondary,
        secondaryContainer = secondaryContainer,
        onSecondaryContainer = onSecondaryContainer,
        tertiary = tertiary,
        onTertiary = onTertiary,
        tertiaryContainer = tertiaryContainer,
        onTertiaryContainer = onTertiaryContainer,
        background = background,
        onBackground = onBackground,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        surfaceTint = surfaceTint,
        inverseSurface = inverseSurface,
        inverseOnSurface = inverseOnSurface,
        error = error,
        onError = onError,
        errorContainer = errorContainer,
        onErrorContainer = onErrorContainer,
        outline = outline,
        outlineVariant = outlineVariant,
        scrim = scrim,
        surfaceBright = surface,
        surfaceContainer = surface,
        surfaceContainerHigh = surface,
        surfaceContainerHighest = surface,
        surfaceContainerLow = surface,
        surfaceContainerLowest = surface,
        surfaceDim = surface,
        primaryFixed = primary,
        primaryFixedDim = primary,
        onPrimaryFixed = onPrimary,
        onPrimaryFixedVariant = onPrimary,
        secondaryFixed = secondary,
        secondaryFixedDim = secondary,
        onSecondaryFixed = onSecondary,
        onSecondaryFixedVariant = onSecondary,
        tertiaryFixed = tertiary,
        tertiaryFixedDim = tertiary,
        onTertiaryFixed = onTertiary,
        onTertiaryFixedVariant = onTertiary
    )
}
