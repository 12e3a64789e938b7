/*
 * Supplies the feature property key "elevated2DModel" as a string argument, which
 * Elevated2dModelMatcher uses to read that property.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object Elevated2dModelGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("elevated2DModel")
    }
}
