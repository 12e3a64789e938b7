package com.quadarix.mapbox.internal

import app.core.rR0

internal object LabelColorGetterB : (rR0.c) -> Unit {

    override fun invoke(c: rR0.c): Unit{
        // Duplicates LabelColorGetterA, so a change to the name string must go into both.
        c.k("labelColor")
    }
}
