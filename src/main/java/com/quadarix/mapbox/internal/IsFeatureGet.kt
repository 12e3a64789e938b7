/*
 * Adds the ISFEATURE attribute name from GeneralAttributes as the one string argument of a get
 * call.
 */
package com.quadarix.mapbox.internal

import com.quadarix.mapbox.attributes.GeneralAttributes
import app.core.Expression

internal object IsFeatureGet : (Expression.ExpressionCall) -> Unit {
   override fun invoke(call:Expression.ExpressionCall) { call.addString(GeneralAttributes.ISFEATURE.attribute) }
}
