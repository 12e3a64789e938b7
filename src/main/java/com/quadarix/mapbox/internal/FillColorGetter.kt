package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Adds a Fill-Color Attribute Getter to the expression builder
 */
internal object FillColorGetter : (rR0.c) -> Unit {
    /**
     * Passes the same "fillColor" name as FillColorGetterTwo, so rename both together.
     */
    override fun invoke(c: rR0.c){
        c.k("fillColor")
    }
}
