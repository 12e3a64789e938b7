package com.quadarix.mapbox.internal

import com.quadarix.mapbox.attributes.GeneralAttributes
import app.core.rR0

/**
 * The key comes from GeneralAttributes.ISFEATURE rather than a string literal.
 */
internal object IsFeatureGet : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) { call.k(GeneralAttributes.ISFEATURE.attribute) }
}
