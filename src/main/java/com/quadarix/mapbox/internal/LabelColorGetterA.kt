package com.quadarix.mapbox.internal

import app.core.rR0

internal object LabelColorGetterA : (rR0.c) -> Unit {

    /**
     * Passes the same "labelColor" name as LabelColorGetterB, so rename both together.
     */
    override fun invoke(c: rR0.c) { c.k("labelColor") }
}
