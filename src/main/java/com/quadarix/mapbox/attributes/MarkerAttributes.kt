/*
 * Holds property key strings for marker icons and labels, covering placement, collision,
 * selection, sort order and label styling such as halo, size and anchor.
 */
package com.quadarix.mapbox.attributes

class MarkerAttributes {
    companion object {
        const val CLICKABLE = "clickable"
        const val HAS_COLLISION = "hasCollision"
        const val HAS_MARKER = "hasMarker"
        const val ICON_ID = "iconId"
        const val ICON_PLACEMENT = "iconPlacement"
        /**
         * The constant name differs from its key, which is formattedLabel.
         */
        const val LABEL = "formattedLabel"
        const val LABEL_BEARING = "labelBearing"
        const val LABEL_COLOR = "labelColor"
        const val LABEL_GRAPHIC_ID = "labelGraphicId"
        const val LABEL_HALO_BLUR = "labelHaloBlur"
        const val LABEL_HALO_COLOR = "labelHaloColor"
        const val LABEL_HALO_WIDTH = "labelHaloWidth"
        const val LABEL_MAX_WIDTH = "labelMaxWidth"
        /**
         * The key keeps a capital S, so lookups must match labelOffSet exactly.
         */
        const val LABEL_OFFSET = "labelOffSet"
        const val LABEL_OPACITY = "labelOpacity"
        const val LABEL_ANCHOR = "labelAnchor"
        const val LABEL_SIZE = "labelSize"
        const val LABEL_TYPE = "labelType"
        /**
         * The key is iconOpacity, not a bare opacity.
         */
        const val OPACITY = "iconOpacity"
        const val SELECTED = "isSelected"
        const val SORT_KEY = "sortKey"
    }
}
