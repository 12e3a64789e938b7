package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Adds a Has_Collision Equals function to the expression builder
 *
 * equals({hasCollision},false)
 */
internal object HasCollisionEqualsFalse : (Expression.ExpressionCall) -> Unit {
    override fun invoke(c: Expression.ExpressionCall): Unit {
        c.addGet(HasCollisionGetter)
        // Per equals({hasCollision},false), this term matches features whose hasCollision is
        // false.
        c.addBoolean(false)
    }
}
