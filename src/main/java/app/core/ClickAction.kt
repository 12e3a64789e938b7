package app.core

/**
 * What a screen's floating action does: nothing (the button is not shown) or the given click.
 * ClickAction.java is this class's decompiled form.
 */
sealed class ClickAction {
    object None : ClickAction() {
        override fun toString() = "None"
    }

    data class OnClick(val onClick: () -> Unit) : ClickAction()
}
