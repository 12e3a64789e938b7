/*
 * Appends the attribute name held by GeneralAttributes.ISCLIPLAYER; ClipLayerFlagFilter wraps it
 * in a get to read that feature property.
 */
package com.quadarix.mapbox.internal

import app.core.Expression
import com.quadarix.mapbox.attributes.GeneralAttributes

internal object IsClipLayerAttributeExpression : (Expression.ExpressionCall) -> Unit {
    override fun invoke(builder: Expression.ExpressionCall) {
        builder.addString(GeneralAttributes.ISCLIPLAYER.attribute)
    }
}
