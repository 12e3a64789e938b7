package com.quadarix.mapbox.internal

import com.quadarix.mapbox.attributes.GeneralAttributes
import app.core.Expression

/**
 * Adds an Is-ClipLayer Attribute getter to the expression builder
 */
internal object IsClipLayerGetter : (Expression.ExpressionCall) -> Unit{
    override fun invoke(c: Expression.ExpressionCall): Unit{
        // The name comes from GeneralAttributes.ISCLIPLAYER, so changing that entry changes what
        // this getter passes.
        c.addString(GeneralAttributes.ISCLIPLAYER.attribute)
    }
}
