package com.quadarix.core

/**
 * Placement of an icon relative to its anchor.
 */
enum class MPIconPlacement {
    CENTER, ABOVE, BELOW, LEFT, RIGHT;

    fun convertToString(): String {
        return when (this) {
            // Each string names the side of the icon that touches the anchor, which is the
            // opposite of the placement. An icon ABOVE the point is anchored at its bottom.
            ABOVE -> "bottom"
            BELOW -> "top"
            LEFT -> "right"
            RIGHT -> "left"
            CENTER -> "center"
        }
    }
}
