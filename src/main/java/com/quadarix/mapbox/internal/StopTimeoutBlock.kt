/*
 * Adds the integer 25 to the given stop call, followed by a multiply built by StopListenerBlock.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object StopTimeoutBlock: (Expression.ExpressionCall) -> Unit {
    override fun invoke(stop: Expression.ExpressionCall) {
        stop.addInteger(25)
        stop.addMultiply(StopListenerBlock)
    }

}
