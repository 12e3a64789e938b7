package app.core

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/** One event section card of the My Event tab (agenda, speakers, food, transport). */
data class SectionItem(
    val text: String,
    @DrawableRes val iconId: Int,
    val tintColor: Color,
    val start: () -> Unit,
)
