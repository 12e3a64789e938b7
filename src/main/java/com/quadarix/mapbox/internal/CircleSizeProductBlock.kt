/*
 * Adds the two operands of a product: a get built by CircleSizeGetBlock, then a constant factor.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object CircleSizeProductBlock: (Expression.ExpressionCall) -> Unit {
    override fun invoke(product: Expression.ExpressionCall) {
        product.addGet(CircleSizeGetBlock)
        // 2^-22
        product.addNumber(2.384185791015625e-07)
    }
}
