/*
 * Builds an interpolate expression by calling, in this order: addExponential with
 * InterpolateFirstBlock, then addZoom, then addBlock for the four numbered blocks, and finally
 * StopTimeoutBlock.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object InterpolateStyleBlock: (Expression.InterpolateExpression) -> Unit {
    override fun invoke(interpolate: Expression.InterpolateExpression) {
        interpolate.addExponential(InterpolateFirstBlock)
        interpolate.addZoom()
        interpolate.addBlock(InterpolateSecondBlock)
        interpolate.addBlock(InterpolateThirdBlock)
        interpolate.addBlock(InterpolateFourthBlock)
        interpolate.addBlock(InterpolateFifthBlock)
        interpolate.addBlock(StopTimeoutBlock)
    }
}
