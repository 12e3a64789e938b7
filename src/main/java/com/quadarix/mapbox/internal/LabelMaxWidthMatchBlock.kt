/*
 * Adds four match operands: a labelMaxWidth get, the numbers 0.0 and 9999999999.0, then a second
 * labelMaxWidth get, the same as MaxWidthRangeMatchBlock.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object LabelMaxWidthMatchBlock: (Expression.ExpressionCall) -> Unit {
    override fun invoke(match: Expression.ExpressionCall) {
        match.addGet(LabelMaxWidthLowerBlock)
        match.addNumber(0.0)
        match.addNumber(9999999999.0)
        match.addGet(LabelMaxWidthUpperBlock)
    }
}
