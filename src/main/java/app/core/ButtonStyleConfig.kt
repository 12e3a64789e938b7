package app.core

/**
 * The style the screens give AppButton with no arguments: a text button in the primary colour at
 * full height (ButtonStyle.Text's defaults).
 */
typealias ButtonStyleConfig = ButtonStyle.Text
