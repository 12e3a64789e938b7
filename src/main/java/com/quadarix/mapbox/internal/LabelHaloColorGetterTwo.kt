package com.quadarix.mapbox.internal

import app.core.rR0

internal object LabelHaloColorGetterTwo : (rR0.c) -> Unit {

    /**
     * Duplicates LabelHaloColorGetter, so a change to the name string must go into both.
     */
    override fun invoke(c: rR0.c) { c.k("labelHaloColor") }
}
