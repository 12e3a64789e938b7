package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Adds a Fill-Opacity Attribute Getter to the expression builder
 */
internal object FillOpacityGetter : (rR0.c) -> Unit {
    /**
     * Passes the same "fillOpacity" name as FillOpacityGetterTwo, so rename both together.
     */
    override fun invoke(c: rR0.c){
        c.k("fillOpacity")
    }
}
