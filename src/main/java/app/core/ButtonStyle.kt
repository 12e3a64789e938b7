package app.core

import androidx.compose.ui.graphics.Color

/**
 * How an AppButton is drawn: filled (in the theme's colour or its own), tonal, outlined or plain text. Compact styles take the
 * smaller button height; outlined and text buttons may take their own colour.
 */
sealed class ButtonStyle {
    abstract val compact: Boolean

    fun isCompact(): Boolean = compact

    data class Filled(override val compact: Boolean = false) : ButtonStyle()

    data class Tonal(override val compact: Boolean = false) : ButtonStyle()

    data class Outlined(val color: Color? = null, override val compact: Boolean = false) : ButtonStyle() {
        /** The theme's outline colour at full height; Java callers cannot reach the defaults of a Color parameter. */
        constructor() : this(null, false)
    }

    data class Text(val color: Color? = null, override val compact: Boolean = false) : ButtonStyle()

    /** A filled button in a colour of its own (the advanced settings' delete-account button). */
    data class Config(val containerColor: Color, override val compact: Boolean = false) : ButtonStyle()
}
