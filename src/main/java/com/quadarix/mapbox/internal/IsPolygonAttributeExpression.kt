/*
 * Appends the attribute name held by GeneralAttributes.ISPOLYGON; PolygonFlagFilter wraps it in a
 * get to read that property.
 */
package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.mapbox.attributes.GeneralAttributes

internal object IsPolygonAttributeExpression : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        builder.addString(GeneralAttributes.ISPOLYGON.attribute)
    }
}
