package app.core

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles, in the order typography() builds them; the screens' names below read one of them. */
@Immutable
class ThemeTypography(
    val display: TextStyle,
    val headline: TextStyle,
    val title: TextStyle,
    val subtitle: TextStyle,
    val label: TextStyle,
    val body: TextStyle,
    val small: TextStyle,
    val xsmallMedium: TextStyle,
    val xsmall: TextStyle
) {
    val titleLarge get() = display
    val titleMedium get() = headline
    val titleSmall get() = title
    val header get() = headline
    val headlineStyle get() = headline
    val dialogTitle get() = headline
    val titleStyle get() = title
    val bodyLarge get() = subtitle
    val bodyMedium get() = body
    val bodyStyle get() = body
    val dialogText get() = body
    val bodySmall get() = small
    val body3 get() = small
    val descriptionStyle get() = small
    val labelLarge get() = label
    val labelStyle get() = label
    val buttonStyle get() = label
    val labelMedium get() = xsmallMedium
    val statusLabel get() = xsmallMedium
    val labelSmall get() = xsmall
    val caption get() = xsmall
    val captionStyle get() = xsmall
}

/** Read without a provider, it fails: the theme must supply the typography. */
val LocalTypography = staticCompositionLocalOf<ThemeTypography> { throw IllegalStateException("Not defined") }

/**
 * The Inter family in its five weights. The Inter font files are not in the tree, so the device's
 * sans-serif faces stand in for them, weight for weight.
 */
val InterFontFamily: FontFamily
    @Composable get() = FontFamily(
        Font(DeviceFontFamilyName("sans-serif-light"), FontWeight.Light),
        Font(DeviceFontFamilyName("sans-serif-medium"), FontWeight.Medium),
        Font(DeviceFontFamilyName("sans-serif"), FontWeight.Bold),
        Font(DeviceFontFamilyName("sans-serif-black"), FontWeight.Black),
        Font(DeviceFontFamilyName("sans-serif"), FontWeight.Normal)
    )

@Composable
private fun style(size: Int, weight: FontWeight) = TextStyle(fontSize = size.sp, fontWeight = weight, fontFamily = InterFontFamily)

/** Sizes 20, 18, 15, 15, 13, 13, 13, 11 and 11 sp from display to xsmall. */
val typography: ThemeTypography
    @Composable get() = ThemeTypography(
        display = style(20, FontWeight.Bold),
        headline = style(18, FontWeight.Bold),
        title = style(15, FontWeight.Bold),
        subtitle = style(15, FontWeight.Medium),
        label = style(13, FontWeight.Bold),
        body = style(13, FontWeight.Medium),
        small = style(13, FontWeight.Normal),
        xsmallMedium = style(11, FontWeight.Medium),
        xsmall = style(11, FontWeight.Normal)
    )

/** Material's styles: titleLarge, bodyMedium, labelLarge (= bodyMedium) and labelMedium come from the app's; the headline styles keep Material's defaults. */
@Composable
fun ThemeTypography.toMaterial(): Typography = Typography(
    displayLarge = style(32, FontWeight.Black),
    displayMedium = style(28, FontWeight.Bold),
    displaySmall = style(24, FontWeight.Medium),
    titleLarge = titleLarge,
    titleMedium = style(20, FontWeight.Medium),
    titleSmall = style(18, FontWeight.Normal),
    bodyLarge = style(16, FontWeight.Normal),
    bodyMedium = bodyMedium,
    bodySmall = style(12, FontWeight.Light),
    labelLarge = bodyMedium,
    labelMedium = labelMedium,
    labelSmall = style(10, FontWeight.Light)
)
