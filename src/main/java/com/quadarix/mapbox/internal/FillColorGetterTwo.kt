package com.quadarix.mapbox.internal

import app.core.rR0

internal object FillColorGetterTwo : (rR0.c) -> Unit {

    /**
     * Duplicates FillColorGetter, so a change to the name string must go into both.
     */
    override fun invoke(c: rR0.c) { c.k("fillColor") }
}
