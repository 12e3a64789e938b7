/*
 * Builds one equality test by reading the elevated2DModel property through Elevated2dModelGetter
 * and comparing it with the literal true.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object Elevated2dModelMatcher : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addGet(Elevated2dModelGetter)
        value.addBoolean(true)
    }
}
