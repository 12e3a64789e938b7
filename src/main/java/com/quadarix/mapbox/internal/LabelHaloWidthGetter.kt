package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Adds a Label-HaloWidth Attribute Getter to the expression builder
 */
internal object LabelHaloWidthGetter : (rR0.c) -> Unit{
    /**
     * Passes the same "labelHaloWidth" name as LabelHaloWidthGetterTwo, so rename both together.
     */
    override fun invoke(c: rR0.c): Unit {
        c.k("labelHaloWidth")
    }
}
