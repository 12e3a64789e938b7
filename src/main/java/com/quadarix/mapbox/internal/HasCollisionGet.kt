package com.quadarix.mapbox.internal

import app.core.rR0

/**
 * The "hasCollision" key is paired with true in HasCollisionEqualsTrue.
 */
internal object HasCollisionGet : (rR0.c) -> Unit {
   override fun invoke(call:rR0.c) { call.k("hasCollision") }
}
