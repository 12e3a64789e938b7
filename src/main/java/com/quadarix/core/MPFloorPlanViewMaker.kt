package com.quadarix.core

/**
 * MPFloorPlanViewMaker
 *
 * Construction of a [MPViewMaker] for use as the base floorplan in inView renderings.
 *
 * @param location The base floor plan [MPLocation] instance.
 * @param displayRule [MPDisplayRule] for the current inView instance.
 * @param zoom        Camera zoom-level.
 * @param cameraBearing  Camera bearing to use for build.
 * @param eGeometry   Pre-calculated render geometry.
 * @param wGeometry   Pre-calculated geometry supplying this view maker's geometry.
 *
 * @suppress
 */
internal class MPFloorPlanViewMaker(location: MPLocation, displayRule: MPDisplayRule, zoom: Float, cameraBearing: Float, eGeometry: MPDerivedGeometry?, wGeometry: MPDerivedGeometry?) : MPViewMaker(
        location,
        displayRule,
        zoom,
        cameraBearing,
        eGeometry,
        wGeometry
) {

    /**
     * Kept here because geometry is read from the clip geometry (wGeometry), not the render
     * geometry.
     */
    val wGeometry: MPDerivedGeometry?

    init {
        this.wGeometry = wGeometry
    }

    /**
     * As a base floor plan it has no marker or models and is never clickable or selectable.
     */
    override val isModel2DClickable: Boolean
        get() = false

    override val isModel3DClickable: Boolean
        get() = false

    override val geometry: MPGeometry?
        get() {
            // Null when no wGeometry was given.
            return wGeometry?.geometry
        }

    override val isMarkerClickable: Boolean
        get() = false

    /**
     * Every floor plan gets the same fixed sort key.
     */
    override val sortKey: Double
        get() = 1.0

    override val locationType: String
        get() = "floorPlan"

    override val hasMarker: Boolean
        get() = false

    override val has3DModel: Boolean
        get() = false

    override val has2DModel: Boolean
        get() = false

    override val isSelectable: Boolean
        get() = false

}
