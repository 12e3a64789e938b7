/*
 * Supplies the feature property key "iconId", which IconImageBuilder reads to choose each
 * feature's image.
 */
package com.quadarix.mapbox.internal

import app.core.Expression

internal object IconIdGetter : (Expression.ExpressionCall) -> Unit {
    override fun invoke(value: Expression.ExpressionCall) {

        value.addString("iconId")
    }
}
