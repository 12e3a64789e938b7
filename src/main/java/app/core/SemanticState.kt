package app.core

import androidx.compose.ui.semantics.Role

/** What a selectable row tells accessibility services: an on/off control of a role, or a section that expands. */
sealed interface SemanticState {
    data class Toggleable(val role: Role) : SemanticState

    data object Expandable : SemanticState
}
