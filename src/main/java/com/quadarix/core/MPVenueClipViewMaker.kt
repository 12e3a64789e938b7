package com.quadarix.core

/**
 * MPVenueClipViewMaker
 *
 * Construction of a [MPViewMaker] instance that clips map models.
 *
 * @param location The [MPLocation] instance representative of this location.
 * @param displayRule [MPDisplayRule] for the current inView instance.
 * @param zoom        Camera zoom-level.
 * @param cameraBearing  Camera bearing to use for build.
 * @param eGeometry   Pre-calculated render geometry.
 * @param wGeometry   Pre-calculated clip geometry.
 */
internal class MPVenueClipViewMaker(
        location: MPLocation,
        displayRule: MPDisplayRule,
        zoom: Float,
        cameraBearing: Float,
        eGeometry: MPDerivedGeometry?,
        wGeometry: MPDerivedGeometry?
) :
        MPViewMaker(location,
                displayRule,
                zoom,
                cameraBearing,
                eGeometry,
                wGeometry) {

    /**
     * This is the only change this class makes; every other property comes from MPViewMaker
     * unchanged.
     */
    override fun isClipMapModels(): Boolean = true
}
