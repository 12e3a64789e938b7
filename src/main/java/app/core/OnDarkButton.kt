/*
 * Renders a full-width AppButton meant for dark backgrounds. OnDarkButton swaps the Material
 * primary and onPrimary colors for AppTheme's and keeps the current shapes and typography. Inside
 * that theme, OnDarkButtonWithRipple supplies a black ripple through LocalRippleConfiguration, and
 * then OnDarkButtonContent draws the button. Two providers build the white and black
 * RippleConfiguration values.
 */
package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun OnDarkButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: ButtonStyle = ButtonStyle.Filled(),
    icon: ImageState = ImageState.EmptyImage.EMPTY,
    onClick: Action,
) {
  val baseScheme = MaterialTheme.colorScheme
  // Only primary and onPrimary are replaced, and every other color role of the surrounding scheme
  // passes through unchanged.
  val overriddenScheme = baseScheme.copy(
      primary = AppTheme.colors.primary,
      onPrimary = AppTheme.colors.onPrimary
                                        )
  MaterialTheme(
      colorScheme = overriddenScheme,
      shapes = MaterialTheme.shapes,
      typography = MaterialTheme.typography,
               ) {
    OnDarkButtonWithRipple(modifier, text, enabled, style, icon, onClick)
  }
}

@Composable
private fun OnDarkButtonWithRipple(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    style: ButtonStyle,
    icon: ImageState,
    onClick: Action,
) {
  // Providing the ripple inside the overridden theme limits it to this button's subtree.
  CompositionLocalProvider(provideOnLightRipple()) {
    OnDarkButtonContent(modifier, text, enabled, style, icon, onClick)
  }
}

@Composable
private fun OnDarkButtonContent(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    style: ButtonStyle,
    icon: ImageState,
    onClick: Action,
) {
  AppButton(
      text = text,
      modifier = modifier.fillMaxWidth(),
      enabled = enabled,
      style = style,
      icon = icon,
      onClick = onClick::run
           )
}

// 白色的 Ripple 效果
@Composable
fun provideOnDarkRipple(): ProvidedValue<RippleConfiguration?> {
  // The white ripple's alphas are double the black one's, for example 0.16 pressed against 0.08
  // and 0.24 focused against 0.12.
  return LocalRippleConfiguration.provides(
      RippleConfiguration(
          color = Color.White,
          rippleAlpha = RippleAlpha(
              pressedAlpha = 0.16f,
              focusedAlpha = 0.24f,
              draggedAlpha = 0.08f,
              hoveredAlpha = 0.24f
                                   ))
                                          )
}

// 讓 Ripple 效果在 OnDark 元件上改為深色
@Composable
fun provideOnLightRipple(): ProvidedValue<RippleConfiguration?> {
  return LocalRippleConfiguration.provides(
      RippleConfiguration(
          color = Color.Black,
          rippleAlpha = RippleAlpha(
              pressedAlpha = 0.08f,
              focusedAlpha = 0.12f,
              draggedAlpha = 0.04f,
              hoveredAlpha = 0.12f
                                   ))
                                          )
}
