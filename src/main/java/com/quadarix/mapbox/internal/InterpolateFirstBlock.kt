package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * Passes 2L before the numbered blocks that follow.
 */
internal object InterpolateFirstBlock : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) { call.j(2L) }
}
