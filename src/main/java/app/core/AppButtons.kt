/*
 * Provides the app's themed Compose buttons: text buttons in filled, tonal, outlined and text
 * styles, plus icon-only, outlined-icon and favorite-toggle buttons. AppButton picks a Material 3
 * button from the ButtonStyle subtype, sets its minimum height through setHeight, and sizes its
 * content padding through getContentPadding. ButtonContent then orders an ImageState icon and the
 * label. The icon buttons are layered: FavoriteIconButton chooses an icon and description and
 * calls AppOutlinedIconButton. That adds a rounded border and passes on to AppIconButton, which
 * draws either the icon or a progress indicator.
 */
package app.core

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.core.ButtonStyle.Filled
import app.core.ButtonStyle.Outlined
import app.core.ButtonStyle.Tonal
import app.core.ImageState.ComposableImage
import app.core.ImageState.EmptyImage
import app.core.ImageState.ResourceImage
import app.core.ImageState.VectorImage
import com.garvivan.mwcapp.R

/**
 * Shared by the outlined icon button and OutlinedPrimaryButton so both borders have the same
 * stroke width.
 */
private val borderWidth = 1.dp


/**
 * Padding for the filled, tonal and outlined buttons (28.dp left and right, 12.dp top and bottom),
 * replaced by 0.dp for icon-only content.
 */
private val defaultPadding = PaddingValues(horizontal = 28.dp, vertical = 12.dp)

/**
 * Toggle button whose icon and accessibility text follow the favorite flag, so the caller owns the
 * state and flips it in onClick.
 */
@Composable
fun FavoriteIconButton(
    modifier: Modifier = Modifier,
    favorite: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // A filled icon is shown when favorite is true and a bordered one when false.
    val icon = if (favorite) painterResource(R.drawable.ic_fav)
    else painterResource(R.drawable.ic_fav_border)
    val resourceProvider = LocalResourceProvider.current
    // The description names the action a click performs: remove when already a favorite, add
    // otherwise.
    val description = when {
        favorite -> resourceProvider.getString("common.description.remove_from_favorites")
        else -> resourceProvider.getString("common.description.add_to_favorites")
    }

    AppOutlinedIconButton(
        modifier = modifier,
        icon = icon,
        contentDescription = description,
        enabled = enabled,
        onClick = { onClick() }
    )
}

/**
 * Icon button with a rounded border whose colour follows enabled. With the defaults, the border is
 * primary at 50% alpha and switches to the theme's disabled colour when enabled is false.
 */
@Composable
fun AppOutlinedIconButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    contentDescription: String = "",
    enabled: Boolean = true,
    contentColor: Color = AppTheme.colors.primary,
    borderColor: Color = AppTheme.colors.primary,
    borderAlpha: Float = 0.5F,
    loading: Boolean = false,
    onClick: () -> Unit = {}
) {
    val shape = RoundedCornerShape(AppTheme.shapes.medium)
    // borderAlpha only applies while enabled; the disabled colour is used as is.
    val color = if (enabled) borderColor.copy(alpha = borderAlpha) else AppTheme.colors.disabled

    // The border is applied before size, so it is drawn around the iconButtonSize box inside the
    // minimum interactive area. The same shape is passed on so the click ripple matches the
    // border.
    AppIconButton(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .border(borderWidth, color, shape)
            .size(AppTheme.shapes.iconButtonSize),
        icon = icon,
        contentDescription = contentDescription,
        enabled = enabled,
        contentColor = contentColor,
        loading = loading,
        shape = shape,
        onClick = onClick
    )
}

/**
 * Draws an ImageState icon with a gap on one side. The gap goes after the icon when it leads the
 * text and before it when it trails, matching the order ButtonContent uses.
 */
@Composable
fun ButtonIcon(icon: ImageState) {
    // isVisible() is true when ButtonContent puts the icon first, so the padding goes on its end
    // side; when false the icon follows the text and the padding goes on its start side.
    val paddingValues = if (icon.isVisible()) {
        PaddingValues(end = AppTheme.shapes.iconPadding)
    } else {
        PaddingValues(start = AppTheme.shapes.iconPadding)
    }

    // Vector and resource icons get no content description because the button's text label already
    // describes the button.
    when (icon) {
        // EmptyImage.EMPTY draws nothing and adds no padding, so a text-only button shows no stray gap.
        EmptyImage.EMPTY -> {}
        is VectorImage ->
            Box(modifier = Modifier.padding(paddingValues)) {
                Icon(
                    modifier = Modifier.size(ButtonDefaults.IconSize),
                    imageVector = icon.vector,
                    contentDescription = null
                )
            }

        is ResourceImage ->
            Box(modifier = Modifier.padding(paddingValues)) {
                Icon(
                    painter = painterResource(icon.resId),
                    contentDescription = null,
                    modifier = Modifier.size(ButtonDefaults.IconSize)
                )
            }

        is ComposableImage ->
            Box(modifier = Modifier.padding(paddingValues)) {
                icon.content(currentComposer, 0)
            }
    }
}


/**
 * Lays out the label and icon inside a button's row scope, with the order taken from
 * icon.isVisible().
 */
@Composable
fun ButtonContent(
    text: String,
    icon: ImageState,
    style: TextStyle = AppTheme.typography.labelLarge,
) {

    // For an EmptyImage.EMPTY icon either branch shows only the text, since ButtonIcon draws
    // nothing for it.
    if (icon.isVisible()) {
        ButtonIcon(icon = icon)
        Text(text = text, style = style)
    } else {
        Text(text = text, style = style)
        ButtonIcon(icon = icon)
    }
}

/**
 * Filled button with the app's rounded shape; containerColor is passed on as the enabled container
 * colour, and the disabled state uses the theme's disabled and onPrimary colours.
 */
@Composable
fun FilledPrimaryButton(
    text: String,
    icon: ImageState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    containerColor: Color = Color.Unspecified
) {
    Button(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(AppTheme.shapes.medium),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            disabledContainerColor = AppTheme.colors.disabled,
            disabledContentColor = AppTheme.colors.onPrimary
        ),
        contentPadding = getContentPadding(text, icon, defaultPadding)
    ) {
        ButtonContent(text, icon)
    }
}

@Composable
fun OutlinedPrimaryButton(
    text: String,
    icon: ImageState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The border colour follows enabled in the same way as AppOutlinedIconButton, and the
    // container uses onSurface behind primary content.
    OutlinedButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(AppTheme.shapes.medium),
        border = BorderStroke(
            borderWidth,
            color = if (enabled) AppTheme.colors.primary.copy(alpha = 0.5F) else AppTheme.colors.disabled
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = AppTheme.colors.onSurface,
            contentColor = AppTheme.colors.primary,
            disabledContentColor = AppTheme.colors.disabled
        ),
        contentPadding = getContentPadding(text, icon, defaultPadding)
    ) {
        ButtonContent(text, icon)
    }
}

/**
 * Text-style button whose padding can be overridden by the caller; getContentPadding still drops
 * it to 0.dp for icon-only content.
 */
@Composable
fun TextPrimaryButton(
    text: String,
    icon: ImageState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = AppTheme.colors.primary,
    contentPadding: PaddingValues = defaultPadding
) {
    // The disabled content keeps the given colour but takes its alpha from LocalContentAlpha
    // instead of switching to the disabled colour.
    TextButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(AppTheme.shapes.medium),
        colors = ButtonDefaults.textButtonColors(
            contentColor = color,
            disabledContentColor = color.copy(alpha = LocalContentAlpha.current)
        ),
        contentPadding = getContentPadding(text, icon, contentPadding)
    ) {
        // Uses labelMedium, a smaller label style than the labelLarge default of the other
        // buttons.
        ButtonContent(text, icon, AppTheme.typography.labelMedium)
    }
}

/**
 * Text button with a drawable icon that always comes after the text. It bypasses ImageState and
 * getContentPadding, so its padding never collapses to 0.dp.
 */
@Composable
fun TextWithTrailingIconButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    @DrawableRes iconRes: Int,
    contentPadding: PaddingValues = PaddingValues(horizontal = 28.dp, vertical = 12.dp),
    textStyle: TextStyle = AppTheme.typography.labelLarge
) {
    // There is no enabled parameter here, so the button is always enabled.
    TextButton(
        modifier = modifier,
        onClick = onClick,
        shape = CircleShape,
        colors = ButtonDefaults.textButtonColors(
            contentColor = AppTheme.colors.primary,
            disabledContentColor = AppTheme.colors.primary.copy(alpha = LocalContentAlpha.current)
        ),
        contentPadding = contentPadding
    ) {
        Text(text, style = textStyle)
        // The start padding puts the gap between the text and the trailing icon.
        Icon(
            painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(start = AppTheme.shapes.iconPadding)
                .size(ButtonDefaults.IconSize)
        )
    }
}

/**
 * Tonal button that takes its colours from FilledTonalButton's defaults and only sets the shape
 * and padding.
 */
@Composable
fun TonalPrimaryButton(
    text: String,
    icon: ImageState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    FilledTonalButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(AppTheme.shapes.medium),
        contentPadding = getContentPadding(text, icon, defaultPadding)
    ) {
        ButtonContent(text, icon)
    }
}

// Icon-only buttons get no content padding.
@Composable
private fun getContentPadding(text: String, icon: ImageState, values: PaddingValues) =
    if (text.isEmpty() && icon != EmptyImage.EMPTY)
        /**
         * Empty text with an EmptyImage.EMPTY icon does not reach this branch and keeps the given padding.
         */
        PaddingValues(0.dp)
    else
        values


/**
 * Sets a minimum height instead of a fixed one, so taller content can still make the button grow.
 */
@Composable
fun Modifier.setHeight(style: ButtonStyle): Modifier {
    // For example, a style whose isCompact() returns true gets at least compactButtonHeight, and
    // any other style gets at least buttonHeight.
    val buttonHeight =
        if (style.isCompact()) AppTheme.shapes.compactButtonHeight
        else AppTheme.shapes.buttonHeight

    return this.heightIn(min = buttonHeight)
}

/**
 * Single entry point that maps a ButtonStyle to one of the primary buttons. Every branch applies
 * setHeight with the same style.
 */
@Composable
fun AppButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: ButtonStyle = Filled(),
    icon: ImageState = EmptyImage.EMPTY,
    onClick: () -> Unit
) {
    // Only Config passes a container colour. Text overrides the default padding with 16.dp left
    // and right and 12.dp top and bottom, and uses primary when style.color is null.
    when (style) {
        is Filled -> FilledPrimaryButton(
            text,
            icon,
            onClick,
            modifier.setHeight(style),
            enabled
        )

        is ButtonStyle.Config -> FilledPrimaryButton(
            text,
            icon,
            onClick,
            modifier.setHeight(style),
            enabled,
            style.containerColor
        )

        is Tonal -> TonalPrimaryButton(
            text,
            icon,
            onClick,
            modifier.setHeight(style),
            enabled
        )

        is Outlined -> OutlinedPrimaryButton(
            text,
            icon,
            onClick,
            modifier.setHeight(style),
            enabled
        )

        is ButtonStyle.Text -> TextPrimaryButton(
            text = text,
            icon = icon,
            onClick = onClick,
            modifier = modifier.setHeight(style),
            enabled = enabled,
            color = style.color ?: AppTheme.colors.primary,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
        )
    }
}

/**
 * Base icon button used by AppOutlinedIconButton; the shape defaults to the standard icon button
 * shape.
 */
@Composable
fun AppIconButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    contentDescription: String = "",
    enabled: Boolean = true,
    contentColor: Color = AppTheme.colors.primary,
    loading: Boolean = false,
    shape: Shape = IconButtonDefaults.standardShape,
    onClick: () -> Unit = {}
) {
    IconButton(
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
        colors = IconButtonDefaults.iconButtonColors(
            contentColor = contentColor,
            disabledContentColor = AppTheme.colors.disabled
        ),
        shape = shape,
    ) {
        // While loading, the icon is replaced by a progress indicator, but enabled and onClick are
        // unchanged, so the button still accepts clicks.
        if (loading) {
            CircularProgressIndicator()
        } else {
            Icon(painter = icon, contentDescription = contentDescription)
        }
    }
}
