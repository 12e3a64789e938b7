package app.core

import androidx.compose.ui.graphics.Color

/**
 * The look of ColoredTopBarScaffold's top bar: the event's header (colour and image; null for
 * none), the colour behind it when the header has none, the title bar's colour and its paddings.
 */
data class ColoredTopBarUiParams(
    val backgroundInfo: BackgroundInfo?,
    val defaultBackgroundColor: Color,
    val titleBarColor: Color,
    val paddings: TitleBarPaddings,
)
