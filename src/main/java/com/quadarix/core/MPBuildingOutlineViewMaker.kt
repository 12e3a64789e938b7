/*
 * Sets the display of a building outline: every constructor argument goes unchanged to
 * MPViewMaker, and its properties are overridden with fixed values.
 */
package com.quadarix.core

internal class MPBuildingOutlineViewMaker(location: MPLocation,
                                          displayRule: MPDisplayRule,
                                          zoom: Float, cameraBearing: Float,
                                          eGeometry: MPDerivedGeometry?,
                                          wGeometry: MPDerivedGeometry?)
    : MPViewMaker(location, displayRule, zoom, cameraBearing, eGeometry, wGeometry) {


    /**
     * None of the marker, the 2D model or the 3D model reports as clickable, and the outline is
     * not selectable.
     */
    override val isMarkerClickable: Boolean
        get() = false
    override val isModel2DClickable: Boolean
        get() = false
    override val isModel3DClickable: Boolean
        get() = false
    override val isSelectable: Boolean
        get() = false
    /**
     * The outline reports no 2D model, no 3D model and no marker.
     */
    override val has2DModel: Boolean
        get() = false
    override val has3DModel: Boolean
        get() = false
    override val hasMarker: Boolean
        get() = false
    /**
     * An opacity of 0.0 makes any polygon fill fully transparent.
     */
    override val polygonFillOpacity: Double
        get() = 0.0

}
