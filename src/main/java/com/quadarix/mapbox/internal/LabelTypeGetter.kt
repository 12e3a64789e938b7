package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Helper structure that adds an Attribute Getter of Label-Type -property to the expression builder
 */
internal object LabelTypeGetter : (rR0.c) -> Unit{
    override fun invoke(c: rR0.c): Unit {
        // This is a literal name, so renaming the attribute means editing this string.
        c.k("labelType")
    }
}
