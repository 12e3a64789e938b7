package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Adds a Has_Collision Attribute Getter function to the expression builder
 */
internal object HasCollisionGetter : (rR0.c) -> Unit{
    override fun invoke(c: rR0.c): Unit{
        // This is a literal name, not a GeneralAttributes entry, so renaming the attribute means
        // editing this string.
        c.k("hasCollision")
    }
}
