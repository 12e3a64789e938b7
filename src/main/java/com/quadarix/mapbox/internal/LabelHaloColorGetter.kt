package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Adds a Label-HaloColor Attribute Getter to the expression builder
 */
internal object LabelHaloColorGetter : (rR0.c) -> Unit{
    /**
     * Passes the same "labelHaloColor" name as LabelHaloColorGetterTwo, so rename both together.
     */
    override fun invoke(c: rR0.c): Unit {
        c.k("labelHaloColor")
    }
}
