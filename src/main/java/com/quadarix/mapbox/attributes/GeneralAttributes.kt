/*
 * Enumerates general feature flag names, each carrying its property key string in attribute.
 */
package com.quadarix.mapbox.attributes

enum class GeneralAttributes (val attribute: String) {
    SELECTABLE("selectable"),
    IS2DFEATURE("is2DFeature"),
    IS3DFEATURE("is3DFeature"),
    ISFEATURE("isFeature"),
    ISPOLYGON("isPolygon"),
    LOCATIONID("locationId"),
    ISCLIPLAYER("isClipLayer")
}
