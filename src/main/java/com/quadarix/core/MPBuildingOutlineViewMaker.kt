package com.quadarix.core

internal class MPBuildingOutlineViewMaker(location: MPLocation,
                                          displayRule: MPDisplayRule,
                                          zoom: Float, cameraBearing: Float,
                                          eGeometry: MPDerivedGeometry?,
                                          wGeometry: MPDerivedGeometry?)
    : MPViewMaker(location, displayRule, zoom, cameraBearing, eGeometry, wGeometry) {


    /**
     * Outlines never respond to taps or selection and show no marker or models.
     */
    override fun isMarkerClickable(): Boolean {
        return false
    }
    override fun isModel2DClickable(): Boolean {
        return false
    }
    override fun isModel3DClickable(): Boolean {
        return false
    }
    override fun isSelectable(): Boolean {
        return false
    }
    override val has2DModel: Boolean
        get() = false
    override val has3DModel: Boolean
        get() = false
    override val hasMarker: Boolean
        get() = false
    /**
     * A fill opacity of 0 makes the polygon fill fully transparent.
     */
    override val polygonFillOpacity: Double
        get() = 0.0

}
