package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.mapbox.attributes.GeneralAttributes

internal object IsPolygonAttributeExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Key name taken from GeneralAttributes.ISPOLYGON, read by PolygonFlagFilter through get.
        builder.literal(GeneralAttributes.ISPOLYGON.attribute)
    }
}
