package app.core

import androidx.compose.ui.Modifier

/** [modify] applies only when [condition] holds; otherwise the modifier comes back unchanged (ContentPaddingMerger.modifyIf's Kotlin form). */
inline fun Modifier.modifyIf(condition: Boolean, modify: Modifier.() -> Modifier): Modifier =
    if (condition) modify() else this
