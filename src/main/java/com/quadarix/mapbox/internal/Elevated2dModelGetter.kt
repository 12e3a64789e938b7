package com.quadarix.mapbox.internal

import app.core.Expression

/**
 * Elevated2dModelMatcher reads this key, so renaming it changes which property is read.
 */
internal object Elevated2dModelGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(value: Expression.ExpressionBuilder) {

        value.literal("elevated2DModel")
    }
}
