package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Adds a Has_Collision Equals function to the expression builder
 *
 * equals({hasCollision},false)
 */
internal object HasCollisionEqualsFalse : (rR0.c) -> Unit {
    override fun invoke(c: rR0.c): Unit {
        c.h(HasCollisionGetter)
        // Per equals({hasCollision},false), this term matches features whose hasCollision is
        // false.
        c.l(false)
    }
}
