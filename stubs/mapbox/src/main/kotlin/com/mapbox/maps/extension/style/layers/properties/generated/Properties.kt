// Stand-in for the Mapbox Maps SDK v11 (not served): layer property values.
package com.mapbox.maps.extension.style.layers.properties.generated

/**
 * Only the listed constants exist here; the real IconAnchor and TextAnchor also have left, right
 * and corner anchors.
 */
class Visibility private constructor(val value: String) {
    override fun toString() = "Visibility(value=$value)"
    companion object {
        @JvmField val VISIBLE = Visibility("visible")
        @JvmField val NONE = Visibility("none")
    }
}

class LineCap private constructor(val value: String) {
    companion object {
        @JvmField val BUTT = LineCap("butt")
        @JvmField val ROUND = LineCap("round")
        @JvmField val SQUARE = LineCap("square")
    }
}

class LineJoin private constructor(val value: String) {
    companion object {
        @JvmField val BEVEL = LineJoin("bevel")
        @JvmField val ROUND = LineJoin("round")
        @JvmField val MITER = LineJoin("miter")
    }
}

class IconAnchor private constructor(val value: String) {
    companion object {
        @JvmField val CENTER = IconAnchor("center")
        @JvmField val BOTTOM = IconAnchor("bottom")
    }
}

class TextAnchor private constructor(val value: String) {
    companion object {
        @JvmField val CENTER = TextAnchor("center")
        @JvmField val TOP = TextAnchor("top")
    }
}
