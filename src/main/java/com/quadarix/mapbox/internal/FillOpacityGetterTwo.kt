package com.quadarix.mapbox.internal

import app.core.rR0

internal object FillOpacityGetterTwo : (rR0.c) -> Unit {

    /**
     * Duplicates FillOpacityGetter, so keep the "fillOpacity" strings identical.
     */
    override fun invoke(c: rR0.c) { c.k("fillOpacity") }
}
