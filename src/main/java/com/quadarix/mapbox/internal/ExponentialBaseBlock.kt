/*
 * Adds the integer 2 as the only argument of the exponential call it receives.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object ExponentialBaseBlock: (Expression.ExpressionCall) -> Unit {
    override fun invoke(exponential: Expression.ExpressionCall) {
        exponential.addInteger(2)
    }
}
