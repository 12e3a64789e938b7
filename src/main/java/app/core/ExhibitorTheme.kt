package app.core

/**
 * How a promoted exhibitor's screens look: their header background and title colour (white when
 * none).
 */
data class ExhibitorTheme(val background: BackgroundSpec, val titleColor: Int?)
