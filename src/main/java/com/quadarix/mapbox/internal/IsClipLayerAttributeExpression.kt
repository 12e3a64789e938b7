package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.mapbox.attributes.GeneralAttributes

internal object IsClipLayerAttributeExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // Key name taken from GeneralAttributes.ISCLIPLAYER, read by ClipLayerFlagFilter through
        // get.
        builder.literal(GeneralAttributes.ISCLIPLAYER.attribute)
    }
}
