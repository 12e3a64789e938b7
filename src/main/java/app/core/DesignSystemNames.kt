package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/*
 * The design system's names for classes the tree already has under other names.
 *
 *   - IconPainter is IconSource (what AppIcon draws). A type alias gives no access to nested
 *     classes: IconPainter.VectorIconSource is written IconSource.VectorIconSource, and
 *     IconPainter.ImageSpecDrawable(resId, description) is IconSource.IconSourceResource.
 *   - ButtonIconVector(vector, visible) is ImageState.VectorImage, an AppButton icon; its flag puts
 *     the icon before the text (true) or after it (false), as ButtonContent reads it.
 *   - VerticalSpacer is sizedSpacer with a height alone.
 */
typealias IconPainter = IconSource

typealias ButtonIconVector = ImageState.VectorImage

@Composable
fun VerticalSpacer(height: Dp, modifier: Modifier = Modifier) = sizedSpacer(modifier, height = height)
