package com.quadarix.mapbox.internal

import com.quadarix.mapbox.attributes.GeneralAttributes
import app.core.rR0

/**
 * Adds an Is-ClipLayer Attribute getter to the expression builder
 */
internal object IsClipLayerGetter : (rR0.c) -> Unit{
    override fun invoke(c: rR0.c): Unit{
        // The name comes from GeneralAttributes.ISCLIPLAYER, so changing that entry changes what
        // this getter passes.
        c.k(GeneralAttributes.ISCLIPLAYER.attribute)
    }
}
