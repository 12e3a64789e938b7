package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Adds a Has_Collision Attribute Getter function to the expression builder
 */
internal object HasCollisionGetter : (Expression.ExpressionCall) -> Unit{
    override fun invoke(c: Expression.ExpressionCall): Unit{
        // This is a literal name, not a GeneralAttributes entry, so renaming the attribute means
        // editing this string.
        c.addString("hasCollision")
    }
}
